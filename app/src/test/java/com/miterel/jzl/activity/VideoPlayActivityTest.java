/*
 * Checks the video player's buy flow against the stub server. Category 1 is fetched through the
 * same request the app uses, each video is opened in a fresh player, and purchases are driven by
 * the two buy buttons, waiting for the reply's toast. Balances are seeded with CourseTestPurse,
 * and each purchase is then traced through the points list screen, the gold rows and the user info
 * reply.
 */
package com.miterel.jzl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.Backend;
import com.miterel.jzl.R;
import com.miterel.jzl.entity.IntegralDeals;
import com.miterel.jzl.entity.UserInfo;
import com.miterel.jzl.entity.Video;
import com.miterel.jzl.http.CRMFragmentRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Collections;
import java.util.List;

import stub.server.CourseTestPurse;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    /** Category 1 as this account sees it: a free video, then ones at 5/50, 10/100 and 2/20. */
    private static List<Video> category1(String account) {
        // Backend.reply hands a callback to the request and returns the raw JSON reply, which Gson
        // parses; the anonymous TypeToken keeps the List<Video> type.
        String data = Backend.reply(r -> new CRMFragmentRequest().getTypeVideo(account, 1, r));
        return new Gson().fromJson(data, new TypeToken<List<Video>>() { }.getType());
    }

    private static VideoPlayActivity open(Video video) {
        // The video goes in a Bundle under the key video, and the intent carries no other extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("video", video);
        intent.putExtras(bundle);
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    private static void buy(VideoPlayActivity player, int button, String toast) {
        // The last toast is cleared first, so a toast from an earlier buy, such as two 购买成功 in a
        // row, cannot satisfy the wait before this click's reply arrives.
        ShadowToast.reset();
        player.findViewById(button).performClick();
        Backend.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFreeVideoPlaysAtOnce() {
        Video free = category1(Backend.login(RuntimeEnvironment.getApplication())).get(0);
        // The first video reports isCharge 2, and the player starts it with the buy panel gone.
        assertEquals(2, free.getIsCharge());
        VideoPlayActivity player = open(free);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals(free.getVideoPath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, player.findViewById(R.id.video_buy_layout).getVisibility());
        assertEquals(free.getVideoTitle(), ((TextView) player.findViewById(R.id.video_title)).getText().toString());
    }

    @Test
    public void buyingTakesEnoughPointsOrGoldAndIsBooked() {
        String account = Backend.login(RuntimeEnvironment.getApplication());
        List<Video> videos = category1(account);
        VideoPlayActivity player = open(videos.get(1));
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_buy_layout).getVisibility());
        // Prices are shown with two decimals: 5 becomes 5.00学习币 and 50 becomes 50.00积分.
        assertEquals("5.00学习币", ((TextView) player.findViewById(R.id.video_gold)).getText().toString());
        assertEquals("50.00积分", ((TextView) player.findViewById(R.id.video_integral)).getText().toString());

        // a new account has neither points nor gold
        buy(player, R.id.video_buy_integral, "积分不足，购买失败");
        buy(player, R.id.video_buy_gold, "学习币不足，购买失败");
        // Both refusals leave the video view with no path, so nothing plays until a buy succeeds.
        assertNull(video.getVideoPath());

        // From here the numbers trace as follows: 60 points minus 50 leaves 10, and 12 gold minus
        // 10 leaves 2.
        CourseTestPurse.set(account, 60, 12);
        buy(player, R.id.video_buy_integral, "购买成功");
        assertEquals(videos.get(1).getVideoPath(), video.getVideoPath());
        assertEquals(View.GONE, player.findViewById(R.id.video_buy_layout).getVisibility());

        IntegralDeatilListActivity points = Robolectric.setupActivity(IntegralDeatilListActivity.class);
        ListView rows = points.findViewById(R.id.standard_list);
        Backend.await(() -> rows.getAdapter() != null);
        // The newest points row comes first: its reason names the video, with -50 traded and a
        // balance of 10.0.
        IntegralDeals row = (IntegralDeals) rows.getAdapter().getItem(0);
        assertEquals("购买视频《网点绩效管理》", row.getTradeReason());
        assertEquals("-50", row.getTradeNum());
        assertEquals(10.0, row.getIntegral(), 0.001);

        // Buying video 2 with gold books a single gold row of -10, after which the user info
        // reports realGold 2.0 and currGold 10.0.
        buy(open(videos.get(2)), R.id.video_buy_gold, "购买成功");
        assertEquals(Collections.singletonList("-10 购买视频《网点团队建设》"), CourseTestPurse.goldRows(account));
        UserInfo user = new Gson().fromJson(Backend.reply(r -> new CRMFragmentRequest().getUserInfo(account, r)), UserInfo.class);
        assertEquals(2.0, user.getRealGold(), 0.001);
        assertEquals(10.0, user.getCurrGold(), 0.001);
    }
}
