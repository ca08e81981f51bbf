/*
 * Checks MainActivity's course tab against the server: the auto-advancing banner, the five
 * category grids, and the all_cp_layout link that moves the main pager. It also covers tag taps
 * that scroll the list, a category's "more" list, playing a video and its history entry, and two
 * lifecycle cases in which replies or restored state arrive after the screen is torn down or
 * recreated. openTab logs in, switches to the tab and advances the main looper 20 ms per check
 * until all five grids and the banner pager have adapters. Each test therefore starts from a
 * loaded tab.
 */
package com.miterel.jzl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.miterel.jzl.activity.MainActivity;
import com.miterel.jzl.activity.AllTypeVideoListActivity;
import com.miterel.jzl.activity.VideoHistoryListActivity;
import com.miterel.jzl.activity.VideoPlayActivity;
import com.miterel.jzl.entity.Video;
import com.miterel.jzl.widget.HorizontialListView;
import com.miterel.jzl.widget.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WechatCourseFragment3Test {

    /** The course tab of MainActivity, its banner and five pages loaded. */
    private FragmentActivity openTab() {
        Backend.login(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.wechat_course_layout).performClick();
        // These five grids, plus the banner pager, must all have adapters before the tab counts as
        // loaded.
        int[] grids = {R.id.four_wdfzr_gridview, R.id.four_dgywchts_gridview, R.id.four_xyk_gridview, R.id.four_word_gridview, R.id.four_qt_gridview};
        Backend.await(() -> {
            // Advancing the looper 20 ms inside the condition runs posted UI work and delayed
            // callbacks between checks, since nothing else moves the shadow clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int id : grids) {
                GridView grid = activity.findViewById(id);
                // A missing grid or one without an adapter ends this check with false, so the wait
                // continues.
                if (grid == null || grid.getAdapter() == null) return false;
            }
            return ((ViewPager) activity.findViewById(R.id.page_recommend_course)).getAdapter() != null;
        });
        return activity;
    }

    @Test
    public void showsTheBannerAndTheFivePagesFromTheServer() {
        FragmentActivity activity = openTab();
        ViewPager banner = activity.findViewById(R.id.page_recommend_course);
        float dp = activity.getResources().getDisplayMetrics().density;
        // The banner is 180 dp high, converted with the screen density and rounded; at density 1.0
        // that is 180 px.
        assertEquals(Math.round(180 * dp), banner.getHeight());
        // five top videos, padded with the last in front and the first behind
        assertEquals(7, banner.getAdapter().getCount());
        int page = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Exactly one automatic advance must happen in 2100 ms of looper time.
        assertEquals(page + 1, banner.getCurrentItem());

        assertEquals(4, ((GridView) activity.findViewById(R.id.four_dgywchts_gridview)).getAdapter().getCount());
        // Only the first three characters of the description are compared.
        assertEquals("信用卡", ((Video) ((GridView) activity.findViewById(R.id.four_xyk_gridview)).getAdapter().getItem(0)).getVideoDesc().substring(0, 3));
        GridView word = activity.findViewById(R.id.four_word_gridview);
        assertEquals("Word排版基础", ((Video) word.getAdapter().getItem(0)).getVideoTitle());

        activity.findViewById(R.id.all_cp_layout).performClick();
        // The link switches the NoScrollViewPager to page 2 and recolours the bottom labels: the
        // selected one 0xff22aae0 and the others black.
        assertEquals(2, ((NoScrollViewPager) activity.findViewById(R.id.mainViewPager)).getCurrentItem());
        assertEquals(0xff22aae0, ((TextView) activity.findViewById(R.id.item_faxian)).getCurrentTextColor());
        assertEquals(0xff000000, ((TextView) activity.findViewById(R.id.item_weixin)).getCurrentTextColor());
    }

    @Test
    public void tagsScrollMoreListsAndACellPlaysAndIsRemembered() {
        FragmentActivity activity = openTab();

        // a tap on the second tag scrolls the tab's list down to its section
        ListView list = activity.findViewById(R.id.standard_list);
        HorizontialListView tags = activity.findViewById(R.id.gw_hor_list);
        View second = tags.getChildAt(1);
        // Each tag cell is 80 dp wide, converted with the density and rounded.
        assertEquals(Math.round(80 * activity.getResources().getDisplayMetrics().density), second.getWidth());
        // The tap point is the centre of the second tag in the strip's coordinates; y is measured
        // from the strip's top.
        float x = second.getLeft() + second.getWidth() / 2f, y = second.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        tags.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A DOWN and an UP at the same point, 50 ms apart, pass through the strip's own touch
        // handling as a tap.
        tags.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Straight after the tap the list has not moved yet; the scroll runs only as the looper
        // advances.
        assertEquals(0, list.getChildAt(0).getTop());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After 1500 ms, either the first visible row has changed or the first child is partly
        // scrolled off the top.
        assertTrue(list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < 0);

        // "more" of Word opens the list of category 16
        activity.findViewById(R.id.more_word_16).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        // The default 0 makes a missing "index" extra fail the assertion instead of passing.
        assertEquals(16, more.getIntExtra("index", 0));
        // The list activity is built from the very intent the "more" link started, so it reads the
        // same index.
        AllTypeVideoListActivity all = Robolectric.buildActivity(AllTypeVideoListActivity.class, more).setup().get();
        ListView rows = all.findViewById(R.id.standard_list);
        Backend.await(() -> rows.getAdapter() != null);
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals("Word邮件合并", ((Video) rows.getAdapter().getItem(3)).getVideoTitle());

        // a cell opens the player, which records the visit; the history lists the video first
        GridView grid = activity.findViewById(R.id.four_lcjl_gridview);
        // Position 2 of four_lcjl_gridview is tapped, and the video comes back from the intent's
        // "video" extra.
        grid.performItemClick(null, 2, 2);
        Intent play = shadowOf(activity).getNextStartedActivity();
        Video video = (Video) play.getExtras().getSerializable("video");
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        int seenBefore = video.getVistCount();
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        TextView vist = player.findViewById(R.id.video_vist);
        // The player shows the visit count plus one followed by its suffix, which appears once the
        // visit is recorded on the server.
        Backend.await(() -> vist.getText().toString().equals((seenBefore + 1) + "人观看"));

        VideoHistoryListActivity history = Robolectric.buildActivity(VideoHistoryListActivity.class).setup().get();
        ListView seen = history.findViewById(R.id.standard_list);
        Backend.await(() -> seen.getAdapter() != null);
        // The history must hold exactly one entry: the video just played, with the increased
        // count.
        assertEquals(1, seen.getAdapter().getCount());
        Video first = (Video) seen.getAdapter().getItem(0);
        assertEquals(video.getVideoId(), first.getVideoId());
        assertEquals(seenBefore + 1, first.getVistCount());
    }

    @Test
    public void repliesThatArriveAfterTheScreenLeftAreLeftAlone() {
        Backend.login(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.wechat_course_layout).performClick();
        // A second WechatCourseFragment is committed at once, so its requests are still open when
        // the activity goes through pause, resume and teardown.
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, new WechatCourseFragment()).commitNow();
        controller.pause().resume().pause().stop().destroy();
        // Settle hands the outstanding replies to fragments whose screen is already destroyed; the
        // test passes if nothing throws.
        Backend.settle();
    }

    @Test
    public void aRecreatedCoursePageTakesBackItsRestoredMagazines() {
        Backend.login(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The fragment is added with the tag "wc2" so that it can be found again after recreate
        // rebuilds the activity from saved state.
        controller.get().getSupportFragmentManager().beginTransaction().add(R.id.content, new WechatCourseFragment2(), "wc2").commitNow();
        controller.recreate();
        // Idling runs the work posted after recreation before the restored page is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        View page = controller.get().getSupportFragmentManager().findFragmentByTag("wc2").getView();
        // The restored fragment's video_content must hold exactly one child, the magazines taken
        // back from saved state.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.video_content)).getChildCount());
        Backend.settle();
    }
}
