package com.mm.michat.personal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * One label chip of a profile (interests, labels, topics): a small rounded text with a gap to the
 * next chip.
 */
public class LabelTextviewForUserinfo extends LinearLayout {
    private final TextView labelText;

    public LabelTextviewForUserinfo(Context context) {
        this(context, null);
    }

    public LabelTextviewForUserinfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int gap = (int) (4 * density);
        setPadding(gap, gap, gap, gap);
        labelText = new TextView(context);
        labelText.setGravity(Gravity.CENTER);
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelText.setTextColor(context.getResources().getColor(R.color.personal_label_text));
        labelText.setBackgroundResource(R.drawable.personal_label_bg);
        labelText.setPadding((int) (10 * density), (int) (3 * density), (int) (10 * density), (int) (3 * density));
        addView(labelText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        labelText.setText(text);
    }

    public TextView getLabelText() {
        return labelText;
    }
}
