package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertTrue;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.personal.entity.TrendsModel;

import org.junit.Test;

import java.util.List;

/** The 社区 tab's trends feed shows what other users posted, newest first. */
public class TrendListFragmentTest extends AppTest {

    @Test
    public void feedShowsANewPost() {
        String[] her = AppRun.newUser("13900020401", "2", "发帖");
        String id = AppRun.post("/trends/add_trend.php", her[0], her[1], "title", "今天天气真好 0401")
                .getAsJsonObject("data").get("trendid").getAsString();
        HomeActivity home = AppRun.openHome(AppRun.newUser("13900020402", "1", "刷帖"));
        TrendListFragment feed = AppRun.fragment(home, TrendListFragment.class, 10000);
        assertTrue(AppRun.runUntil(() -> {
            BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) feed.recyclerView.getAdapter();
            List<?> data = a == null ? null : a.getData();
            if (data == null || data.isEmpty()) {
                return false;
            }
            TrendsModel first = (TrendsModel) data.get(0);
            return id.equals(first.trendid) && her[0].equals(first.userid) && "今天天气真好 0401".equals(first.title);
        }, 10000));
        assertTrue(feed.getView().getHeight() > 0); // the sub-tab bar leaves the feed's pager its height
    }
}
