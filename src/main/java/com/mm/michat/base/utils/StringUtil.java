package com.mm.michat.base.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * String helpers used all over the app: null-safe display, comparison, parsing of the
 * backend's string-typed numbers and flags, and joining/splitting of "|"-separated lists.
 */
public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("[1][3456789]\\d{9}");
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");
    /** Characters a nickname, signature or interest text may not hold. */
    private static final String UNLAWFUL_CHARS = "<>\\'\"&%#$^*|{}[]~`=+";
    private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        return a.toString().equals(b.toString());
    }

    /** The text to display for a value: "" for null, otherwise its string form. */
    public static String show(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    public static int parseInteger(String s, int def) {
        if (isEmpty(s)) return def;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public static long parseLong(String s, long def) {
        if (isEmpty(s)) return def;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The backend's flags: "1", "Y" and "true" (any case) are true, anything else false. */
    public static boolean isTrue(String s) {
        if (s == null) return false;
        String v = s.trim().toLowerCase(Locale.ROOT);
        return v.equals("1") || v.equals("y") || v.equals("yes") || v.equals("true");
    }

    public static boolean isNumber(String s) {
        return !isEmpty(s) && NUMBER.matcher(s.trim()).matches();
    }

    /** A mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isMobileNO(String s) {
        return !isEmpty(s) && MOBILE.matcher(s).matches();
    }

    /** True when the text holds none of the forbidden special characters and no emoji. */
    public static boolean checkIsUnLawful(String s) {
        if (s == null) return false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (UNLAWFUL_CHARS.indexOf(c) >= 0 || Character.isSurrogate(c)) return false;
        }
        return true;
    }

    public static String getStringRandom(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    public static String list2string(String separator, List<String> list) {
        if (list == null || list.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(separator);
            sb.append(show(list.get(i)));
        }
        return sb.toString();
    }

    /** Joins a list into one comma-separated value, as the upload forms send it. */
    public static String dataToString(List<String> list) {
        return list2string(",", list);
    }

    /** Splits on a literal separator, dropping empty parts. */
    public static String[] dataToArray(String data, String separator) {
        if (isEmpty(data)) return new String[0];
        List<String> parts = new ArrayList<>();
        for (String part : data.split(Pattern.quote(separator))) {
            if (!part.isEmpty()) parts.add(part);
        }
        return parts.toArray(new String[0]);
    }

    /** Milliseconds as HH:mm:ss. */
    public static String ms2HMS(long ms) {
        long s = Math.max(0, ms / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /** Milliseconds as mm:ss (minutes not wrapped at one hour). */
    public static String ms2MS(long ms) {
        long s = Math.max(0, ms / 1000);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, show(msg));
    }
}
