/*
 * Checks the gold purchase screen against the server. An empty amount is refused on the device and
 * an unpaid purchase by the server. A paid purchase raises the shown balance and adds one row to
 * the detail list opened from the bar's right text. Billing.paid is static state shared with the
 * server side and is turned on only around the paid click.
 */
package com.miterel.jzl.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miterel.jzl.Backend;
import com.miterel.jzl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.Billing;

@RunWith(RobolectricTestRunner.class)
public class BuyGoldActivityTest {

    @Test
    public void emptyAndUnpaidAreRefusedAndPaidRaisesTheBalanceAndAddsALedgerRow() {
        Backend.login(RuntimeEnvironment.getApplication());
        BuyGoldActivity activity = Robolectric.setupActivity(BuyGoldActivity.class);
        TextView balance = activity.findViewById(R.id.buy_gold_balance);
        EditText num = activity.findViewById(R.id.buy_gold_num);
        View buy = activity.findViewById(R.id.buy_gold_submit);
        // Waits for the first balance load, so the later balance wait starts from a known 0.00.
        Backend.await(() -> "0.00".equals(balance.getText().toString()));

        buy.performClick();
        assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());

        num.setText("100");
        buy.performClick();
        Backend.await(() -> "未支付，购买失败".equals(ShadowToast.getTextOfLatestToast()));

        Billing.paid = true;
        try {
            buy.performClick();
            Backend.await(() -> "100.00".equals(balance.getText().toString()));
        } finally {
            Billing.paid = false;
        }
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());

        activity.navigationBar.rl_bar_right_text.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // Builds the detail screen from the intent the bar click started, as the app would open
        // it.
        GoldDeatilListActivity list = Robolectric.buildActivity(GoldDeatilListActivity.class, detail).setup().get();
        ListView rows = list.findViewById(R.id.standard_list);
        Backend.await(() -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getCount());
        // Gets the row view from the adapter so its three text fields can be read.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("购买学习币", text(row, R.id.gold_detail_way));
        assertEquals("+100", text(row, R.id.gold_detail_change));
        assertEquals("余额:100.00", text(row, R.id.gold_detail_residue));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
