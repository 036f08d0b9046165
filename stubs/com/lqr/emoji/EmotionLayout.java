/*
 * Stand-in for LQREmojiLibrary (com.lqr.emoji.EmotionLayout): an emoji panel. Tapping an emoji
 * inserts it at the cursor of the attached EditText and tells the IEmotionSelectedListener; the
 * delete key removes the character before the cursor. The bar below holds the add and setting
 * buttons (IEmotionExtClickListener).
 */
package com.lqr.emoji;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EmotionLayout extends LinearLayout {

    /** The emoticons block of Unicode, U+1F600 to U+1F64F. */
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int LAST_EMOJI = 0x1F64F;

    private EditText mEditText;
    private IEmotionSelectedListener mSelectedListener;
    private IEmotionExtClickListener mExtClickListener;
    private final TextView mAddButton;
    private final TextView mSettingButton;

    public EmotionLayout(Context context) {
        this(context, null);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        final List<String> emojis = new ArrayList<>();
        for (int cp = FIRST_EMOJI; cp <= LAST_EMOJI; cp++) {
            emojis.add(new String(Character.toChars(cp)));
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emojis));
        grid.setOnItemClickListener((parent, view, position, id) -> insert(emojis.get(position)));
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        mAddButton = barButton("+");
        mAddButton.setOnClickListener(v -> {
            if (mExtClickListener != null) {
                mExtClickListener.onEmotionAddClick(v);
            }
        });
        mSettingButton = barButton("\u2699");
        mSettingButton.setOnClickListener(v -> {
            if (mExtClickListener != null) {
                mExtClickListener.onEmotionSettingClick(v);
            }
        });
        TextView delete = barButton("\u232B");
        delete.setOnClickListener(v -> deleteBeforeCursor());
        bar.addView(mAddButton);
        bar.addView(new View(context), new LayoutParams(0, 1, 1));
        bar.addView(mSettingButton);
        bar.addView(delete);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView barButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        return button;
    }

    public void attachEditText(EditText editText) {
        mEditText = editText;
    }

    public void setEmotionSelectedListener(IEmotionSelectedListener listener) {
        mSelectedListener = listener;
    }

    public void setEmotionExtClickListener(IEmotionExtClickListener listener) {
        mExtClickListener = listener;
    }

    public void setEmotionAddVisiable(boolean visible) {
        mAddButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEmotionSettingVisiable(boolean visible) {
        mSettingButton.setVisibility(visible ? VISIBLE : GONE);
    }

    private void insert(String emoji) {
        if (mEditText != null) {
            Editable text = mEditText.getText();
            int start = Math.max(mEditText.getSelectionStart(), 0);
            int end = Math.max(mEditText.getSelectionEnd(), 0);
            text.replace(Math.min(start, end), Math.max(start, end), emoji);
        }
        if (mSelectedListener != null) {
            mSelectedListener.onEmojiSelected(emoji);
        }
    }

    private void deleteBeforeCursor() {
        if (mEditText != null) {
            mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }
}
