// Stand-in for ShareSDK's Platform (a social sharing service that needs an app key and the
// platforms' own apps): sharing hands the title, text and link to Android's share intent.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class Platform {
    private final Context context;
    private final String name;

    Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Opens Android's share chooser, titled with this platform's name. */
    public void share(ShareParams params) {
        String text = params.getText();
        if (params.getUrl() != null && !params.getUrl().isEmpty()) {
            text = text == null ? params.getUrl() : text + "\n" + params.getUrl();
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, name));
    }

    /** What to share, kept by key as OnekeyShare collects it ("title", "text", "url", ...). */
    public static class ShareParams {
        private final HashMap<String, Object> params;

        public ShareParams(HashMap<String, Object> params) {
            this.params = params;
        }

        public String getTitle() {
            return (String) params.get("title");
        }

        public String getText() {
            return (String) params.get("text");
        }

        public String getUrl() {
            return (String) params.get("url");
        }
    }
}
