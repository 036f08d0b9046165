package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.UserInfoDetailActivity;

import org.junit.Test;

import java.util.List;

/** The 推荐 tab lists the other users from the server; tapping one opens the profile. */
public class RecommendsFragmentTest extends AppTest {

    @Test
    public void listsOtherUsersAndOpensTheTappedOne() {
        String[] her = AppRun.newUser("13900020101", "2", "推荐她");
        HomeActivity home = AppRun.openHome(AppRun.newUser("13900020102", "1", "看客"));
        RecommendsFragment page = AppRun.fragment(home, RecommendsFragment.class, 10000);
        int[] at = {-1};
        assertTrue(AppRun.runUntil(() -> {
            BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) page.recyclerView.getAdapter();
            List<?> data = a == null ? null : a.getData();
            for (int i = 0; data != null && i < data.size(); i++) {
                if (her[0].equals(((UserlistInfo) data.get(i)).userid)) {
                    at[0] = i + a.getHeaderLayoutCount();
                }
            }
            return at[0] >= 0;
        }, 10000));
        assertTrue(page.getView().getHeight() > 0); // the sub-tab bar leaves the cards' pager its height
        page.recyclerView.scrollToPosition(at[0]);
        int exactly = android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY);
        page.recyclerView.measure(exactly, exactly);
        page.recyclerView.layout(0, 0, 2000, 2000);
        page.recyclerView.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
        UserInfoDetailActivity profile = AppRun.follow(UserInfoDetailActivity.class, 5000);
        assertEquals(her[0], profile.getIntent().getStringExtra("id"));
    }
}
