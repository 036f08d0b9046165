package com.mm.michat.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import com.mm.michat.app.MiChatApplication;

/**
 * Lets a call screen show over the lock screen: lights the screen, keeps it on and lifts the
 * keyguard while the screen is up; releaseScreenResouse gives all of it back.
 */
public class ScreenManagerUtil {

    private static final String TAG = "michat:call_screen";
    private static PowerManager.WakeLock wakeLock;
    @SuppressWarnings("deprecation")
    private static KeyguardManager.KeyguardLock keyguardLock;

    /** Shows the activity's window above the lock screen and keeps the screen on. */
    @SuppressWarnings("deprecation")
    public static void showWindow(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /** Wakes the screen up and holds it on until turnOffScreen or releaseScreenResouse. */
    @SuppressLint("WakelockTimeout")
    @SuppressWarnings("deprecation")
    public static synchronized void turnOnScreen(Context context) {
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        if (pm == null) return;
        if (wakeLock == null) {
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, TAG);
        }
        if (!wakeLock.isHeld()) wakeLock.acquire();
    }

    /** Lets the screen go off again: drops the wake lock and the keep-screen-on flag. */
    public static synchronized void turnOffScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        releaseWakeLock();
    }

    /** Lifts a swipe keyguard while the call screen is up. */
    @SuppressWarnings("deprecation")
    public static synchronized void unlockScreen() {
        KeyguardManager km = (KeyguardManager) MiChatApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (km == null) return;
        if (keyguardLock == null) keyguardLock = km.newKeyguardLock(TAG);
        keyguardLock.disableKeyguard();
    }

    /** Releases the wake lock and restores the keyguard. */
    @SuppressWarnings("deprecation")
    public static synchronized void releaseScreenResouse() {
        releaseWakeLock();
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
    }

    private static void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
    }
}
