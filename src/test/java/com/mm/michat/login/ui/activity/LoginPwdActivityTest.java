package com.mm.michat.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Password login; it keeps the credentials that the next start signs in with. */
public class LoginPwdActivityTest extends AppTest {

    private static String login(String phone, String pwd) {
        LoginPwdActivity a = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(pwd);
        ShadowToast.reset();
        a.findViewById(R.id.tv_confirm).performClick();
        AppRun.runUntil(() -> ShadowToast.getLatestToast() != null, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void phoneAndPasswordOpenHome() {
        String[] me = AppRun.newUser("13900010021", "2", "小雨");
        login("13900010021", "secret-13900010021");
        assertNotNull("home was not opened", AppRun.started(HomeActivity.class, 10000));
        assertEquals(me[0], UserSession.getUserid());
        assertEquals(me[1], RuntimeEnvironment.getApplication()
                .getSharedPreferences("Acitivity", Context.MODE_PRIVATE).getString("pwd", ""));
    }

    @Test
    public void badInputAndWrongPasswordAreRefused() {
        AppRun.newUser("13900010022", "1", "小风");
        assertEquals("手机号码不正确！", login("1390001002", "secret"));
        assertEquals("密码不可以为空！", login("13900010022", ""));
        assertEquals("手机号或密码错误", login("13900010022", "not-my-password"));
        assertNull(AppRun.started(HomeActivity.class, 500));
    }
}
