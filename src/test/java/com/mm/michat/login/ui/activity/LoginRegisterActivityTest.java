package com.mm.michat.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.base.utils.Md5;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.service.UserService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Registration with the SMS code the server sends; a new account goes on to the profile setup. */
public class LoginRegisterActivityTest extends AppTest {

    private static LoginRegisterActivity screen(String phone) {
        LoginRegisterActivity a = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        return a;
    }

    private static String askCode(String phone) {
        LoginRegisterActivity a = screen(phone);
        AppRun.runUntil(() -> true, 0);
        a.findViewById(R.id.tv_code).performClick();
        String[] code = new String[1];
        assertTrue("no SMS code was sent", AppRun.runUntil(() -> (code[0] = BackendServer.smsCode(phone)) != null, 10000));
        return code[0];
    }

    private static String register(String phone, String code, String pwd, String pwd2) {
        LoginRegisterActivity a = screen(phone);
        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.et_pwd2)).setText(pwd2);
        ShadowToast.reset();
        AppRun.runUntil(() -> true, 0); // lets the click debouncer re-arm
        a.findViewById(R.id.tv_confirm).performClick();
        AppRun.runUntil(() -> ShadowToast.getLatestToast() != null, 3000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void smsCodeRegistersAndOpensTheProfileSetup() {
        String code = askCode("13900010031");
        register("13900010031", code, "pass-31", "pass-31");
        assertNotNull(AppRun.started(SetSexActivity.class, 10000));
        String md5 = Md5.encrypt("pass-31").toLowerCase();
        assertEquals(UserSession.getUserid(), AppRun.post("/register/user_login.php", null, null,
                "mobile", "13900010031", "pwd", md5).getAsJsonObject("data").get("userid").getAsString());
    }

    @Test
    public void refusedRegistrations() {
        assertEquals("您输入的手机号码格式不正确", tapCode("1390001003"));
        assertEquals("请检查2次密码是否一致！", register("13900010032", "123456", "pass-32", "pass-33"));
        assertEquals("密码需大于6位！", register("13900010032", "123456", "pass", "pass"));
        String code = askCode("13900010032");
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("验证码错误", register("13900010032", wrong, "pass-32", "pass-32"));
        AppRun.newUser("13900010033", "1", "已注册");
        assertEquals("该手机号已注册，请直接登录", register("13900010033", askCode("13900010033"), "pass-33", "pass-33"));
        assertNull(AppRun.started(SetSexActivity.class, 500));
    }

    @Test
    public void phoneRegisterCreatesTheAccountWithTheSmsCode() {
        AppRun.post("/register/sms_code.php", null, null, "mobile", "13900010035");
        String md5 = Md5.encrypt("pass-35").toLowerCase();
        String[] reply = new String[1];
        new UserService().phoneRegister("13900010035", md5, BackendServer.smsCode("13900010035"), new ReqCallback<String>() {
            @Override
            public void onSuccess(String json) {
                reply[0] = json;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                reply[0] = errMsg;
            }
        });
        assertTrue(AppRun.runUntil(() -> reply[0] != null, 10000));
        AppRun.post("/register/user_login.php", null, null, "mobile", "13900010035", "pwd", md5); // the account exists
    }

    private static String tapCode(String phone) {
        ShadowToast.reset();
        LoginRegisterActivity a = screen(phone);
        AppRun.runUntil(() -> true, 0);
        a.findViewById(R.id.tv_code).performClick();
        return ShadowToast.getTextOfLatestToast();
    }
}
