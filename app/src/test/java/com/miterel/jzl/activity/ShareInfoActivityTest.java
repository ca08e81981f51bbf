/*
 * Checks that, after a login, the share page opens a dialog with a grid of platforms, and that
 * tapping the first platform closes the dialog and starts a chooser around a plain-text send.
 */
package com.miterel.jzl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareInfoActivityTest {

    @Test
    public void sharePageListsPlatformsAndATapSendsTextAndLink() {
        Application app = RuntimeEnvironment.getApplication();
        String account = Backend.login(app);
        String shareUrl = SharedPrefenceUtil.getStringFromShares(app, APPStaticInfo.UserSharesFile, APPStaticInfo.UserShareUrl);
        // The stored share URL contains the logged-in account, and the shared text must end with
        // exactly this URL.
        assertTrue(shareUrl.contains(account));

        ShareInfoActivity activity = Robolectric.setupActivity(ShareInfoActivity.class);
        activity.findViewById(R.id.share_invate_btn).performClick();
        Dialog page = ShadowDialog.getLatestDialog();
        // The grid is reached by position, as the first child of the dialog's content view, not by
        // an id.
        GridView grid = (GridView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);

        grid.performItemClick(null, 0, 0);
        // The dialog is already dismissed when the chooser intent is checked.
        assertFalse(page.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("即战力", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the fixed slogan, a newline, then the URL.
        assertEquals("让营销变简单\n" + shareUrl, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
