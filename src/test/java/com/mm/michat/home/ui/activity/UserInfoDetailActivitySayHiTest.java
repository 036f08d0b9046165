package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.activity.SayHiTipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Saying hi sends the chosen greeting; without one, the user is led to the greeting settings. */
public class UserInfoDetailActivitySayHiTest extends AppTest {

    private static android.view.View text(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = text(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void sayHiSendsTheDefaultGreetingOrLeadsToItsSettings() {
        String[] b = AppRun.newUser("13900030032", "2", "乙");
        String[] a = AppRun.newUser("13900030031", "1", "甲");
        UserSession.setUserid(a[0]);
        UserSession.savePassword(a[1]);
        UserSession.setUsersig(a[2]);
        UserSession.saveUserSex("1");
        com.mm.michat.base.utils.Config.showDetailAudio = false; // as sysparam showDetailAudio 0 sets it at start
        UserLoginService.getInstance().loginSuccess();
        assertTrue(AppRun.runUntil(() -> UserLoginService.getInstance().isConnected(), 10000));
        HomeIntentManager.navToOtherUserInfoActivity(Robolectric.buildActivity(Activity.class).setup().get(), b[0]);
        UserInfoDetailActivity profile = AppRun.follow(UserInfoDetailActivity.class, 5000);
        TextView center = profile.findViewById(R.id.tv_bottom_center);
        assertTrue(AppRun.runUntil(() -> "点赞".equals(center.getText().toString()), 10000));

        profile.findViewById(R.id.view_bottom_center).performClick();
        assertTrue(AppRun.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "马上").performClick();
        assertEquals(SayHiTipActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        AppRun.post("/get_info/send_tpis.php", a[0], a[1], "type", "savetext", "text", "你好，交个朋友");
        AppRun.runUntil(() -> false, 600);
        profile.findViewById(R.id.view_bottom_center).performClick();
        assertTrue(AppRun.runUntil(() -> "礼物".equals(center.getText().toString()), 10000));
        JsonArray got = new JsonArray();
        assertTrue(AppRun.runUntil(() -> {
            got.addAll(AppRun.post("/im/fetch.php", b[0], b[1]).getAsJsonArray("data"));
            return got.toString().contains("你好，交个朋友");
        }, 10000));
    }
}
