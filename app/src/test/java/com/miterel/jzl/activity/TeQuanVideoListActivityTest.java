/*
 * Checks that the privilege video list is empty for a new account, lists three videos once the
 * account's user record is flagged, and that a row opens the player already playing that video.
 * The flag is set directly on the stub server's user record, and the list screen is rebuilt so it
 * loads again.
 */
package com.miterel.jzl.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.VideoView;

import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.miterel.jzl.entity.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class TeQuanVideoListActivityTest {

    /**
     * Builds a new list screen on each call, so a change made to the user record between calls is
     * seen by the next screen's load.
     */
    private static ListView privilegeList() {
        TeQuanVideoListActivity activity = Robolectric.setupActivity(TeQuanVideoListActivity.class);
        ListView list = activity.findViewById(R.id.standard_list);
        Backend.await(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void listsPrivilegeVideosOnlyForAFlaggedAccount() {
        String account = Backend.login(RuntimeEnvironment.getApplication());
        assertEquals(0, privilegeList().getAdapter().getCount());

        // Flags the user record kept by the stub server; this is what the second load sees.
        Store.users.get(account).crm = true;
        ListView list = privilegeList();
        assertEquals(3, list.getAdapter().getCount());
        Video first = (Video) list.getAdapter().getItem(0);
        assertEquals("客户需求分析", first.getVideoTitle());

        // a row opens the player, which plays the unlocked video without buying
        list.performItemClick(null, 0, 0);
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        // The player shows the row's own path at once, with no buy step.
        assertEquals(first.getVideoPath(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
    }
}
