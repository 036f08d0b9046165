package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.home.ui.activity.TrendNotifactionActivity;
import com.mm.michat.personal.entity.TrendsModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The in://mytrends link lists the user's own trends; a row's delete asks, then the server drops the trend. */
public class TrendActivityTest extends AppTest {

    private static TrendActivity openMine(String title) {
        PaseJsonData.parseWebViewTag("in://mytrends", Robolectric.buildActivity(android.app.Activity.class).setup().get());
        TrendActivity a = AppRun.follow(TrendActivity.class, 5000);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue("the list did not show the trend", AppRun.runUntil(() -> {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            return adapter.getData().size() == 1 && title.equals(((TrendsModel) adapter.getData().get(0)).title)
                    && list.findViewById(R.id.iv_delete) != null;
        }, 10000));
        assertEquals(title, ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(list.findViewById(R.id.iv_delete).getGlobalVisibleRect(new android.graphics.Rect())); // on screen
        return a;
    }

    /** Taps the delete of the (only) row and confirms in the dialog it opens. */
    private static void deleteAndConfirm(TrendActivity a) {
        a.findViewById(R.id.recyclerView).findViewById(R.id.iv_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(ask.getWindow().getDecorView(), a.getString(R.string.confirm));
    }

    private static boolean tap(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void listsOwnTrendsAndDeletesOne() {
        String[] me = AppRun.login("13910020011", "2", "我的动态");
        AppRun.post("/trends/add_trend.php", me[0], me[1], "title", "第一条 0011");
        TrendActivity a = openMine("第一条 0011");

        deleteAndConfirm(a);
        assertTrue("the server kept the trend", AppRun.runUntil(() -> AppRun.post("/trends/get_trends_byuser.php",
                me[0], me[1], "userid", me[0], "pagenum", "0").getAsJsonArray("data").size() == 0, 10000));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue("the deleted trend stayed listed", AppRun.runUntil(() ->
                ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty(), 10000));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedDeleteIsToasted() {
        String[] me = AppRun.login("13910020012", "2", "删除失败");
        String id = AppRun.post("/trends/add_trend.php", me[0], me[1], "title", "已删除 0012")
                .getAsJsonObject("data").get("trendid").getAsString();
        TrendActivity a = openMine("已删除 0012");
        AppRun.post("/trends/delete_trend.php", me[0], me[1], "trendid", id); // gone elsewhere meanwhile

        deleteAndConfirm(a);
        assertTrue(AppRun.runUntil(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals(a.getString(R.string.delete_tr_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTrendAddedFromTheListIsShownOnTop() {
        String[] me = AppRun.signedIn("13910020013", "2", "新动态"); // with the upload settings
        AppRun.post("/trends/add_trend.php", me[0], me[1], "title", "旧的 0013");
        TrendActivity a = openMine("旧的 0013");

        a.right_1_click();
        AddTrendActivity add = AppRun.follow(AddTrendActivity.class, 5000);
        ((EditText) add.findViewById(R.id.et_content)).setText("新的 0013");
        add.gridview.performItemClick(add.gridview.getChildAt(0), 0, 0);
        AppRun.pickPhoto(add, 300, 200);
        add.findViewById(R.id.tv_confirm).performClick();
        assertTrue("the composer did not close", AppRun.runUntil(add::isFinishing, 15000));

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        assertTrue("the new trend was not listed", AppRun.runUntil(() -> adapter.getData().size() == 2
                && "新的 0013".equals(((TrendsModel) adapter.getData().get(0)).title), 10000));
    }

    @Test
    public void theTrendNotificationsScreenOpensWithItsEmptyList() {
        RecyclerView list = Robolectric.buildActivity(TrendNotifactionActivity.class).setup().get().findViewById(R.id.recyclerView);
        assertNotNull(((BaseQuickAdapter<?, ?>) list.getAdapter()).getEmptyView().findViewById(R.id.tv_empty));
    }
}
