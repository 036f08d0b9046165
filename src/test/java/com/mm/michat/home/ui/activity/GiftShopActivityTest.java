package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.home.ui.widget.DropEditText;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The send-gift link opens the gift shop; a gift sent from it moves the balance, too dear a one asks to recharge. */
public class GiftShopActivityTest extends AppTest {

    private GiftShopActivity shop;

    /** Signs in a sender holding the new-user award and opens the shop for a new receiver through the app's link. */
    private String[] openShop(String mobile) {
        String[] to = AppRun.newUser("1390006" + mobile.substring(7, 10) + "9", "2", "收礼");
        String[] me = AppRun.newUser(mobile, "1", "送礼");
        AppRun.post("/register/award.php", me[0], me[1]);
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        PaseJsonData.parseWebViewTag("in://sendgift?userid=" + to[0], Robolectric.buildActivity(android.app.Activity.class).setup().get());
        shop = AppRun.follow(GiftShopActivity.class, 5000);
        assertTrue(AppRun.runUntil(() -> grid(0) != null && grid(0).getAdapter().getItemCount() > 0, 10000));
        assertEquals(android.view.View.GONE, shop.findViewById(R.id.ll_error).getVisibility());
        return me;
    }

    private RecyclerView grid(int page) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.recyclerView) != null && page-- == 0) {
                return ((com.mm.framework.easyrecyclerview.EasyRecyclerView) f.getView().findViewById(R.id.recyclerView)).getRecyclerView();
            }
        }
        return null;
    }

    /** Taps gift i of the first category and sends count of it from the count dialog. */
    private void send(int i, String count) {
        RecyclerView g = grid(0);
        g.measure(0, 0);
        g.layout(0, 0, 1000, 2000);
        g.findViewHolderForAdapterPosition(i).itemView.performClick();
        ChooseGiftCountDialog[] d = new ChooseGiftCountDialog[1];
        assertTrue(AppRun.runUntil(() -> (d[0] = (ChooseGiftCountDialog) shop.getSupportFragmentManager()
                .findFragmentByTag("ChooseGiftCountDialog")) != null && d[0].getView() != null
                && d[0].getView().isAttachedToWindow(), 5000));
        ((DropEditText) d[0].getView().findViewById(R.id.drop_edit)).setText(count);
        d[0].getView().findViewById(R.id.rb_commitsend).performClick();
    }

    @Test
    public void sendingAGiftDebitsTheBalance() {
        openShop("13900060021");
        TextView money = shop.findViewById(R.id.tv_money);
        assertEquals("50", money.getText().toString());
        send(1, ""); // no quantity: refused, nothing charged
        assertTrue(ShadowToast.showedToast("请选择数量"));
        send(1, "3"); // 3 × 5
        assertTrue(AppRun.runUntil(() -> "35".equals(money.getText().toString()), 10000));
    }

    @Test
    public void notEnoughBalanceOpensRecharge() {
        openShop("13900060031");
        send(2, "3"); // 3 × 20 > 50
        AppRun.follow(com.mm.michat.personal.ui.activity.PayMoneyActivity.class, 10000);
        assertEquals("50", ((TextView) shop.findViewById(R.id.tv_money)).getText().toString());
    }
}
