package com.mm.michat.chat.ui.widget.keyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard and size helpers for the chat keyboard.
 */
public class EmoticonsKeyboardUtils {

    private EmoticonsKeyboardUtils() {
    }

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /** Hides the soft keyboard of the activity that context belongs to. */
    public static void closeSoftKeyboard(Context context) {
        Activity activity = activity(context);
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        closeSoftKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    /** Hides the soft keyboard that view's window shows. */
    public static void closeSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses et and shows the soft keyboard for it. */
    public static void openSoftKeyboard(EditText et) {
        if (et == null) {
            return;
        }
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et, 0);
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
