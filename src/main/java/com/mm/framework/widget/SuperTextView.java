package com.mm.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * A settings row: a label on the left and a value on the right (attributes sLeftTextString and
 * sRightTextString, or setLeftString / setRightString).
 */
public class SuperTextView extends RelativeLayout {

    private final TextView leftView;
    private final TextView rightView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(pad, 0, pad, 0);
        }
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        leftView = text(Color.parseColor("#333333"));
        rightView = text(Color.parseColor("#999999"));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftView, lp);
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rp.addRule(ALIGN_PARENT_RIGHT);
        rp.addRule(CENTER_VERTICAL);
        addView(rightView, rp);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
            leftView.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
            rightView.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
            a.recycle();
        }
    }

    private TextView text(int color) {
        TextView t = new TextView(getContext());
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        t.setSingleLine(true);
        return t;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (50 * getResources().getDisplayMetrics().density), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public SuperTextView setLeftString(String text) {
        leftView.setText(text);
        return this;
    }

    public SuperTextView setRightString(String text) {
        rightView.setText(text);
        return this;
    }
}
