/*
 * Exercises the CRM tab of the main screen and the group ranking screens against the stub server.
 * It covers what a plain account sees, a flagged account's groups and notice ticker, the four
 * ranking pages and their date range, and those pages surviving a stopped scroll, a recreation and
 * an early leave. It also covers the older group list and its rank screen. Each test logs in,
 * seeds groups, products and completions through CrmFixture and CRMFragmentRequest calls wrapped
 * in Backend.reply, then opens screens and waits on their loaded adapters. The ranking pages
 * follow the product types in the order 业务指标, 关键指标, 功能指标, 过程指标.
 */
package com.miterel.jzl.fragment;

import static com.miterel.jzl.CrmScreens.pickDate;
import static com.miterel.jzl.CrmScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.Backend;
import com.miterel.jzl.CrmScreens;
import com.miterel.jzl.R;
import com.miterel.jzl.activity.GroupGongGaoDetailsActivity;
import com.miterel.jzl.activity.GroupListActivity;
import com.miterel.jzl.activity.GroupProductRankActivity;
import com.miterel.jzl.activity.GroupProductRankActivity2;
import com.miterel.jzl.activity.MainActivity;
import com.miterel.jzl.entity.CustomerGroup;
import com.miterel.jzl.entity.GroupGongGao;
import com.miterel.jzl.entity.GroupProduct;
import com.miterel.jzl.http.CRMFragmentRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stub.server.CrmFixture;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class CrmTabTest {
    /**
     * Read per test instance, so each test uses the application Robolectric set up for it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The app's main screen on its CRM tab (tab 3), once its access check has been answered. */
    private MainActivity crmTab(int panel) {
        // Each call builds a new main screen and reaches the CRM tab by clicking its bottom
        // layout.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.crm_layout).performClick();
        // The panel may not exist until the server answers, hence the null check before the
        // visibility test; which panel appears depends on that answer for the account.
        Backend.await(() -> main.findViewById(panel) != null && main.findViewById(panel).getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void aPlainAccountSeesOnlyTheInvitePanelAndEveryCodeIsRefused() {
        Backend.login(app);
        MainActivity v = crmTab(R.id.crm_vip_layout);
        // A plain account gets the invite panel only: both group layouts and the add-group button
        // stay gone.
        assertEquals(View.GONE, v.findViewById(R.id.jx_have_group_layout).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.jx_no_group_layout).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.add_group_btn).getVisibility());
        ((EditText) v.findViewById(R.id.crm_root_code_edit)).setText("   ");
        v.findViewById(R.id.crm_root_code_btn).performClick();
        assertEquals("邀请码不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.crm_root_code_edit)).setText("ABC123");
        v.findViewById(R.id.crm_root_code_btn).performClick();
        // A non-blank code goes to the server, so the refusal toast is awaited, and the invite
        // panel stays up afterwards.
        Backend.await(() -> "绑定失败,稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, v.findViewById(R.id.crm_vip_layout).getVisibility());
    }

    @Test
    public void aFlaggedAccountSeesItsGroupsAndNotices() {
        String account = Backend.login(app);
        // Flagging the user record is what switches this account's tab to the group panel.
        Store.users.get(account).crm = true;
        // Two groups owned by the account; only the first gets a product and notices.
        int groupId = CrmFixture.group("销售一部", account);
        CrmFixture.group("空群", account);
        Backend.reply(r -> new CRMFragmentRequest().addGroupProduct(account, groupId, "业务指标", "开户", "10", "户", "2", "2017-01-01", "2030-12-31", r));
        // A successful addGongGao replies with the string true.
        assertEquals("true", Backend.reply(r -> new CRMFragmentRequest().addGongGao(groupId, "周会", "周一九点", r)));
        assertEquals("true", Backend.reply(r -> new CRMFragmentRequest().addGongGao(groupId, "月报", "月底交", r)));
        MainActivity w = crmTab(R.id.jx_have_group_layout);
        assertEquals(View.VISIBLE, w.findViewById(R.id.add_group_btn).getVisibility());
        ListView groups = w.findViewById(R.id.group_rank_list);
        assertEquals(2, groups.getAdapter().getCount());
        tapRow(w.findViewById(R.id.product_name_list), 2, 1);
        // Both groups are listed at first, and after the tap on the product name list only one
        // remains.
        assertEquals(1, groups.getAdapter().getCount());

        // the ticker shows "[date]   title", one notice at a time, and moves on every 3 s; a tap opens the notice on show
        // (the ticker builds its lines anew when the notices arrive, so the line is looked up after that)
        ViewGroup ticker = w.findViewById(R.id.all_gg_rolling_view);
        Backend.await(() -> ((TextView) ticker.getChildAt(0)).getText().toString().startsWith("["));
        // This one view is read for both turns, so the ticker must change its text in place for
        // the two notices to differ.
        TextView line = (TextView) ticker.getChildAt(0);
        Set<String> opened = new HashSet<>();
        // Two turns for two notices, collected in a set so the check holds whichever notice the
        // ticker shows first.
        for (int i = 0; i < 2; i++) {
            String shown = line.getText().toString();
            line.performClick();
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(GroupGongGaoDetailsActivity.class.getName(), open.getComponent().getClassName());
            GroupGongGao g = (GroupGongGao) open.getSerializableExtra("gonggao");
            // The expected text uses three spaces between the closing bracket and the title.
            assertEquals(shown, "[" + g.getDisplayTime() + "]   " + g.getGgTitle());
            opened.add(g.getGgContent());
            // Advancing the main looper by the 3 s period moves the ticker on to the other notice.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertEquals(new HashSet<>(Arrays.asList("周一九点", "月底交")), opened);
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void aGroupOpensOnItsFourRankingsAndTheDateWheelChangesTheRange() {
        String other = Backend.login(app);
        String account = Backend.login(app);
        Store.users.get(account).crm = true;
        int groupId = CrmFixture.group("营业部", account);
        // other joins as a second member, so every page has two rows.
        CrmFixture.member(groupId, other, 3);
        for (String type : new String[] {"业务指标", "关键指标", "功能指标", "过程指标"}) {
            // One product per ranking type, each with the figures 10 and 2 that reappear as 10.0
            // and 2.0 in every cell; the loop order is the page order.
            Backend.reply(r -> new CRMFragmentRequest().addGroupProduct(account, groupId, type, type + "A", "10", "户", "2", "2017-01-01", "2030-12-31", r));
        }
        List<GroupProduct> ps = new Gson().fromJson(Backend.reply(r -> new CRMFragmentRequest().getAllProduct(account, groupId, r)),
                new TypeToken<List<GroupProduct>>() { }.getType());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // Day 2 of last month lies inside the 1–28 range picked later in any month, while today
        // never does.
        last.set(Calendar.DATE, 2);
        String today = day.format(Calendar.getInstance().getTime());
        Backend.reply(r -> new CRMFragmentRequest().submitProductComplete(account, ps.get(0).getProId(), "3", today, r));
        Backend.reply(r -> new CRMFragmentRequest().submitProductComplete(account, ps.get(0).getProId(), "5", day.format(last.getTime()), r));
        // Product 0 gets 3 today and 5 last month, product 1 gets 1 today, and the other two get
        // nothing.
        Backend.reply(r -> new CRMFragmentRequest().submitProductComplete(account, ps.get(1).getProId(), "1", today, r));

        MainActivity main = crmTab(R.id.jx_have_group_layout);
        tapRow(main.findViewById(R.id.group_rank_list), 1, 0);
        GroupProductRankActivity2 a = CrmScreens.next(main, GroupProductRankActivity2.class);
        assertEquals("营业部", ((TextView) a.findViewById(R.id.tv_bar_centerTitle)).getText().toString());
        List<Fragment> pages = a.getSupportFragmentManager().getFragments();
        assertEquals(4, pages.size());
        // Under the default range only today counts: 3 for product 0, whose 5 from last month is
        // left out, 1 for product 1, and 0 for the rest.
        String[] cells = {"3.0/10.0/2.0", "1.0/10.0/2.0", "0.0/10.0/2.0", "0.0/10.0/2.0"};
        for (int i = 0; i < 4; i++) {
            View page = pages.get(i).getView();
            ListView info = page.findViewById(R.id.lv_good_info);
            // Each page loads on its own, so each one is waited for until both members' rows are
            // present.
            Backend.await(() -> info.getAdapter() != null && info.getAdapter().getCount() == 2);
            // both members' rows are on show (240px header, 120px rows)
            assertEquals(2, ((ListView) page.findViewById(R.id.lv_goods_name)).getChildCount());
            // getView(0) builds a fresh first row from the adapter, and its first child is the
            // figure cell.
            LinearLayout row = (LinearLayout) info.getAdapter().getView(0, null, info);
            assertEquals(cells[i], ((TextView) row.getChildAt(0)).getText().toString());
            assertEquals(ps.get(i).getProName() + "(户)", ((TextView) ((LinearLayout) page.findViewById(R.id.h_t_l)).getChildAt(0)).getText().toString());
        }
        a.findViewById(R.id.gm_product_rank2_layout).performClick();
        // The tapped ranking tab's label turns blue.
        assertEquals(android.graphics.Color.BLUE, ((TextView) a.findViewById(R.id.gm_product_rank2)).getCurrentTextColor());

        a.findViewById(R.id.gm_select_time).performClick();
        // Calendar months count from 0, so one is added; the first pick sets the start of the
        // range and the second sets the end.
        pickDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1, 1);
        pickDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1, 28);
        String mm = new SimpleDateFormat("MM").format(last.getTime());
        // The label joins the two days, as MM-01 and MM-28, with ——.
        assertEquals("排名(" + mm + "-01——" + mm + "-28)", ((TextView) a.findViewById(R.id.gm_select_time)).getText().toString());
        a.findViewById(R.id.gm_product_rank1_layout).performClick();
        ListView yw = pages.get(0).getView().findViewById(R.id.lv_good_info);
        // Back on page 0, the reloaded figure is 5.0, the completion dated day 2 of last month.
        Backend.await(() -> "5.0/10.0/2.0".equals(((TextView) ((LinearLayout) yw.getAdapter().getView(0, null, yw)).getChildAt(0)).getText().toString()));
        ListView names = pages.get(0).getView().findViewById(R.id.lv_goods_name);
        // The top name row reads rank 1, the display name 用户 plus the account from index 7, and
        // 10.0 on a second line.
        assertEquals("1. " + "用户" + account.substring(7) + "\n10.0", ((TextView) names.getAdapter().getView(0, null, names)).getText().toString());

        a.findViewById(R.id.rl_bar_right_text).performClick();
        // The right bar text opens a screen carrying this group's id as the groupId extra.
        assertEquals(groupId, shadowOf(a).getNextStartedActivity().getIntExtra("groupId", 0));
    }

    @Test
    public void theRankPagesOutliveALeaveARecreationAndAStoppedScroll() {
        String account = Backend.login(app);
        // The account is not flagged here, and the rank screen is opened straight from an intent
        // holding the group instead of through the CRM tab.
        int groupId = CrmFixture.group("营业部", account);
        for (String type : new String[] {"业务指标", "关键指标", "功能指标", "过程指标"}) {
            Backend.reply(r -> new CRMFragmentRequest().addGroupProduct(account, groupId, type, type + "A", "10", "户", "2", "2017-01-01", "2030-12-31", r));
        }
        int proId = new Gson().<List<GroupProduct>>fromJson(Backend.reply(r -> new CRMFragmentRequest().getAllProduct(account, groupId, r)),
                new TypeToken<List<GroupProduct>>() { }.getType()).get(0).getProId();
        Backend.reply(r -> new CRMFragmentRequest().submitProductComplete(account, proId, "3", new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), r));
        CustomerGroup group = new CustomerGroup();
        group.setGroupId(groupId);
        group.setGroupName("营业部");
        ActivityController<GroupProductRankActivity2> c = Robolectric.buildActivity(GroupProductRankActivity2.class,
                new Intent(app, GroupProductRankActivity2.class).putExtra("group", group)).setup();
        Backend.settle();
        // a scroll of the names stops and the figures move in code; a later frame elsewhere lays neither list out again
        View page = c.get().getSupportFragmentManager().getFragments().get(3).getView();
        ListView names = page.findViewById(R.id.lv_goods_name), info = page.findViewById(R.id.lv_good_info);
        AbsListView.OnScrollListener scroll = shadowOf(names).getOnScrollListener();
        // The scroll listener is driven by hand: a touch scroll followed by idle makes a stopped
        // scroll.
        scroll.onScrollStateChanged(names, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        scroll.onScrollStateChanged(names, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        info.setSelectionFromTop(0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A one-element array lets the lambda count; the count must stay 0 after an unrelated view
        // asks for layout.
        int[] layouts = {0};
        names.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> layouts[0]++);
        c.get().findViewById(R.id.gm_select_time).requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, layouts[0]);

        // turned (re-created), then last month's range: the page shown reloads
        c.recreate();
        Backend.settle();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        c.get().findViewById(R.id.gm_select_time).performClick();
        pickDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1, 1);
        pickDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1, 28);
        ListView yw = c.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_good_info);
        // Product 0's only figure is today's 3, which the last-month 1–28 range leaves out, so
        // page 0 reloads to 0.0.
        Backend.await(() -> "0.0/10.0/2.0".equals(((TextView) ((LinearLayout) yw.getAdapter().getView(0, null, yw)).getChildAt(0)).getText().toString()));

        // each tab asks again, and the screen is left before the four rankings answer
        for (int tab : new int[] {R.id.gm_product_rank1_layout, R.id.gm_product_rank2_layout, R.id.gm_product_rank3_layout, R.id.gm_product_rank4_layout}) {
            // Each tab click asks for its ranking again.
            c.get().findViewById(tab).performClick();
        }
        // The screen is torn down before the replies are drained; with no assertion after settle,
        // the test fails only if something throws.
        c.pause().stop().destroy();
        Backend.settle();
    }

    @Test
    public void theOldGroupListOpensTheOldRankScreen() {
        String account = Backend.login(app);
        int groupId = CrmFixture.group("旧群", account);
        // A single product of type 关键指标, the second ranking type, so it heads the second tab.
        Backend.reply(r -> new CRMFragmentRequest().addGroupProduct(account, groupId, "关键指标", "走访", "8", "次", "1", "2017-01-01", "2030-12-31", r));
        GroupListActivity list = Robolectric.setupActivity(GroupListActivity.class);
        tapRow(list.findViewById(R.id.jx_have_group_list), 1, 0);
        GroupProductRankActivity rank = CrmScreens.next(list, GroupProductRankActivity.class);
        assertEquals("旧群", ((TextView) rank.findViewById(R.id.tv_bar_centerTitle)).getText().toString());
        ListView info = rank.findViewById(R.id.lv_good_info);
        Backend.await(() -> info.getAdapter() != null);
        // The tab switch rebuilds the header, so the wait is for exactly one column before its
        // text is checked.
        rank.findViewById(R.id.gm_product_rank2_layout).performClick();
        LinearLayout head = rank.findViewById(R.id.h_t_l);
        Backend.await(() -> head.getChildCount() == 1);
        // The header column shows the product name followed by its unit in brackets.
        assertEquals("走访(次)", ((TextView) head.getChildAt(0)).getText().toString());
    }
}
