package com.mm.michat.base.utils;

import android.content.Context;
import android.os.Vibrator;

import com.mm.michat.app.MiChatApplication;

/** The vibration of incoming calls and invitations: one pulse, or pulses until stopped. */
public class MyVibrator {

    private static final long[] PATTERN = {0, 1000, 1000};
    private static MyVibrator instance;

    public static synchronized MyVibrator getInstance() {
        if (instance == null) instance = new MyVibrator();
        return instance;
    }

    private Vibrator vibrator() {
        return (Vibrator) MiChatApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /** Vibrates once, or (repeat) every other second until stopVibrator. */
    @SuppressWarnings("deprecation")
    public void startVibrator(boolean repeat) {
        Vibrator v = vibrator();
        if (v == null || !v.hasVibrator()) return;
        v.cancel();
        v.vibrate(PATTERN, repeat ? 1 : -1);
    }

    public void stopVibrator() {
        Vibrator v = vibrator();
        if (v != null) v.cancel();
    }
}
