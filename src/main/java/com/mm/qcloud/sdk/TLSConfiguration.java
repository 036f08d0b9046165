package com.mm.qcloud.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The app ids and keys of the third-party sign-in and pay services. The splash screen sets them
 * from the server's settings; when the server sends none, the set... methods take the values
 * saved from an earlier answer (the "sys_setting" preferences).
 */
public class TLSConfiguration {

    public static String QQ_APP_ID = "";
    public static String QQ_APP_KEY = "";
    public static String WX_APP_ID = "";
    public static String WX_APP_SECRET = "";
    /** the WeChat app used for withdrawals */
    public static String WX_PAYAPP_ID = "";
    public static String WX_PAYAPP_SECRET = "";

    private static final String SAVED_SETTINGS = "sys_setting";

    private static SharedPreferences saved(Context context) {
        return context.getSharedPreferences(SAVED_SETTINGS, Context.MODE_PRIVATE);
    }

    private static String keep(String current, String saved) {
        return TextUtils.isEmpty(saved) ? current : saved;
    }

    public static void setQqAppIdAndAppKey(Context context) {
        SharedPreferences sp = saved(context);
        QQ_APP_ID = keep(QQ_APP_ID, sp.getString("qqappid", ""));
        QQ_APP_KEY = keep(QQ_APP_KEY, sp.getString("qqappkey", ""));
    }

    public static void setWxAppIdAndAppSecret(Context context) {
        SharedPreferences sp = saved(context);
        WX_APP_ID = keep(WX_APP_ID, sp.getString("wxappid", ""));
        WX_APP_SECRET = keep(WX_APP_SECRET, sp.getString("wxappsecret", ""));
    }

    public static void setWxPayAppIdAndAppSecret(Context context) {
        SharedPreferences sp = saved(context);
        WX_PAYAPP_ID = keep(WX_PAYAPP_ID, sp.getString("wxtixianappid", ""));
        WX_PAYAPP_SECRET = keep(WX_PAYAPP_SECRET, sp.getString("wxtixianappsecret", ""));
    }
}
