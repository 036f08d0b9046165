package com.mm.michat.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.wxapi.WXEntryActivity;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** On the cash-out page the user binds the WeChat account that payouts go to. */
public class WebActivity2Test extends AppTest {

    /** The operator has a WeChat app for payouts. */
    @BeforeClass
    public static void backend() {
        AppRun.serverWith("\"wx_payappid\": \"\", \"wx_payappsecret\": \"\"",
                "\"wx_payappid\": \"wxcash1391001\", \"wx_payappsecret\": \"cash-secret\"");
    }

    @After
    public void signedOutOfWeChat() {
        for (String k : new String[]{"signin.wechat.code", "signin.wechat.userID", "signin.wechat.nickname"}) {
            System.clearProperty(k);
        }
    }

    private static String[] me;

    /** Signs in and opens the cash-out page by the server's link, as the Me tab's earnings row does. */
    private static WebActivity2 openCashOutPage(String mobile) {
        me = AppRun.signedIn(mobile, "2", "提" + mobile.substring(9));
        String link = AppRun.post("/setting/get_menu_param.php", me[0], me[1]).getAsJsonObject("data").get("goexchange").getAsString();
        PaseJsonData.parseWebViewTag(link, Robolectric.setupActivity(Activity.class));
        android.content.Intent page = AppRun.nextStarted(5000); // by its intent action
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".intent.action.webActivity2", page.getAction());
        return Robolectric.buildActivity(WebActivity2.class, page).setup().get();
    }

    /** WeChat answers the page's sign-in request with the signed-in WeChat account. */
    private static void weChatSignIn(String mobile) {
        System.setProperty("signin.wechat.code", "code-" + mobile);
        System.setProperty("signin.wechat.userID", "openid-" + mobile);
        System.setProperty("signin.wechat.nickname", "微信" + mobile.substring(9));
        // the page's request to WeChat (a script call not among the sources); WeChat answers to WXEntryActivity
        WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), TLSConfiguration.WX_PAYAPP_ID, true)
                .sendReq(new SendAuth.Req());
        ShadowToast.reset();
        AppRun.follow(WXEntryActivity.class, 5000);
    }

    private static String cashOutPage() {
        okhttp3.Request get = new okhttp3.Request.Builder().url(AppRun.server().baseUrl() + "/web_page/h5.php?type=exchange")
                .header("X-API-UNIQUEID", me[0]).header("X-API-TOKEN", me[1]).build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(get).execute()) {
            return r.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void weChatAccountIsBoundForPayouts() {
        openCashOutPage("13910010011");
        weChatSignIn("13910010011");
        assertTrue(AppRun.runUntil(() -> cashOutPage().contains("提现微信：微信11"), 10000));
    }

    @Test
    public void appidWeChatDoesNotKnowFailsTheBinding() {
        openCashOutPage("13910010012");
        new SPUtil("sys_setting").put("wxtixianappid", "wx-missing"); // an appid WeChat has no app for
        weChatSignIn("13910010012");
        assertTrue(AppRun.runUntil(() -> ShadowToast.showedToast("微信绑定失败"), 10000));
        assertTrue(cashOutPage().contains("提现微信：未绑定"));
    }

    @Test
    public void anHttpsLinkOnThePageOpensInIt() {
        WebView web = openCashOutPage("13910010013").findViewById(R.id.webview);
        String link = AppRun.server().baseUrl().replace("http://", "https://") + "/web_page/h5.php?type=help";
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link); // the user taps the link
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }
}
