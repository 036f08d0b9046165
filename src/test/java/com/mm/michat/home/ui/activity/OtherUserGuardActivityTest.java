package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.home.ui.widget.DropEditText;
import com.mm.michat.home.utils.manager.HomeIntentManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Guarding a user from her profile's guard row (a gift that moves the balance), and her guard list. */
public class OtherUserGuardActivityTest extends AppTest {

    private String[] her;
    private String[] me;

    /** A woman whom a first fan already guards, her profile opened by a man signed in as the app keeps him. */
    private UserInfoDetailActivity herProfile(String n, boolean award) {
        her = AppRun.newUser("1391003" + n + "1", "2", "小美");
        String[] fan = AppRun.newUser("1391003" + n + "2", "1", "粉丝");
        AppRun.post("/register/award.php", fan[0], fan[1]);
        AppRun.post("/gift/send_gift.php", fan[0], fan[1], "userid", her[0], "giftid", "2", "count", "1");
        me = AppRun.login("1391003" + n + "3", "1", "阿明");
        if (award) {
            AppRun.post("/register/award.php", me[0], me[1]);
        }
        HomeIntentManager.navToOtherUserInfoActivity(Robolectric.buildActivity(Activity.class).setup().get(), her[0]);
        UserInfoDetailActivity a = AppRun.follow(UserInfoDetailActivity.class, 5000);
        View guard = a.findViewById(R.id.iv_guard);
        SPUtil cache = new SPUtil("michat_systemsetting"); // the gift list on hand once its reply is kept
        assertTrue(AppRun.runUntil(() -> guard.getVisibility() == View.VISIBLE
                && !cache.getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, "").isEmpty(), 10000));
        return a;
    }

    /** Taps the guard button and sends count of the offered gift. */
    private static void guard(UserInfoDetailActivity a, String count) {
        a.findViewById(R.id.iv_guard).performClick();
        ChooseGiftCountDialog[] d = new ChooseGiftCountDialog[1];
        assertTrue(AppRun.runUntil(() -> (d[0] = (ChooseGiftCountDialog) a.getSupportFragmentManager()
                .findFragmentByTag("ChooseGiftCountDialog")) != null && d[0].getView() != null
                && d[0].getView().isAttachedToWindow(), 5000));
        ((DropEditText) d[0].getView().findViewById(R.id.drop_edit)).setText(count);
        d[0].getView().findViewById(R.id.rb_commitsend).performClick();
    }

    private String guards() {
        return AppRun.post("/gift/guard.php", her[0], her[1], "act", "ranking", "userid", her[0]).getAsJsonArray("list").toString();
    }

    @Test
    public void guardingMovesTheBalanceAndListsMe() {
        UserInfoDetailActivity a = herProfile("001", true);
        guard(a, "7"); // 7 roses of 1
        assertTrue(AppRun.runUntil(() -> guards().contains("\"total\":\"7\""), 10000));
        assertEquals("43", AppRun.post("/gift/guard.php", me[0], me[1], "act", "getRoseNum").get("money").getAsString());
        a.findViewById(R.id.iv_guard_right).performClick();
        OtherUserGuardActivity list = AppRun.follow(OtherUserGuardActivity.class, 5000);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertTrue(AppRun.runUntil(() -> rv.getAdapter().getItemCount() == 2, 10000));
        assertEquals(View.GONE, list.findViewById(R.id.tv_empty).getVisibility());
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals("7", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void shortBalanceOpensRechargeAndGuardsNot() {
        UserInfoDetailActivity a = herProfile("002", false);
        guard(a, "1");
        AppRun.follow(com.mm.michat.personal.ui.activity.PayMoneyActivity.class, 10000);
        assertFalse(guards().contains("阿明"));
    }
}
