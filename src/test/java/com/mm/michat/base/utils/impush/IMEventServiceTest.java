package com.mm.michat.base.utils.impush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.base.utils.Config;
import com.mm.michat.common.KeepLiveService.LiveServiceA;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.new_message_db.ChatMessageDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Home starts the IM services, which keep IM signed in and dispatch a peer's message; see CoreServiceTest for the keep-alive parts. */
public class IMEventServiceTest extends AppTest {

    @Test
    public void homeStartsTheImServiceWhichDispatchesAPeersMessage() {
        Config.isUseIMEservice = true; // the server's isUseIMEservice=1, kept from the last start
        String[] b = AppRun.newUser("13910080002", "2", "乙");
        String[] a = AppRun.newUser("13910080001", "1", "甲");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        AppRun.openHome(a);
        assertTrue(AppRun.serviceStarted(IMEventService.class));
        assertTrue(AppRun.serviceStarted(LiveServiceA.class));

        // the system creates both and binds the IM service to LiveServiceA
        LiveServiceA live = Robolectric.buildService(LiveServiceA.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, LiveServiceA.class),
                new ComponentName(app, LiveServiceA.class), live.onBind(null));
        IMEventService im = Robolectric.buildService(IMEventService.class).create().get();
        assertEquals(Service.START_STICKY, im.onStartCommand(new Intent(app, IMEventService.class), 0, 1));
        assertTrue(AppRun.runUntil(() -> UserLoginService.getInstance().isConnected(), 10000));

        AppRun.post("/im/send.php", b[0], b[1], "to", a[0], "convtype", "c2c",
                "msg", "{\"elems\":[{\"type\":\"Text\",\"text\":\"在吗\"}]}");
        assertTrue(AppRun.runUntil(() -> ChatMessageDB.queryRecord(ChatMessageDB.tableNamePrefix + b[0], 0).stream()
                .anyMatch(x -> "在吗".equals(x.getSummary())), 10000));
        assertEquals(0, AppRun.post("/im/fetch.php", a[0], a[1]).getAsJsonArray("data").size()); // taken off the server
    }
}
