package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.activity.WebActivity2;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The VIP link opens the VIP centre; paying the recommended product opens an unpaid cashier order; another product can be chosen. */
public class VipCenterActivityTest extends AppTest {

    /** A new user, signed in, taps the VIP link. */
    private static void tapVipLink(String mobile, String nickname) {
        String[] me = AppRun.newUser(mobile, "1", nickname);
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        PaseJsonData.parseWebViewTag("in://vip_pay", Robolectric.buildActivity(android.app.Activity.class).setup().get());
    }

    @Test
    public void vipLinkOrdersTheRecommendedPriceUnpaid() {
        tapVipLink("13900060011", "会员");
        VipCenterActivity vip = AppRun.follow(VipCenterActivity.class, 5000);
        assertTrue(AppRun.runUntil(() -> {
            RecyclerView list = vip.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter().getItemCount() > 0
                    && vip.findViewById(R.id.iv_ali_pay).getGlobalVisibleRect(new android.graphics.Rect()); // the pay button on screen
        }, 10000));
        vip.findViewById(R.id.iv_ali_pay).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null, 10000));
        assertEquals(WebActivity2.class.getName(), next[0].getComponent().getClassName());
        String cashier = PayMoneyActivityTest.get(next[0].getStringExtra("URI"));
        assertTrue(cashier, cashier.contains("1个月") && cashier.contains("未支付"));
        RecyclerView list = vip.findViewById(R.id.recyclerView);
        list.getChildAt(1).performClick(); // the other product, on screen below the banner
        AppRun.runUntil(() -> false, 100);
        assertTrue(((android.widget.RadioButton) list.getChildAt(1).findViewById(R.id.rb)).isChecked());
    }

    @Test
    public void leavingBeforeTheListArrivesKeepsTheAppRunning() {
        tapVipLink("13900060012", "会员二");
        ActivityController<VipCenterActivity> vip = Robolectric.buildActivity(VipCenterActivity.class,
                AppRun.started(VipCenterActivity.class, 5000)).setup().visible();
        boolean[] left = new boolean[1];
        vip.get().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (!left[0] && vip.get().findViewById(R.id.iv_ali_pay) != null) { // the first frame shows the VIP page, which asks for the list
                left[0] = true;
                new android.os.Handler(android.os.Looper.getMainLooper()).postAtFrontOfQueue(
                        () -> vip.pause().stop().destroy()); // back before the list came
            }
        });
        AppRun.runUntil(() -> false, 3000); // its reply still arrives
    }
}
