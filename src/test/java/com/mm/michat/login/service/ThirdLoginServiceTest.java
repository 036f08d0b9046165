package com.mm.michat.login.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.login.entity.ThirdPartyInfo;

import org.junit.Test;

/** J3: QQ/WeChat sign-in through ThirdLoginService against the backend stand-in, and the 612 embargo. */
public class ThirdLoginServiceTest extends AppTest {

    private static Object[] login(String openid, String token) {
        Object[] out = new Object[3];
        new ThirdLoginService().thirdLogin("qq", "0", "", "", token, openid, "QQ用户", token, "",
                new ReqCallback<ThirdPartyInfo>() {
                    @Override
                    public void onSuccess(ThirdPartyInfo info) {
                        out[0] = info;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        out[1] = code;
                        out[2] = msg;
                    }
                });
        assertTrue("no answer", AppRun.runUntil(() -> out[0] != null || out[1] != null, 10000));
        return out;
    }

    @Test
    public void firstSignInMakesAnAccountThatTheNextOneFinds() {
        ThirdPartyInfo first = (ThirdPartyInfo) login("qq-openid-1", "qq-token-1")[0];
        assertFalse(first.isfull);
        assertEquals(0, first.haveuserinfo);
        ThirdPartyInfo again = (ThirdPartyInfo) login("qq-openid-1", "qq-token-2")[0];
        assertEquals(first.userid, again.userid);
    }

    @Test
    public void closedAccountIsEmbargoedWithTheServersMessage() {
        ThirdPartyInfo info = (ThirdPartyInfo) login("qq-openid-2", "qq-token-3")[0];
        AppRun.post("/register/destroy_user.php", info.userid, "qq-token-3");
        Object[] refused = login("qq-openid-2", "qq-token-4");
        assertEquals(612, refused[1]);
        assertTrue(((String) refused[2]).contains("gotourl"));
    }
}
