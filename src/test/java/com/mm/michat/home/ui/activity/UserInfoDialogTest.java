package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The blind-date user card; its button follows and unfollows on the server, and opens the profile. */
public class UserInfoDialogTest extends AppTest {

    private static boolean follows(String[] me, String userid) {
        return "Y".equals(AppRun.post("/get_info/get_user_info.php", me[0], me[1], "userid", userid)
                .getAsJsonObject("data").get("isfollow").getAsString());
    }

    @Test
    public void followTogglesAndOpensTheProfile() {
        String[] her = AppRun.newUser("13900050030", "2", "小雪");
        String[] me = AppRun.newUser("13900050031", "1", "阿伟");
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        HomeIntentManager.navToUserInfoDialogActivity(Robolectric.buildActivity(Activity.class).setup().get(), her[0]);
        UserInfoDialog card = AppRun.follow(UserInfoDialog.class, 5000);
        TextView name = card.findViewById(R.id.tv_name);
        TextView follow = card.findViewById(R.id.choosepage_cancel);
        assertTrue(AppRun.runUntil(() -> "小雪".contentEquals(name.getText()), 10000));
        assertEquals("关注", follow.getText().toString());

        follow.performClick();
        assertTrue(AppRun.runUntil(() -> follows(me, her[0]), 10000));
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        assertTrue(AppRun.runUntil(() -> !follows(me, her[0]), 10000));

        card.findViewById(R.id.choosepage_sure).performClick();
        AppRun.follow(UserInfoDetailActivity.class, 5000);
    }
}
