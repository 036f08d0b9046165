package com.mm.michat.chat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.call.util.manager.CallManager;
import com.mm.michat.common.callback.ICallback;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** An answered call sends the call heartbeat to the peer over IM until the call ends; a beat that can't go out is toasted. */
public class CallHeartServiceTest extends AppTest {

    /** The app signed in as a man on IM who answers the peer's voice call in the room; returns the heartbeat service the app starts. */
    private static ServiceController<CallHeartService> answered(String mobile, String[] peer, int room) {
        AppRun.login(mobile, "1", "甲");
        UserSession.saveIsSystemUser("0");
        UserLoginService.getInstance().loginSuccess();
        assertTrue(AppRun.runUntil(() -> UserLoginService.getInstance().isConnected(), 10000));
        CallManager.getInstance().acceptCall(room, 1, peer[0], false, new ICallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail() {
                throw new AssertionError("answer failed");
            }
        });
        Intent[] heart = new Intent[1];
        assertTrue(AppRun.runUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (CallHeartService.class.getName().equals(next.getComponent().getClassName())) {
                    heart[0] = next;
                }
            }
            return heart[0] != null;
        }, 10000));
        ServiceController<CallHeartService> service = Robolectric.buildService(CallHeartService.class, heart[0]).create();
        service.startCommand(0, 1);
        return service;
    }

    /** The custom message texts that reach the user within the time, until one contains the text. */
    private static String received(String[] user, String text, long millis) {
        StringBuilder s = new StringBuilder();
        AppRun.runUntil(() -> {
            JsonArray got = AppRun.post("/im/fetch.php", user[0], user[1]).getAsJsonArray("data");
            got.forEach(m -> m.getAsJsonObject().getAsJsonArray("elems").forEach(e -> {
                if (e.getAsJsonObject().has("data")) {
                    s.append(new String(java.util.Base64.getDecoder().decode(e.getAsJsonObject().get("data").getAsString()),
                            java.nio.charset.StandardCharsets.UTF_8));
                }
            }));
            return s.toString().contains(text);
        }, millis);
        return s.toString();
    }

    @Test
    public void heartbeatReachesThePeerUntilTheCallEnds() {
        String[] b = AppRun.newUser("13910080022", "2", "乙");
        ServiceController<CallHeartService> heart = answered("13910080021", b, 8101);
        String got = received(b, "\"UserAction\":136", 8000);
        assertTrue(got, got.contains("\"UserAction\":136") && got.contains("\"AVRoomID\":8101"));

        CallManager.getInstance().endCall(8101, 1, b[0], true);
        assertEquals(CallHeartService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        heart.destroy();
    }

    @Test
    public void aBeatThatCannotGoOutIsToasted() {
        String[] b = AppRun.newUser("13910080024", "2", "乙");
        ServiceController<CallHeartService> heart = answered("13910080023", b, 8102);
        AppRun.post("/friend/denial_user.php", b[0], b[1], "userid", UserSession.getUserid()); // the peer's side refuses it
        assertTrue(AppRun.runUntil(() -> "当前网络连接状态不佳~".equals(ShadowToast.getTextOfLatestToast()), 8000));
        CallManager.getInstance().endCall(8102, 1, b[0], false);
        heart.destroy();
    }
}
