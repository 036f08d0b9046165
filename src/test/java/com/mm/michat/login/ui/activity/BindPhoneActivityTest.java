package com.mm.michat.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** A user signed in without a phone number binds one from the home banner. */
public class BindPhoneActivityTest extends AppTest {

    private static String[] me;

    /** A WeChat-registered user (no phone number) at home, who taps the banner's bind button. */
    private static BindPhoneActivity fromBanner(String openid, int shown) {
        String token = "wx-token-" + openid;
        String userid = AppRun.post("/register/third_party_register.php", null, null, "type", "wx", "openid", openid,
                "token", token, "nickname", "绑" + openid, "sex", "1").getAsJsonObject("data").get("userid").getAsString();
        me = new String[]{userid, token};
        HomeActivity home = AppRun.openHome(me);
        View banner = home.findViewById(R.id.ll_band_phone);
        assertTrue(AppRun.runUntil(() -> banner.getVisibility() == View.VISIBLE, 10000));
        home.findViewById(R.id.tv_bind).performClick();
        BindPhoneActivity bind = AppRun.follow(BindPhoneActivity.class, 5000);
        View page = bind.findViewById(shown);
        assertTrue(AppRun.runUntil(() -> page.getVisibility() == View.VISIBLE, 5000)); // code page: no carrier one-tap
        return bind;
    }

    private static String confirm(BindPhoneActivity a, String phone, String code) {
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        ShadowToast.reset();
        a.findViewById(R.id.tv_register).performClick();
        AppRun.runUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void smsCodeBindsThePhone() {
        BindPhoneActivity a = fromBanner("wx-1391001001", R.id.view_code);
        ((EditText) a.findViewById(R.id.et_phone)).setText("13910010001");
        a.findViewById(R.id.btn_get_code).performClick();
        assertTrue(AppRun.runUntil(() -> BackendServer.smsCode("13910010001") != null, 10000));
        assertEquals(a.getString(R.string.phone_bind_success), confirm(a, "13910010001", BackendServer.smsCode("13910010001")));
        assertTrue(a.isFinishing());
        assertEquals("13910010001", UserSession.getMobile());
        assertEquals("13910010001", AppRun.post("/get_info/get_user_info_byself.php", me[0], me[1])
                .getAsJsonObject("data").get("mobile").getAsString());
    }

    @Test
    public void oneTapBindsTheCarriersNumber() {
        System.setProperty("secverify.token", "13910010003");
        try {
            BindPhoneActivity a = fromBanner("wx-1391001003", R.id.view_change);
            ShadowToast.reset();
            a.findViewById(R.id.tv_band).performClick();
            assertTrue(AppRun.runUntil(a::isFinishing, 10000));
            assertEquals(a.getString(R.string.phone_bind_success), ShadowToast.getTextOfLatestToast());
            assertEquals("13910010003", AppRun.post("/get_info/get_user_info_byself.php", me[0], me[1])
                    .getAsJsonObject("data").get("mobile").getAsString());
        } finally {
            System.clearProperty("secverify.token");
        }
    }

    @Test
    public void emptyPhoneOrWrongCodeBindsNothing() {
        BindPhoneActivity a = fromBanner("wx-1391001002", R.id.view_code);
        assertEquals("手机号不能为空！", confirm(a, "", "123456"));
        assertEquals("验证码错误", confirm(a, "13910010002", "000000"));
        assertEquals("", AppRun.post("/get_info/get_user_info_byself.php", me[0], me[1])
                .getAsJsonObject("data").get("mobile").getAsString());
    }
}
