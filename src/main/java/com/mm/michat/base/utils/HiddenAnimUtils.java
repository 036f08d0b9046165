package com.mm.michat.base.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animates a view's height to a target (dp): a target above 0 shows the view and grows it to that
 * height, a target of 0 shrinks it and hides it at the end.
 */
public class HiddenAnimUtils {

    private static final long DURATION = 300;
    private final View view;
    private final int targetHeight;

    private HiddenAnimUtils(Context context, View view, int heightDp) {
        this.view = view;
        this.targetHeight = DimenUtil.dp2px(context, heightDp);
    }

    public static HiddenAnimUtils newInstance(Context context, View view, int heightDp) {
        return new HiddenAnimUtils(context, view, heightDp);
    }

    public void toggle() {
        int from = view.getVisibility() == View.VISIBLE ? view.getHeight() : 0;
        if (targetHeight > 0) {
            setHeight(from);
            view.setVisibility(View.VISIBLE);
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, targetHeight);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                setHeight(value);
                if (value == targetHeight && targetHeight == 0) view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        lp.height = height;
        view.setLayoutParams(lp);
    }
}
