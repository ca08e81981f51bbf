/*
 * Drives MainActivity's magazine tab against the server. It buys book 2 for the logged-in account,
 * then checks that the all-books grid lists each book with the account's status. It checks that a
 * paid book asks for confirmation before it opens MagizeContentActivity in preview, and that a tap
 * made after pause/resume still opens the book shown. It then checks that the free tab lists only
 * free and bought books. The two helpers reduce a grid to an "id:status" string and read a
 * TextView's text, so the assertions compare short strings.
 */
package com.miterel.jzl.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.miterel.jzl.activity.MainActivity;
import com.miterel.jzl.activity.MagizeContentActivity;
import com.miterel.jzl.entity.BookInfo;
import com.miterel.jzl.http.AllMagazineRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.server.Billing;

@RunWith(RobolectricTestRunner.class)
public class MagazineFragmentTest {

    @Test
    public void bothTabsListBooksFromTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        String account = Backend.login(app);
        // Billing.paid is static, so it stays set for every later test in the same JVM; the
        // finally block clears it even when the purchase assertion fails.
        Billing.paid = true;
        try {
            // The purchase reply body must be the literal "true"; this purchase is what later
            // gives book 2 status 1 in both grids.
            assertEquals("true", Backend.reply(r -> new AllMagazineRequest().buyBook(account, "2", r)));
        } finally {
            Billing.paid = false;
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentActivity host = controller.get();
        // Idling the main looper runs the work MainActivity posted during setup before the grid is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // all: every book with this account's status (0 paid, 1 bought, 2 free)
        GridView all = host.findViewById(R.id.all_magize_gv);
        // The adapter is set only once the book list arrives, so the test waits for it before
        // reading items.
        Backend.await(() -> all.getAdapter() != null);
        // Book 2 reads 1 because of the purchase above, books 1 and 3 stay paid (0), and book 4 is
        // free (2).
        assertEquals("1:0 2:1 3:0 4:2", statuses(all));
        // getView with a null convertView inflates a new cell, so its children can be read without
        // laying out the grid.
        View paid = all.getAdapter().getView(0, null, all);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.charge_layout).getVisibility());
        assertEquals("¥6.0", text(paid, R.id.price_title));
        assertEquals("已订阅", text(all.getAdapter().getView(1, null, all), R.id.free_title));
        assertEquals("免费", text(all.getAdapter().getView(3, null, all), R.id.price_title));

        // a paid book asks first, then opens its catalogue in preview
        all.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // getNextStartedActivity removes the intent it returns, so the later calls see only
        // intents started after this one.
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(MagizeContentActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(0, preview.getIntExtra("status", -1));
        assertEquals(1, ((BookInfo) preview.getSerializableExtra("GridInfo")).getBookId());

        // back on the grid, a tap before the reload's reply opens the book it shows
        controller.pause().resume();
        all.performItemClick(null, 1, 1);
        assertEquals(2, ((BookInfo) shadowOf(app).getNextStartedActivity().getSerializableExtra("GridInfo")).getBookId());
        // Lets the reload's outstanding reply be handled before the test switches tabs.
        Backend.settle();

        // free: the free books and the one bought
        host.findViewById(R.id.main_free_magiz_layout).performClick();
        // Runs the tab switch's posted fragment work so free_magize_gv exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        GridView free = host.findViewById(R.id.free_magize_gv);
        Backend.await(() -> free.getAdapter() != null);
        // Paid books 1 and 3 are left out; only bought book 2 (1) and free book 4 (2) remain, in
        // id order.
        assertEquals("2:1 4:2", statuses(free));
        assertEquals("免费", text(free.getAdapter().getView(1, null, free), R.id.free_price_title));
        // The bought book opens directly with status 1, and no dialog is clicked.
        free.performItemClick(null, 0, 0);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("status", -1));
        assertEquals(2, ((BookInfo) open.getSerializableExtra("GridInfo")).getBookId());
    }

    /**
     * Walks the adapter from 0 to getCount()-1, casts each item to BookInfo and joins
     * "bookId:isCharge" pairs with single spaces. For example, bought book 2 followed by free book
     * 4 gives "2:1 4:2", and an empty adapter gives "".
     */
    private static String statuses(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            BookInfo b = (BookInfo) grid.getAdapter().getItem(i);
            out.add(b.getBookId() + ":" + b.getIsCharge());
        }
        return String.join(" ", out);
    }

    /**
     * The view found by id is cast to TextView, so an id that is missing or belongs to another
     * view type fails the test.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
