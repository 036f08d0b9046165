package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.home.utils.manager.HomeIntentManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The gifts a user received, opened from the gift row of her profile. */
public class OtherUserGiftsActivityTest extends AppTest {

    /** Opens the user's profile as the app does and taps its gift title; returns the gift list the app opened. */
    private static OtherUserGiftsActivity openGifts(String userid, Class<? extends OtherUserGiftsActivity> cls) {
        HomeIntentManager.navToOtherUserInfoActivity(Robolectric.buildActivity(Activity.class).setup().get(), userid);
        UserInfoDetailActivity profile = AppRun.follow(UserInfoDetailActivity.class, 5000);
        TextView name = profile.findViewById(R.id.tv_name);
        assertTrue(AppRun.runUntil(() -> name.getText().length() > 0, 10000));
        profile.findViewById(R.id.view_gift_title).performClick();
        return AppRun.follow(cls, 5000);
    }

    /** The names and counts shown in the list, once it shows n gifts. */
    private static String shown(OtherUserGiftsActivity a, int n) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertTrue(AppRun.runUntil(() -> list.getAdapter().getItemCount() == n, 10000));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            s.append(((TextView) item.findViewById(R.id.tv_giftname)).getText())
                    .append(((TextView) item.findViewById(R.id.tv_giftnum)).getText()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void receivedGiftsWithHerExclusiveOnes() {
        String[] her = AppRun.newUser("13910030001", "2", "小美");
        String bear = AppRun.post("/gift/add_custom_gift.php", her[0], her[1], "giftmode", "custom", "giftName", "小熊",
                "giftPrice", "10", "giftid", "-1").getAsJsonObject("data").get("id").getAsString();
        String[] fan = AppRun.newUser("13910030002", "1", "粉丝");
        AppRun.post("/register/award.php", fan[0], fan[1]);
        AppRun.post("/gift/send_gift.php", fan[0], fan[1], "userid", her[0], "giftid", "1", "count", "3");
        AppRun.post("/gift/send_gift.php", fan[0], fan[1], "userid", her[0], "giftid", bear, "count", "1");
        AppRun.login("13910030003", "1", "阿明");

        OtherUserGiftsActivity gifts = openGifts(her[0], OtherUserGiftsActivity2.class);
        assertEquals("玫瑰x3 小熊x1", shown(gifts, 2));
        gifts.findViewById(R.id.rb_exclusive).performClick();
        assertEquals("小熊x1", shown(gifts, 1));
    }

    @Test
    public void noGiftsShowsTheEmptyNote() {
        String[] her = AppRun.newUser("13910030004", "2", "小雪");
        AppRun.login("13910030005", "1", "阿亮");
        OtherUserGiftsActivity gifts = openGifts(her[0], OtherUserGiftsActivity.class);
        View empty = gifts.findViewById(R.id.tv_empty);
        assertTrue(AppRun.runUntil(() -> empty.getVisibility() == View.VISIBLE, 10000));
        assertEquals(0, ((RecyclerView) gifts.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
