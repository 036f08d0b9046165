package com.mm.michat.base.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.common.base.PaseJsonData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Home's prompt for closed notifications/overlay (up to the third open of a day) and the in://power link to system pages. */
public class RermissionSetDialogTest extends AppTest {

    private static Dialog homeOpened(String mobile, int opensToday) {
        Config.overlaysJurisdiction = true; // the operator's params ask for the prompt (the start reads them)
        new SPUtil("sys_setting").put(SPUtil.KEY_DAY_OPEN_NUMBER, opensToday);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        AppRun.openHome(AppRun.newUser(mobile, "1", "权限"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof RermissionSetDialog && d.isShowing() ? d : null;
    }

    @Test
    public void closedPermissionsArePromptedAndOpenTheAppsSettings() {
        Dialog d = homeOpened("13910060061", 1);
        assertEquals("[通知栏]-[悬浮窗]-[后台弹出界面]", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false); // the device has a settings app
        d.findViewById(R.id.tv_open).performClick();
        Intent next = AppRun.nextStarted(2000);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertFalse(d.isShowing());
    }

    @Test
    public void noPromptAfterTheThirdOpenOfTheDay() {
        assertEquals(null, homeOpened("13910060062", 4));
    }

    @Test
    public void powerLinkOpensTheSystemPage() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        PaseJsonData.parseWebViewTag("in://power?type=window", Robolectric.setupActivity(Activity.class));
        Intent next = AppRun.nextStarted(2000);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next.getAction());
        assertTrue(next.getDataString().endsWith(RuntimeEnvironment.getApplication().getPackageName()));
    }
}
