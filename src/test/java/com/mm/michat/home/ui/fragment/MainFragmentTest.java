package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.UserInfoDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The search box on the 推荐 tab finds a user by number; an empty box is refused. */
public class MainFragmentTest extends AppTest {

    @Test
    public void searchByNumberOpensThatUser() {
        String[] her = AppRun.newUser("13900020201", "2", "号码她");
        String num = AppRun.post("/get_info/get_user_info_byself.php", her[0], her[1])
                .getAsJsonObject("data").get("usernum").getAsString();
        HomeActivity home = AppRun.openHome(AppRun.newUser("13900020202", "1", "找人"));
        MainFragment main = AppRun.fragment(home, MainFragment.class, 10000);
        main.tvSearch.performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        main.etSearch.setText(num);
        main.tvSearch.performClick();
        UserInfoDetailActivity profile = AppRun.follow(UserInfoDetailActivity.class, 10000);
        assertEquals(her[0], profile.getIntent().getStringExtra("id"));
        assertTrue(profile.getIntent().getBooleanExtra("judge", false));
    }
}
