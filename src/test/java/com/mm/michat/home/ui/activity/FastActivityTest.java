package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.activity.WebActivity2;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.activity.PayMoneyActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A quick-VIP link shows its offers; paying one opens an unpaid cashier order. */
public class FastActivityTest extends AppTest {

    @Test
    public void quickVipOfferOrdersUnpaid() throws Exception {
        String[] me = AppRun.newUser("13900060041", "1", "快充");
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        String offers = java.net.URLEncoder.encode("[{\"productid\":\"vip\",\"pricesid\":\"vip90\",\"pro_modes\":\"2\","
                + "\"name\":\"3个月\",\"price\":\"78\",\"desc\":\"VIP\"}]", "UTF-8");
        PaseJsonData.parseWebViewTag("in://fastvip?data=" + offers + "&title=开通VIP&mtitle=限时&pay_modes=wxpay,alipay",
                Robolectric.buildActivity(android.app.Activity.class).setup().get());
        FastActivity fast = AppRun.follow(FastActivity.class, 5000);
        assertEquals("3个月", ((TextView) fast.findViewById(R.id.tv_Name)).getText().toString());
        fast.findViewById(R.id.rb_vip1).performClick();
        fast.findViewById(R.id.rb_alipay).performClick();
        fast.findViewById(R.id.rb_commitpay).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null, 10000));
        assertEquals(WebActivity2.class.getName(), next[0].getComponent().getClassName());
        String cashier = PayMoneyActivityTest.get(next[0].getStringExtra("URI"));
        assertTrue(cashier, cashier.contains("3个月") && cashier.contains("未支付"));
    }
}
