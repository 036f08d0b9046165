package com.mm.michat.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.mm.michat.app.MiChatApplication;

/** Telephony identifiers; "" when the permission is missing or the device has none. */
public class PhoneUtil {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        try {
            String id = telephony().getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI() {
        try {
            String id = telephony().getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) MiChatApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
