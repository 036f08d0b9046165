package com.mm.michat.chat.ui.widget.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mm.michat.chat.ui.widget.keyboard.utils.EmoticonsKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The panels under the chat input (emoticons, gifts, pictures, more), one visible at a time and
 * each under its key. Toggling the shown panel switches back to the soft keyboard.
 */
public class FuncLayout extends LinearLayout {

    public interface OnFuncKeyBoardListener {
        /** A panel opened; height is the panel height. */
        void onFuncPop(int height);

        void onFuncClose();
    }

    public interface OnFuncChangeListener {
        void onFuncChange(int key);
    }

    public static final int DEF_KEY = Integer.MIN_VALUE;

    private final SparseArray<View> mFuncViewArrayMap = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> mListenerList = new ArrayList<>();
    private OnFuncChangeListener onFuncChangeListener;
    private int mCurrentFuncKey = DEF_KEY;
    private int mHeight;

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addFuncView(int key, View view) {
        if (mFuncViewArrayMap.get(key) != null) {
            return;
        }
        mFuncViewArrayMap.put(key, view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(GONE);
    }

    /**
     * Shows the panel of key, or switches to the soft keyboard when that panel is already shown.
     */
    public void toggleFuncView(int key, boolean isSoftKeyboardPop, EditText editText) {
        if (getCurrentFuncKey() == key) {
            if (isSoftKeyboardPop) {
                EmoticonsKeyboardUtils.closeSoftKeyboard(editText);
            } else {
                hideAllFuncView();
                EmoticonsKeyboardUtils.openSoftKeyboard(editText);
            }
        } else {
            if (isSoftKeyboardPop) {
                EmoticonsKeyboardUtils.closeSoftKeyboard(editText);
            }
            showFuncView(key);
        }
    }

    public void showFuncView(int key) {
        if (mFuncViewArrayMap.get(key) == null) {
            return;
        }
        for (int i = 0; i < mFuncViewArrayMap.size(); i++) {
            int k = mFuncViewArrayMap.keyAt(i);
            mFuncViewArrayMap.valueAt(i).setVisibility(k == key ? VISIBLE : GONE);
        }
        mCurrentFuncKey = key;
        setVisibility(true);
        if (onFuncChangeListener != null) {
            onFuncChangeListener.onFuncChange(key);
        }
    }

    public void hideAllFuncView() {
        for (int i = 0; i < mFuncViewArrayMap.size(); i++) {
            mFuncViewArrayMap.valueAt(i).setVisibility(GONE);
        }
        mCurrentFuncKey = DEF_KEY;
        setVisibility(false);
    }

    public int getCurrentFuncKey() {
        return mCurrentFuncKey;
    }

    /** True when no panel is shown (only the soft keyboard, if anything). */
    public boolean isOnlyShowSoftKeyboard() {
        return mCurrentFuncKey == DEF_KEY;
    }

    public void updateHeight(int height) {
        mHeight = height;
    }

    public void setVisibility(boolean b) {
        if (b) {
            setVisibility(VISIBLE);
            for (OnFuncKeyBoardListener l : mListenerList) {
                l.onFuncPop(mHeight);
            }
        } else {
            setVisibility(GONE);
            for (OnFuncKeyBoardListener l : mListenerList) {
                l.onFuncClose();
            }
        }
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener l) {
        if (l != null && !mListenerList.contains(l)) {
            mListenerList.add(l);
        }
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        onFuncChangeListener = listener;
    }
}
