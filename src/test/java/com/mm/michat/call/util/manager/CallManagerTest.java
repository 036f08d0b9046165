package com.mm.michat.call.util.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.login.entity.UserSession;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J26: B answers A's incoming voice call (IM signal 129), both meet in the room, the timer runs, B hangs up. */
public class CallManagerTest extends AppTest {

    /** The app signed in as a user and on IM, as after login. */
    static String[] onIm(String mobile, String sex, String name) {
        String[] me = AppRun.login(mobile, sex, name);
        UserSession.saveIsSystemUser("0");
        UserLoginService.getInstance().loginSuccess();
        assertTrue(AppRun.runUntil(() -> UserLoginService.getInstance().isConnected(), 10000));
        return me;
    }

    /** Sends a call signal as user from to user to, stamped ago seconds back. */
    static void signal(String[] from, String to, int room, int action, long ago) throws Exception {
        String call = "{\"AVRoomID\":" + room + ",\"Sender\":\"" + from[0] + "\",\"CallSponsor\":\"" + from[0]
                + "\",\"CallType\":1,\"UserAction\":" + action + ",\"Targets\":[\"" + to + "\"],\"videoCard\":0,"
                + "\"Customer\":{\"userid\":\"" + from[0] + "\",\"nickname\":\"甲\",\"sex\":\"1\",\"soundprice\":\"10\",\"maxSeconds\":\"300\"}}";
        AppRun.post("/im/send.php", from[0], from[1], "to", to, "convtype", "c2c", "msg",
                "{\"timestamp\":" + (System.currentTimeMillis() / 1000 - ago) + ",\"elems\":[{\"type\":\"Custom\",\"desc\":\"\",\"data\":\""
                        + java.util.Base64.getEncoder().encodeToString(call.getBytes("UTF-8")) + "\"}]}");
    }

    /** The call actions that reach the user within the time. */
    static String received(String[] user, String action, long millis) {
        JsonArray got = new JsonArray();
        AppRun.runUntil(() -> {
            got.addAll(AppRun.post("/im/fetch.php", user[0], user[1]).getAsJsonArray("data"));
            return decoded(got).contains("\"UserAction\":" + action);
        }, millis);
        return decoded(got);
    }

    private static String decoded(JsonArray msgs) {
        StringBuilder s = new StringBuilder();
        msgs.forEach(m -> m.getAsJsonObject().getAsJsonArray("elems").forEach(e -> {
            if (e.getAsJsonObject().has("data")) {
                s.append(new String(java.util.Base64.getDecoder().decode(e.getAsJsonObject().get("data").getAsString()),
                        java.nio.charset.StandardCharsets.UTF_8));
            }
        }));
        return s.toString();
    }

    @Test
    public void answeredCallConnectsBothAndHangingUpEndsIt() throws Exception {
        String[] a = AppRun.newUser("13910070001", "1", "甲");
        String[] c = AppRun.newUser("13910070003", "1", "丙");
        String[] b = onIm("13910070002", "2", "乙");
        signal(a, b[0], 7001, 129, 0);
        CallAudioActivity call = AppRun.follow(CallAudioActivity.class, 10000);
        call.findViewById(R.id.iv_answer).performClick();
        assertTrue(received(a, "130", 10000).contains("\"AVRoomID\":7001"));
        // A enters the room of the call
        TRTCCloud far = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).createSubCloud();
        far.enterRoom(new TRTCCloudDef.TRTCParams(0, a[0], "", 7001, "", ""), 2);
        far.startLocalAudio();
        TextView status = call.findViewById(R.id.tv_call_state);
        assertTrue(AppRun.runUntil(() -> status.getText().toString().contains("00:02"), 10000));

        // a second caller meanwhile hears busy
        signal(c, b[0], 7002, 129, 0);
        assertTrue(received(c, "135", 10000).contains("\"AVRoomID\":7002"));

        call.findViewById(R.id.iv_hangup).performClick();
        assertTrue(call.isFinishing());
        assertTrue(received(a, "134", 10000).contains("\"AVRoomID\":7001"));
    }

    @Test
    public void aCallSignalOlderThanTwentySecondsOpensNothing() throws Exception {
        String[] a = AppRun.newUser("13910070004", "1", "甲");
        String[] b = onIm("13910070005", "2", "乙");
        signal(a, b[0], 7003, 129, 30);
        assertNull(AppRun.started(CallAudioActivity.class, 4000));
    }
}
