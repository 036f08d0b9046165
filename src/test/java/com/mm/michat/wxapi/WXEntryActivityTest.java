package com.mm.michat.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat's answers to sign-in requests come back to WXEntryActivity, which toasts them. */
public class WXEntryActivityTest extends AppTest {

    /** WeChat opens the app's entry activity with its answer, as it does after a request; returns the toast. */
    private static String answered(BaseResp resp, int errCode) {
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ShadowToast.reset();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()
                .setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity")).putExtras(extras)).setup().get();
        assertTrue(entry.isFinishing());
        AppRun.runUntil(() -> ShadowToast.getLatestToast() != null, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signInAnswersAreToasted() {
        SendAuth.Resp signIn = new SendAuth.Resp();
        signIn.code = "code-1391001";
        assertEquals("登录成功", answered(signIn, BaseResp.ErrCode.ERR_OK));
        assertEquals("登录失败", answered(new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED));
    }
}
