package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.home.ui.activity.UserInfoDetailActivity;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The users I follow (in://focus_user); a row opens that user's profile. */
public class MyAccessActivityTTTest extends AppTest {

    @Test
    public void listsWhomIFollowAndOpensTheirProfile() {
        String[] her = AppRun.newUser("13900050050", "2", "小琳");
        String[] me = AppRun.newUser("13900050051", "1", "阿诚");
        AppRun.post("/friend/follow_user.php", me[0], me[1], "userid", her[0]);
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        PaseJsonData.parseWebViewTag("in://focus_user", Robolectric.buildActivity(Activity.class).setup().get());
        MyAccessActivityTT a = AppRun.follow(MyAccessActivityTT.class, 5000);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        assertTrue(AppRun.runUntil(() -> list.getChildCount() > 0, 10000));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("小琳", ((TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        list.getChildAt(0).performClick();
        AppRun.follow(UserInfoDetailActivity.class, 5000);
    }
}
