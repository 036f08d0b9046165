package com.mm.michat.common.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens, so that all of them can be closed at once (after a new sign-in).
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /** Takes an activity off the stack, finishing it if it is still open. */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every activity on the stack. */
    public void finishAllActivity() {
        Activity[] open = activityStack.toArray(new Activity[0]);
        activityStack.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
