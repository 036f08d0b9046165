package com.mm.michat.call.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The in://voice link asks the server's pre-call check; no balance leads to recharge, a refusal is toasted; an
 * affordable call rings the callee, runs its timer once answered and closes when the callee hangs up or refuses.
 */
public class CallAudioActivityTest extends AppTest {

    private static Activity callFrom(String mobile, String callee) {
        String[] me = AppRun.newUser(mobile, "1", "甲");
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        UserSession.saveUserSex("1");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PaseJsonData.parseWebViewTag("in://voice?userid=" + callee, from);
        return from;
    }

    @Test
    public void callerWithoutBalanceIsSentToRecharge() {
        String[] b = AppRun.newUser("13900040002", "2", "乙");
        callFrom("13900040001", b[0]);
        Intent[] next = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null, 10000));
        assertEquals(PayMoneyActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void affordableCallOpensTheAudioScreenWithTheAffordableTime() {
        String[] b = AppRun.newUser("13900040006", "2", "丁");
        String[] me = AppRun.newUser("13900040005", "1", "戊");
        AppRun.post("/register/award.php", me[0], me[1]);
        UserSession.setUserid(me[0]);
        UserSession.savePassword(me[1]);
        PaseJsonData.parseWebViewTag("in://voice?userid=" + b[0], Robolectric.buildActivity(Activity.class).setup().get());
        Intent[] next = new Intent[1];
        assertTrue(AppRun.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null, 10000));
        assertEquals(CallAudioActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(b[0], next[0].getStringExtra("FriendID"));
        // the award of 50 at the callee's voice price of 10 a minute
        assertEquals(300, next[0].getIntExtra("maxCallTime", 0));
    }

    @Test
    public void doNotDisturbIsToastedAndNoCallOpens() {
        String[] b = AppRun.newUser("13900040004", "2", "丙");
        AppRun.post("/set_info/set_user_config.php", b[0], b[1], "voice_disturb", "1");
        callFrom("13900040003", b[0]);
        assertTrue(AppRun.runUntil(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals("对方开启了免打扰", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Rings the callee from the signed-in caller's call screen (invite 129 sent); room[0] gets the call's room. */
    private static CallAudioActivity ringing(String[] me, String[] callee, int[] room) {
        AppRun.post("/register/award.php", me[0], me[1]);
        PaseJsonData.parseWebViewTag("in://voice?userid=" + callee[0], Robolectric.buildActivity(Activity.class).setup().get());
        CallAudioActivity call = AppRun.follow(CallAudioActivity.class, 10000);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"AVRoomID\":(\\d+)")
                .matcher(AppRun.callSignals(callee, "129", 10000));
        assertTrue(m.find());
        room[0] = Integer.parseInt(m.group(1));
        return call;
    }

    @Test
    public void anAnsweredCallRunsItsTimerUntilTheCalleeHangsUp() throws Exception {
        String[] b = AppRun.newUser("13910070042", "2", "乙");
        String[] a = AppRun.onIm("13910070041", "1", "甲");
        int[] room = new int[1];
        CallAudioActivity call = ringing(a, b, room);
        AppRun.callSignal(b, a[0], room[0], 1, 130, 0);
        android.widget.TextView status = call.findViewById(com.mm.michat.R.id.tv_call_state);
        assertTrue(AppRun.runUntil(() -> status.getText().toString().contains("00:01"), 10000));
        assertTrue(call.findViewById(com.mm.michat.R.id.callAudioCenterView).getBottom()
                <= call.findViewById(com.mm.michat.R.id.callAudioBottomView).getTop()); // the controls leave the status line free
        AppRun.callSignal(b, a[0], room[0], 1, 134, 0);
        assertTrue(AppRun.runUntil(call::isFinishing, 10000));
    }

    @Test
    public void aRefusedCallClosesTheScreen() throws Exception {
        String[] b = AppRun.newUser("13910070044", "2", "乙");
        String[] a = AppRun.onIm("13910070043", "1", "甲");
        int[] room = new int[1];
        CallAudioActivity call = ringing(a, b, room);
        AppRun.callSignal(b, a[0], room[0], 1, 133, 0);
        assertTrue(AppRun.runUntil(call::isFinishing, 10000));
        assertEquals("不方便接听，点击回拨", com.mm.michat.chat.ui.activity.MiChatActivity.call_desc);
    }
}
