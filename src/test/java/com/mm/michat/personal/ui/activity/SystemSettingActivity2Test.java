package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.ui.activity.LoginFastActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings hub (in://settings): the server's switch rows, the VIP-only row, and logout. */
@Config(qualifiers = "h800dp") // a phone's height: the server's rows sit above the fixed entries
public class SystemSettingActivity2Test extends AppTest {

    public static SystemSettingActivity2 openSettings() {
        PaseJsonData.parseWebViewTag("in://settings", Robolectric.setupActivity(Activity.class));
        return AppRun.follow(SystemSettingActivity2.class, 5000);
    }

    /** The switch of the row with the given name, once the server's rows show. */
    private static SwitchButton row(SystemSettingActivity2 a, String name) {
        RecyclerView rv = ((EasyRecyclerView) a.findViewById(R.id.easyrectclerview)).getRecyclerView();
        SwitchButton[] found = new SwitchButton[1];
        assertTrue(name, AppRun.runUntil(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = rv.getChildAt(i).findViewById(R.id.tv_buttoname);
                if (t != null && name.contentEquals(t.getText())) found[0] = rv.getChildAt(i).findViewById(R.id.sb_switchbutton);
            }
            return found[0] != null;
        }, 10000));
        return found[0];
    }

    private static String stored(String[] me, String key) {
        com.google.gson.JsonElement v = AppRun.post("/get_info/get_user_config.php", me[0], me[1]).getAsJsonObject("data").get(key);
        return v == null ? "" : v.getAsString();
    }

    @Test
    public void switchRowIsStoredAndShownAgain() {
        String[] me = AppRun.login("13910060001", "1", "设一");
        SystemSettingActivity2 a = openSettings();
        java.util.ArrayList<View> title = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(title, "设置", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(title.stream().anyMatch(v -> "设置".contentEquals(((TextView) v).getText()))); // the hub's title
        row(a, "隐藏距离").performClick();
        assertTrue(AppRun.runUntil(() -> "已开启".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("1", stored(me, "hide_distance"));

        a.finish();
        SystemSettingActivity2 again = openSettings();
        assertTrue(AppRun.runUntil(() -> row(again, "隐藏距离").isChecked(), 5000)); // the kept copy, then the server's
    }

    @Test
    public void vipRowIsRefusedToANonVip() {
        String[] me = AppRun.login("13910060002", "1", "设二");
        SwitchButton vip = row(openSettings(), "隐身访问");
        vip.performClick();
        assertFalse(vip.isChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppRun.tapInDialog("取消");
        assertEquals("", stored(me, "hide_visit"));
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        String[] other = AppRun.newUser("13910060004", "1", "看客");
        String[] me = AppRun.login("13910060003", "2", "设三");
        SystemSettingActivity2 a = openSettings();
        assertTrue(online(other).contains("\"" + me[0] + "\""));
        a.findViewById(R.id.stv_exit).performClick();
        assertNotNull(AppRun.started(LoginFastActivity.class, 5000));
        assertTrue(a.isFinishing());
        assertEquals("", UserSession.getUserid());
        assertFalse(online(other).contains("\"" + me[0] + "\""));
    }

    private static String online(String[] user) {
        return AppRun.post("/get_info/get_online_user.php", user[0], user[1]).toString();
    }
}
