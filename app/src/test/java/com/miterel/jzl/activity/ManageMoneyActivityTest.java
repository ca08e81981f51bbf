/*
 * Exercises the savings calculator in ManageMoneyActivity: input checks, single-product figures,
 * the two-product compare list, and saving, listing, showing and deleting a product. Calculations
 * run after a one-second pause, so analyse clicks a button and then advances the main looper by
 * that second. Input errors appear in the latest dialog, or, when two fields fail at once, in the
 * last two shown dialogs. The last test logs in and follows intents from the calculator to
 * AddProductActivity, MakeMoneyListActivity and MakeMoneyResultActivity, with server replies
 * awaited through Backend.
 */
package com.miterel.jzl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.miterel.jzl.entity.AnalyseResuult;
import com.miterel.jzl.entity.MakeMoney;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManageMoneyActivityTest {

    private static String msg(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Taps a calculator button and lets its one-second "working" pause pass. */
    private static void analyse(Activity a, int id) {
        a.findViewById(id).performClick();
        // Without advancing the looper by this second, the result views would still be hidden when
        // the test reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void singleCalculatorShowsFiguresAndCompareListRefusesTheSameProductTwice() {
        ManageMoneyActivity activity = Robolectric.setupActivity(ManageMoneyActivity.class);
        analyse(activity, R.id.mm_single_analyse_button);
        // With every field empty, the term is the first field reported.
        assertEquals("期限不符合规格!", msg(ShadowDialog.getLatestDialog()));
        type(activity, R.id.mm_single_time_edit, "180");
        type(activity, R.id.mm_single_yield_edit, "5");
        analyse(activity, R.id.mm_single_analyse_button);
        assertEquals("金额不符合规格!", msg(ShadowDialog.getLatestDialog()));
        assertEquals(View.GONE, activity.findViewById(R.id.mm_single_analyse_result_layout).getVisibility());

        type(activity, R.id.mm_single_principal_edit, "10000");
        analyse(activity, R.id.mm_single_analyse_button);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mm_single_analyse_result_layout).getVisibility());
        // 10000 at 5% for 180 days gives 10000 × 0.05 × 180 / 365 = 246.575, shown as 246.58; the
        // other figures agree as 246.58 − 73.97 ≈ 172.60 and 246.58 / 73.97 ≈ 3.33.
        assertEquals("246.58", text(activity, R.id.mm_single_analyse_result_my_get_text));
        assertEquals("73.97", text(activity, R.id.mm_single_analyse_result_regular_get_text));
        assertEquals("17.26", text(activity, R.id.mm_single_analyse_result_demand_get_text));
        assertEquals("172.60", text(activity, R.id.mm_single_analyse_result_regular_money_text));
        assertEquals("3.33", text(activity, R.id.mm_single_analyse_result_regular_rate_text));
        assertEquals("5.00%", text(activity, R.id.mm_single_analyse_result_my_yield_text));
        assertEquals("可以买一个榨汁机啦，以后就能喝上自己榨的果汁了。", text(activity, R.id.mm_single_analyse_result_encourage_text));

        // 多笔投资: A and B go into the compare list once each
        ViewGroup segments = activity.findViewById(R.id.make_money_segmentview);
        // Child 2 of the segment view opens the multi-product tab; idling lets the switch take
        // effect before its fields are filled.
        segments.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, R.id.mm_more_time_edit1, "90");
        type(activity, R.id.mm_more_yield_edit1, "4.5");
        type(activity, R.id.mm_more_principal_edit1, "10000");
        type(activity, R.id.mm_more_collect_time_edit1, "10");
        type(activity, R.id.mm_more_time_edit, "180");
        type(activity, R.id.mm_more_yield_edit, "5");
        type(activity, R.id.mm_more_principal_edit, "20000");
        type(activity, R.id.mm_more_collect_time_edit, "0");
        analyse(activity, R.id.mm_more_analyse_button);
        ListView results = activity.findViewById(R.id.mm_more_analyse_result_list);
        assertEquals(2, results.getAdapter().getCount());
        AnalyseResuult a = (AnalyseResuult) results.getAdapter().getItem(0);
        // Product A's 90 days with 10 collection days yield 4.5 × 90 / 100 = 4.05%, and 10000 ×
        // 4.05% × 90 / 365 ≈ 99.86.
        assertEquals(4.05, a.getFactYield(), 0.0001);
        assertEquals(99.86, a.getFactMoney(), 0.005);

        // Analysing the same inputs again adds nothing; it shows one notice per product already in
        // the list, and the count stays at 2.
        analyse(activity, R.id.mm_more_analyse_button);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals("A产品已添加!", msg(shown.get(shown.size() - 2)));
        assertEquals("B产品已添加!", msg(shown.get(shown.size() - 1)));
        assertEquals(2, results.getAdapter().getCount());

        // 单笔 and back: the kept results are listed again
        segments.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        segments.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list view is looked up again after switching back, and it still shows the two kept
        // results.
        assertEquals(2, ((ListView) activity.findViewById(R.id.mm_more_analyse_result_list)).getAdapter().getCount());
    }

    @Test
    public void aMalformedNumberIsRefusedLikeAMissingOne() {
        ManageMoneyActivity activity = Robolectric.setupActivity(ManageMoneyActivity.class);
        type(activity, R.id.mm_single_time_edit, "180");
        // A lone "." can't be read as a number, and it is refused with the same dialog as an empty
        // yield.
        type(activity, R.id.mm_single_yield_edit, ".");
        type(activity, R.id.mm_single_principal_edit, "10000");
        analyse(activity, R.id.mm_single_analyse_button);
        assertEquals("收益率不符合规格!", msg(ShadowDialog.getLatestDialog()));
        // The loading bar must be hidden again after a refusal.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar_loading).getVisibility());

        ((ViewGroup) activity.findViewById(R.id.make_money_segmentview)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, R.id.mm_more_time_edit1, "-");
        type(activity, R.id.mm_more_yield_edit1, "4.5");
        type(activity, R.id.mm_more_principal_edit1, "10000");
        type(activity, R.id.mm_more_collect_time_edit1, "10");
        type(activity, R.id.mm_more_time_edit, "180");
        type(activity, R.id.mm_more_yield_edit, "5");
        type(activity, R.id.mm_more_principal_edit, ".");
        type(activity, R.id.mm_more_collect_time_edit, "0");
        analyse(activity, R.id.mm_more_analyse_button);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Both bad fields are reported, A's term and then B's amount, as the last two dialogs
        // shown.
        assertEquals("A产品期限不符合规格!", msg(shown.get(shown.size() - 2)));
        assertEquals("B产品金额不符合规格!", msg(shown.get(shown.size() - 1)));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar_loading).getVisibility());
    }

    @Test
    public void productAddedIsListedShownAndDeleted() {
        Backend.login(RuntimeEnvironment.getApplication());
        ManageMoneyActivity money = Robolectric.setupActivity(ManageMoneyActivity.class);
        type(money, R.id.mm_single_time_edit, "180");
        type(money, R.id.mm_single_yield_edit, "5");
        type(money, R.id.mm_single_principal_edit, "10000");
        money.findViewById(R.id.mm_single_add_product_button).performClick();
        AddProductActivity add = Robolectric.buildActivity(AddProductActivity.class,
                shadowOf(money).getNextStartedActivity()).setup().get();
        // The add screen is prefilled with the calculator's term and amount.
        assertEquals("180", text(add, R.id.mm_add_time_edit));
        assertEquals("10000", text(add, R.id.mm_add_principal_edit));

        add.findViewById(R.id.mm_add_analyse_button).performClick();
        assertEquals("请输入名称!", msg(ShadowDialog.getLatestDialog()));
        type(add, R.id.mm_add_name_edit, "稳健理财");
        add.findViewById(R.id.mm_add_analyse_button).performClick();
        assertEquals("募集期不符合规格!", msg(ShadowDialog.getLatestDialog()));
        type(add, R.id.mm_add_collect_time_edit, "10");
        type(add, R.id.mm_add_yield_edit, ".");
        add.findViewById(R.id.mm_add_analyse_button).performClick();
        // A yield of "." passes the local checks here, and the add fails with a dialog after the
        // reply, so the test waits for it.
        Backend.await(() -> "添加失败，稍后再试!".equals(msg(ShadowDialog.getLatestDialog())));
        type(add, R.id.mm_add_yield_edit, "5");
        add.findViewById(R.id.mm_add_analyse_button).performClick();
        Backend.await(() -> "添加成功".equals(msg(ShadowDialog.getLatestDialog())));
        // The negative button of the success dialog closes the add screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        assertTrue(add.isFinishing());

        money.findViewById(R.id.rl_bar_right_text).performClick();
        ActivityController<MakeMoneyListActivity> list = Robolectric.buildActivity(MakeMoneyListActivity.class,
                shadowOf(money).getNextStartedActivity()).setup();
        ListView listView = list.get().findViewById(R.id.standard_list);
        // The list loads from the server; the wait ends only when exactly the one product added
        // above is listed.
        Backend.await(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 1);
        assertEquals("稳健理财", ((MakeMoney) listView.getAdapter().getItem(0)).getMmName());
        shadowOf(listView).performItemClick(0);
        MakeMoneyResultActivity result = Robolectric.buildActivity(MakeMoneyResultActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        assertEquals("稳健理财", text(result, R.id.mm_show_name_edit));
        assertEquals("180天", text(result, R.id.mm_show_time_edit));
        assertEquals("10", text(result, R.id.mm_show_collect_time_edit));
        // With 10 collection days the yield falls to 5 × 180 / 190 ≈ 4.737%, and 10000 × 4.737% ×
        // 180 / 365 ≈ 233.60.
        assertEquals("233.60", text(result, R.id.mm_analyse_result_my_get_text));

        result.findViewById(R.id.rl_bar_right_text).performClick();
        assertEquals("确定要删除?", msg(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // Deletion is confirmed through the dialog's positive button; the toast comes from the
        // server reply, after which the result screen finishes.
        Backend.await(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(result.isFinishing());
        // Pausing and resuming reloads the list, which then empties.
        list.pause().resume();
        Backend.await(() -> listView.getAdapter().getCount() == 0);
    }
}
