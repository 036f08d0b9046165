package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mm.framework.widget.SwitchButton;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Do-not-disturb and the follow hint, stored by the server and shown again; a refused write is undone. */
public class SystemSettingMessageActivityTest extends AppTest {

    private static SystemSettingMessageActivity openFromSettings() {
        SPUtil kept = new SPUtil("michat_systemsetting");
        kept.put(HttpApi.UserConfig.GET_USER_CONFIG, ""); // so each screen's copy from the server is seen arriving
        SystemSettingActivity2 hub = SystemSettingActivity2Test.openSettings();
        assertTrue(AppRun.runUntil(() -> !kept.getString(HttpApi.UserConfig.GET_USER_CONFIG, "").isEmpty(), 10000));
        kept.put(HttpApi.UserConfig.GET_USER_CONFIG, "");
        hub.findViewById(R.id.stv_newmsg).performClick();
        SystemSettingMessageActivity a = AppRun.follow(SystemSettingMessageActivity.class, 5000);
        assertTrue(AppRun.runUntil(() -> !kept.getString(HttpApi.UserConfig.GET_USER_CONFIG, "").isEmpty(), 10000));
        return a;
    }

    private static String stored(String[] me, String key) {
        return AppRun.post("/get_info/get_user_config.php", me[0], me[1]).getAsJsonObject("data").get(key).getAsString();
    }

    @Test
    public void doNotDisturbAndFollowHintAreStoredAndShownAgain() {
        String[] me = AppRun.login("13910060011", "1", "扰一");
        SystemSettingMessageActivity a = openFromSettings();
        a.findViewById(R.id.disturbenable).performClick();
        assertTrue(AppRun.runUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(View.VISIBLE, a.findViewById(R.id.stv_choosetime).getVisibility());
        a.findViewById(R.id.sb_fllowerhint).performClick();
        assertTrue(AppRun.runUntil(() -> "1".equals(stored(me, "follow_disturb")), 5000));
        assertEquals("1", stored(me, "not_disturb_enable"));

        a.finish();
        AppRun.post("/set_info/set_user_config.php", me[0], me[1], "not_disturb_starttime", "22:00"); // hours set on another phone
        SystemSettingMessageActivity again = openFromSettings();
        java.util.ArrayList<View> hours = new java.util.ArrayList<>();
        again.findViewById(R.id.stv_choosetime).findViewsWithText(hours, "22:00至08:00", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, hours.size());
        assertTrue(((SwitchButton) again.findViewById(R.id.disturbenable)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_fllowerhint)).isChecked());
        assertEquals(View.VISIBLE, again.findViewById(R.id.llfollowhint).getVisibility());
    }

    @Test
    public void refusedWriteTurnsTheSwitchBack() {
        AppRun.login("13910060012", "1", "扰二");
        SystemSettingMessageActivity a = openFromSettings();
        UserSession.savePassword("expired");
        SwitchButton dnd = a.findViewById(R.id.disturbenable);
        dnd.performClick();
        assertTrue(AppRun.runUntil(() -> !dnd.isChecked(), 5000));
        assertFalse(dnd.isChecked());
    }
}
