package com.mm.michat.base.utils;

import com.mm.michat.personal.entity.SquareTaskBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Process-wide settings: the switches the backend's system parameters set at start-up, the
 * device's location, and a few pieces of UI state that several screens share.
 */
public class Config {

    // ---- from the system parameters (SplashActivity / HomeActivity) ----
    public static boolean enableLoginFinish;
    public static boolean enableUserInfoTrend;
    public static boolean enableDynamicLock;
    public static boolean enableClosePush;
    public static boolean overlaysJurisdiction;
    public static boolean isGetSmsCode;
    public static boolean showDetailAudio;
    /** Whether IM events are handled by IMEventService; kept across starts in "sys_setting". */
    public static boolean isUseIMEservice = readUseIMEservice();
    public static int inmic_time;
    public static int homeDefIndex;
    public static int seq = 1;
    public static String freeMaxCallTime;
    public static String loginBg;
    public static String dynamicLockHint;
    public static String dialogue_title;
    public static String dialogue_icon;
    public static SquareTaskBean squareTaskBean;
    public static List<String> girllabelContent;
    public static List<String> boylabelContent;

    // ---- upgrade ----
    /** "1" when the pending upgrade is forced. */
    public static String isForced = "0";
    public static String UPDATAURL;

    // ---- location ----
    public static String strCity = "";
    public static String strLatitude = "";
    public static String strLongitude = "";

    // ---- shared UI state ----
    /** The user whose chat screen is open, so incoming messages from them raise no notice. */
    public static String currentChatId;
    public static boolean isHomeTabChat;
    /** A head photo waiting for review, shown in place of the current one. */
    public static String examineHead;

    /**
     * Fills the label lists from the labels saved with the last system parameters when they
     * are not loaded yet: sex "1" the men's labels, "2" the women's, anything else both.
     */
    public static void setLabelContent(String sex) {
        SPUtil sp = new SPUtil("sys_setting");
        if (!"2".equals(sex) && (boylabelContent == null || boylabelContent.isEmpty())) {
            boylabelContent = split(sp.getString(SPUtil.KEY_BOYLABEL, ""));
        }
        if (!"1".equals(sex) && (girllabelContent == null || girllabelContent.isEmpty())) {
            girllabelContent = split(sp.getString(SPUtil.KEY_GRILLABEL, ""));
        }
    }

    private static List<String> split(String joined) {
        return new ArrayList<>(Arrays.asList(StringUtil.dataToArray(joined, "|")));
    }

    private static boolean readUseIMEservice() {
        try {
            return new SPUtil("sys_setting").getBoolean(SPUtil.USE_IMESERVICE, false);
        } catch (RuntimeException e) {
            // no application context yet
            return false;
        }
    }
}
