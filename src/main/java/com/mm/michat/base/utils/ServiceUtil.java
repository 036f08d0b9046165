package com.mm.michat.base.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Starts services, tolerating the system's refusal to start one from the background. */
public class ServiceUtil {

    private static final String TAG = "ServiceUtil";

    public static void startService(Context context, Class<?> service) {
        startService(context, new Intent(context, service));
    }

    public static void startService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            Log.w(TAG, "service not started: " + intent, e);
        }
    }
}
