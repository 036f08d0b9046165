package com.mm.michat.common.widget.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows a list of notices one line at a time, flipping to the next every 3 seconds.
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    /** Replaces the notices with texts and starts flipping when there is more than one. */
    public void startWithList(List<CharSequence> texts) {
        stopFlipping();
        removeAllViews();
        if (texts == null) {
            return;
        }
        for (CharSequence text : texts) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            addView(tv);
        }
        if (texts.size() > 1) {
            startFlipping();
        }
    }
}
