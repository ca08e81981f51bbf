/*
 * Covers the settings screen: the cache size it shows and clears, and the rows that open the about
 * and feedback screens.
 */
package com.miterel.jzl.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.miterel.jzl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsAcitvityTest {

    @Test
    public void clearingTheCacheEmptiesItAndShowsZero() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One 2048-byte file inside a subfolder; 2048 / 1024 = 2.0, shown as 2.0KB, so the size
        // counts files below subfolders.
        File cached = new File(app.getCacheDir(), "img/page.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);

        SettingsAcitvity activity = Robolectric.setupActivity(SettingsAcitvity.class);
        TextView value = activity.findViewById(R.id.clear_cache_value);
        assertEquals("2.0KB", value.getText().toString());

        activity.findViewById(R.id.clear_cache_layout).performClick();
        // Confirming the dialog clears the cache at once, with no wait before the checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // The cleared value is written as 0 KB with a space, unlike the 2.0KB form.
        assertEquals("0 KB", value.getText().toString());
        // The cache directory ends with no entries at all, so the img folder is removed as well as
        // its file.
        assertEquals(0, app.getCacheDir().list().length);
    }

    @Test
    public void rowsOpenAboutAndFeedback() {
        SettingsAcitvity activity = Robolectric.setupActivity(SettingsAcitvity.class);
        activity.findViewById(R.id.about_us_layout).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // The about screen is built from the started intent to check the version line it shows.
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("版本 1.0", ((TextView) aboutUs.findViewById(R.id.about_version)).getText().toString());

        activity.findViewById(R.id.feedback_layout).performClick();
        assertEquals(FeedBackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
