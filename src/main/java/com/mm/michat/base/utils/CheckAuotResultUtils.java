package com.mm.michat.base.utils;

import android.content.Context;

/** Remembers when the keep-alive service last restarted the app after it had been killed. */
public class CheckAuotResultUtils {

    private static final String FILE = "sys_setting";
    private static final String KEY_AUTO_RESTART_TIME = "auto_restart_time";
    private static CheckAuotResultUtils instance;

    public static synchronized CheckAuotResultUtils getInstance() {
        if (instance == null) instance = new CheckAuotResultUtils();
        return instance;
    }

    public void setIsAutoRestart(Context context, long time) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putLong(KEY_AUTO_RESTART_TIME, time).apply();
    }
}
