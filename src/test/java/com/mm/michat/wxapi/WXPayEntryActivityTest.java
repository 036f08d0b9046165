package com.mm.michat.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** WeChat's answer to a WeChat Pay order comes back to WXPayEntryActivity and on to the pay screen: unpaid. */
public class WXPayEntryActivityTest extends AppTest {

    /** The operator has a WeChat Pay app. */
    @BeforeClass
    public static void backend() {
        AppRun.serverWith("\"wx_payappid\": \"\", \"wx_payappsecret\": \"\"",
                "\"wx_payappid\": \"wxpay1391001\", \"wx_payappsecret\": \"pay-secret\"");
    }

    @Test
    public void weChatPayAnswerReachesThePayScreenUnpaid() {
        String[] me = AppRun.newUser("13910010021", "1", "付款");
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        PaseJsonData.parseWebViewTag("in://payment", Robolectric.setupActivity(Activity.class));
        PayMoneyActivity pay = AppRun.follow(PayMoneyActivity.class, 5000);
        ViewPager pager = pay.findViewById(R.id.viewpager);
        assertTrue(AppRun.runUntil(() -> pager.getAdapter().getCount() > 0, 10000));
        AppRun.runUntil(() -> false, 300);
        pay.findViewById(R.id.view_wechat).performClick();
        AppRun.runUntil(() -> false, 300);
        ShadowToast.reset();
        ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()
                .findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppRun.follow(WXPayEntryActivity.class, 10000).isFinishing());
        assertTrue(AppRun.runUntil(() -> ShadowToast.showedToast("支付失败"), 5000));
        assertEquals("0", AppRun.post("/get_info/get_user_info_byself.php", me[0], me[1])
                .getAsJsonObject("data").get("rechargemoney").getAsString());
    }
}
