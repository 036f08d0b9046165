package com.mm.michat.base.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/** Whether the app may draw windows over other apps (the incoming-call pop-up needs it). */
public class AlterWindowUtil {

    /** AppOpsManager.OP_SYSTEM_ALERT_WINDOW, for ROMs before Android 6 that gate it by app op. */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    public static boolean isAlertWindowAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method check = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            Object mode = check.invoke(ops, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName());
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }
}
