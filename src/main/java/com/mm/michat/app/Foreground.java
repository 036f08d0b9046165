package com.mm.michat.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the activities of the process: the app is in the foreground while at least one of its
 * activities is started, and the top activity is the one resumed last. It keeps
 * MiChatApplication.isBackground in step.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {
    private static Foreground instance;
    private int startedCount = 0;
    private WeakReference<Activity> topActivity;

    public static synchronized Foreground init(Application application) {
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static synchronized Foreground get() {
        if (instance == null) {
            // Not registered yet (no Application): nothing is started, so the app counts as in the background.
            instance = new Foreground();
        }
        return instance;
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public boolean isBackground() {
        return !isForeground();
    }

    public WeakReference<Activity> getTopActivity() {
        return topActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        MiChatApplication.isBackground = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
        MiChatApplication.isBackground = startedCount == 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (topActivity != null && topActivity.get() == activity) {
            topActivity = null;
        }
    }
}
