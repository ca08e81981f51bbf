/*
 * Checks that the invite screen splits the phone book into contacts to invite and contacts already
 * registered, and that tapping an invite starts an SMS carrying the share link. Three accounts are
 * used: friend and me are logged in, with me last so the screen runs as me, and stranger is only
 * made by Backend.newAccount. The invite list is checked first, then the segment control switches
 * the same list view to registered contacts.
 */
package com.miterel.jzl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.miterel.jzl.Backend;
import com.miterel.jzl.PhoneBook;
import com.miterel.jzl.R;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.Contancts;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PotentialPeopleActivityTest {

    @Test
    public void thePhoneBookSplitsIntoInviteAndRegisteredAndAnInviteTextsTheLink() {
        String friend = Backend.login(RuntimeEnvironment.getApplication());
        String stranger = Backend.newAccount();
        String me = Backend.login(RuntimeEnvironment.getApplication());
        // the registered friend is stored the way phone books write numbers
        PhoneBook.fill(new String[] {"张三", "+86 " + friend.substring(0, 3) + "-" + friend.substring(3)},
                new String[] {"李四", stranger});

        PotentialPeopleActivity activity = Robolectric.setupActivity(PotentialPeopleActivity.class);
        ListView invite = activity.findViewById(R.id.friend_list);
        Backend.await(() -> invite.getAdapter() != null);
        // Only 李四 is offered for invitation, although both contacts are in the phone book.
        assertEquals(1, invite.getAdapter().getCount());
        assertEquals("李四", ((Contancts) invite.getAdapter().getItem(0)).getName());
        invite.performItemClick(null, 0, 0);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:" + stranger, sms.getDataString());
        // Read from the user shares preferences; it must contain me, the account logged in last.
        String shareUrl = SharedPrefenceUtil.getStringFromShares(activity, APPStaticInfo.UserSharesFile, APPStaticInfo.UserShareUrl);
        assertTrue(shareUrl.contains(me));
        assertTrue(sms.getStringExtra("sms_body").contains(shareUrl));

        ViewGroup segments = activity.findViewById(R.id.people_segmentview);
        // Child 2 of the segment view switches to registered contacts, and idling the looper
        // applies the switch before the list is looked up again.
        segments.getChildAt(2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView registered = activity.findViewById(R.id.friend_list);
        Backend.await(() -> registered.getAdapter() != null);
        assertEquals(1, registered.getAdapter().getCount());
        assertEquals("张三", ((Contancts) registered.getAdapter().getItem(0)).getName());

        activity.findViewById(R.id.rl_bar_leftBack_2).performClick();
        assertTrue(activity.isFinishing());
    }
}
