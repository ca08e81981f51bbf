/*
 * Checks MainActivity's tabs: it opens on the magazine tab, signs in once a day for 5 points,
 * switches tabs on the bottom buttons, and restores rather than duplicates tab fragments on
 * recreate. shown finds the single visible tab fragment among the support fragments, ignoring
 * those not listed in TABS. Points are read back from the server through getUserInfo to see that a
 * second launch on the same day adds nothing.
 */
package com.miterel.jzl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.miterel.jzl.entity.UserInfo;
import com.miterel.jzl.fragment.AllMagizeFragment;
import com.miterel.jzl.fragment.GroupListFragment;
import com.miterel.jzl.fragment.MagazineFragment;
import com.miterel.jzl.fragment.PersonalFragment;
import com.miterel.jzl.fragment.WechatCourseFragment3;
import com.miterel.jzl.http.CRMFragmentRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Ordered to match the tab button ids clicked later, so index i of the buttons must show
     * TABS[i].
     */
    private static final Class<?>[] TABS = {WechatCourseFragment3.class, GroupListFragment.class, PersonalFragment.class, MagazineFragment.class};

    /** The one tab on show (the magazine tab adds its own pages beside the tabs). */
    private static Class<?> shown(MainActivity main) {
        Class<?> visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (java.util.Arrays.asList(TABS).contains(f.getClass()) && !f.isHidden()) {
                // Fails if a second visible tab fragment is found, so at most one tab can be on
                // show.
                assertEquals(null, visible);
                visible = f.getClass();
            }
        }
        return visible;
    }

    private static double points(String account) {
        return new Gson().fromJson(Backend.reply(r -> new CRMFragmentRequest().getUserInfo(account, r)), UserInfo.class).getCurrGold();
    }

    @Test
    public void opensOnMagazinesSignsInOnceADayAndSwitchesTabs() {
        String account = Backend.login(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MagazineFragment.class, shown(main));
        // The first launch signs in asynchronously; the test waits for the success toast before
        // reading points.
        Backend.await(() -> "签到成功，赠送5个积分！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5.0, points(account), 0.001);

        ShadowToast.reset();
        // A second launch on the same day; after settling, points stay at 5 and no toast is shown.
        Robolectric.buildActivity(MainActivity.class).setup();
        // its sign-in reply (or refusal) handled
        Backend.settle();
        assertEquals(5.0, points(account), 0.001);
        assertTrue(ShadowToast.shownToastCount() == 0);

        int[] tabs = {R.id.wechat_course_layout, R.id.crm_layout, R.id.personal_layout, R.id.magazine_layout};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // The fragment transaction is run by idling the main looper before the visible tab is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(TABS[i], shown(main));
        }

        // a recreate takes the restored tabs back instead of adding new ones over them
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        again.get().findViewById(R.id.personal_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        again.recreate();
        assertEquals(MagazineFragment.class, shown(again.get()));
        // After recreate only the magazine and personal tabs added earlier exist, restored rather
        // than added again, and there is one AllMagizeFragment.
        assertEquals(2, again.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> java.util.Arrays.asList(TABS).contains(f.getClass())).count());
        assertEquals(1, again.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AllMagizeFragment).count());
    }
}
