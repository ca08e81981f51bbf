/*
 * Drives the outdoor sign-in flow from start to finish under Robolectric: the list screen, the add
 * screen, the contact picker, the SMS hand-off, the details screen and the delete. A Geocoder
 * shadow answers reverse lookups from two static fields. Positions are fed in through the shadowed
 * LocationManager, with the main looper idled after each one. The add intent is kept and reused,
 * so a fresh add screen is built after each change of state. The list is paused and resumed
 * whenever it has to load again.
 */
package com.miterel.jzl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miterel.jzl.Backend;
import com.miterel.jzl.PhoneBook;
import com.miterel.jzl.R;
import com.miterel.jzl.entity.Contancts;
import com.miterel.jzl.entity.OutWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = OutWorkSignListActivityTest.HostGeocoder.class)
public class OutWorkSignListActivityTest {

    /** The host's geocoder: the address it knows for every position (none until a test sets one). */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * Read on every lookup; while it is null, lookups return an empty list rather than
         * throwing.
         */
        static Address address;
        /**
         * Checked before address, so while it is true every lookup throws IOException, whatever
         * address holds.
         */
        static boolean offline;

        /**
         * Answers getFromLocation for Geocoder in this test class, ignoring the coordinates and
         * max; at most one address comes back even when max is larger.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) throws IOException {
            if (offline) {
                throw new IOException("no network");
            }
            return address == null ? Collections.<Address>emptyList() : Collections.singletonList(address);
        }
    }

    /**
     * Reads the message view of the app's dialog layout; a dialog without R.id.txt_msg makes the
     * lookup return null and the getText call throw.
     */
    private static String msg(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void signInWithAddressAndContactIsStoredListedShownAndDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        String account = Backend.login(app);
        PhoneBook.fill(new String[] {"王五", "138 0000 1111"}, new String[] {"Alice", "13900002222"});

        // The controller is kept, not just the activity, so the list can later be paused and
        // resumed to make it reload.
        ActivityController<OutWorkSignListActivity> list = Robolectric.buildActivity(OutWorkSignListActivity.class).setup();
        ListView listView = list.get().findViewById(R.id.standard_list);
        // The adapter exists only after the list's first load, so the empty count below is checked
        // against a loaded adapter.
        Backend.await(() -> listView.getAdapter() != null);
        assertEquals(0, listView.getAdapter().getCount());

        // no fix yet: the sign-in is refused and confirming restarts location
        list.get().findViewById(R.id.rl_bar_right_right).performClick();
        // Kept so a second add screen can be built from it once a position exists.
        Intent addIntent = shadowOf(list.get()).getNextStartedActivity();
        AddOutWorkSignActivity add = Robolectric.buildActivity(AddOutWorkSignActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.out_work_describe_edit)).setText("拜访客户");
        add.findViewById(R.id.rl_bar_right_text).performClick();
        assertEquals("定位失败,稍后再试!", msg(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        // Cancelling the refusal closes the add screen, which is why a new one is built from
        // addIntent further down.
        assertTrue(add.isFinishing());

        // a fix without network is a failed attempt (AMap error 4): location goes on
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        HostGeocoder.offline = true;
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared right after the offline attempt so the next simulated position geocodes
        // normally.
        HostGeocoder.offline = false;

        // the host supplies a fix and its address
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "北京市朝阳区 建国路88号");
        address.setLocality("北京市");
        HostGeocoder.address = address;
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        // This screen is built after the position arrived and already shows the address, so the
        // located address outlives the screen that asked for it; the space between the two parts
        // of the address line is gone on display.
        add = Robolectric.buildActivity(AddOutWorkSignActivity.class, addIntent).setup().get();
        assertEquals("北京市朝阳区建国路88号", text(add, R.id.out_work_address_text));
        add.findViewById(R.id.rl_bar_right_text).performClick();
        // The fresh screen's description is empty, so this time the description check refuses the
        // submit rather than the location check.
        assertEquals("描述不能为空!", msg(ShadowDialog.getLatestDialog()));

        // pick a contact from the phone book, sorted by pinyin
        add.findViewById(R.id.add_out_sms_layout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        CheckOnePhoneActivity check = Robolectric.buildActivity(CheckOnePhoneActivity.class, pick.intent).setup().get();
        ListView contacts = check.findViewById(R.id.standard_list);
        // Alice sorts before 王五 (pinyin wang), so 王五 is row 1 of the picker.
        assertEquals("王五", ((Contancts) contacts.getAdapter().getItem(1)).getName());
        shadowOf(contacts).performItemClick(1);
        // The picker's result code and intent are handed to the add screen by hand, since each
        // activity here is built on its own.
        shadowOf(add).receiveResult(pick.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        // The phone book holds 138 0000 1111; the picked number arrives without its spaces.
        assertEquals("13800001111", text(add, R.id.add_out_sms_text));

        ((EditText) add.findViewById(R.id.out_work_describe_edit)).setText("拜访客户");
        add.findViewById(R.id.rl_bar_right_text).performClick();
        // Saving goes through the backend, so the prompt is awaited rather than read at once.
        Backend.await(() -> "添加成功，要发短信汇报？".equals(msg(ShadowDialog.getLatestDialog())));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Intent sms = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800001111", sms.getDataString());
        // The body is the address, a newline, then the display name 用户 followed by the account
        // from index 7 on; for an 11-character account that is its last four characters.
        assertEquals("北京市朝阳区建国路88号\n用户" + account.substring(7) + "的签到。 [即战力]", sms.getStringExtra("sms_body"));

        // back on the list, the new sign-in is there
        list.pause().resume();
        Backend.await(() -> listView.getAdapter().getCount() == 1);
        OutWork work = (OutWork) listView.getAdapter().getItem(0);
        assertEquals("拜访客户", work.getDescribe());
        shadowOf(listView).performItemClick(0);
        OutWorkSignDetailsActivity details = Robolectric.buildActivity(OutWorkSignDetailsActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // The details title joins the row's display date, a space, and the same display name as
        // the SMS body.
        assertEquals(work.getDisplayDate() + " 用户" + account.substring(7) + "的签到", text(details, R.id.tv_bar_centerTitle));
        assertEquals("北京市朝阳区建国路88号", text(details, R.id.out_work_address_text));
        assertEquals("拜访客户", text(details, R.id.out_work_describe_edit));
        assertEquals("13800001111", text(details, R.id.add_out_sms_text));

        // On the details screen the right bar text deletes the sign-in; success shows a toast and
        // closes the screen.
        details.findViewById(R.id.rl_bar_right_text).performClick();
        Backend.await(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(details.isFinishing());
        list.pause().resume();
        // A second reload shows the list empty again.
        Backend.await(() -> listView.getAdapter().getCount() == 0);
    }
}
