package com.mm.michat.base.utils;

import android.app.Dialog;

/**
 * Owner of the dialog that asks for the "draw over other apps" permission of the call's floating
 * window; a call screen that goes away takes the dialog with it (destoryDialog).
 */
public class FloatWindowManager {

    private static FloatWindowManager instance;
    private Dialog dialog;

    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) instance = new FloatWindowManager();
        return instance;
    }

    /** Dismisses the permission dialog if one is showing. */
    public void destoryDialog() {
        Dialog d = dialog;
        dialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its window is already gone
            }
        }
    }
}
