package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The recharge link opens the pay page with the server's products; an order opens an unpaid cashier. */
public class PayMoneyActivityTest extends AppTest {

    public static String get(String url) {
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(url, e);
        }
    }

    @Test
    public void rechargeLinkListsProductsAndOrderStaysUnpaid() {
        String[] me = AppRun.newUser("13900060001", "1", "充值");
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        PaseJsonData.parseWebViewTag("in://payment", Robolectric.buildActivity(android.app.Activity.class).setup().get());
        PayMoneyActivity pay = AppRun.follow(PayMoneyActivity.class, 5000);
        ViewPager pager = pay.findViewById(R.id.viewpager);
        assertTrue(AppRun.runUntil(() -> pager.getAdapter().getCount() > 0, 10000));
        AppRun.runUntil(() -> false, 300);
        RecyclerView list = pay.findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);
        pay.findViewById(R.id.tv_confirm).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null, 10000));
        assertEquals(com.mm.michat.common.activity.WebActivity2.class.getName(), next[0].getComponent().getClassName());
        String cashier = get(next[0].getStringExtra("URI"));
        assertTrue(cashier, cashier.contains("未支付"));
    }
}
