// Stand-in for ShareSDK (a social sign-in and sharing service that needs an app key): nothing to initialise here;
// it offers a fixed list of platforms whose share goes to Android's share intent (see Platform).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    /** The platforms this stand-in offers; each hands the share to Android's share intent. */
    private static final String[] PLATFORMS = {"Wechat", "WechatMoments", "QQ", "SinaWeibo", "ShortMessage"};

    public static void initSDK(Context context) {
    }

    /** The platforms to share to, bound to the context that starts the share. */
    public static Platform[] getPlatformList(Context context) {
        Platform[] list = new Platform[PLATFORMS.length];
        for (int i = 0; i < PLATFORMS.length; i++) {
            list[i] = new Platform(context, PLATFORMS[i]);
        }
        return list;
    }
}
