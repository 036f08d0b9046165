package com.mm.michat.base.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mm.michat.app.MiChatApplication;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;

/** Device identifiers and ROM detection. Values that cannot be read come back as "". */
public class DeviceUtil {

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        String id = Settings.Secure.getString(MiChatApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The wlan0 hardware address as AA:BB:CC:DD:EE:FF, "" when there is none. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    /** Device description sent at registration: a JSON object of the build's fields. */
    public static String getDeviceInfo() {
        JsonObject o = new JsonObject();
        o.addProperty("brand", Build.BRAND);
        o.addProperty("manufacturer", Build.MANUFACTURER);
        o.addProperty("model", Build.MODEL);
        o.addProperty("device", Build.DEVICE);
        o.addProperty("release", Build.VERSION.RELEASE);
        o.addProperty("sdk", Build.VERSION.SDK_INT);
        o.addProperty("system", getSystem());
        o.addProperty("androidid", getAndroidID());
        return o.toString();
    }

    /** The ROM family: sys_miui, sys_emui, sys_flyme or sys_other. */
    public static String getSystem() {
        if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) return "sys_miui";
        if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) return "sys_emui";
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) return "sys_flyme";
        return "sys_other";
    }

    /** A system property ("" when unset or unreadable). */
    public static String getSystemProperty(String key) {
        try {
            @SuppressLint("PrivateApi")
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            Object v = get.invoke(null, key, "");
            return v == null ? "" : v.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
