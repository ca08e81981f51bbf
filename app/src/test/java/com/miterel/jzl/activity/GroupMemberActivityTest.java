/*
 * Covers the member side of group management: inviting phone contacts and a typed account by text
 * message, searching members, an add that fails on the server, moving a member to another station,
 * and handing ownership to a member. The AllSms shadow records each outgoing message in a static
 * list, so a test can count the messages and read them in send order. Groups, stations and members
 * reach each screen through intent extras. Results travel back through receiveResult, because
 * Robolectric never starts the next activity by itself. Server state is then checked through
 * GroupSteps helpers such as members and roleOf.
 */
package com.miterel.jzl.activity;

import static com.miterel.jzl.activity.GroupSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miterel.jzl.Backend;
import com.miterel.jzl.PhoneBook;
import com.miterel.jzl.R;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.CustomerGroup;
import com.miterel.jzl.entity.GroupMember;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.Server;

@RunWith(RobolectricTestRunner.class)
public class GroupMemberActivityTest {

    /** Keeps every text message, not only the last; SmsManager.getDefault() is swapped for an instance under this shadow. */
    @Implements(SmsManager.class)
    public static class AllSms extends ShadowSmsManager {
        /**
         * It is static so that test code can read what the shadow instance recorded.
         */
        static final List<String> sent = new ArrayList<>();

        @Implementation
        protected void sendTextMessage(String to, String sc, String text, PendingIntent sentIntent, PendingIntent delivery) {
            // Records the number and the text joined by one space, the form that the startsWith
            // assertions match.
            sent.add(to + " " + text);
            // Still calls the shadow's own method, so its record of the last message stays up to
            // date.
            super.sendTextMessage(to, sc, text, sentIntent, delivery);
        }
    }

    @Test
    @Config(shadows = AllSms.class)
    public void contactsAreInvitedBySmsAndFoundBySearch() {
        // Three contacts are filled in an order that differs from how the list shows them, and one
        // has a spaced number.
        PhoneBook.fill(new String[] {"赵六", "138 0000 0003"}, new String[] {"Alice", "13800000002"}, new String[] {"王五", "13800000001"});
        SmsManager host = SmsManager.getDefault();
        // Replaces the static default SmsManager for the test body, and the finally block restores
        // it even when invite fails.
        ReflectionHelpers.setStaticField(SmsManager.class, "DEFAULT_INSTANCE", SmsManager.getSmsManagerForSubscriptionId(1));
        try {
            invite();
        } finally {
            ReflectionHelpers.setStaticField(SmsManager.class, "DEFAULT_INSTANCE", host);
        }
    }

    private void invite() {
        String owner = Backend.login(RuntimeEnvironment.getApplication());
        String known = register("老李");
        int groupId = newGroup(owner, "邀请组");
        storeRole("1");

        GroupManagerActivity manager = Robolectric.buildActivity(GroupManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupManagerActivity.class).putExtra("ggId", groupId)).setup().get();
        manager.findViewById(R.id.group_people_setting).performClick();
        ListView stations = manager.findViewById(R.id.standard_list);
        // Three rows: the two fixed stations and the common one at row 2.
        awaitRows(stations, 3);
        clickRow(stations, 2);
        Intent toMembers = shadowOf(manager).getNextStartedActivity();
        ActivityController<GroupMemberActivity> shown = Robolectric.buildActivity(GroupMemberActivity.class, toMembers).setup();
        GroupMemberActivity members = shown.get();
        assertEquals("普通员工", members.navigationBar.tv_centerTitle.getText().toString());
        members.navigationBar.rl_bar_right_right.performClick();
        Intent toContacts = shadowOf(members).getNextStartedActivity();
        assertEquals(ContactsSelectActivity.class.getName(), toContacts.getComponent().getClassName());

        ContactsSelectActivity contacts = Robolectric.buildActivity(ContactsSelectActivity.class, toContacts).setup().get();
        ListView book = contacts.findViewById(R.id.add_g_m_contacts_list);
        // The first row rendered is the second contact filled, so the list orders the contacts
        // itself.
        assertEquals("Alice", ((TextView) book.getAdapter().getView(0, null, book).findViewById(R.id.contacts_item_name)).getText());
        contacts.navigationBar.rl_bar_right_text.performClick();
        assertEquals("您还没有选择要添加的人", dialogMsg());
        // Rows 0 and 2 are selected; the messages below show these are the contacts whose numbers
        // end in 0002 and 0003.
        clickRow(book, 0);
        clickRow(book, 2);
        contacts.navigationBar.rl_bar_right_text.performClick();
        assertEquals(2, AllSms.sent.size());
        // Both messages go out in selection order before the invite reply is awaited. Each carries
        // the owner's account from index 7 on, followed by the group name.
        assertTrue(AllSms.sent.get(0).startsWith("13800000002 用户" + owner.substring(7) + "添加您进入群组 邀请组 "));
        // The number stored with spaces is sent with the spaces removed.
        assertTrue(AllSms.sent.get(1).startsWith("13800000003 "));
        Backend.await(() -> dialogMsg().equals("邀请成功"));

        // a number that is not in the phone book is typed and invited on its own
        ((EditText) contacts.findViewById(R.id.add_g_m_search_edit)).setText(known);
        View typed = contacts.findViewById(R.id.add_g_m_add_layout);
        // A search that matches no contact shows the row for adding the typed value.
        assertEquals(View.VISIBLE, typed.getVisibility());
        typed.performClick();
        assertEquals("是否添加\n" + known, dialogMsg());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals(3, AllSms.sent.size());
        // Four members: the owner, the two contacts and the typed account.
        Backend.await(() -> members(groupId).size() == 4);

        // back on the station's members, the invited are listed
        shown.pause().resume();
        ListView list = members.findViewById(R.id.group_member_list);
        // The station lists the three invitees, so the owner is counted elsewhere.
        awaitRows(list, 3);
        ((EditText) members.findViewById(R.id.member_search_edit)).setText("赵");
        // One character of a contact's name narrows the list to that single row.
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) members.findViewById(R.id.member_search_edit)).setText(known.substring(3));
        // Part of the typed account finds the registered user, who is listed under the name given
        // at registration.
        assertEquals("老李", ((GroupMember) list.getAdapter().getItem(0)).getGmUserName());

        // With a non-owner role stored, the invite button shows a refusal instead of opening the
        // contacts.
        storeRole("3");
        members.navigationBar.rl_bar_right_right.performClick();
        assertEquals("群主才能邀请成员!", dialogMsg());
    }

    @Test
    public void aFailedAddIsShown() {
        String owner = Backend.login(RuntimeEnvironment.getApplication());
        int groupId = newGroup(owner, "失败组");
        CustomerGroup group = info(groupId).getGroupInfo();
        // An empty phone book leaves only the typed number to add.
        PhoneBook.fill();
        ContactsSelectActivity contacts = Robolectric.buildActivity(ContactsSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactsSelectActivity.class).putExtra("group", group)
                        .putExtra("ggId", groupId).putExtra("gsId", station(groupId, "普通员工"))).setup().get();
        Map<String, Server.Handler> handlers = ReflectionHelpers.getStaticField(Server.class, "HANDLERS");
        // put returns the real handler, which the finally block puts back so that later calls
        // reach the normal server.
        Server.Handler real = handlers.put("UpdateGroupInfoFromApp", p -> {
            throw new IllegalStateException("server error");
        });
        try {
            ((EditText) contacts.findViewById(R.id.add_g_m_search_edit)).setText("13900000001");
            contacts.findViewById(R.id.add_g_m_add_layout).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
            // Settling lets the failing request complete before the dialog text is read.
            Backend.settle();
        } finally {
            handlers.put("UpdateGroupInfoFromApp", real);
        }
        assertEquals("添加失败", dialogMsg());
    }

    @Test
    public void aMemberMovesToAnotherStation() {
        String owner = Backend.login(RuntimeEnvironment.getApplication());
        int groupId = newGroup(owner, "调岗组");
        int common = station(groupId, "普通员工");
        assertEquals("true", Backend.reply(r -> new CRMFragmentRequest().addGroupMember(groupId, common, "小周,", "13900000009,", r)));
        assertEquals("true", Backend.reply(r -> new CRMFragmentRequest().addStation(groupId, "客户经理", r)));
        storeRole("1");
        // The member is taken from the server's list, so the details screen gets a complete
        // GroupMember extra.
        GroupMember member = members(groupId).stream().filter(m -> m.getGmUserName().equals("小周")).findFirst().get();

        GroupMemberDetailsActivity details = Robolectric.buildActivity(GroupMemberDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupMemberDetailsActivity.class).putExtra("member", member)).setup().get();
        TextView stationText = details.findViewById(R.id.g_m_d_station);
        assertEquals("普通员工", stationText.getText().toString());
        details.findViewById(R.id.g_m_d_station_layout).performClick();
        Intent toPicker = shadowOf(details).getNextStartedActivity();
        assertEquals(CheckStationListActivity.class.getName(), toPicker.getComponent().getClassName());

        CheckStationListActivity back = Robolectric.buildActivity(CheckStationListActivity.class, toPicker).setup().get();
        back.onBackPressed();
        // Backing out hands back the picker's result intent, and the station text stays unchanged.
        shadowOf(details).receiveResult(toPicker, 0, shadowOf(back).getResultIntent());
        assertEquals("普通员工", stationText.getText().toString());

        CheckStationListActivity picker = Robolectric.buildActivity(CheckStationListActivity.class, toPicker).setup().get();
        ListView list = picker.findViewById(R.id.standard_list);
        // Four stations: the three that every new group gets, plus the added one at row 3.
        awaitRows(list, 4);
        clickRow(list, 3);
        // Picking a station finishes the picker at once, and its result intent carries the choice
        // back.
        assertTrue(picker.isFinishing());
        shadowOf(details).receiveResult(toPicker, 0, shadowOf(picker).getResultIntent());
        assertEquals("客户经理", stationText.getText().toString());
        details.navigationBar.rl_bar_right_text.performClick();
        // The move is saved from the navigation bar's text button, and the dialog text confirms
        // it.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && dialogMsg().equals("修改成功!"));
        assertEquals("客户经理", members(groupId).stream().filter(m -> m.getGmUserName().equals("小周")).findFirst().get().getStationName());
    }

    @Test
    public void theOwnerHandsTheGroupToAMember() {
        String owner = Backend.login(RuntimeEnvironment.getApplication());
        String heir = register("小陈");
        int groupId = newGroup(owner, "移交组");
        int common = station(groupId, "普通员工");
        assertEquals("true", Backend.reply(r -> new CRMFragmentRequest().addGroupMember(groupId, common, "未知,", heir + ",", r)));
        storeRole("1");

        ChangeGroupRootActivity change = Robolectric.buildActivity(ChangeGroupRootActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeGroupRootActivity.class).putExtra("groupId", groupId)).setup().get();
        ListView list = change.findViewById(R.id.standard_list);
        // Two rows: the owner first, then the heir.
        awaitRows(list, 2);
        assertEquals("小陈", ((GroupMember) list.getAdapter().getItem(1)).getGmUserName());
        clickRow(list, 1);
        assertEquals("确定将群主转给小陈?", dialogMsg());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Backend.await(change::isFinishing);
        // Ownership swaps on the server: the heir gets role 1 and the old owner gets role 3.
        assertEquals("1", roleOf(heir, groupId));
        assertEquals("3", roleOf(owner, groupId));
        // the old owner's screens lose the owner's controls
        assertEquals("3", SharedPrefenceUtil.getStringFromShares(RuntimeEnvironment.getApplication(), APPStaticInfo.Group, APPStaticInfo.GRoot));
    }
}
