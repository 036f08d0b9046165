package com.mm.michat.call.util.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.mm.framework.klog.KLog;
import com.mm.michat.base.utils.RecordPcmUtils;
import com.mm.michat.base.utils.UploadFileService;
import com.mm.michat.base.utils.VoiceInVideoRecogUtils;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.chat.event.CallEvent;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.login.entity.UserSession;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Timers of a connected call. The call timer posts a CallEvent(CALL_EVNET_DURATION, elapsed ms)
 * every second from the moment the call connects; the call screens show it and cut the call at
 * the allowed time. The heart timer counts callHeartTimeout down once a second; each heartbeat
 * of the partner (CallHeartEvent) sets it back to 45, and when it runs out a
 * CallEvent(CALL_EVNET_HEART_TIMEOUT) ends the call. Both run on the main looper.
 * getAudioDataAndZip samples this side's voice at the start of a connected call for the
 * server's in-call voice check.
 */
public class CallVideoUtils {

    private static final String TAG = "CallVideoUtils";

    /** Seconds this user may talk in the next call, as the pre-call check answered. */
    public static int maxCallDuartion = 0;

    /** Seconds left until the call counts as dropped without a heartbeat of the partner. */
    public static int callHeartTimeout = 45;

    /** The running heart timer, null when none runs. */
    public static Runnable callHeartTimer = null;

    /** Seconds of this side's voice sampled for the in-call voice check. */
    private static final int VOICE_SAMPLE_SECONDS = 10;

    private static CallVideoUtils instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable callTimer;
    private long callStartTime;
    private volatile boolean sampling;

    public static synchronized CallVideoUtils getInstance() {
        if (instance == null) {
            instance = new CallVideoUtils();
        }
        return instance;
    }

    /** Starts counting the talk time from now; a running count starts over. */
    public void startCallTimer() {
        stopCallTimer();
        callStartTime = SystemClock.elapsedRealtime();
        callTimer = new Runnable() {
            @Override
            public void run() {
                if (callTimer != this) {
                    return;
                }
                long elapsed = SystemClock.elapsedRealtime() - callStartTime;
                EventBus.getDefault().post(new CallEvent(CallEvent.CALL_EVNET_DURATION, elapsed));
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(callTimer, 1000);
    }

    /** Stops the talk time count; a voice sample still being taken ends with it. */
    public void stopCallTimer() {
        if (callTimer != null) {
            handler.removeCallbacks(callTimer);
            callTimer = null;
        }
        if (sampling) {
            RecordPcmUtils.getInstance().stopRecord();
        }
    }

    /**
     * Records VOICE_SAMPLE_SECONDS of this side's voice from the connected call (16 kHz mono,
     * MP3-compressed) on a worker thread and uploads it with both user ids and the call's room id.
     * Nothing happens without a connected call, while a sample is being taken, or when the
     * microphone gives no recording.
     */
    public void getAudioDataAndZip() {
        final int roomId = VoiceInVideoRecogUtils.callRoomId;
        final String peerId = CallConfig.callUserId;
        final String selfId = UserSession.getUserid();
        if (roomId <= 0 || TextUtils.isEmpty(peerId) || TextUtils.isEmpty(selfId) || sampling) {
            return;
        }
        sampling = true;
        final RecordPcmUtils recorder = RecordPcmUtils.getInstance();
        handler.postDelayed(recorder::stopRecord, VOICE_SAMPLE_SECONDS * 1000);
        new Thread(() -> {
            String before = recorder.getMp3FilePath();
            recorder.startRecord(selfId);
            sampling = false;
            String path = recorder.getMp3FilePath();
            if (path == null || path.equals(before)) {
                KLog.w(TAG, "no voice sample recorded");
                return;
            }
            final File sample = new File(path);
            handler.post(() -> uploadVoiceSample(selfId, peerId, roomId, sample));
        }, "call-voice-sample").start();
    }

    private void uploadVoiceSample(String selfId, String peerId, int roomId, final File sample) {
        if (!sample.isFile() || sample.length() == 0 || VoiceInVideoRecogUtils.callRoomId != roomId) {
            sample.delete();
            return;
        }
        new UploadFileService().voiceInCallFileUpload(selfId, peerId, String.valueOf(roomId), sample, new ReqCallback<String>() {
            @Override
            public void onSuccess(String content) {
                KLog.d(TAG, "voice sample uploaded: " + content);
                sample.delete();
            }

            @Override
            public void onFail(int code, String msg) {
                KLog.w(TAG, "voice sample upload failed " + code + ": " + msg);
                sample.delete();
            }
        });
    }

    /** Milliseconds since the call timer started, 0 when it does not run. */
    public long getCallTime() {
        return callTimer == null ? 0 : SystemClock.elapsedRealtime() - callStartTime;
    }

    /** Counts callHeartTimeout down each second; at 0 the call ends for want of a heartbeat. */
    public void startHeartTimer() {
        stopHeartTimer();
        callHeartTimer = new Runnable() {
            @Override
            public void run() {
                if (callHeartTimer != this) {
                    return;
                }
                callHeartTimeout--;
                if (callHeartTimeout <= 0) {
                    KLog.w(TAG, "no call heartbeat of the partner, the call ends");
                    stopHeartTimer();
                    EventBus.getDefault().post(new CallEvent(CallEvent.CALL_EVNET_HEART_TIMEOUT, getCallTime()));
                    return;
                }
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(callHeartTimer, 1000);
    }

    public void stopHeartTimer() {
        if (callHeartTimer != null) {
            handler.removeCallbacks(callHeartTimer);
            callHeartTimer = null;
        }
        callHeartTimeout = 45;
    }
}
