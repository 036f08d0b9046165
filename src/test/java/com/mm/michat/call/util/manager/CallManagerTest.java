package com.mm.michat.call.util.manager;

import static org.junit.Assert.assertEquals;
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

/** J26: B answers A's incoming voice call (IM signal 129), both meet in the room, the timer runs, B hangs up. */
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
}
