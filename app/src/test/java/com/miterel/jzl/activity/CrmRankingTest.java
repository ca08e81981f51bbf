/*
 * Checks the ranking queries and the ranking table against completions reported for a group's
 * indicators. Indicators are created by direct addGroupProduct requests, and completions by the
 * submit screen or submitProductComplete. Results are read back through getRank01, getRank1 and
 * getAllProduct, parsed by Gson. Scores are the reported count times the indicator's unit points
 * within the requested date range, so the same data is checked for this month and for last month
 * separately.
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

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.miterel.jzl.entity.CustomerGroup;
import com.miterel.jzl.entity.GroupProduct;
import com.miterel.jzl.entity.MemberRank;
import com.miterel.jzl.entity.RankData;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.table.TableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stub.server.CrmFixture;
import stub.server.GroupProbe;

@RunWith(RobolectricTestRunner.class)
public class CrmRankingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Format of the date strings sent to the server and shown on the submit screen.
     */
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");

    private static List<MemberRank> rank(String account, int groupId, String start, String end) {
        return new Gson().fromJson(Backend.reply(r -> new CRMFragmentRequest().getRank01(account, groupId, start, end, r)),
                new TypeToken<List<MemberRank>>() { }.getType());
    }

    private static List<GroupProduct> products(String account, int groupId) {
        return new Gson().fromJson(Backend.reply(r -> new CRMFragmentRequest().getAllProduct(account, groupId, r)),
                new TypeToken<List<GroupProduct>>() { }.getType());
    }

    private static String add(String account, int groupId, String type, String name) {
        // Every indicator in this file gets the fixed values 10, 户 and 2 and the range 2017-01-01
        // to 2030-12-31, so dates in this month and last month fall inside it.
        return Backend.reply(r -> new CRMFragmentRequest().addGroupProduct(account, groupId, type, name, "10", "户", "2",
                "2017-01-01", "2030-12-31", r));
    }

    @Test
    public void aCompletionReportRaisesTheMembersFiguresForItsDateRange() {
        String other = Backend.login(app);
        String owner = Backend.login(app);
        int groupId = CrmFixture.group("营业部", owner);
        CrmFixture.member(groupId, other, 3);
        assertEquals("true", add(owner, groupId, "业务指标", "开户"));
        assertEquals("true", add(owner, groupId, "关键指标", "拜访"));

        SubmitGroupProductActivity submit = Robolectric.buildActivity(SubmitGroupProductActivity.class,
                new Intent(app, SubmitGroupProductActivity.class).putExtra("groupId", groupId)).setup().get();
        // Submitting without a product, then without a count, is refused in that order.
        submit.findViewById(R.id.rl_bar_right_text).performClick();
        assertEquals("请选择产品", ShadowToast.getTextOfLatestToast());
        submit.findViewById(R.id.submit_product_layout).performClick();
        Intent pickIntent = shadowOf(submit).getNextStartedActivity();
        CheckProductListActivity picker = Robolectric.buildActivity(CheckProductListActivity.class, pickIntent).setup().get();
        tapRow(picker.findViewById(R.id.standard_list), 2, 0);
        // A tap on a row finishes the picker at once, with that product as its result.
        assertTrue(picker.isFinishing());
        shadowOf(submit).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("开户", ((TextView) submit.findViewById(R.id.submit_product_name)).getText().toString());
        submit.findViewById(R.id.rl_bar_right_text).performClick();
        assertEquals("请填写完成数量", ShadowToast.getTextOfLatestToast());

        // reported through the date wheel on the 1st of last month
        Calendar last = Calendar.getInstance();
        // Going back a month and then setting day 1 gives the first of last month, e.g. any day in
        // March gives 1 February.
        last.add(Calendar.MONTH, -1);
        last.set(Calendar.DATE, 1);
        ((EditText) submit.findViewById(R.id.submit_product_count)).setText("3");
        submit.findViewById(R.id.submit_product_time).performClick();
        // Calendar months count from 0 and pickDate's from 1, hence the +1.
        pickDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1, 1);
        assertEquals(day.format(last.getTime()), ((TextView) submit.findViewById(R.id.submit_product_time)).getText().toString());
        submit.findViewById(R.id.rl_bar_right_text).performClick();
        click(awaitDialog("提交成功"), R.id.btn_neg);
        assertTrue(submit.isFinishing());

        // today (no date picked): 4 by the owner, 10 by the other member
        submit = Robolectric.buildActivity(SubmitGroupProductActivity.class,
                new Intent(app, SubmitGroupProductActivity.class).putExtra("groupId", groupId)).setup().get();
        submit.findViewById(R.id.submit_product_layout).performClick();
        // Skips the picker screen: the result intent is built by hand with the save flag and the
        // first product the server lists.
        shadowOf(submit).receiveResult(shadowOf(submit).getNextStartedActivity(), 0,
                new Intent().putExtra("save", true).putExtra("product", products(owner, groupId).get(0)));
        ((EditText) submit.findViewById(R.id.submit_product_count)).setText("4");
        submit.findViewById(R.id.rl_bar_right_text).performClick();
        awaitDialog("提交成功");

        // this month: owner 4×2 = 8 ranks above other 0; last month: owner 3×2 = 6, other 0
        Calendar first = Calendar.getInstance();
        // The range runs from day 1 to the month's last day, so both reports made today count and
        // last month's does not.
        first.set(Calendar.DATE, 1);
        Calendar end = Calendar.getInstance();
        end.set(Calendar.DATE, end.getActualMaximum(Calendar.DATE));
        List<MemberRank> now = rank(owner, groupId, day.format(first.getTime()), day.format(end.getTime()));
        assertEquals(owner, now.get(0).getUserInfo().getGmUserId());
        assertEquals(8.0, now.get(0).getTotalFen(), 0.001);
        String lastFirst = day.format(last.getTime());
        // lastFirst is formatted before last moves to the month's end, because the same Calendar
        // serves as both bounds.
        last.set(Calendar.DATE, last.getActualMaximum(Calendar.DATE));
        List<MemberRank> before = rank(owner, groupId, lastFirst, day.format(last.getTime()));
        assertEquals(owner, before.get(0).getUserInfo().getGmUserId());
        assertEquals(6.0, before.get(0).getTotalFen(), 0.001);
        // The other member is listed with zero, so members without reports still appear in the
        // ranking.
        assertEquals(0.0, before.get(1).getTotalFen(), 0.001);

        // A range that covers both reports.
        RankData all = new Gson().fromJson(Backend.reply(r -> new CRMFragmentRequest().getRank1(owner, groupId, "2017-01-01", "2030-12-31", r)), RankData.class);
        assertEquals(2, all.getRank2().size());
        assertEquals("拜访", all.getRank2().get(0).getProductFenList().get(0).getProduct().getProName());
        assertEquals(0, all.getRank3().get(0).getProductFenList().size());
    }

    @Test
    public void theTableRanksTheGroupThatOpenedItForThisMonth() {
        String account = Backend.login(app);
        int groupId = CrmFixture.group("营业部", account);
        add(account, groupId, "业务指标", "贷款");
        // The group has a single indicator, so the first product is that one.
        int proId = products(account, groupId).get(0).getProId();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // 7 today and 5 last month: the table opened for this month should show only the 7.
        Backend.reply(r -> new CRMFragmentRequest().submitProductComplete(account, proId, "7", day.format(new Date()), r));
        Backend.reply(r -> new CRMFragmentRequest().submitProductComplete(account, proId, "5", day.format(last.getTime()), r));
        // Only id and name are set; the first page gets the group from this intent extra.
        CustomerGroup group = new CustomerGroup();
        group.setGroupId(groupId);
        group.setGroupName("营业部");
        GroupFirstPageMasterActivity2 first = Robolectric.buildActivity(GroupFirstPageMasterActivity2.class,
                new Intent(app, GroupFirstPageMasterActivity2.class).putExtra("group", group)).setup().get();
        first.findViewById(R.id.gm_select_time).performClick();
        TableActivity table = next(first, TableActivity.class);
        ListView names = table.findViewById(R.id.lv_goods_name);
        Backend.await(() -> names.getAdapter() != null);
        assertEquals(1, names.getAdapter().getCount());
        MemberRank m = (MemberRank) names.getAdapter().getItem(0);
        assertEquals(account, m.getUserInfo().getGmUserId());
        assertEquals(7.0, m.getProductFenList().get(0).getProductAchi(), 0.001);
        // each header cell is as wide as the cells under it
        ListView info = table.findViewById(R.id.lv_good_info);
        // Compares the first cell of the first data row with the first header cell.
        LinearLayout row = info.getAdapter().getView(0, null, info).findViewById(R.id.h_t_l_item);
        assertEquals(row.getChildAt(0).getLayoutParams().width, ((LinearLayout) table.findViewById(R.id.h_t_l)).getChildAt(0).getLayoutParams().width);

        // a group with no one to rank: an empty table
        GroupProbe.dropMembers(groupId);
        first.findViewById(R.id.gm_select_time).performClick();
        ListView none = next(first, TableActivity.class).findViewById(R.id.lv_goods_name);
        Backend.await(() -> none.getAdapter() != null);
        assertEquals(0, none.getAdapter().getCount());
    }
}
