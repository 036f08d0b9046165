package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mm.michat.AppRun;
import com.mm.michat.AppTest;
import com.mm.michat.R;
import com.mm.michat.common.utils.MediaPlayerUtile;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The voice introduction is recorded, uploaded, saved, played back from the server and deleted. */
public class SetVoiceActivityTest extends AppTest {

    /** Taps, then lets a frame pass: a click's re-enabling waits behind the layout the tap asked for. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets the clock move on second by second (the recording counter ticks once a second). */
    private static void seconds(int n) {
        for (int i = 0; i < n; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static SetVoiceActivity openVoice(SetUserInfoActivity editor) {
        click(editor.findViewById(R.id.ll_voice));
        return AppRun.follow(SetVoiceActivity.class, 5000);
    }

    @Test
    public void recordedIntroductionIsUploadedPlayedBackAndDeleted() throws Exception {
        String[] me = AppRun.signedIn("13910050011", "2", "丙");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0)); // the device plays MP3
        SetUserInfoActivity editor = SetUserInfoActivityTest.openEditor();
        SetVoiceActivity voice = openVoice(editor);
        click(voice.findViewById(R.id.view_start_voice));
        seconds(2);
        click(voice.findViewById(R.id.iv_play));
        assertEquals("最低录制时长为5秒~", ShadowToast.getTextOfLatestToast());
        seconds(4);
        click(voice.findViewById(R.id.iv_play));
        assertEquals("提交审核", ((TextView) voice.findViewById(R.id.tv_del)).getText().toString());
        click(voice.findViewById(R.id.ll_delete));
        assertTrue(AppRun.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null, 10000));
        JsonObject stored = AppRun.post("/get_info/get_user_info_byself.php", me[0], me[1]).getAsJsonObject("data");
        assertEquals("6", stored.get("memomemotime").getAsString());
        assertEquals("1", stored.get("memosound_status").getAsString());
        try (Response clip = new OkHttpClient().newCall(new Request.Builder().url(stored.get("memosound").getAsString()).build()).execute()) {
            assertEquals(200, clip.code());
            assertTrue(clip.body().bytes().length > 0);
        }

        AppRun.server().reviewVoice(me[0], "2");
        SetVoiceActivity again = openVoice(editor);
        assertTrue(AppRun.runUntil(() -> again.findViewById(R.id.view_play).getVisibility() == View.VISIBLE, 5000));
        click(again.findViewById(R.id.iv_play));
        assertTrue(AppRun.runUntil(() -> MediaPlayerUtile.getInstance().isPlaying(), 10000));
        click(again.findViewById(R.id.ll_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        assertTrue(AppRun.runUntil(() -> again.findViewById(R.id.view_start_voice).getVisibility() == View.VISIBLE, 10000));
        stored = AppRun.post("/get_info/get_user_info_byself.php", me[0], me[1]).getAsJsonObject("data");
        assertEquals("", stored.get("memosound").getAsString());
        assertEquals("0", stored.get("memosound_status").getAsString());
    }
}
