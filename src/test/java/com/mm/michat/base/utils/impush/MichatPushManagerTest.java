package com.mm.michat.base.utils.impush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.app.ui.activity.SplashActivity;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.utils.manager.HomeIntentManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A tapped push starts the app, and once home is up the push's link opens its screen, once. */
public class MichatPushManagerTest extends AppTest {

    @Test
    public void aTappedMessagePushOpensTheChatWithItsSender() {
        String[] b = AppRun.newUser("13910080042", "2", "乙");
        String[] me = AppRun.newUser("13910080041", "1", "甲");
        RuntimeEnvironment.getApplication().getSharedPreferences("Acitivity", Context.MODE_PRIVATE).edit()
                .putString("userId", "13910080041").putString("pwd", me[1]).commit();
        // the push SDK's click handler hands over the notification's content and starts the app
        MichatPushManager.getInstance().setPushContent("{\"gotourl\":\"in://sendmsg?userid=" + b[0] + "\"}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent home = AppRun.started(HomeActivity.class, 15000);
        Robolectric.buildActivity(HomeActivity.class, home).setup().visible();
        Intent chat = AppRun.started(MiChatActivity.class, 10000);
        assertEquals(b[0], ((OtherUserInfoReqParam) chat.getParcelableExtra("personal_info")).userid);

        // home opened again as after a tap (type=true): the push was handled, nothing more opens
        HomeIntentManager.navFirstToHomeActivity(Robolectric.setupActivity(android.app.Activity.class), true);
        Robolectric.buildActivity(HomeActivity.class, AppRun.started(HomeActivity.class, 5000)).setup().visible();
        assertNull(AppRun.started(MiChatActivity.class, 3000));
    }
}
