package com.mm.framework.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title bar that BaseActivity puts above its content: a left image or text, a centre title
 * (or a main title with a subtitle) and a right image or text. Clicks on the left and right parts
 * go to the TitleBarCall.
 */
public class TitleBarView extends FrameLayout {

    /** Receives the clicks on the bar. */
    public interface TitleBarCall {
        /** @param isLongPress true when the left part was long-pressed */
        void left_1_click(boolean isLongPress);

        void right_1_click();
    }

    private final LinearLayout left;
    private final ImageView leftImage;
    private final TextView leftText;
    private final LinearLayout center;
    private final TextView centerText;
    private final TextView centerSubText;
    private final LinearLayout right;
    private final ImageView rightImage;
    private final TextView rightText;
    private TitleBarCall call;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        left = row(Gravity.LEFT | Gravity.CENTER_VERTICAL, pad);
        leftImage = new ImageView(context);
        leftText = text(15);
        left.addView(leftImage);
        left.addView(leftText);
        center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER);
        centerText = text(17);
        centerSubText = text(12);
        center.addView(centerText);
        center.addView(centerSubText);
        addView(center, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        right = row(Gravity.RIGHT | Gravity.CENTER_VERTICAL, pad);
        rightImage = new ImageView(context);
        rightText = text(15);
        right.addView(rightImage);
        right.addView(rightText);
        clearViews();
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (call != null) {
                    call.left_1_click(false);
                }
            }
        });
        left.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (call != null) {
                    call.left_1_click(true);
                }
                return true;
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (call != null) {
                    call.right_1_click();
                }
            }
        });
    }

    private LinearLayout row(int gravity, int pad) {
        LinearLayout l = new LinearLayout(getContext());
        l.setGravity(Gravity.CENTER_VERTICAL);
        l.setPadding(pad, 0, pad, 0);
        addView(l, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return l;
    }

    private TextView text(int sp) {
        TextView t = new TextView(getContext());
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setSingleLine(true);
        t.setTextColor(Color.BLACK);
        return t;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitleBarCall(TitleBarCall call) {
        this.call = call;
    }

    /** Hides every part of the bar. */
    public void clearViews() {
        for (View v : new View[]{leftImage, leftText, centerText, centerSubText, rightImage, rightText}) {
            v.setVisibility(GONE);
        }
    }

    /** @param res a colour or drawable resource */
    public void setTitleBarBackColor(int res) {
        setBackgroundResource(res);
    }

    public void setLeftImage(int res) {
        leftImage.setImageResource(res);
        leftImage.setVisibility(VISIBLE);
    }

    public void setLeftText(String text, int colorRes) {
        show(leftText, text, colorRes);
    }

    public void setCenterText(String text, int colorRes) {
        show(centerText, text, colorRes);
        centerSubText.setVisibility(GONE);
    }

    /** A main title with a smaller subtitle under it. */
    public void setCenterMainSubText(String main, String sub) {
        centerText.setText(main);
        centerText.setVisibility(VISIBLE);
        centerSubText.setText(sub);
        centerSubText.setVisibility(VISIBLE);
    }

    public void setRightImage(int res) {
        rightImage.setImageResource(res);
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightText(String text, int colorRes) {
        show(rightText, text, colorRes);
    }

    private void show(TextView view, String text, int colorRes) {
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        view.setVisibility(VISIBLE);
    }
}
