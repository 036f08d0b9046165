package com.mm.michat.base.utils;

import android.content.Context;

/** The saved auto-login material (preferences file "Acitivity"). */
public class PreferencesUtils {

    /** File that the login screens write the last login type, account and password into. */
    private static final String LOGIN_FILE = "Acitivity";

    /** Drops the saved login after it failed, so the next start shows the login screen. */
    public static void clearOld(Context context) {
        context.getSharedPreferences(LOGIN_FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
