/*
 * Drives the magazine screens end to end: the catalogue, the ten-page preview of a paid book, the
 * full reader of a free one, keyword search, and buying a book or an issue through the stubbed
 * billing. The catalogue helper opens MagizeContentActivity with a book taken from the server's
 * list for the account, and waits until the shared BookUtils.bookContentList holds that book's
 * pages. Each test then follows the intents the catalogue starts and builds the next activity from
 * them. Billing.paid is static, so it is reset after each test to keep purchases from carrying
 * over between tests.
 */
package com.miterel.jzl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.miterel.jzl.entity.BookInfo;
import com.miterel.jzl.http.AllMagazineRequest;
import com.miterel.jzl.utils.BookUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.Billing;

@RunWith(RobolectricTestRunner.class)
public class MagizeContentActivityTest {
    /**
     * One Robolectric application per test, used both for logging in and for reading the started
     * intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void unpaid() {
        // Runs after every test, so a test that set paid billing cannot leave it on for the next
        // one.
        Billing.paid = false;
    }

    @Test
    public void aPaidBookOffersATenPagePreviewThatStopsAtPageTen() {
        ListView rows = catalogue(book(Backend.login(app), 1)).get().findViewById(R.id.content_list);
        // catalogue: 卷首语 1, 客户拜访 3, 电话营销 7, 团队管理 11
        rows.performItemClick(null, 3, 0);
        assertEquals("本刊收费，只能看前10页，请先订阅。", dialogMsg());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Row 2 starts at page 7, inside the preview, so the preview opens on page 7 of 10.
        rows.performItemClick(null, 2, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MagizePreviewDetailActivity.class.getName(), intent.getComponent().getClassName());
        MagizePreviewDetailActivity preview = Robolectric.buildActivity(MagizePreviewDetailActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.ViewPager);
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals("7/10", barTitle(preview, R.id.cata_back_bar_title));

        // Going to the last page index, 9, and idling the main looper shows 10/10 and raises the
        // subscribe notice; its positive button closes the preview.
        pager.setCurrentItem(9);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10/10", barTitle(preview, R.id.cata_back_bar_title));
        assertEquals("本刊收费，只能看前10页，请先订阅。", dialogMsg());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aFreeBookOpensTheFullReader() {
        ActivityController<MagizeContentActivity> controller = catalogue(book(Backend.login(app), 4));
        MagizeContentActivity content = controller.get();
        assertEquals("免费", text(content, R.id.content_price_value));
        assertEquals("免费期刊", text(content, R.id.content_buy_title));
        // catalogue: 卷首语 1, 网点服务 2, 厅堂营销 4
        ((ListView) content.findViewById(R.id.content_list)).performItemClick(null, 2, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MagizeDetailActivity.class.getName(), intent.getComponent().getClassName());
        MagizeDetailActivity reader = Robolectric.buildActivity(MagizeDetailActivity.class, intent).setup().get();
        ViewPager pager = reader.findViewById(R.id.ViewPager);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        assertEquals("4/6", barTitle(reader, R.id.search_back_bar_title));
        pager.setCurrentItem(5);
        assertEquals("6/6", barTitle(reader, R.id.search_back_bar_title));

        reader.getActionBar().getCustomView().findViewById(R.id.search_bar_search_layout).performClick();
        assertEquals(MagizeSearchActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // back on the catalogue, a tap before the reload's reply opens the page it shows
        controller.pause().resume();
        ((ListView) content.findViewById(R.id.content_list)).performItemClick(null, 1, 0);
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("pageIndext", -1));
        // Lets the pending reload reply land before the test ends.
        Backend.settle();
    }

    @Test
    public void searchFindsPagesByKeywordAndReportsAMiss() {
        // book 2 only here: BookUtils empties its previous list when a reply lands late
        catalogue(book(Backend.login(app), 2));
        MagizeSearchActivity search = Robolectric.setupActivity(MagizeSearchActivity.class);
        ViewPager pager = search.findViewById(R.id.search_viewPager);
        EditText input = search.findViewById(R.id.search_et_input);
        assertEquals("输入关键字", input.getHint().toString());

        input.setText("理财产品");
        // The IME search action runs the search; the count dialog must be dismissed and the looper
        // idled before the pager holds the three hits.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals("一共搜索出3条记录！", dialogMsg());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getAdapter().getCount());

        // a miss leaves the earlier results on show, and they still swipe
        input.setText("厅堂");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("没有搜索到内容，请重新搜索。", dialogMsg());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // With the current item at 1, the ViewPager's default of one page on each side keeps pages
        // 0, 1 and 2 attached, so there are 3 children.
        assertEquals(3, pager.getChildCount());
    }

    @Test
    public void aPurchaseIsRefusedUnpaidAndOncePaidTheCatalogueTurnsSubscribed() {
        // A new account that is never logged in, so the first tap on buy only gets the login
        // notice.
        String account = Backend.newAccount();
        ActivityController<MagizeContentActivity> controller = catalogue(book(account, 3));
        MagizeContentActivity content = controller.get();
        assertEquals("¥30.00", text(content, R.id.content_price_value));

        // not logged in: only a notice
        content.findViewById(R.id.content_buy_title).performClick();
        assertEquals("您还未登录，请先登录账号！", dialogMsg());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // an "h" book is bought on its own screen, through billing
        String me = Backend.login(app);
        content.findViewById(R.id.content_buy_title).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BuyHedingBookActivity.class.getName(), intent.getComponent().getClassName());
        BuyHedingBookActivity buy = Robolectric.buildActivity(BuyHedingBookActivity.class, intent).setup().get();
        assertEquals("¥30.00", text(buy, R.id.buy_book_price));
        buy.findViewById(R.id.buy_book_submit).performClick();
        // With Billing.paid false the purchase fails with a toast; the screen stays open and the
        // server still lists the book as not charged.
        Backend.await(() -> "支付未完成，购买失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(buy.isFinishing());
        assertEquals(0, book(me, 3).getIsCharge());

        Billing.paid = true;
        buy.findViewById(R.id.buy_book_submit).performClick();
        // Once billing pays, the buy screen finishes; idling the looper delivers its result, which
        // sets the catalogue's status to 1.
        Backend.await(buy::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, content.status);
        // The catalogue's buy title only changes to subscribed after a pause and resume.
        controller.pause().resume();
        assertEquals("已订阅", text(content, R.id.content_buy_title));
        assertEquals(1, book(me, 3).getIsCharge());

        // an "m" issue's buy opens the selector with that issue ticked; buying only another leaves it locked
        ActivityController<MagizeContentActivity> may = catalogue(book(me, 1));
        may.get().findViewById(R.id.content_buy_title).performClick();
        MagazineSelectorActivity selector = Robolectric.buildActivity(MagazineSelectorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView issues = selector.findViewById(R.id.selector_list);
        Backend.await(() -> issues.getAdapter() != null);
        assertEquals(2, issues.getAdapter().getCount());
        // Each issue costs ¥6.00 and the opened one starts ticked; ticking row 1 brings the total
        // to ¥12.00.
        assertEquals("合计：¥6.00", text(selector, R.id.selector_total));
        issues.performItemClick(issues.getAdapter().getView(1, null, issues), 1, 1);
        assertEquals("合计：¥12.00", text(selector, R.id.selector_total));
        // Unticking row 0, the opened issue, leaves only the other issue in the purchase, so book
        // 1 stays uncharged and book 2 becomes charged.
        issues.performItemClick(issues.getAdapter().getView(0, null, issues), 0, 0);
        selector.findViewById(R.id.selector_buy).performClick();
        Backend.await(selector::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, may.get().status);
        assertEquals(0, book(me, 1).getIsCharge());
        assertEquals(1, book(me, 2).getIsCharge());

        // buying the opened issue turns its catalogue subscribed
        may.get().findViewById(R.id.content_buy_title).performClick();
        MagazineSelectorActivity again = Robolectric.buildActivity(MagazineSelectorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView left = again.findViewById(R.id.selector_list);
        Backend.await(() -> left.getAdapter() != null);
        // Book 2 is already bought, so the selector now offers only the remaining issue.
        assertEquals(1, left.getAdapter().getCount());
        again.findViewById(R.id.selector_buy).performClick();
        Backend.await(again::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        may.pause().resume();
        assertEquals("已订阅", text(may.get(), R.id.content_buy_title));
        assertEquals(1, book(me, 1).getIsCharge());
        Backend.settle();
    }

    /** The book as the server lists it for the account. */
    private static BookInfo book(String account, int bookId) {
        // Asks the server for every book as listed for this account and picks the one with the id;
        // a missing id fails the test.
        String data = Backend.reply(r -> new AllMagazineRequest().getAllLoginBook(account, r));
        List<BookInfo> books = new Gson().fromJson(data, new TypeToken<List<BookInfo>>() { }.getType());
        for (BookInfo b : books) {
            if (b.getBookId() == bookId) {
                return b;
            }
        }
        throw new AssertionError("no book " + bookId);
    }

    /** Opens the book's catalogue with its status and waits for the catalogue and the pages. */
    private ActivityController<MagizeContentActivity> catalogue(BookInfo book) {
        // The book is passed as the GridInfo extra and its charge flag as the status extra.
        Intent intent = new Intent(app, MagizeContentActivity.class).putExtra("GridInfo", book).putExtra("status", book.getIsCharge());
        ActivityController<MagizeContentActivity> controller = Robolectric.buildActivity(MagizeContentActivity.class, intent).setup();
        ListView rows = controller.get().findViewById(R.id.content_list);
        // bookContentList is static and may still hold another book's pages, so the wait also
        // checks that its first entry has this book's id.
        Backend.await(() -> rows.getAdapter() != null && !BookUtils.bookContentList.isEmpty()
                && BookUtils.bookContentList.get(0).getBookId() == book.getBookId());
        return controller;
    }

    private static String dialogMsg() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString();
    }

    private static String barTitle(Activity a, int id) {
        // Reads a title from the action bar's custom view rather than from the activity layout.
        return ((TextView) a.getActionBar().getCustomView().findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
