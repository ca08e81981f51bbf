/*
 * Helpers for the group tests that build server-side state through the app's own
 * CRMFragmentRequest calls and drive Robolectric dialogs and list rows. Each request helper passes
 * a lambda that is handed a callback to Backend.reply, then asserts or parses the reply text, with
 * Gson for JSON. Accounts and groups made here are read back by id, so the usual order is
 * register, then newGroup, then info, station, members or roleOf on that id. storeRole and loginAs
 * write the shared preferences that the activities read, so they must run before an activity is
 * built.
 */
package com.miterel.jzl.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.GroupInfoIos;
import com.miterel.jzl.entity.GroupMember;
import com.miterel.jzl.entity.GroupStation;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.server.GroupProbe;

/** Steps shared by the group tests: groups made through the app's requests, dialogs, list rows. */
final class GroupSteps {
    private GroupSteps() { }

    /** Registers an account with the given nick. */
    static String register(String nick) {
        // The account is created and marked verified on the backend before the app's register
        // request, which must answer "true".
        String account = Backend.newAccount();
        Backend.verified(account);
        assertEquals("true", Backend.reply(r -> new CRMFragmentRequest().register(account, "pass", nick, r)));
        return account;
    }

    static int newGroup(String owner, String name) {
        // The group is created through the app's addGroup request, then its id is looked up by
        // owner through GroupProbe rather than parsed from the reply.
        assertEquals("true", Backend.reply(r -> new CRMFragmentRequest().addGroup(owner, name, "20", "上海", "招商银行", r)));
        return GroupProbe.groupOf(owner);
    }

    static GroupInfoIos info(int groupId) {
        return new Gson().fromJson(Backend.reply(r -> new CRMFragmentRequest().getGroupstation(groupId, r)), GroupInfoIos.class);
    }

    static int station(int groupId, String name) {
        // Returns the id of the first station whose name matches exactly; with no match it fails
        // the test with an AssertionError naming the station.
        for (GroupStation s : info(groupId).getGroupStations()) if (s.getGsName().equals(name)) return s.getGsId();
        throw new AssertionError("no station " + name);
    }

    static List<GroupMember> members(int groupId) {
        // The TypeToken keeps the List element type at run time, so Gson builds GroupMember
        // objects rather than generic maps.
        return new Gson().fromJson(Backend.reply(r -> new CRMFragmentRequest().getGroupMemberToProduct(groupId, r)),
                new TypeToken<List<GroupMember>>() { }.getType());
    }

    static String roleOf(String account, int groupId) {
        return Backend.reply(r -> new CRMFragmentRequest().getGroupRoot(groupId, account, r));
    }

    /** The role as GroupProductRankActivity2 stores it. */
    static void storeRole(String role) {
        // Writes the role under the Group preferences file, so an activity started afterwards
        // reads it as the current user's role.
        SharedPrefenceUtil.savaStringToShares(RuntimeEnvironment.getApplication(), APPStaticInfo.Group, APPStaticInfo.GRoot, role);
    }

    static void loginAs(String account) {
        // Writes the account under the user preferences file, which makes the app treat it as
        // logged in.
        SharedPrefenceUtil.savaStringToShares(RuntimeEnvironment.getApplication(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey, account);
    }

    static String dialogMsg() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString();
    }

    /** Types into the latest EditAlertDialog and presses its positive button. */
    static void typeInDialog(String text) {
        // Only the most recent dialog is used, so call this right after the action that opens the
        // EditAlertDialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.alert_edit)).setText(text);
        d.findViewById(R.id.btn_pos).performClick();
    }

    static void awaitRows(ListView list, int n) {
        // Waits until the adapter is set and holds exactly n rows; a list that never reaches n
        // fails in Backend.await.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
    }

    static void clickRow(ListView list, int pos) {
        // populateItems lays out the rows so getChildAt can find a view for the position.
        shadowOf(list).populateItems();
        // The child index is the adapter position minus the first visible position, so with row 3
        // showing at the top, position 5 is child 2.
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, list.getItemIdAtPosition(pos));
    }
}
