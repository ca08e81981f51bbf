/*
 * Exercises a group's four indicator lists and the add, edit and delete screens behind them,
 * checking each change through direct getGroupProductList requests. The screens read the group
 * role from shared preferences, so role writes it before a screen is built: "1" lets the list open
 * its add screen and "3" makes it refuse. Groups and memberships come from CrmFixture on the
 * server side. Each screen is built from the intent the previous one started.
 */
package com.miterel.jzl.activity;

import static com.miterel.jzl.CrmScreens.awaitDialog;
import static com.miterel.jzl.CrmScreens.click;
import static com.miterel.jzl.CrmScreens.next;
import static com.miterel.jzl.CrmScreens.pickDate;
import static com.miterel.jzl.CrmScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.GroupProduct;
import com.miterel.jzl.entity.ProductList;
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

import java.util.Calendar;

import stub.server.CrmFixture;

@RunWith(RobolectricTestRunner.class)
public class CrmIndicatorsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void role(String root) {
        // Stores the role under the GRoot key of the Group preferences, the value the list screens
        // check before opening their add screen.
        SharedPrefenceUtil.savaStringToShares(app, APPStaticInfo.Group, APPStaticInfo.GRoot, root);
    }

    private ProductList products(String account, int groupId) {
        // Parses the server's reply for the group into ProductList, whose per-type lists the tests
        // count and read.
        return new Gson().fromJson(Backend.reply(r -> new CRMFragmentRequest().getGroupProductList(account, groupId, r)), ProductList.class);
    }

    private static void fill(Activity a, String name, String total, String units, String integral) {
        ((EditText) a.findViewById(R.id.add_product_name_edit)).setText(name);
        ((EditText) a.findViewById(R.id.add_product_total_edit)).setText(total);
        ((EditText) a.findViewById(R.id.add_product_units_edit)).setText(units);
        ((EditText) a.findViewById(R.id.add_product_integral_edit)).setText(integral);
    }

    @Test
    public void anIndicatorOfEachTypeIsAddedListedEditedAndDeleted() {
        String account = Backend.login(app);
        int groupId = CrmFixture.group("销售一部", account);
        role("1");
        ManagerProductActivity manager = Robolectric.buildActivity(ManagerProductActivity.class,
                new Intent(app, ManagerProductActivity.class).putExtra("groupId", groupId)).setup().get();
        // The three arrays are parallel: index i gives the tile, the list screen it opens, and the
        // type extra its add screen must carry.
        int[] tiles = {R.id.manger_product_yw_layout, R.id.manger_product_gj_layout, R.id.manger_product_gn_layout, R.id.manger_product_gc_layout};
        Class<?>[] screens = {YeWuListActivity.class, GuanJianListActivity.class, GongNengListActivity.class, GuoChengListActivity.class};
        String[] types = {"业务指标", "关键指标", "功能指标", "过程指标"};
        Activity list = null;
        for (int i = 0; i < 4; i++) {
            manager.findViewById(tiles[i]).performClick();
            Intent listIntent = shadowOf(manager).getNextStartedActivity();
            assertEquals(screens[i].getName(), listIntent.getComponent().getClassName());
            // The screen class differs for each tile, so the cast lets one controller type serve
            // all four.
            @SuppressWarnings("unchecked")
            ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) screens[i], listIntent).setup();
            list = controller.get();
            ListView rows = list.findViewById(R.id.standard_list);
            Backend.await(() -> rows.getAdapter() != null);
            assertEquals(0, rows.getAdapter().getCount());
            if (i == 0) {
                continue; // its "+" opens the KPI form: aKpiWithPeoplePickedIsAdded
            }

            list.findViewById(R.id.rl_bar_right_right).performClick();
            Intent addIntent = shadowOf(list).getNextStartedActivity();
            assertEquals(types[i], addIntent.getStringExtra("type"));
            AddGroupProductActivity add = Robolectric.buildActivity(AddGroupProductActivity.class, addIntent).setup().get();
            // Only the second type walks the validation: each submit shows the refusal for the
            // first empty field, then fill sets one more field, so after four rounds every field
            // is set for the submit below.
            if (i == 1) {
                String[] refusals = {"请填写考核名称", "请填写考核总量", "请填写单位", "请填写奖励积分"};
                String[] values = {"开户", "10", "户", "2"};
                for (int f = 0; f < 4; f++) {
                    add.findViewById(R.id.rl_bar_right_text).performClick();
                    assertEquals(refusals[f], ShadowToast.getTextOfLatestToast());
                    fill(add, values[0], f >= 1 ? values[1] : "", f >= 2 ? values[2] : "", f >= 3 ? values[3] : "");
                }
                // None of the refused submits stored anything on the server.
                assertEquals(0, products(account, groupId).getGjList().size());
            } else {
                fill(add, "指标" + i, "10", "件", "2");
            }
            add.findViewById(R.id.rl_bar_right_text).performClick();
            click(awaitDialog("添加成功"), R.id.btn_neg);
            assertTrue(add.isFinishing());

            controller.pause().resume();
            Backend.await(() -> rows.getAdapter().getCount() == 1);
            android.view.View row = rows.getAdapter().getView(0, null, rows);
            // The total is shown with two decimals and the unit appended, so "10" with "户" reads
            // 10.00户.
            assertEquals("10.00" + (i == 1 ? "户" : "件"), ((TextView) row.findViewById(R.id.kpi_product_total)).getText().toString());
            assertEquals("单位积分:2", ((TextView) row.findViewById(R.id.kpi_product_integral)).getText().toString());
        }
        ProductList all = products(account, groupId);
        assertEquals("开户", all.getGjList().get(0).getProName());
        // This form takes no end date; the saved end date is 31 December of the current year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "-12-31", all.getGjList().get(0).getProEnd());
        assertEquals("指标2", all.getGniList().get(0).getProName());
        assertEquals("指标3", all.getGciList().get(0).getProName());

        // After the loop, list holds the screen of the last type, so the edit and delete below act
        // on getGciList.
        tapRow(list.findViewById(R.id.standard_list), 1, 0);
        GroupProductInfoActivity info = next(list, GroupProductInfoActivity.class);
        EditText total = info.findViewById(R.id.add_product_total_edit);
        // The details screen shows the stored total with two decimals.
        assertEquals("10.00", total.getText().toString());
        total.setText("25");
        info.findViewById(R.id.rl_bar_right_text).performClick();
        click(awaitDialog("修改成功"), R.id.btn_neg);
        assertEquals(25.0, products(account, groupId).getGciList().get(0).getProTotal(), 0.001);

        tapRow(list.findViewById(R.id.standard_list), 1, 0);
        info = next(list, GroupProductInfoActivity.class);
        info.findViewById(R.id.delete_group_product).performClick();
        // btn_pos confirms the delete prompt, and btn_neg then acknowledges the result dialog.
        click(ShadowDialog.getLatestDialog(), R.id.btn_pos);
        click(awaitDialog("删除成功!"), R.id.btn_neg);
        assertTrue(info.isFinishing());
        assertEquals(0, products(account, groupId).getGciList().size());
    }

    @Test
    public void membersCannotAddAndBadNumbersAreRefused() {
        String owner = Backend.login(app);
        int groupId = CrmFixture.group("销售二部", owner);
        String member = Backend.login(app);
        CrmFixture.member(groupId, member, 3);

        role("3");
        GuanJianListActivity list = Robolectric.buildActivity(GuanJianListActivity.class,
                new Intent(app, GuanJianListActivity.class).putExtra("groupId", groupId)).setup().get();
        list.findViewById(R.id.rl_bar_right_right).performClick();
        awaitDialog("群主才能添加产品");
        // After the refusal, the list has started no add screen.
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        role("1");
        Intent intent = new Intent(app, AddGroupProductActivity.class).putExtra("groupId", groupId).putExtra("type", "关键指标");
        AddGroupProductActivity add = Robolectric.buildActivity(AddGroupProductActivity.class, intent).setup().get();
        // As role 1, a non-numeric total makes the add fail, and nothing is stored.
        fill(add, "拜访", "十次", "次", "1");
        add.findViewById(R.id.rl_bar_right_text).performClick();
        awaitDialog("添加失败，稍后再试!");
        assertEquals(0, products(owner, groupId).getGjList().size());
    }

    @Test
    public void aKpiWithPeoplePickedIsAdded() {
        String other = Backend.login(app);
        String owner = Backend.login(app);
        int groupId = CrmFixture.group("销售三部", owner);
        CrmFixture.member(groupId, other, 3);
        role("1");
        ActivityController<YeWuListActivity> yw = Robolectric.buildActivity(YeWuListActivity.class,
                new Intent(app, YeWuListActivity.class).putExtra("groupId", groupId)).setup();
        yw.get().findViewById(R.id.rl_bar_right_right).performClick();
        AddKPIActivity kpi = next(yw.get(), AddKPIActivity.class);
        fill(kpi, "存款", "100", "万元", "5");
        kpi.findViewById(R.id.rl_bar_right_text).performClick();
        // The KPI form checks the start date before the people, refusing each missing piece in
        // that order.
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        kpi.findViewById(R.id.add_product_start_edit).performClick();
        // pickDate takes months from 1, so 3 and 9 give -03-01 and -09-30.
        pickDate(year, 3, 1);
        kpi.findViewById(R.id.add_product_end_edit).performClick();
        pickDate(year, 9, 30);
        assertEquals(year + "-03-01", ((TextView) kpi.findViewById(R.id.add_product_start_edit)).getText().toString());
        kpi.findViewById(R.id.rl_bar_right_text).performClick();
        assertEquals("请先选择要参加的人", ShadowToast.getTextOfLatestToast());

        kpi.findViewById(R.id.add_product_people_layout).performClick();
        Intent pickIntent = shadowOf(kpi).getNextStartedActivity();
        // A cancel with no data is delivered first, so the form must cope with it before the real
        // result arrives.
        shadowOf(kpi).receiveResult(pickIntent, Activity.RESULT_CANCELED, null); // closed without an answer
        CheckGroupPeopleActivity picker = Robolectric.buildActivity(CheckGroupPeopleActivity.class, pickIntent).setup().get();
        tapRow(picker.findViewById(R.id.standard_list), 2, 1);
        // Back returns the current selection as the picker's result instead of discarding it.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The picked name is 用户 followed by the account from its eighth character on.
        assertEquals("用户" + other.substring(7), result.getStringExtra("checkNames"));
        assertEquals(1, ((java.util.List<?>) result.getSerializableExtra("checkList")).size());
        // Hands the picker's result to the form, as the system would on return.
        shadowOf(kpi).receiveResult(pickIntent, shadowOf(picker).getResultCode(), result);
        assertEquals("用户" + other.substring(7), ((TextView) kpi.findViewById(R.id.add_product_people_edit)).getText().toString());

        kpi.findViewById(R.id.rl_bar_right_text).performClick();
        click(awaitDialog("添加成功"), R.id.btn_neg);
        GroupProduct added = products(owner, groupId).getYwList().get(0);
        // The form behind the yw list saves the type KPI, the picked end date and one participant.
        assertEquals("KPI", added.getProType());
        assertEquals(year + "-09-30", added.getProEnd());
        assertEquals(1, added.getPropeoNum());
        // Pausing and resuming reloads the list with the new entry.
        yw.pause().resume();
        ListView rows = yw.get().findViewById(R.id.standard_list);
        Backend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
    }
}
