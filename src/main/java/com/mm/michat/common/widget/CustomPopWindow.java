package com.mm.michat.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window built with PopupWindowBuilder: content view, size, optional darkening of the
 * screen behind it, click handling for chosen child views, and a dismiss listener.
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {
    private final Context context;
    private final PopupWindow popupWindow;
    private final View contentView;
    private final boolean backgroundDark;
    private final float bgDarkAlpha;
    private final PopupWindow.OnDismissListener dismissListener;

    /** A registered child view of the popup was clicked. */
    public interface OnPopupWindowClickListener {
        void click(View v, CustomPopWindow popupWindow);
    }

    private CustomPopWindow(PopupWindowBuilder b) {
        context = b.context;
        contentView = b.view;
        backgroundDark = b.backgroundDark;
        bgDarkAlpha = b.bgDarkAlpha;
        dismissListener = b.dismissListener;
        popupWindow = new PopupWindow(b.view, b.width, b.height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(b.focusable);
        popupWindow.setOutsideTouchable(b.outsideTouchable);
        if (!b.outsideTouchableDismiss) {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, android.view.MotionEvent event) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    return event.getAction() == android.view.MotionEvent.ACTION_OUTSIDE
                            || (event.getAction() == android.view.MotionEvent.ACTION_DOWN
                            && (x < 0 || x >= contentView.getWidth() || y < 0 || y >= contentView.getHeight()));
                }
            });
        }
        popupWindow.setOnDismissListener(this);
        for (View clickView : b.clickViews) {
            final OnPopupWindowClickListener listener = b.clickListener;
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.click(v, CustomPopWindow.this);
                    }
                }
            });
        }
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (backgroundDark) {
            setWindowAlpha(bgDarkAlpha);
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (backgroundDark) {
            setWindowAlpha(bgDarkAlpha);
        }
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dissmiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    @Override
    public void onDismiss() {
        if (backgroundDark) {
            setWindowAlpha(1f);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity && ((Activity) context).getWindow() != null) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable = true;
        private boolean outsideTouchable = true;
        private boolean outsideTouchableDismiss = true;
        private boolean backgroundDark = false;
        private float bgDarkAlpha = 0.7f;
        private PopupWindow.OnDismissListener dismissListener;
        private OnPopupWindowClickListener clickListener;
        private final java.util.List<View> clickViews = new java.util.ArrayList<>();

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        /** Width and height in px, or ViewGroup.LayoutParams.MATCH_PARENT (-1) / WRAP_CONTENT (-2). */
        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /** false: a touch outside the popup does not close it. */
        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            this.outsideTouchableDismiss = dismiss;
            return this;
        }

        /** Darken the screen behind the popup while it shows. */
        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /** Child views whose clicks go to the OnPopupWindowClickListener. */
        public PopupWindowBuilder addClick(View... views) {
            for (View v : views) {
                if (v != null) {
                    clickViews.add(v);
                }
            }
            return this;
        }

        public PopupWindowBuilder setOnClickListener(OnPopupWindowClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
