package com.mm.michat.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.app.ui.activity.SplashActivity;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.entity.UserSession;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One-tap carrier login and WeChat/QQ sign-in from the login screen, gated by the agreement box. */
public class LoginFastActivityTest extends AppTest {
    private static final String[] PROPS = {"secverify.token", "secverify.opToken", "secverify.operator",
            "signin.wechat.token", "signin.wechat.unionid", "signin.wechat.nickname",
            "signin.qq.token", "signin.qq.userID", "signin.qq.nickname"};

    @After
    public void signedOut() {
        for (String p : PROPS) System.clearProperty(p);
    }

    private static LoginFastActivity screen(boolean agreed) {
        LoginFastActivity a = Robolectric.buildActivity(LoginFastActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(agreed);
        return a;
    }

    private static void tap(LoginFastActivity a, int id) {
        AppRun.runUntil(() -> true, 0);
        a.findViewById(id).performClick();
    }

    @Test
    public void oneTapSignsInTheCarriersNumber() {
        String[] me = AppRun.newUser("13900010011", "1", "快登");
        System.setProperty("secverify.token", "13900010011");
        System.setProperty("secverify.opToken", "op-token");
        System.setProperty("secverify.operator", "CMCC");
        tap(screen(true), R.id.tv_confirm);
        assertNotNull("home was not opened", AppRun.started(HomeActivity.class, 10000));
        assertEquals(me[0], UserSession.getUserid());

        System.setProperty("secverify.token", "13900010012");
        tap(screen(true), R.id.tv_confirm);
        assertNotNull("a new number was not sent to the profile setup", AppRun.started(SetSexActivity.class, 10000));
    }

    @Test
    public void noLoginWithoutTheAgreement() {
        System.setProperty("secverify.token", "13900010013");
        System.setProperty("signin.wechat.token", "wx-token");
        System.setProperty("signin.wechat.unionid", "wx-union-13");
        LoginFastActivity a = screen(false);
        for (int id : new int[]{R.id.tv_confirm, R.id.iv_wechat, R.id.iv_qq}) {
            ShadowToast.reset();
            tap(a, id);
            assertEquals("未同意用户协议！请勾选！", ShadowToast.getTextOfLatestToast());
        }
        AppRun.runUntil(() -> false, 1500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void weChatSignInMakesAnAccountThatTheNextStartSignsIn() {
        System.setProperty("signin.wechat.token", "wx-token-14");
        System.setProperty("signin.wechat.unionid", "wx-union-14");
        System.setProperty("signin.wechat.nickname", "微信友");
        tap(screen(true), R.id.iv_wechat);
        assertNotNull(AppRun.started(SetSexActivity.class, 10000));
        String userid = UserSession.getUserid();
        assertEquals("wx", RuntimeEnvironment.getApplication()
                .getSharedPreferences("Acitivity", Context.MODE_PRIVATE).getString("type", ""));
        AppRun.post("/set_info/set_user_info.php", userid, "wx-token-14", "sex", "2");

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull("the saved WeChat sign-in did not open home", AppRun.started(HomeActivity.class, 10000));
        assertEquals(userid, UserSession.getUserid());
    }

    @Test
    public void closedQqAccountGetsTheBanDialog() {
        System.setProperty("signin.qq.token", "qq-token-15");
        System.setProperty("signin.qq.userID", "qq-openid-15");
        tap(screen(true), R.id.iv_qq);
        assertNotNull(AppRun.started(SetSexActivity.class, 10000));
        AppRun.post("/register/destroy_user.php", UserSession.getUserid(), "qq-token-15");

        System.setProperty("signin.qq.token", "qq-token-15b");
        LoginFastActivity again = screen(true);
        tap(again, R.id.iv_qq);
        assertTrue(AppRun.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        AlertDialog ban = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("该账号已注销，如有疑问请联系客服",
                ((TextView) ban.findViewById(android.R.id.message)).getText().toString());
        assertEquals("联系客服", ban.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertNull(AppRun.started(HomeActivity.class, 500));
    }
}
