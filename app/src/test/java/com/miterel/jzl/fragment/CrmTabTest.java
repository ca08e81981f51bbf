// CRM tab tests that need classes of other issues (RollingView; AddGroupActivity, GroupManagerActivity,
// AllAllGroupGongGaoListActivity, GroupGongGaoDetailsActivity; OutWorkSignListActivity, ManageMoneyActivity
// only for compiling the excluded files): move to app/src/test/java/com/miterel/jzl/fragment/ after the merge.
// Checked here against throw-away stand-ins of those classes; the invite-code refusal needs GetTeQuanVideoFromApp.
package com.miterel.jzl.fragment;

import static com.miterel.jzl.CrmScreens.pickDate;
import static com.miterel.jzl.CrmScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.miterel.jzl.activity.GroupProductRankActivity2;
import com.miterel.jzl.entity.CustomerGroup;
import com.miterel.jzl.entity.GroupProduct;
import com.miterel.jzl.http.CRMFragmentRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import stub.server.CrmFixture;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class CrmTabTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private View show(Fragment f) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    @Test
    public void aPlainAccountSeesOnlyTheInvitePanelAndAFlaggedOneItsGroups() {
        String account = Backend.login(app);
        View v = show(new GroupListFragment());
        Backend.await(() -> v.findViewById(R.id.crm_vip_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v.findViewById(R.id.jx_have_group_layout).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.add_group_btn).getVisibility());
        v.findViewById(R.id.crm_root_code_btn).performClick();
        assertEquals("邀请码不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.crm_root_code_edit)).setText("ABC123");
        v.findViewById(R.id.crm_root_code_btn).performClick();
        Backend.await(() -> "绑定失败,稍后再试!".equals(ShadowToast.getTextOfLatestToast()));

        Store.users.get(account).crm = true;
        int groupId = CrmFixture.group("销售一部", account);
        CrmFixture.group("空群", account);
        Backend.reply(r -> new CRMFragmentRequest().addGroupProduct(account, groupId, "业务指标", "开户", "10", "户", "2", "2017-01-01", "2030-12-31", r));
        View w = show(new GroupListFragment());
        Backend.await(() -> w.findViewById(R.id.jx_have_group_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, w.findViewById(R.id.add_group_btn).getVisibility());
        ListView groups = w.findViewById(R.id.group_rank_list);
        assertEquals(2, groups.getAdapter().getCount());
        tapRow(w.findViewById(R.id.product_name_list), 2, 1);
        assertEquals(1, groups.getAdapter().getCount());
        tapRow(groups, 1, 0);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupProductRankActivity2.class.getName(), open.getComponent().getClassName());
        assertEquals(groupId, ((CustomerGroup) open.getSerializableExtra("group")).getGroupId());
    }

    @Test
    public void aGroupOpensOnItsFourRankingsAndTheDateWheelChangesTheRange() {
        String account = Backend.login(app);
        int groupId = CrmFixture.group("营业部", account);
        for (String type : new String[] {"业务指标", "关键指标", "功能指标", "过程指标"}) {
            Backend.reply(r -> new CRMFragmentRequest().addGroupProduct(account, groupId, type, type + "A", "10", "户", "2", "2017-01-01", "2030-12-31", r));
        }
        List<GroupProduct> ps = new Gson().fromJson(Backend.reply(r -> new CRMFragmentRequest().getAllProduct(account, groupId, r)),
                new TypeToken<List<GroupProduct>>() { }.getType());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        last.set(Calendar.DATE, 2);
        String today = day.format(Calendar.getInstance().getTime());
        Backend.reply(r -> new CRMFragmentRequest().submitProductComplete(account, ps.get(0).getProId(), "3", today, r));
        Backend.reply(r -> new CRMFragmentRequest().submitProductComplete(account, ps.get(0).getProId(), "5", day.format(last.getTime()), r));
        Backend.reply(r -> new CRMFragmentRequest().submitProductComplete(account, ps.get(1).getProId(), "1", today, r));

        CustomerGroup g = new CustomerGroup();
        g.setGroupId(groupId);
        g.setGroupName("营业部");
        GroupProductRankActivity2 a = Robolectric.buildActivity(GroupProductRankActivity2.class,
                new Intent(app, GroupProductRankActivity2.class).putExtra("group", g)).setup().get();
        List<Fragment> pages = a.getSupportFragmentManager().getFragments();
        assertEquals(4, pages.size());
        String[] cells = {"3.0/10.0/2.0", "1.0/10.0/2.0", "0.0/10.0/2.0", "0.0/10.0/2.0"};
        for (int i = 0; i < 4; i++) {
            View page = pages.get(i).getView();
            ListView info = page.findViewById(R.id.lv_good_info);
            Backend.await(() -> info.getAdapter() != null && info.getAdapter().getCount() == 1);
            LinearLayout row = (LinearLayout) info.getAdapter().getView(0, null, info);
            assertEquals(cells[i], ((TextView) row.getChildAt(0)).getText().toString());
            assertEquals(ps.get(i).getProName() + "(户)", ((TextView) ((LinearLayout) page.findViewById(R.id.h_t_l)).getChildAt(0)).getText().toString());
        }
        a.findViewById(R.id.gm_product_rank2_layout).performClick();
        assertEquals(android.graphics.Color.BLUE, ((TextView) a.findViewById(R.id.gm_product_rank2)).getCurrentTextColor());

        a.findViewById(R.id.gm_select_time).performClick();
        pickDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1, 1);
        pickDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1, 28);
        String mm = new SimpleDateFormat("MM").format(last.getTime());
        assertEquals("排名(" + mm + "-01——" + mm + "-28)", ((TextView) a.findViewById(R.id.gm_select_time)).getText().toString());
        a.findViewById(R.id.gm_product_rank1_layout).performClick();
        ListView yw = pages.get(0).getView().findViewById(R.id.lv_good_info);
        Backend.await(() -> "5.0/10.0/2.0".equals(((TextView) ((LinearLayout) yw.getAdapter().getView(0, null, yw)).getChildAt(0)).getText().toString()));
        ListView names = pages.get(0).getView().findViewById(R.id.lv_goods_name);
        assertEquals("1. " + "用户" + account.substring(7) + "\n10.0", ((TextView) names.getAdapter().getView(0, null, names)).getText().toString());

        a.findViewById(R.id.rl_bar_right_text).performClick();
        assertEquals(groupId, shadowOf(a).getNextStartedActivity().getIntExtra("groupId", 0));
    }

    @Test
    public void theOldGroupListOpensTheOldRankScreen() {
        String account = Backend.login(app);
        int groupId = CrmFixture.group("旧群", account);
        Backend.reply(r -> new CRMFragmentRequest().addGroupProduct(account, groupId, "关键指标", "走访", "8", "次", "1", "2017-01-01", "2030-12-31", r));
        com.miterel.jzl.activity.GroupListActivity list = Robolectric.setupActivity(com.miterel.jzl.activity.GroupListActivity.class);
        tapRow(list.findViewById(R.id.jx_have_group_list), 1, 0);
        com.miterel.jzl.activity.GroupProductRankActivity rank = com.miterel.jzl.CrmScreens.next(list, com.miterel.jzl.activity.GroupProductRankActivity.class);
        assertEquals("旧群", ((TextView) rank.findViewById(R.id.tv_bar_centerTitle)).getText().toString());
        ListView info = rank.findViewById(R.id.lv_good_info);
        Backend.await(() -> info.getAdapter() != null);
        rank.findViewById(R.id.gm_product_rank2_layout).performClick();
        LinearLayout head = rank.findViewById(R.id.h_t_l);
        Backend.await(() -> head.getChildCount() == 1);
        assertEquals("走访(次)", ((TextView) head.getChildAt(0)).getText().toString());
    }
}
