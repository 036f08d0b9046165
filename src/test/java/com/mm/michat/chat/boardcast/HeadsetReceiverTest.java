package com.mm.michat.chat.boardcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.login.entity.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** On the voice call screen a plugged headset takes the sound off the loudspeaker, and pulling it out puts it back. */
public class HeadsetReceiverTest extends AppTest {

    private static int plug(Application app, ImageView speaker, int state) {
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        AppRun.runUntil(() -> true, 0);
        return shadowOf(speaker.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void headsetPlugSwitchesBetweenEarpieceAndLoudspeaker() throws Exception {
        String[] a = AppRun.newUser("13910080031", "1", "甲");
        AppRun.login("13910080032", "2", "乙");
        UserSession.saveIsSystemUser("0");
        UserLoginService.getInstance().loginSuccess();
        assertTrue(AppRun.runUntil(() -> UserLoginService.getInstance().isConnected(), 10000));
        // A calls (IM call signal 129): the app opens the voice call screen
        AppRun.callSignal(a, UserSession.getUserid(), 8201, 1, 129, 0);
        Intent opened = AppRun.started(CallAudioActivity.class, 10000);
        ActivityController<CallAudioActivity> screen = Robolectric.buildActivity(CallAudioActivity.class, opened).setup().visible();
        Application app = RuntimeEnvironment.getApplication();
        ImageView speaker = screen.get().findViewById(R.id.callAcceptView).findViewById(R.id.iv_loudspeaker);

        assertEquals(R.drawable.call_vol_n, plug(app, speaker, 1));
        assertEquals(R.drawable.call_vol, plug(app, speaker, 0));
        assertEquals(R.drawable.call_vol, plug(app, speaker, 2)); // no plug state: nothing changes

        screen.pause().stop().destroy();
        assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.broadcastReceiver instanceof HeadsetReceiver));
    }
}
