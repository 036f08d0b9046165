/*
 * Stand-in for LQREmojiLibrary (com.lqr.emoji.EmotionKeyboard): switches between the soft keyboard
 * and the emotion panel. The emotion button toggles the panel (hiding or showing the keyboard);
 * touching the EditText while the panel shows brings the keyboard back. The content's height is
 * held during a switch so it does not jump.
 */
package com.lqr.emoji;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EmotionKeyboard {

    public interface OnEmotionButtonOnClickListener {
        /** Return true to stop the keyboard from toggling the panel. */
        boolean onEmotionButtonOnClickListener(View view);
    }

    private InputMethodManager mInputManager;
    private EditText mEditText;
    private View mContentView;
    private View mEmotionLayout;
    private OnEmotionButtonOnClickListener mListener;

    private EmotionKeyboard() {
    }

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return keyboard;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout != null && mEmotionLayout.isShown()) {
                switchTo(false);
            }
            return false;
        });
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionKeyboard setEmotionLayout(View emotionLayout) {
        mEmotionLayout = emotionLayout;
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View... emotionButtons) {
        for (View button : emotionButtons) {
            button.setOnClickListener(v -> {
                if (mListener != null && mListener.onEmotionButtonOnClickListener(v)) {
                    return;
                }
                if (mEmotionLayout != null) {
                    switchTo(!mEmotionLayout.isShown());
                }
            });
        }
        return this;
    }

    public EmotionKeyboard setOnEmotionButtonOnClickListener(OnEmotionButtonOnClickListener listener) {
        mListener = listener;
        return this;
    }

    /** Shows the panel (true) or the soft keyboard (false) in place of the other. */
    private void switchTo(boolean panel) {
        final ViewGroup.LayoutParams lp = mContentView != null ? mContentView.getLayoutParams() : null;
        if (lp != null) {
            final int height = lp.height;
            final float weight = lp instanceof LinearLayout.LayoutParams ? ((LinearLayout.LayoutParams) lp).weight : 0;
            lp.height = mContentView.getHeight();
            if (lp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) lp).weight = 0;
            }
            mContentView.postDelayed(() -> {
                lp.height = height;
                if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).weight = weight;
                }
                mContentView.requestLayout();
            }, 200);
        }
        if (panel) {
            if (mEditText != null) {
                mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
            mEmotionLayout.setVisibility(View.VISIBLE);
        } else {
            mEmotionLayout.setVisibility(View.GONE);
            if (mEditText != null) {
                mEditText.requestFocus();
                mInputManager.showSoftInput(mEditText, 0);
            }
        }
    }
}
