package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.home.ui.fragment.TrendWaterfallFragment;
import com.mm.michat.home.ui.widget.CommentListView;
import com.mm.michat.personal.entity.TrendsModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** A post of the hall's grid feed opens its detail: comments shown, the post liked, a comment praised and added. */
public class DynamicDetailActivityTest extends AppTest {

    /** The viewer's hall with a "grid" sub-tab (TrendWaterfallFragment); a tap on its newest post, of the given title, opens the detail. */
    private static DynamicDetailActivity openFromGrid(String[] viewer, String title) {
        HomeActivity home = AppRun.openHome(viewer);
        TrendWaterfallFragment grid = TrendWaterfallFragment.newInstance("newgrid", 0);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        RecyclerView list = (RecyclerView) grid.findViewById(R.id.recyclerView);
        assertTrue("the grid did not show the post", AppRun.runUntil(() -> list.getAdapter() != null
                && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()
                && title.equals(((TrendsModel) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).title), 10000));
        int exactly = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        list.measure(exactly, exactly); // a screen that shows the post below the hall's header
        list.layout(0, 0, 2000, 2000);
        list.findViewById(R.id.view_main).performClick();
        return AppRun.follow(DynamicDetailActivity.class, 5000);
    }

    private static String post(String[] author, String title) {
        return AppRun.post("/trends/add_trend.php", author[0], author[1], "title", title)
                .getAsJsonObject("data").get("trendid").getAsString();
    }

    private static JsonArray comments(String[] user, String trendid) {
        return AppRun.post("/trends/comment.php", user[0], user[1], "type", "commentlist", "blogid", trendid, "page", "1")
                .getAsJsonArray("data");
    }

    @Test
    public void showsCommentsLikesPraisesAndComments() {
        String[] her = AppRun.newUser("13910020021", "2", "楼主");
        String[] other = AppRun.newUser("13910020022", "1", "路人");
        String[] me = AppRun.newUser("13910020023", "1", "看客");
        String trendid = post(her, "湖边散步 0021");
        AppRun.post("/trends/comment.php", other[0], other[1], "type", "comment", "blogid", trendid, "content", "好美");
        DynamicDetailActivity a = openFromGrid(me, "湖边散步 0021");
        assertEquals("湖边散步 0021", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        CommentListView shown = a.findViewById(R.id.commentList);
        assertTrue("the comment was not shown", AppRun.runUntil(() -> shown.getChildCount() == 1, 10000));
        assertEquals("好美", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());

        a.findViewById(R.id.layout_evaluationok).performClick();
        assertTrue(AppRun.runUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_evaluationok)).getText().toString());
        JsonObject liked = AppRun.post("/trends/get_trends_byuser.php", me[0], me[1], "userid", her[0], "pagenum", "0")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("1", liked.get("is_up").getAsString());

        shown.findViewById(R.id.layout_evaluationok).performClick();
        assertTrue(AppRun.runUntil(() -> comments(me, trendid).get(0).getAsJsonObject().get("haspraise").getAsBoolean(), 10000));

        assertTrue(a.findViewById(R.id.tv_send).getGlobalVisibleRect(new android.graphics.Rect())); // on screen
        ((EditText) a.findViewById(R.id.etContent)).setText("一起去吧");
        a.findViewById(R.id.tv_send).performClick();
        assertTrue(AppRun.runUntil(() -> "评论成功，等待审核！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        JsonObject mine = comments(me, trendid).get(0).getAsJsonObject();
        assertEquals("一起去吧", mine.get("content").getAsString());
        assertEquals(me[0], mine.get("userid").getAsString());
    }

    @Test
    public void theOwnerCanKeepThePostWhenAskedToDelete() {
        String[] her = AppRun.newUser("13910020026", "2", "楼主");
        post(her, "留着它 0026");
        DynamicDetailActivity a = openFromGrid(her, "留着它 0026");
        a.findViewById(R.id.iv_delete).performClick();
        AppRun.tapInDialog("取消");
        assertFalse(a.isFinishing());
        assertEquals(1, AppRun.post("/trends/get_trends_byuser.php", her[0], her[1], "userid", her[0], "pagenum", "0")
                .getAsJsonArray("data").size());
    }

    @Test
    public void aBlankCommentIsNotSent() {
        String[] her = AppRun.newUser("13910020024", "2", "楼主");
        String[] me = AppRun.newUser("13910020025", "1", "看客");
        String trendid = post(her, "空白评论 0024");
        DynamicDetailActivity a = openFromGrid(me, "空白评论 0024");
        EditText input = a.findViewById(R.id.etContent);
        input.setText("   ");
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("   ", input.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, comments(me, trendid).size());
    }

    @Test
    public void aReportStillGoesAfterTheScreenIsRecreated() {
        String[] her = AppRun.newUser("13910020027", "2", "楼主");
        String[] me = AppRun.newUser("13910020028", "1", "看客");
        String trendid = post(her, "举报它 0027");
        DynamicDetailActivity a = openFromGrid(me, "举报它 0027");
        a.findViewById(R.id.toolbar_right_text).performClick();
        assertTrue(AppRun.runUntil(() -> a.getSupportFragmentManager().findFragmentByTag("AccusationDialog") != null, 5000));
        ShadowChoreographer.setPaused(false); // frames run on idle, as the recreation needs
        a.recreate(); // a rotation
        assertTrue(AppRun.runUntil(a::isDestroyed, 5000));
        DynamicDetailActivity b = (DynamicDetailActivity) ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).stream().filter(DynamicDetailActivity.class::isInstance).findFirst().get();
        AccusationDialog d = (AccusationDialog) b.getSupportFragmentManager().findFragmentByTag("AccusationDialog");
        d.getDialog().findViewById(R.id.seqing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        d.getDialog().findViewById(R.id.commit).performClick();
        assertTrue("no report was sent", AppRun.runUntil(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()), 10000));
        JsonObject sent = AppRun.server().records("report").stream().filter(r -> me[0].equals(r.get("by").getAsString())).findFirst().get();
        assertEquals(her[0], sent.get("reporteduserid").getAsString());
        assertEquals(trendid, sent.get("typecontent").getAsString());
    }
}
