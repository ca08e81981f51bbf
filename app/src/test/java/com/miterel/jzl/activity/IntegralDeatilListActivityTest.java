/*
 * Checks that a daily sign-in shows up as the single row of the points history list, with its
 * reason and a value of 5 points.
 */
package com.miterel.jzl.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.miterel.jzl.entity.IntegralDeals;
import com.miterel.jzl.http.CRMFragmentRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntegralDeatilListActivityTest {

    @Test
    public void listsTheSignInRow() {
        String account = Backend.login(RuntimeEnvironment.getApplication());
        // The sign-in is done through the request directly, so the server already holds the row
        // when the activity loads.
        assertEquals("true", Backend.reply(r -> new CRMFragmentRequest().sign(account, r)));

        IntegralDeatilListActivity activity = Robolectric.setupActivity(IntegralDeatilListActivity.class);
        ListView list = activity.findViewById(R.id.standard_list);
        // The list fills from an asynchronous reply, so the test waits for exactly one row before
        // reading it.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        IntegralDeals row = (IntegralDeals) list.getAdapter().getItem(0);
        assertEquals("签到", row.getTradeReason());
        assertEquals(5.0, row.getIntegral(), 0.001);
    }
}
