package com.mm.michat.base.utils;

import android.os.SystemClock;

/** Guards a button against repeated taps: a second tap on the same view within 1 s is a double click. */
public class NoDoubleClickUtils {

    private static final long INTERVAL = 1000;
    private static long lastClickTime;
    private static int lastViewId = -1;

    public static synchronized boolean isDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean doubled = viewId == lastViewId && now - lastClickTime < INTERVAL;
        lastViewId = viewId;
        lastClickTime = now;
        return doubled;
    }
}
