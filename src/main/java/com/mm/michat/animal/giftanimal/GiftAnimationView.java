package com.mm.michat.animal.giftanimal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The animation of several gifts at once: the gift slides in from the side (left when sent,
 * right when received) and a "x N" counter counts up to the number of gifts, then everything
 * fades out and the listener hears onAnimationEnd.
 */
public class GiftAnimationView extends FrameLayout {

    /** Most of the count-up in milliseconds; short counts take less. */
    private static final long MAX_COUNT_DURATION = 2000;
    private static final long STEP = 120;

    private final ImageView giftView;
    private final TextView countView;
    private final LinearLayout row;
    private final int count;
    private final boolean isSend;
    private AnimationListener listener;
    private boolean started;

    public GiftAnimationView(Context context, Bitmap gift, int count, boolean isSend) {
        super(context);
        this.count = Math.max(1, count);
        this.isSend = isSend;
        float density = context.getResources().getDisplayMetrics().density;
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        giftView = new ImageView(context);
        giftView.setImageBitmap(gift);
        int size = (int) (96 * density);
        row.addView(giftView, new LinearLayout.LayoutParams(size, size));
        countView = new TextView(context);
        countView.setTextColor(Color.parseColor("#FFCE21"));
        countView.setTextSize(32);
        countView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.ITALIC);
        countView.setText("x1");
        row.addView(countView);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        row.setVisibility(INVISIBLE);
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (started) return;
        started = true;
        float width = Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels);
        row.setVisibility(VISIBLE);
        ObjectAnimator slide = ObjectAnimator.ofFloat(row, View.TRANSLATION_X, isSend ? -width : width, 0f);
        slide.setDuration(500);
        slide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                countUp();
            }
        });
        slide.start();
    }

    private void countUp() {
        ValueAnimator counter = ValueAnimator.ofInt(1, count);
        counter.setDuration(Math.min(MAX_COUNT_DURATION, STEP * (count - 1)));
        counter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                countView.setText("x" + animation.getAnimatedValue());
            }
        });
        counter.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                countView.setText("x" + count);
                ObjectAnimator fade = ObjectAnimator.ofFloat(row, View.ALPHA, 1f, 0f);
                fade.setStartDelay(800);
                fade.setDuration(500);
                fade.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator a) {
                        row.setVisibility(INVISIBLE);
                        if (listener != null) listener.onAnimationEnd();
                    }
                });
                fade.start();
            }
        });
        counter.start();
    }

    public interface AnimationListener {
        void onAnimationEnd();
    }
}
