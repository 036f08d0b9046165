package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.personal.ui.activity.TrendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** In a user's trend list a photo opens the photo preview at that photo, a video opens the video list at that video. */
public class TrendsPhoPreViewActivityTest extends AppTest {

    private static View row(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView shown = rows.getChildAt(i).findViewById(R.id.tv_title);
            if (shown != null && title.equals(shown.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + title);
    }

    @Test
    public void photoOpensThePreviewAndVideoTheVideoList() {
        String[] her = AppRun.newUser("13910020031", "2", "相册");
        String base = AppRun.server().baseUrl();
        AppRun.post("/trends/add_trend.php", her[0], her[1], "trendid", her[0] + "1", "title", "两张照片 0031",
                "urls", base + "/static/a31.png," + base + "/static/b31.png");
        AppRun.post("/trends/add_trend.php", her[0], her[1], "trendid", her[0] + "2", "title", "一段视频 0031",
                "urls", base + "/files/v31.mp4," + base + "/static/c31.png");
        AppRun.login("13910020032", "1", "访客");
        PaseJsonData.parseWebViewTag("in://usertrend?userid=" + her[0], Robolectric.buildActivity(android.app.Activity.class).setup().get());
        TrendActivity list = AppRun.follow(TrendActivity.class, 5000);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue("the list did not show both trends", AppRun.runUntil(() -> rows.getAdapter().getItemCount() == 2, 10000));
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY)); // a screen that shows both rows
        rows.layout(0, 0, 1080, 6000);

        ViewGroup photos = row(rows, "两张照片 0031").findViewById(R.id.nine);
        ((ViewGroup) photos.getChildAt(0)).getChildAt(1).performClick();
        TrendsPhoPreViewActivity preview = AppRun.follow(TrendsPhoPreViewActivity.class, 5000);
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_pager)).getText().toString());

        ViewGroup video = row(rows, "一段视频 0031").findViewById(R.id.nine);
        assertEquals(1, ((ViewGroup) video.getChildAt(0)).getChildCount());
        ((ViewGroup) video.getChildAt(0)).getChildAt(0).performClick();
        VideoListActivity player = AppRun.follow(VideoListActivity.class, 5000);
        assertTrue(AppRun.runUntil(() -> player.findViewById(R.id.tv_title) != null, 5000));
        assertEquals("一段视频 0031", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(base + "/files/v31.mp4", shadowOf((VideoView) player.findViewById(R.id.videoview)).getVideoURIString());
        assertFalse(player.findViewById(R.id.tv_nickname).hasOnClickListeners()); // one user's list: no link to the author
    }

    @Test
    public void aProfilesVideoStripOpensTheVideoList() {
        String[] her = AppRun.newUser("13910020033", "2", "视频");
        String base = AppRun.server().baseUrl();
        AppRun.post("/trends/add_trend.php", her[0], her[1], "trendid", her[0] + "3", "title", "视频 0033",
                "urls", base + "/files/v33.mp4," + base + "/static/c33.png");
        AppRun.signedIn("13910020034", "1", "访客"); // the start reads the operator's enableUserInfoTrend
        com.mm.michat.home.utils.manager.HomeIntentManager.navToOtherUserInfoActivity(
                Robolectric.buildActivity(android.app.Activity.class).setup().get(), her[0]);
        UserInfoDetailActivity profile = AppRun.follow(UserInfoDetailActivity.class, 5000);
        RecyclerView strip = profile.findViewById(R.id.rv_trend_video);
        assertTrue("the profile shows no video", AppRun.runUntil(() -> strip.getAdapter() != null, 10000));
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 400);
        strip.getChildAt(0).performClick();
        VideoListActivity player = AppRun.follow(VideoListActivity.class, 5000);
        assertTrue(AppRun.runUntil(() -> player.findViewById(R.id.videoview) != null, 5000));
        assertEquals(base + "/files/v33.mp4", shadowOf((VideoView) player.findViewById(R.id.videoview)).getVideoURIString());
    }
}
