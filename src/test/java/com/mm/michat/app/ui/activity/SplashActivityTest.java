package com.mm.michat.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.home.ui.activity.DeblockingAccountDialog;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.ui.activity.LoginFastActivity;
import com.mm.michat.login.ui.activity.SetSexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start signs in with the saved credentials and opens home, the profile setup or the login screen. */
public class SplashActivityTest extends AppTest {

    private static SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void saved(String mobile, String md5pwd) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Acitivity", Context.MODE_PRIVATE).edit()
                .putString("userId", mobile).putString("pwd", md5pwd).commit();
    }

    @Test
    public void savedCredentialsSignInAndOpenHome() {
        String[] me = AppRun.newUser("13900010001", "1", "阿明");
        saved("13900010001", me[1]);
        start();
        Intent home = AppRun.started(HomeActivity.class, 10000);
        assertNotNull("home was not opened", home);
        assertEquals(me[0], UserSession.getUserid());
    }

    @Test
    public void accountWithoutSexGoesToProfileSetup() {
        String[] me = AppRun.newUser("13900010002", "0", "无性别");
        saved("13900010002", me[1]);
        start();
        assertNotNull(AppRun.started(SetSexActivity.class, 10000));
    }

    @Test
    public void leavingDuringTheCountdownOpensNothingLater() {
        String[] me = AppRun.newUser("13900010004", "1", "阿亮");
        saved("13900010004", me[1]);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TextView skip = splash.get().findViewById(R.id.tv_skip);
        assertTrue("no countdown", AppRun.runUntil(() -> skip.getVisibility() == View.VISIBLE, 10000));
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        assertNull("home opened after the start was left", AppRun.started(HomeActivity.class, 5000));
    }

    @Test
    public void savedWeChatSignInWithoutSexClosesTheStartForProfileSetup() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Acitivity", Context.MODE_PRIVATE).edit()
                .putString("type", "wx").putString("finalOpenid", "wx-union-16").putString("finalToken", "wx-token-16").commit();
        SplashActivity splash = start();
        assertNotNull(AppRun.started(SetSexActivity.class, 10000));
        assertTrue("the start stays behind the profile setup", splash.isFinishing());
    }

    @Test
    public void wrongSavedPasswordFallsBackToLogin() {
        AppRun.newUser("13900010003", "2", "阿红");
        saved("13900010003", "0123456789abcdef0123456789abcdef");
        start();
        assertNotNull(AppRun.started(LoginFastActivity.class, 10000));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newInstallOpensLogin() {
        start();
        assertNotNull(AppRun.started(LoginFastActivity.class, 10000));
    }

    @Test
    public void unreachableServerAsksToRetry() {
        // the system parameters are asked at the URL that HttpApi built from the michat.server setting
        String url = HttpApi.Setting.GET_SYS_PARAM;
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            HttpApi.Setting.GET_SYS_PARAM = "http://127.0.0.1:" + s.getLocalPort() + "/setting/get_init_param.php";
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        try {
            start();
            assertTrue(AppRun.runUntil(() -> ShadowDialog.getLatestDialog() != null, 10000));
            Dialog retry = ShadowDialog.getLatestDialog();
            assertEquals("无法连接网络，请检查您的网络设置稍后尝试",
                    ((TextView) retry.findViewById(R.id.tv_content)).getText().toString());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            HttpApi.Setting.GET_SYS_PARAM = url;
            retry.findViewById(R.id.tv_right).performClick();
            assertNotNull("retrying did not go on", AppRun.started(LoginFastActivity.class, 10000));
        } finally {
            HttpApi.Setting.GET_SYS_PARAM = url;
        }
    }

    @Test
    public void appLockAsksForThePasswordFirst() {
        new SPUtil("sys_setting").put(SPUtil.KEY_ISLOCK, true);
        new SPUtil("sys_setting").put(SPUtil.KEY_LOCKPASSWORD, "2468");
        SplashActivity splash = start();
        AppRun.runUntil(() -> false, 1500);
        DeblockingAccountDialog lock = (DeblockingAccountDialog) splash.getSupportFragmentManager()
                .findFragmentByTag(DeblockingAccountDialog.class.getSimpleName());
        assertNotNull("no unlock dialog", lock);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        EditText pwd = lock.getDialog().findViewById(R.id.et_deblockpd);
        pwd.setText("1357");
        lock.getDialog().findViewById(R.id.rb_commit).performClick();
        assertEquals("密码错误，请确认后重新填写", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.started(LoginFastActivity.class, 1500));
        pwd.setText("2468");
        lock.getDialog().findViewById(R.id.rb_commit).performClick();
        assertNotNull(AppRun.started(LoginFastActivity.class, 10000));
        // the password is asked once: the next start goes on at once
        splash = start();
        assertNotNull(AppRun.started(LoginFastActivity.class, 10000));
        assertNull(splash.getSupportFragmentManager().findFragmentByTag(DeblockingAccountDialog.class.getSimpleName()));
    }
}
