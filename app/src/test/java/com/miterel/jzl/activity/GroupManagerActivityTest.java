/*
 * Exercises the group management screen: creating a group from the empty CRM tab, renaming the
 * group and its stations, adding and deleting stations, a member leaving, the owner dissolving the
 * group, and fragments loading their group. Each test logs in and builds its group through
 * GroupSteps helpers or direct request calls. It then writes the viewer's role with storeRole
 * before opening the screen, because the controls shown differ between owner and member. Replies
 * are waited for by polling with Backend.await or by calling Backend.settle.
 */
package com.miterel.jzl.activity;

import static com.miterel.jzl.activity.GroupSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.benlai.android.http.OkHttpEngine;
import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.miterel.jzl.adapter.MyFragmentPagerAdapter;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.GroupStation;
import com.miterel.jzl.fragment.GroupInfoFragment;
import com.miterel.jzl.fragment.GroupStationFragment;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.utils.SharedPrefenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Dispatcher;

import stub.server.GroupProbe;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class GroupManagerActivityTest {

    /**
     * Starts the manager with the group id in the ggId extra and polls until the group name text
     * is non-empty, so callers get a screen whose group info has been filled.
     */
    private GroupManagerActivity open(int groupId) {
        GroupManagerActivity a = Robolectric.buildActivity(GroupManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupManagerActivity.class).putExtra("ggId", groupId)).setup().get();
        TextView name = a.findViewById(R.id.group_info_g_name);
        Backend.await(() -> name.getText().length() > 0);
        return a;
    }

    @Test
    public void aNewGroupIsCreatedWithItsStations() {
        String owner = Backend.login(RuntimeEnvironment.getApplication());
        // The crm flag is set on the server's user record before MainActivity is built, so the tab
        // sees it on its first load.
        Store.users.get(owner).crm = true;
        // from the CRM tab's empty panel; the tab lists the group once it is back on show
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.crm_layout).performClick();
        // The empty-group panel may not exist until the CRM tab has built its views, hence the
        // null check before the visibility check.
        Backend.await(() -> main.get().findViewById(R.id.jx_no_group_layout) != null
                && main.get().findViewById(R.id.jx_no_group_layout).getVisibility() == View.VISIBLE);
        View none = main.get().findViewById(R.id.jx_no_group_layout);
        none.findViewById(R.id.jx_no_group_add).performClick();
        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.add_group_name_edit)).setText("华东一组");
        ((EditText) add.findViewById(R.id.add_group_people_edit)).setText("12");
        ((EditText) add.findViewById(R.id.add_group_city_edit)).setText("杭州");
        add.navigationBar.rl_bar_right_text.performClick();
        // Name, headcount and city are filled but the bank is not, so the submit stops on the bank
        // prompt.
        assertEquals("请填写所属银行", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.add_group_bank_edit)).setText("建设银行");
        add.navigationBar.rl_bar_right_text.performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("创建成功", dialogMsg());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        assertTrue(add.isFinishing());
        main.pause().resume();
        ListView groups = main.get().findViewById(R.id.group_rank_list);
        Backend.await(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 1);
        assertEquals(View.GONE, none.getVisibility());

        // Copies the owner's role in the new group from the server into the app's stored role, so
        // the manager screen opens with the owner's controls.
        storeRole(roleOf(owner, GroupProbe.groupOf(owner)));
        GroupManagerActivity manager = open(GroupProbe.groupOf(owner));
        assertEquals("华东一组", ((TextView) manager.findViewById(R.id.group_info_g_name)).getText().toString());
        // A new group comes with three stations: two fixed ones shown in their own text views and
        // one common station in the list.
        assertEquals("管理者", ((TextView) manager.findViewById(R.id.group_info_g_station_manger)).getText().toString());
        assertEquals("管理员", ((TextView) manager.findViewById(R.id.group_info_g_station_leader)).getText().toString());
        ListView common = manager.findViewById(R.id.group_info_g_station_common_list);
        assertEquals(1, common.getAdapter().getCount());
        assertEquals("普通员工", ((GroupStation) common.getAdapter().getItem(0)).getGsName());
        // For the owner, the exit button dissolves the group instead of leaving it.
        assertEquals("解散群", ((Button) manager.findViewById(R.id.group_info_g_exit_button)).getText().toString());
    }

    @Test
    public void theOwnerRenamesAndAddsAndDeletesStations() {
        String owner = Backend.login(RuntimeEnvironment.getApplication());
        int groupId = newGroup(owner, "旧名");
        // Role "1" is the owner's role; the handoff test in the member tests gives the heir this
        // value.
        storeRole("1");
        GroupManagerActivity manager = open(groupId);
        TextView name = manager.findViewById(R.id.group_info_g_name);

        name.performClick();
        // A name made only of spaces counts as empty and is refused.
        typeInDialog("  ");
        assertEquals("群名不能为空,不予提交!", ShadowToast.getTextOfLatestToast());
        name.performClick();
        typeInDialog("新名");
        Backend.await(() -> name.getText().toString().equals("新名"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新名", info(groupId).getGroupInfo().getGroupName());

        TextView leader = manager.findViewById(R.id.group_info_g_station_leader);
        leader.performClick();
        typeInDialog("组长");
        Backend.await(() -> leader.getText().toString().equals("组长"));
        // Looking the station up by its new name confirms that the rename reached the server.
        station(groupId, "组长");

        ListView common = manager.findViewById(R.id.group_info_g_station_common_list);
        manager.findViewById(R.id.group_info_g_station_add).performClick();
        typeInDialog("客户经理");
        // The common list grows from one row to two, with the added station at index 1.
        awaitRows(common, 2);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        Button change = manager.findViewById(R.id.group_info_g_station_change);
        change.performClick();
        // Change switches the list into edit mode, where a row click opens the rename dialog.
        assertEquals("完成", change.getText().toString());
        GroupSteps.clickRow(common, 1);
        typeInDialog("理财经理");
        Backend.await(() -> "理财经理".equals(((GroupStation) common.getAdapter().getItem(1)).getGsName()));
        // Without a layout pass the ListView has no child views, so they are populated explicitly
        // before getChildAt can return the row.
        shadowOf(common).populateItems();
        View row = common.getChildAt(1);
        row.findViewById(R.id.single_text_list_item_dele_layout).performClick();
        assertEquals("确定要删除改岗位?", dialogMsg());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        awaitRows(common, 1);
        // Three stations are left: the manager station, the renamed leader station and the common
        // one.
        assertEquals(3, info(groupId).getGroupStations().size());
    }

    @Test
    public void aMemberLeavesAndTheOwnerDissolves() {
        // The owner is registered and the member logs in afterwards, so the app runs as the member
        // until loginAs switches back.
        String owner = register("群主");
        int groupId = newGroup(owner, "解散组");
        String member = Backend.login(RuntimeEnvironment.getApplication());
        int common = station(groupId, "普通员工");
        // Names and accounts are passed as comma-terminated lists with one entry each.
        assertEquals("true", Backend.reply(r -> new CRMFragmentRequest().addGroupMember(groupId, common, "小王,", member + ",", r)));

        storeRole(roleOf(member, groupId));
        GroupManagerActivity asMember = open(groupId);
        Button exit = asMember.findViewById(R.id.group_info_g_exit_button);
        assertEquals("退出群", exit.getText().toString());
        // A member sees neither the change controls nor the add-station button, and the exit
        // button leaves the group.
        assertEquals(View.GONE, asMember.findViewById(R.id.group_info_g_change_layout).getVisibility());
        assertEquals(View.GONE, asMember.findViewById(R.id.group_info_g_station_add).getVisibility());
        exit.performClick();
        assertEquals("确定退出群?", dialogMsg());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Backend.await(asMember::isFinishing);
        assertEquals("退群成功!", ShadowToast.getTextOfLatestToast());
        // Leaving sets the RemoveTask flag in the TaskManger preferences to "1".
        assertEquals("1", SharedPrefenceUtil.getStringFromShares(asMember, APPStaticInfo.TaskManger, APPStaticInfo.RemoveTask));
        assertEquals(1, members(groupId).size());

        loginAs(owner);
        storeRole(roleOf(owner, groupId));
        GroupManagerActivity asOwner = open(groupId);
        asOwner.findViewById(R.id.group_info_g_exit_button).performClick();
        assertEquals("确定解散群?", dialogMsg());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Backend.await(asOwner::isFinishing);
        // Once the group is dissolved, its stations can no longer be fetched, and the reply starts
        // with failure.
        assertTrue(Backend.reply(r -> new CRMFragmentRequest().getGroupstation(groupId, r)).startsWith("failure"));
        assertFalse(members(groupId).stream().anyMatch(m -> m.getGmUserId().equals(owner)));
    }

    @Test
    public void twoStationsDeletedBeforeTheFirstReplyBothGo() {
        String owner = Backend.login(RuntimeEnvironment.getApplication());
        int groupId = newGroup(owner, "删岗组");
        assertEquals("true", Backend.reply(r -> new CRMFragmentRequest().addStation(groupId, "甲岗", r)));
        assertEquals("true", Backend.reply(r -> new CRMFragmentRequest().addStation(groupId, "乙岗", r)));
        storeRole("1");
        GroupManagerActivity manager = open(groupId);
        ListView common = manager.findViewById(R.id.group_info_g_station_common_list);
        // Two extra stations make three common rows, so rows 1 and 2 are the two to delete.
        awaitRows(common, 3);
        Backend.settle();
        manager.findViewById(R.id.group_info_g_station_change).performClick();
        shadowOf(common).populateItems();
        // At one running request, OkHttp queues the second delete behind the first.
        Dispatcher calls = OkHttpEngine.getClient().dispatcher();
        calls.setMaxRequests(1); // the replies land in the order the deletes were confirmed
        try {
            for (int row = 1; row <= 2; row++) {
                // Both deletes are confirmed before Backend.settle runs, so the list has not
                // shrunk yet and row 2 is still the second extra station.
                common.getChildAt(row).findViewById(R.id.single_text_list_item_dele_layout).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
            }
            Backend.settle();
        } finally {
            // Restoring OkHttp's usual limit of 64 in finally keeps later tests from running one
            // request at a time, even if a click throws.
            calls.setMaxRequests(64);
        }
        assertEquals(1, common.getAdapter().getCount());
        assertEquals("普通员工", ((GroupStation) common.getAdapter().getItem(0)).getGsName());
    }

    @Test
    public void pagesMarkedVisibleBeforeTheirViewLoadTheirGroup() {
        String owner = Backend.login(RuntimeEnvironment.getApplication());
        Bundle args = new Bundle();
        args.putInt("ggId", newGroup(owner, "首页组"));
        Backend.settle();
        GroupInfoFragment info = new GroupInfoFragment();
        info.setArguments(args);
        // The fragment is marked visible with no view and is never attached. The assertion then
        // requires that no call is running or queued and that the main looper is idle, so the hint
        // alone starts no request.
        info.setUserVisibleHint(true);
        Dispatcher calls = OkHttpEngine.getClient().dispatcher();
        assertTrue(calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());

        // the stations as a pager's first page
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        // The pager gets an id before its adapter is set, because FragmentPagerAdapter uses the
        // container id to tag its fragments.
        pager.setId(R.id.group_view_pager);
        host.setContentView(pager);
        GroupStationFragment stations = new GroupStationFragment();
        stations.setArguments(args);
        pager.setAdapter(new MyFragmentPagerAdapter(host.getSupportFragmentManager(), new ArrayList<>(Arrays.asList(stations))));
        Backend.await(() -> stations.getView() != null);
        // As the first page, the stations fragment loads the group and lists its three default
        // stations.
        awaitRows(stations.getView().findViewById(R.id.standard_list), 3);
    }
}
