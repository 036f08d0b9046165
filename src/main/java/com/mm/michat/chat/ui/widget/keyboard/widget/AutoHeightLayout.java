package com.mm.michat.chat.ui.widget.keyboard.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * A layout that watches the soft keyboard: when the visible part of the window shrinks by more
 * than a quarter of its height the keyboard counts as shown (OnSoftPop with its height), and as
 * closed when it grows back (OnSoftClose).
 */
public abstract class AutoHeightLayout extends RelativeLayout {

    protected Context mContext;
    protected int mSoftKeyboardHeight;
    private boolean mIsSoftKeyboardPop;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getRootView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getRootView().getHeight();
                if (screenHeight <= 0 || r.bottom <= 0) {
                    return;
                }
                int keyboardHeight = screenHeight - r.bottom;
                boolean pop = keyboardHeight > screenHeight / 4;
                if (pop && (!mIsSoftKeyboardPop || keyboardHeight != mSoftKeyboardHeight)) {
                    mIsSoftKeyboardPop = true;
                    OnSoftPop(keyboardHeight);
                } else if (!pop && mIsSoftKeyboardPop) {
                    OnSoftClose();
                }
            }
        });
    }

    public boolean isSoftKeyboardPop() {
        return mIsSoftKeyboardPop;
    }

    /** Records the keyboard (or panel) height. */
    public void OnSoftPop(int height) {
        if (mSoftKeyboardHeight != height) {
            mSoftKeyboardHeight = height;
            onSoftKeyboardHeightChanged(height);
        }
    }

    /** The soft keyboard closed. */
    public void OnSoftClose() {
        mIsSoftKeyboardPop = false;
    }

    /** The keyboard's height changed; panels take the same height. */
    public abstract void onSoftKeyboardHeightChanged(int height);
}
