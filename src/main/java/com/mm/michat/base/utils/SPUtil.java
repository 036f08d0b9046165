package com.mm.michat.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.michat.app.MiChatApplication;

/**
 * SharedPreferences wrapper: one instance per preferences file (new SPUtil("sys_setting")),
 * plus static helpers for the first-run flags and the local notification/audio settings.
 */
public class SPUtil {

    /** File of the first-run flags ("isfrist", "SettingParam"). */
    private static final String FILE_IS_FRIST = "isfrist_setting";
    /** File of the local sound/vibration switches and audio-route settings. */
    private static final String FILE_SYSTEM_SETTING = "system_setting_local";

    public static final String NEW_MESSAGE_VOICE = "new_message_voice";
    public static final String NEW_MESSAGE_VIRBRATOR = "new_message_virbrator";
    public static final String NEW_CALL_VOICE = "new_call_voice";
    public static final String NEW_CALL_VIRBRATOR = "new_call_virbrator";
    public static final String SPEAKAUDIOMODECONFTYPE = "speak_audio_mode_conf_type";
    public static final String SPEAKAUDIOROUTE = "speak_audio_route";
    public static final String INSIDEAUDIOMODECONFTYPE = "inside_audio_mode_conf_type";
    public static final String INSIDEAUDIOROUTE = "inside_audio_route";

    public static final String KEY_DAY_TIPS_NUMBER = "day_tips_number";
    public static final String KEY_DAY_OPEN_NUMBER = "day_open_number";
    public static final String KEY_LAST_OPEN_APP_TIME = "last_open_app_time";
    public static final String KEY_RECEIVE_NEW_CARD = "receive_new_card";
    public static final String KEY_NEW_USER_TIME = "new_user_time";
    public static final String KEY_ISLOCK = "islock";
    public static final String KEY_LOCKPASSWORD = "lockpassword";
    public static final String KEY_STARTUP_ICON = "startup_icon";
    public static final String KEY_LAST_LOGIN_USER_ID = "last_login_user_id";
    public static final String KEY_GRILLABEL = "girl_label";
    public static final String KEY_BOYLABEL = "boy_label";
    public static final String KEY_GRILCOMMENT = "girl_comment";
    public static final String KEY_BOYCOMMENT = "boy_comment";
    public static final String KEY_CRASH_HANDLER = "crash_handler";
    public static final String USE_IMESERVICE = "use_imeservice";
    public static final String APP_UPDATE_REMIND = "app_update_remind";
    public static final String UPYUN_BUCKET_NAME = "upyun_bucket_name";
    public static final String UPYUN_USER_NAME = "upyun_user_name";
    public static final String UPYUN_PASSWORD = "upyun_password";
    public static final String UPYUN_FILE_HEAD = "upyun_file_head";

    private final SharedPreferences sp;

    public SPUtil(String name) {
        sp = MiChatApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Long, Float or Boolean; null removes the key; others by toString. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    /** First-run flags; unset flags read true (a fresh install is a first run). */
    public static void writeIsFristSP(String key, boolean value) {
        new SPUtil(FILE_IS_FRIST).put(key, value);
    }

    public static boolean readIsFristSP(String key) {
        return new SPUtil(FILE_IS_FRIST).getBoolean(key, true);
    }

    /** Local settings; the sound and vibration switches are on (1) until the user turns them off. */
    public static void writeSystemSettingSP(String key, int value) {
        new SPUtil(FILE_SYSTEM_SETTING).put(key, value);
    }

    public static int readSystemSettingSP(String key) {
        return new SPUtil(FILE_SYSTEM_SETTING).getInt(key, 1);
    }
}
