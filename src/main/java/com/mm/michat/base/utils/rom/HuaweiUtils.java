package com.mm.michat.base.utils.rom;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;

/**
 * Huawei ROMs keep the first activity that touched android.gestureboost.GestureBoostManager in
 * its static instance, leaking it. Pointing that reference at the application context frees it.
 */
public class HuaweiUtils {

    public static void fixHuaWeiMemoryLeak(Context appContext) {
        if (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && !"HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        try {
            Class<?> manager = Class.forName("android.gestureboost.GestureBoostManager");
            Field instanceField = manager.getDeclaredField("sGestureBoostManager");
            instanceField.setAccessible(true);
            Object instance = instanceField.get(null);
            if (instance == null) return;
            Field contextField = manager.getDeclaredField("mContext");
            contextField.setAccessible(true);
            contextField.set(instance, appContext);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // not a ROM with the gesture boost manager
        }
    }
}
