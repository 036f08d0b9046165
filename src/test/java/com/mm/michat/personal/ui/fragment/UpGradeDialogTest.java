package com.mm.michat.personal.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.service.DownloadService2;
import com.mm.michat.personal.ui.activity.AboutActivity;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2Test;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;

/** A published release is offered, downloaded from the server's file store and handed to the installer; a forced one can't be put off. */
public class UpGradeDialogTest extends AppTest {

    private static View offer(String mobile) {
        AppRun.login(mobile, "1", "升级");
        SystemSettingActivity2Test.openSettings().findViewById(R.id.stv_about).performClick();
        AboutActivity a = AppRun.follow(AboutActivity.class, 5000);
        View[] shown = new View[1];
        assertTrue(AppRun.runUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof UpGradeDialog) shown[0] = f.getView();
            if (shown[0] == null) a.findViewById(R.id.stv_checkversion).performClick(); // again, until the query is answered
            return shown[0] != null;
        }, 10000));
        return shown[0];
    }

    @Test
    public void releaseIsDownloadedFromTheFileStoreAndInstalled() throws Exception {
        byte[] apk = "a new package".getBytes(StandardCharsets.UTF_8);
        AppRun.server().release("9.0", apk, "0");
        View dialog = offer("13910060041");
        assertEquals("新版本9.0", ((TextView) dialog.findViewById(R.id.tv_upgradetitle)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rb_wait).getVisibility());
        dialog.findViewById(R.id.rb_up).performClick();
        AppRun.tapInDialog("确定"); // not on WiFi: asked first
        Intent download;
        do download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (download != null && !DownloadService2.class.getName().equals(download.getComponent().getClassName()));
        assertNotNull(download);

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false); // the device has a package installer
        Robolectric.buildIntentService(DownloadService2.class, download).create().startCommand(0, 1);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "apk/michat-9.0.apk");
        Intent[] install = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (install[0] = AppRun.nextStarted(1)) != null, 10000));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertArrayEquals(apk, java.nio.file.Files.readAllBytes(file.toPath()));
    }

    @Test
    public void forcedReleaseHasNoLater() throws Exception {
        AppRun.server().release("9.1", new byte[]{1}, "1");
        View dialog = offer("13910060042");
        assertEquals(View.GONE, dialog.findViewById(R.id.rb_wait).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_remind).getVisibility());
        assertNotNull(dialog.findViewById(R.id.rb_up));
    }
}
