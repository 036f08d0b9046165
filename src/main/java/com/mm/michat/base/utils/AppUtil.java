package com.mm.michat.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.impush.IMEventService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.List;

/** Facts about the app and its tasks and services, and a few media helpers. */
public class AppUtil {

    /** Manifest meta-data naming the distribution channel. */
    private static final String CHANNEL_META = "UMENG_CHANNEL";

    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /** The channel from the manifest's UMENG_CHANNEL meta-data, "" when it has none. */
    public static String getChannelName() {
        Context context = MiChatApplication.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(CHANNEL_META) != null) {
                return String.valueOf(info.metaData.get(CHANNEL_META));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    /** Brand and model of the device, as the user agent reports it. */
    public static String getSystemInfo() {
        return (Build.BRAND + "_" + Build.MODEL).replace(' ', '_');
    }

    public static boolean isInstallApp(Context context, String packageName) {
        if (context == null || packageName == null) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Class name of the app's activity on top: the last one created or resumed as the
     * application tracks them, else the top of the app's front task; "" when there is none.
     */
    @SuppressWarnings("deprecation")
    public static String getTopActivity(Context context) {
        Activity tracked = trackedTopActivity();
        if (tracked != null) return tracked.getClass().getName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return "";
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) return "";
        return tasks.get(0).topActivity.getClassName();
    }

    /** Whether the app still has an activity alive (tracked by the application, or in a task). */
    @SuppressWarnings("deprecation")
    public static boolean isRuning(Context context) {
        if (trackedTopActivity() != null) return true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks == null) return false;
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.baseActivity != null && task.numActivities > 0
                    && context.getPackageName().equals(task.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    private static Activity trackedTopActivity() {
        MiChatApplication app = MiChatApplication.getContext();
        if (app == null) return null;
        WeakReference<Activity> top = app.getTopActivity();
        return top == null ? null : top.get();
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && info.service.getClassName().equals(className)) return true;
        }
        return false;
    }

    /** Opens the app at its launcher activity in a new task. */
    public static void startApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    /** Starts the IM event service (IMEventService). */
    public static void startImService(Context context) {
        ServiceUtil.startService(context, IMEventService.class);
    }

    /** A frame of the video to use as its cover, null when the file cannot be read. */
    public static Bitmap getVideoThumbnail(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Writes the bitmap as PNG; does nothing for a null bitmap. */
    public static void storeBitmap(File file, Bitmap bitmap) {
        if (file == null || bitmap == null) return;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            file.delete();
        }
    }
}
