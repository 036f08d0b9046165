package com.mm.michat.call.util.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.mm.framework.klog.KLog;
import com.mm.michat.chat.event.CallEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Timers of a connected call. The call timer posts a CallEvent(CALL_EVNET_DURATION, elapsed ms)
 * every second from the moment the call connects; the call screens show it and cut the call at
 * the allowed time. The heart timer counts callHeartTimeout down once a second; each heartbeat
 * of the partner (CallHeartEvent) sets it back to 45, and when it runs out a
 * CallEvent(CALL_EVNET_HEART_TIMEOUT) ends the call. Both run on the main looper.
 */
public class CallVideoUtils {

    private static final String TAG = "CallVideoUtils";

    /** Seconds this user may talk in the next call, as the pre-call check answered. */
    public static int maxCallDuartion = 0;

    /** Seconds left until the call counts as dropped without a heartbeat of the partner. */
    public static int callHeartTimeout = 45;

    /** The running heart timer, null when none runs. */
    public static Runnable callHeartTimer = null;

    private static CallVideoUtils instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable callTimer;
    private long callStartTime;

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

    public void stopCallTimer() {
        if (callTimer != null) {
            handler.removeCallbacks(callTimer);
            callTimer = null;
        }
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
