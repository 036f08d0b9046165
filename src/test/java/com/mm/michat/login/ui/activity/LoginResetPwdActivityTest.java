package com.mm.michat.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.base.utils.Md5;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** A forgotten password is replaced with the SMS code; the old one stops working. */
public class LoginResetPwdActivityTest extends AppTest {

    private static LoginResetPwdActivity screen(String phone) {
        LoginResetPwdActivity a = Robolectric.buildActivity(LoginResetPwdActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        return a;
    }

    private static String reset(LoginResetPwdActivity a, String code, String pwd) {
        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.et_pwd2)).setText(pwd);
        ShadowToast.reset();
        a.findViewById(R.id.tv_confirm).performClick();
        AppRun.runUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void smsCodeSetsANewPassword() {
        String[] me = AppRun.newUser("13900010041", "1", "忘记");
        LoginResetPwdActivity a = screen("13900010041");
        a.findViewById(R.id.tv_code).performClick();
        assertTrue(AppRun.runUntil(() -> BackendServer.smsCode("13900010041") != null, 10000));
        assertEquals("密码重置成功，请重新登录", reset(a, BackendServer.smsCode("13900010041"), "new-pass-41"));
        assertTrue(a.isFinishing());
        AppRun.post("/register/user_login.php", null, null, "mobile", "13900010041",
                "pwd", Md5.encrypt("new-pass-41").toLowerCase());
        assertEquals("手机号或密码错误", loginError("13900010041", me[1]));
    }

    @Test
    public void refusedResets() {
        ShadowToast.reset();
        screen("").findViewById(R.id.tv_code).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals("该手机号未注册", reset(screen("13900010042"), "123456", "pass-42"));
        AppRun.newUser("13900010043", "2", "重置");
        assertEquals("验证码错误", reset(screen("13900010043"), "123456", "pass-43"));
    }

    private static String loginError(String mobile, String md5) {
        try {
            AppRun.post("/register/user_login.php", null, null, "mobile", mobile, "pwd", md5);
            return "";
        } catch (AssertionError e) {
            return e.getMessage().contains("手机号或密码错误") ? "手机号或密码错误" : e.getMessage();
        }
    }
}
