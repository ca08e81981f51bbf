/*
 * Exercises MainActivity's personal tab against the server: the name and balances shown on open,
 * renaming through a dialog, a gallery avatar that is cropped and uploaded, a cancelled camera
 * result, the wifi toggle setting, logout, and the rows that open other screens. Each test logs in
 * first, and openTab then builds a new MainActivity and switches to the tab. The dialog helper
 * waits for the newest shown dialog, server parses the profile from getUserInfo with Gson, and
 * cached reads the UserInfo kept in shared preferences. Together they let assertions compare the
 * screen, the server and the cache.
 */
package com.miterel.jzl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.miterel.jzl.activity.AboutUsActivity;
import com.miterel.jzl.activity.BuyGoldActivity;
import com.miterel.jzl.activity.CourseListActivity;
import com.miterel.jzl.activity.IntegralDeatilListActivity;
import com.miterel.jzl.activity.LoginActivity;
import com.miterel.jzl.activity.MainActivity;
import com.miterel.jzl.activity.ManageMoneyActivity;
import com.miterel.jzl.activity.OutWorkSignListActivity;
import com.miterel.jzl.activity.PotentialPeopleActivity;
import com.miterel.jzl.activity.SettingsAcitvity;
import com.miterel.jzl.activity.ShareInfoActivity;
import com.miterel.jzl.activity.StartActivity;
import com.miterel.jzl.activity.TeQuanVideoListActivity;
import com.miterel.jzl.activity.VideoHistoryListActivity;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.UserInfo;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

import stub.server.Billing;

/** The personal tab (tab 4 of MainActivity) and what it does itself. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * main and mainController are replaced on every openTab call, so code after a second call
     * works on the newest activity.
     */
    private MainActivity main;
    private ActivityController<MainActivity> mainController;

    /** Starts the app's main screen and shows the personal tab; returns the tab's view. */
    private View openTab() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // Clicking the bottom-bar entry and then idling the looper lets the fragment switch finish
        // before the avatar is checked.
        main.findViewById(R.id.personal_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View avatar = main.findViewById(R.id.per_head_image);
        // isShown is true only when the view and all its ancestors are visible, which proves the
        // personal tab is the one displayed.
        assertTrue(avatar.isShown());
        // The root view is returned so findViewById can reach every view in the window, including
        // views outside the fragment.
        return avatar.getRootView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        // Checks both that a dialog exists and that it is showing, since getLatestDialog can still
        // return a dialog that has been dismissed.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static UserInfo server(String account) {
        // Asks the server directly for the account's profile and maps the JSON reply onto
        // UserInfo, independent of what the app cached.
        return new Gson().fromJson(Backend.reply(r -> new CRMFragmentRequest().getUserInfo(account, r)), UserInfo.class);
    }

    /** The avatar's picture once Picasso has handed it over (it batches results on the shadow clock). */
    private static Drawable showing(ImageView avatar) {
        // Each call advances the shadow clock 100 ms, so polling this inside await keeps moving
        // time until Picasso delivers the picture.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        return avatar.getDrawable();
    }

    private UserInfo cached() {
        try {
            // Any exception from reading the preference is rethrown unchecked, so the helper can
            // be called inside lambdas and tests without a throws clause.
            return (UserInfo) SharedPrefenceUtil.getObjectFromShares(app, APPStaticInfo.UserSharesFile, APPStaticInfo.UserObjectKey);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void theTabShowsTheCachedNameAndTheBalancesFromTheServer() {
        String account = Backend.login(app);
        String name = cached().getUserName();
        // A sign-in, a gold purchase of 12.5 and a server-side rename set up the values that the
        // tab must or must not show.
        Backend.reply(r -> new CRMFragmentRequest().sign(account, r));
        Billing.paid = true;
        try {
            Backend.reply(r -> new CRMFragmentRequest().buyGold(account, "12.5", r));
        } finally {
            Billing.paid = false;
        }
        Backend.reply(r -> new CRMFragmentRequest().updateUserName(account, "服务器上的名字", r));
        View tab = openTab();
        // The gold label is formatted to two decimals, so the 12.5 bought reads "12.50"; the test
        // waits because the balance comes from a reply.
        Backend.await(() -> "12.50".equals(text(tab, R.id.per_account_gold)));
        // The integral expected after the one sign-in above is 5, also shown with two decimals.
        assertEquals("5.00", text(tab, R.id.per_account_integ));
        // The label keeps the name cached at login, not the name set on the server above, so the
        // tab reads the name from the cache.
        assertEquals(name, text(tab, R.id.per_personal_name));
    }

    @Test
    public void renamingRefusesAnEmptyNameAndUpdatesServerAndLabel() {
        String account = Backend.login(app);
        View tab = openTab();
        tab.findViewById(R.id.per_personal_name).performClick();
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.alert_edit)).setText("  ");
        edit.findViewById(R.id.btn_pos).performClick();
        assertEquals("昵称不能为空,不予提交!", ShadowToast.getTextOfLatestToast());

        tab.findViewById(R.id.per_personal_name).performClick();
        Dialog again = dialog();
        ((EditText) again.findViewById(R.id.alert_edit)).setText("小张");
        again.findViewById(R.id.btn_pos).performClick();
        // The label changes only after the server replies; after that, both the server and the
        // cache must hold the new name.
        Backend.await(() -> "小张".equals(text(tab, R.id.per_personal_name)));
        assertEquals("小张", server(account).getUserName());
        assertEquals("小张", cached().getUserName());
    }

    @Test
    public void anAvatarPickedFromTheGalleryAndCroppedIsUploadedAndShown() throws Exception {
        String account = Backend.login(app);
        View tab = openTab();
        ImageView avatar = tab.findViewById(R.id.per_head_image);
        // Waits for the first picture so that before is not null and the later identity check can
        // detect a replacement.
        Backend.await(() -> showing(avatar) != null);
        Drawable before = avatar.getDrawable();
        avatar.performClick();
        ViewGroup sheet = dialog().findViewById(R.id.lLayout_content);
        // Child 0 of the sheet is the camera entry; child 1, the gallery entry, is the one
        // clicked.
        assertEquals("拍照", ((TextView) sheet.getChildAt(0)).getText().toString());
        sheet.getChildAt(1).performClick();

        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Returns a content URI as the gallery's result; the fragment answers by starting a crop
        // on that URI.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

        IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(photo, crop.intent.getData());
        // The crop asks for 150 px output, which matches the 150x150 bitmap returned as the crop's
        // "data" extra.
        assertEquals(150, crop.intent.getIntExtra("outputX", 0));
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        String first = cached().getIconPath();
        // The upload is asynchronous, so the test waits until the cached icon path differs from
        // the one held before the upload.
        Backend.await(() -> !first.equals(cached().getIconPath()));
        String url = server(account).getIconPath();
        BufferedImage served = ImageIO.read(new URL(url));
        assertEquals(150, served.getWidth());
        // Reads the uploaded image back over HTTP: a width of 150 and a red centre pixel at
        // (75,75), with alpha masked off, prove the cropped bitmap was sent.
        assertEquals(0xFF0000, served.getRGB(75, 75) & 0xFFFFFF);
        // the new picture replaces the one shown before (Picasso hands it over on the shadow clock)
        Backend.await(() -> showing(avatar) != null && showing(avatar) != before);
        assertEquals(url, cached().getIconPath());
    }

    @Test
    public void aCancelledCameraCropsNothingAndARenameAnsweredAfterTheAppClosedIsStillCached() {
        Backend.login(app);
        View tab = openTab();
        // the camera (request 2) comes back cancelled; the host has no media store to start it
        main.getSupportFragmentManager().findFragmentById(R.id.content).onActivityResult(2, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        tab.findViewById(R.id.per_personal_name).performClick();
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.alert_edit)).setText("小李");
        edit.findViewById(R.id.btn_pos).performClick();
        // The activity is destroyed before the rename reply is handled; settle then lets the reply
        // run, and the cache must still take the new name.
        mainController.pause().stop().destroy();
        Backend.settle();
        assertEquals("小李", cached().getUserName());
    }

    @Test
    public void theWifiToggleKeepsItsSetting() {
        Backend.login(app);
        View toggle = openTab().findViewById(R.id.per_net_tg_btn);
        assertFalse(toggle.isActivated());
        toggle.performClick();
        // The first click stores 1 under SettingNetKey in the settings preferences.
        assertEquals(1, SharedPrefenceUtil.getIntFromShares(app, APPStaticInfo.SettingSharesFile, APPStaticInfo.SettingNetKey));

        // A new MainActivity shows the toggle active, so its state comes from the stored setting
        // and not from the old view.
        View reopened = openTab().findViewById(R.id.per_net_tg_btn);
        assertTrue(reopened.isActivated());
        reopened.performClick();
        // The second click stores 0, and a third new tab shows the toggle inactive.
        assertEquals(0, SharedPrefenceUtil.getIntFromShares(app, APPStaticInfo.SettingSharesFile, APPStaticInfo.SettingNetKey));
        assertFalse(openTab().findViewById(R.id.per_net_tg_btn).isActivated());
    }

    @Test
    public void logoutClosesTheAppAndTheNextStartOpensTheLoginScreen() {
        Backend.login(app);
        View tab = openTab();
        tab.findViewById(R.id.per_exit_layout).performClick();
        Dialog confirm = dialog();
        assertEquals("确定退出?", text(confirm.getWindow().getDecorView(), R.id.txt_msg));
        confirm.findViewById(R.id.btn_pos).performClick();
        // Confirming the dialog must finish MainActivity itself.
        assertTrue(main.isFinishing());

        StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // A new StartActivity launched with ACTION_MAIN after logout must start LoginActivity
        // next.
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachRowOpensItsScreen() {
        Backend.login(app);
        View tab = openTab();
        // Each row pairs a clickable layout id with the activity class it must start; the ids
        // autobox to Integer and are cast back in the loop.
        Object[][] rows = {
            {R.id.per_gold_layout, BuyGoldActivity.class}, {R.id.per_integ_layout, IntegralDeatilListActivity.class},
            {R.id.per_lc_layout, ManageMoneyActivity.class}, {R.id.per_wq_layout, OutWorkSignListActivity.class},
            {R.id.per_bm_layout, CourseListActivity.class}, {R.id.per_mycourse_layout, TeQuanVideoListActivity.class},
            {R.id.per_history_layout, VideoHistoryListActivity.class}, {R.id.per_share_layout, ShareInfoActivity.class},
            {R.id.per_about_layout, AboutUsActivity.class}, {R.id.per_friend_layout, PotentialPeopleActivity.class},
            {R.id.per_setting_layout, SettingsAcitvity.class},
        };
        for (Object[] row : rows) {
            tab.findViewById((Integer) row[0]).performClick();
            // getNextStartedActivity removes each intent it returns, so each click is checked only
            // against the intent that click started.
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
