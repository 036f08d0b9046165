package com.mm.michat.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.mm.michat.app.MiChatApplication;

import java.io.File;
import java.util.List;

/** Helpers on the application context: sizes, keyboard, permissions, tasks, installs. */
public class CommonUtils {

    public static int dp2px(float dp) {
        return DimenUtil.dp2px(MiChatApplication.getContext(), dp);
    }

    public static int getScreenWidth() {
        return DimenUtil.getScreenWidth(MiChatApplication.getContext());
    }

    public static void hideSoftInput(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(View view) {
        if (view == null) return;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Lays the activity out under a transparent status bar. */
    public static void setTransparentStatus(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static boolean isScreenLock() {
        KeyguardManager km = (KeyguardManager) MiChatApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    /** Whether the app may show windows over other apps. */
    public static boolean isCanDrawOverlays() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(MiChatApplication.getContext());
    }

    /** Whether the app's notifications are enabled. */
    public static boolean isPermissionOpen() {
        return NotificationManagerCompat.from(MiChatApplication.getContext()).areNotificationsEnabled();
    }

    /** Opens the app's system settings page. */
    public static void startAppSet() {
        Context context = MiChatApplication.getContext();
        Intent intent = IntentUtil.appDetails(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Brings the app's task to the front (an incoming call while the app is in the background). */
    public static void moveTaskToFront() {
        ActivityManager am = (ActivityManager) MiChatApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return;
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks != null && !tasks.isEmpty()) {
            tasks.get(0).moveToFront();
        }
    }

    /** Hands a downloaded APK to the system installer through the app's file provider. */
    public static void installApk(Context context, String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static String getVersion() {
        return AppUtil.getAppVersionName(MiChatApplication.getContext());
    }

    /** Copies text to the clipboard. */
    public static void clipboard(String text) {
        ClipboardManager cm = (ClipboardManager) MiChatApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
    }
}
