package com.mm.michat.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.personal.ui.activity.TrendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The user's own video post, tapped in the own trend list, plays full screen over its cover; a video that fails is toasted. */
public class VideoPlayer3Test extends AppTest {

    /** Posts a video as the signed-in user and taps it in the list that in://mytrends opens; returns the player. */
    private static VideoPlayer3 tapOwnVideo(String mobile, String video, String cover) {
        String[] me = AppRun.login(mobile, "2", "视频" + mobile.substring(7));
        AppRun.post("/trends/add_trend.php", me[0], me[1], "title", "我的视频", "urls", video + "," + cover);
        PaseJsonData.parseWebViewTag("in://mytrends", Robolectric.buildActivity(android.app.Activity.class).setup().get());
        TrendActivity list = AppRun.follow(TrendActivity.class, 5000);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(AppRun.runUntil(() -> rows.findViewById(R.id.nine) != null
                && ((ViewGroup) rows.findViewById(R.id.nine)).getChildCount() > 0, 10000));
        ((ViewGroup) ((ViewGroup) rows.findViewById(R.id.nine)).getChildAt(0)).getChildAt(0).performClick();
        Intent open = AppRun.nextStarted(5000);
        assertEquals(VideoPlayer3.class.getName(), open.getComponent().getClassName());
        assertEquals(video, open.getStringExtra("url"));
        assertEquals(cover, open.getStringExtra("cover"));
        return Robolectric.buildActivity(VideoPlayer3.class, open).setup().visible().get();
    }

    @Test
    public void playsOverItsCover() {
        String video = AppRun.server().baseUrl() + "/files/own41.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(3000, 0));
        VideoPlayer3 player = tapOwnVideo("13910020041", video, AppRun.server().baseUrl() + "/static/own41.png");
        assertTrue("the video did not play", AppRun.runUntil(() -> player.findViewById(R.id.cover).getVisibility() == View.GONE, 5000));
        assertEquals(View.GONE, player.findViewById(R.id.tv_follow).getVisibility()); // one's own video: no follow
    }

    @Test
    public void aVideoThatFailsIsToasted() {
        VideoPlayer3 player = tapOwnVideo("13910020042", AppRun.server().baseUrl() + "/files/gone42.mp4",
                AppRun.server().baseUrl() + "/static/gone42.png");
        assertTrue(AppRun.runUntil(() -> ShadowToast.getLatestToast() != null, 5000));
        assertEquals("出了点小问题，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, player.findViewById(R.id.cover).getVisibility());
    }
}
