package com.mm.michat.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.michat.app.MiChatApplication;

/**
 * Toasts shown in the middle of the screen. Calls from a background thread are posted to the
 * main thread; empty messages show nothing.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShortToastCenter(String msg) {
        show(MiChatApplication.getContext(), msg, Toast.LENGTH_SHORT, 0, false);
    }

    public static void showShortToastCenter(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, 0, false);
    }

    public static void showLongToastCenter(String msg) {
        show(MiChatApplication.getContext(), msg, Toast.LENGTH_LONG, 0, false);
    }

    public static void showLongToastCenter(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG, 0, false);
    }

    /** A short toast with a small icon above the text. */
    public static void showShortToastCenterWithImg(String msg, int imgRes) {
        show(MiChatApplication.getContext(), msg, Toast.LENGTH_SHORT, imgRes, false);
    }

    /** A short toast with a large icon above the text. */
    public static void showShortToastCenterWithBigImg(String msg, int imgRes) {
        show(MiChatApplication.getContext(), msg, Toast.LENGTH_SHORT, imgRes, true);
    }

    private static void show(final Context context, final String msg, final int duration,
                             final int imgRes, final boolean big) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(context, msg, duration, imgRes, big);
                }
            });
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Toast toast;
        if (imgRes == 0) {
            toast = Toast.makeText(app, msg, duration);
        } else {
            toast = new Toast(app);
            toast.setDuration(duration);
            toast.setView(imageView(app, msg, imgRes, big));
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static LinearLayout imageView(Context context, String msg, int imgRes, boolean big) {
        int pad = DimenUtil.dp2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DimenUtil.dp2px(context, 8));
        layout.setBackground(bg);
        int size = DimenUtil.dp2px(context, big ? 64 : 32);
        ImageView image = new ImageView(context);
        image.setImageResource(imgRes);
        layout.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, pad / 2, 0, 0);
        layout.addView(text);
        return layout;
    }
}
