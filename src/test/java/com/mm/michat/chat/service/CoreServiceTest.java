package com.mm.michat.chat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.impush.IMEventService;
import com.mm.michat.common.KeepLiveService.AliveJobService;
import com.mm.michat.common.KeepLiveService.LiveServiceA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** With no screen of the app alive, the keep-alive service, its job and LiveServiceA bring the IM service back. */
public class CoreServiceTest extends AppTest {

    @Test
    public void keepAliveStartsTheImServiceAgainUnlessLocked() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start scheduled the job and started the keep-alive service
        assertEquals(AliveJobService.class.getName(),
                app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getService().getClassName());
        assertTrue(AppRun.serviceStarted(CoreService.class));
        Robolectric.buildService(CoreService.class).create().startCommand(0, 1);
        assertTrue(AppRun.serviceStarted(CoreService.CoreInnerService.class));
        Robolectric.buildService(CoreService.CoreInnerService.class).create();
        assertTrue(AppRun.serviceStarted(IMEventService.class));
        // the job's run does the same
        Robolectric.buildService(AliveJobService.class).create().get().onStartJob(null);
        AppRun.runUntil(() -> false, 100);
        assertTrue(AppRun.serviceStarted(IMEventService.class));
        // LiveServiceA comes back when it is destroyed
        Robolectric.buildService(LiveServiceA.class).create().destroy();
        assertTrue(AppRun.serviceStarted(LiveServiceA.class));

        new SPUtil("sys_setting").put(SPUtil.KEY_ISLOCK, true);
        Robolectric.buildService(CoreService.class).create().startCommand(0, 1);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
