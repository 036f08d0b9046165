package com.mm.michat.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Time formatting for lists, chat bubbles and durations. */
public class TimeUtil {

    /** Seconds after which a message still "sending" is shown as failed (resend button). */
    private static final long SEND_TIMEOUT_SECONDS = 300;

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A duration in milliseconds as mm:ss. */
    public static String millis2StringForms(long millis) {
        long s = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** A duration in seconds as mm:ss (the recording chronometer). */
    public static String get_minute_second_foramt(long seconds) {
        return millis2StringForms(seconds * 1000);
    }

    /**
     * How long ago a moment was: 刚刚 under a minute, N分钟前 under an hour, 今天 HH:mm today,
     * 昨天 HH:mm yesterday, otherwise the date (yyyy-MM-dd).
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long now = System.currentTimeMillis();
        long span = now - millis;
        if (span < 60 * 1000L) return "刚刚";
        if (span < 60 * 60 * 1000L) return span / (60 * 1000L) + "分钟前";
        long todayStart = dayStart(now);
        if (millis >= todayStart) return millis2String(millis, "今天 HH:mm");
        if (millis >= todayStart - 24 * 60 * 60 * 1000L) return millis2String(millis, "昨天 HH:mm");
        return millis2String(millis, "yyyy-MM-dd");
    }

    /**
     * The time label over chat messages, from a timestamp in seconds: HH:mm today,
     * 昨天 HH:mm yesterday, MM-dd HH:mm this year, yyyy-MM-dd HH:mm before.
     */
    public static String getChatTimeStr(long seconds) {
        long millis = seconds * 1000;
        long now = System.currentTimeMillis();
        long todayStart = dayStart(now);
        if (millis >= todayStart) return millis2String(millis, "HH:mm");
        if (millis >= todayStart - 24 * 60 * 60 * 1000L) return millis2String(millis, "昨天 HH:mm");
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTimeInMillis(millis);
        if (c.get(Calendar.YEAR) == year) return millis2String(millis, "MM-dd HH:mm");
        return millis2String(millis, "yyyy-MM-dd HH:mm");
    }

    /** A timestamp in seconds as yyyy-MM-dd HH:mm:ss. */
    public static String getTimeStr(long seconds) {
        return millis2String(seconds * 1000, "yyyy-MM-dd HH:mm:ss");
    }

    /** A timestamp in seconds as MM-dd HH:mm. */
    public static String second2String(long seconds) {
        return millis2String(seconds * 1000, "MM-dd HH:mm");
    }

    /** True when a message stamped at the given second has been sending for too long. */
    public static boolean MsgSendStatus(long seconds) {
        return System.currentTimeMillis() / 1000 - seconds > SEND_TIMEOUT_SECONDS;
    }

    private static long dayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
