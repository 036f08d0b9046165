package com.mm.michat.call.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.call.entity.CallConfig;

import org.junit.Test;

/** J27: in a video call the callee follows the caller and switches speaker and beauty; a paid call is cut at its time. */
public class CallVideoActivityTest extends AppTest {

    @Test
    public void followSpeakerAndBeautyDuringACall() throws Exception {
        String[] a = AppRun.newUser("13910070021", "2", "甲");
        String[] b = AppRun.onIm("13910070022", "1", "乙");
        CallVideoActivity call = AppRun.answeredCall(CallVideoActivity.class, a, b[0], 7201, 2);

        TextView follow = call.findViewById(R.id.rb_follow);
        follow.performClick();
        assertTrue(AppRun.runUntil(() -> call.getString(R.string.follow_p).contentEquals(follow.getText()), 10000));
        assertEquals("Y", AppRun.post("/get_info/get_user_info.php", b[0], b[1], "userid", a[0])
                .getAsJsonObject("data").get("isfollow").getAsString());

        boolean speaker = call.callControl.isSpeaker();
        call.findViewById(R.id.iv_vol).performClick();
        assertEquals(!speaker, call.callControl.isSpeaker());
        call.findViewById(R.id.iv_meiyan).performClick();
        assertTrue(call.findViewById(R.id.ll_beauty_setting).isShown());

        long t = System.currentTimeMillis();
        AppRun.runUntil(() -> System.currentTimeMillis() - t > 2100, 3000); // a hang-up right after the answer is ignored
        call.findViewById(R.id.iv_hangup).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void aPaidCallIsCutWhenItsTimeIsUp() throws Exception {
        String[] a = AppRun.newUser("13910070023", "2", "甲");
        String[] b = AppRun.onIm("13910070024", "1", "乙");
        CallVideoActivity call = AppRun.answeredCall(CallVideoActivity.class, a, b[0], 7202, 2);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(290));
        assertFalse(call.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(12)); // the caller paid for 300 s
        assertTrue(AppRun.runUntil(call::isFinishing, 5000));
        assertTrue(CallConfig.CALL_NO_BALANCE > 0);
        assertEquals(CallConfig.CallState.Leave, CallConfig.callState);
    }
}
