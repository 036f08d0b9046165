package com.mm.michat.animal.giftanimal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A full-screen layer that plays one gift: the gift picture flies in (from the bottom when sent
 * by this user, from the top when received), grows in the middle of the screen, stays a moment
 * and fades out. At the end the layer removes itself from its parent and calls m_viewCallBack
 * with type 1, so the same layer can be added and played again.
 */
public class ChatGiftAnimation extends FrameLayout {

    /** Length of one animation in milliseconds. */
    public static final long DURATION = 2600;
    public static final int CALLBACK_END = 1;

    public FastCallBack m_viewCallBack;
    private final ImageView giftView;
    private AnimatorSet running;

    public ChatGiftAnimation(Context context) {
        super(context);
        setClickable(false);
        giftView = new ImageView(context);
        giftView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int size = (int) (160 * context.getResources().getDisplayMetrics().density);
        addView(giftView, new LayoutParams(size, size, Gravity.CENTER));
        giftView.setVisibility(INVISIBLE);
    }

    public void setGiftResource(Bitmap bitmap) {
        giftView.setImageBitmap(bitmap);
    }

    /** Plays the animation; a call while it is already playing is ignored. */
    public void start(boolean isSend) {
        if (running != null) return;
        float distance = Math.max(getHeight(), getResources().getDisplayMetrics().heightPixels) / 2f;
        float from = isSend ? distance : -distance;
        giftView.setVisibility(VISIBLE);
        giftView.setAlpha(1f);
        AnimatorSet flyIn = new AnimatorSet();
        flyIn.playTogether(
                ObjectAnimator.ofFloat(giftView, View.TRANSLATION_Y, from, 0f),
                ObjectAnimator.ofFloat(giftView, View.SCALE_X, 0.3f, 1.2f, 1f),
                ObjectAnimator.ofFloat(giftView, View.SCALE_Y, 0.3f, 1.2f, 1f));
        flyIn.setDuration(800);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(giftView, View.ALPHA, 1f, 0f);
        fadeOut.setStartDelay(1200);
        fadeOut.setDuration(600);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(flyIn, fadeOut);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running = null;
                giftView.setVisibility(INVISIBLE);
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) parent.removeView(ChatGiftAnimation.this);
                FastCallBack callBack = m_viewCallBack;
                if (callBack != null) callBack.callback(CALLBACK_END, null);
            }
        });
        running = all;
        all.start();
    }
}
