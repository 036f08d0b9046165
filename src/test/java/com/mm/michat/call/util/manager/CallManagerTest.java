package com.mm.michat.call.util.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * B answers A's incoming voice call (IM signal 129), both meet in the room, the timer runs, B hangs up; with the app
 * in the background the call rings in a floating window whose answer opens the call.
 */
public class CallManagerTest extends AppTest {

    @Test
    public void answeredCallConnectsBothAndHangingUpEndsIt() throws Exception {
        String[] a = AppRun.newUser("13910070001", "1", "甲");
        String[] c = AppRun.newUser("13910070003", "1", "丙");
        String[] b = AppRun.onIm("13910070002", "2", "乙");
        AppRun.callSignal(a, b[0], 7001, 1, 129, 0);
        CallAudioActivity call = AppRun.follow(CallAudioActivity.class, 10000);
        call.findViewById(R.id.iv_answer).performClick();
        assertTrue(AppRun.callSignals(a, "130", 10000).contains("\"AVRoomID\":7001"));
        // A enters the room of the call
        TRTCCloud far = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).createSubCloud();
        far.enterRoom(new TRTCCloudDef.TRTCParams(0, a[0], "", 7001, "", ""), 2);
        far.startLocalAudio();
        TextView status = call.findViewById(R.id.tv_call_state);
        assertTrue(AppRun.runUntil(() -> status.getText().toString().contains("00:02"), 10000));

        // a second caller meanwhile hears busy
        AppRun.callSignal(c, b[0], 7002, 1, 129, 0);
        assertTrue(AppRun.callSignals(c, "135", 10000).contains("\"AVRoomID\":7002"));

        call.findViewById(R.id.iv_hangup).performClick();
        assertTrue(call.isFinishing());
        assertTrue(AppRun.callSignals(a, "134", 10000).contains("\"AVRoomID\":7001"));
    }

    @Test
    public void aCallSignalOlderThanTwentySecondsOpensNothing() throws Exception {
        String[] a = AppRun.newUser("13910070004", "1", "甲");
        String[] b = AppRun.onIm("13910070005", "2", "乙");
        AppRun.callSignal(a, b[0], 7003, 1, 129, 30);
        assertNull(AppRun.started(CallAudioActivity.class, 4000));
    }

    @Test
    public void aCallInTheBackgroundRingsInAFloatingWindowWhoseAnswerOpensTheCall() throws Exception {
        String[] a = AppRun.newUser("13910090003", "1", "甲");
        String[] b = AppRun.onIm("13910090004", "2", "乙");
        com.mm.michat.app.MiChatApplication.isBackground = true;
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        AppRun.callSignal(a, b[0], 7004, 1, 129, 0);
        assertNotNull(AppRun.started(CallAudioActivity.class, 10000)); // the launch tried at once stays behind
        android.view.View[] window = new android.view.View[1];
        assertTrue(AppRun.runUntil(() -> {
            for (String name : android.view.WindowManagerGlobal.getInstance().getViewRootNames()) {
                window[0] = android.view.WindowManagerGlobal.getInstance().getRootView(name);
                if (window[0].findViewById(R.id.ll_answer) != null) {
                    return true;
                }
            }
            return false;
        }, 5000));
        TextView title = window[0].findViewById(R.id.tv_title);
        assertTrue(AppRun.runUntil(() -> "邀请你语音通话".contentEquals(title.getText()), 5000));

        window[0].findViewById(R.id.ll_answer).performClick();
        android.content.Intent answer = AppRun.started(CallAudioActivity.class, 5000);
        assertTrue(answer.getBooleanExtra("isAnswer", false));
        CallAudioActivity call = org.robolectric.Robolectric.buildActivity(CallAudioActivity.class, answer).setup().get();
        assertTrue(AppRun.callSignals(a, "130", 10000).contains("\"AVRoomID\":7004"));
        AppRun.callSignal(a, b[0], 7004, 1, 134, 0); // the caller hangs up
        assertTrue(AppRun.runUntil(call::isFinishing, 10000));
    }
}
