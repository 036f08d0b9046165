package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.ui.activity.LoginFastActivity;

import org.junit.Test;

import java.time.Duration;

/** Settings → account type → deactivation; the request goes only after the confirmation, then the account is gone. */
public class ZhuxiaoActivityTest extends AppTest {

    @Test
    public void confirmedDeactivationEndsTheAccount() {
        String[] me = AppRun.login("13910060021", "1", "销一");
        SystemSettingActivity2Test.openSettings().findViewById(R.id.stv_account).performClick();
        AppRun.follow(AccountTypeActivity.class, 5000).findViewById(R.id.stv_cancellation).performClick();
        ZhuxiaoActivity a = AppRun.follow(ZhuxiaoActivity.class, 5000);
        Button bt = a.findViewById(R.id.bt);
        assertFalse(bt.isEnabled()); // the page must be read for a while first
        for (int s = 0; s < 15; s++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the countdown
        assertTrue(bt.getText().toString(), bt.isEnabled());
        bt.performClick(); // the second step of the page
        assertEquals("提交申请注销", bt.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        bt.performClick();
        AppRun.tapInDialog("取消");
        AppRun.runUntil(() -> false, 500);
        AppRun.post("/get_info/get_user_info_byself.php", me[0], me[1]); // still an account

        bt.performClick();
        AppRun.tapInDialog("确定");
        assertNotNull(AppRun.started(LoginFastActivity.class, 5000)); // the signed-out user lands on login
        assertTrue(a.isFinishing());
        assertEquals("", UserSession.getUserid());
        try {
            AppRun.post("/register/user_login.php", null, null, "mobile", "13910060021", "pwd", me[1]);
            throw new IllegalStateException("a deactivated account signed in");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("手机号或密码错误")); // the number no longer names an account
        }
    }
}
