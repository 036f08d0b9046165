package com.mm.framework.klog;

import android.util.Log;

/**
 * Logging to android.util.Log. A call with one argument logs it under the caller's class name;
 * a call with a tag and more arguments logs the arguments, joined, under that tag. A Throwable
 * among the arguments is logged with its stack trace.
 */
public final class KLog {

    private static final int MAX_LENGTH = 4000;

    private KLog() {
    }

    public static void d(Object msg) {
        print(Log.DEBUG, null, msg);
    }

    public static void d(String tag, Object... objects) {
        print(Log.DEBUG, tag, objects);
    }

    public static void i(Object msg) {
        print(Log.INFO, null, msg);
    }

    public static void i(String tag, Object... objects) {
        print(Log.INFO, tag, objects);
    }

    public static void w(Object msg) {
        print(Log.WARN, null, msg);
    }

    public static void w(String tag, Object... objects) {
        print(Log.WARN, tag, objects);
    }

    public static void e() {
        print(Log.ERROR, null, "execute");
    }

    public static void e(Object msg) {
        print(Log.ERROR, null, msg);
    }

    public static void e(String tag, Object... objects) {
        print(Log.ERROR, tag, objects);
    }

    private static void print(int priority, String tag, Object... objects) {
        if (tag == null || tag.isEmpty()) {
            tag = callerTag();
        }
        StringBuilder sb = new StringBuilder();
        if (objects == null) {
            sb.append("null");
        } else {
            for (Object o : objects) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
            }
        }
        String msg = sb.toString();
        // Log truncates long lines, so a long message is written in pieces.
        for (int start = 0; start < msg.length() || start == 0; start += MAX_LENGTH) {
            Log.println(priority, tag, msg.substring(start, Math.min(msg.length(), start + MAX_LENGTH)));
            if (msg.isEmpty()) {
                break;
            }
        }
    }

    private static String callerTag() {
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (!e.getClassName().equals(KLog.class.getName())) {
                String name = e.getClassName();
                int dot = name.lastIndexOf('.');
                name = dot >= 0 ? name.substring(dot + 1) : name;
                int inner = name.indexOf('$');
                return inner > 0 ? name.substring(0, inner) : name;
            }
        }
        return "KLog";
    }
}
