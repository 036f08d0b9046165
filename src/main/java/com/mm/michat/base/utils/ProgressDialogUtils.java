package com.mm.michat.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import dmax.dialog.SpotsDialog;

/** One progress dialog at a time, shown over the given screen and closed from anywhere. */
public class ProgressDialogUtils {

    private static Dialog dialog;

    /** A progress dialog that the back key can dismiss. */
    public static void showProgressDialog(Context context, String message) {
        show(context, message, true);
    }

    /** A progress dialog that stays until closeProgressDialog (uploads, registration). */
    public static void showProgressDialog2(Context context, String message) {
        show(context, message, false);
    }

    public static void closeProgressDialog() {
        Dialog d = dialog;
        dialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window's activity is already gone
            }
        }
    }

    private static void show(Context context, String message, boolean cancelable) {
        closeProgressDialog();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;
        Dialog d = new SpotsDialog(context, message);
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(false);
        dialog = d;
        d.show();
    }
}
