/*
 * Floating publish button that fans two action buttons, image and video, out along an arc and
 * folds them back. Throttled taps on the main button toggle between showOpenAnim and showCloseAnim
 * according to isMenuOpen. Both methods set that flag before animating, so the next tap and the
 * close listeners see the new state at once. A touch on the root layout or a tap on either action
 * button also closes the menu, and the action buttons open the trend editor in image or video
 * mode. Both animations compute each button's target the same way, so closing plays the opening
 * path in reverse.
 */
package com.mm.michat.home.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding3.view.RxView;
import com.mm.michat.R;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.util.concurrent.TimeUnit;

/***
 * 首页发布视频
 */
public class ReleaseView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private View root;
    /**
     * iv_release is the toggle that stays in place; the other two are moved, faded, and set to
     * GONE after a close finishes.
     */
    private ImageView iv_release,iv_release_video,iv_release_img;
    /**
     * Order matters: index 0 (image) gets the 280° slot and index 1 (video) the 340° slot in both
     * animations.
     */
    private ImageView[] imageViews;

    private boolean isMenuOpen = false;

    /**
     * Arc radius in dp, converted to pixels on every animation through CommonUtils.dp2px.
     */
    private int menuRadius = 80;
    /**
     * Length in ms of each button's move; it also sets the click throttle window.
     */
    private int durtion = 500;

    public ReleaseView(Context context) {
        this(context, null);
    }

    public ReleaseView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ReleaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
        initData();
        initListener();
    }

    private void initView() {
        inflate(context, R.layout.app_layout_release_view,this);

        root = findViewById(R.id.root);

        iv_release = findViewById(R.id.iv_release);
        iv_release_video = findViewById(R.id.iv_release_video);
        iv_release_img = findViewById(R.id.iv_release_img);
    }

    private void initData() {
        imageViews = new ImageView[]{iv_release_img,iv_release_video};
    }

    private void initListener() {
        // Taps within 600 ms (durtion + 100) of the first are dropped. This covers the 500 ms
        // animation plus the 100 ms start delay, so this button's open and close never overlap;
        // a backdrop close is not throttled.
        RxView.clicks(iv_release)
                .throttleFirst(durtion+100, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (isMenuOpen) {
                        showCloseAnim();
                    } else {
                        showOpenAnim();
                    }
        });
        iv_release_video.setOnClickListener(this);
        iv_release_img.setOnClickListener(this);
        root.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event on the root, including moves. showCloseAnim returns at
                // once when the menu is already closed, so repeated calls do nothing. Returning
                // false leaves the touch unconsumed.
                showCloseAnim();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_release_video:
                // Video recording is offered only when no call is in progress; otherwise a toast
                // explains why, and the menu still closes.
                if (CallConfig.callState == CallConfig.CallState.Leave) {
                    // getContext() is cast to Activity, so this view must be inflated with an
                    // Activity context.
                    UserIntentManager.navToAddTrendsActivity(true, (Activity) getContext());
                } else {
                    ToastUtil.showShortToastCenter("正在通话中，无法使用视频录制功能!");
                }
                showCloseAnim();
                break;
            case R.id.iv_release_img:
                UserIntentManager.navToAddTrendsActivity(false, (Activity) getContext());
                showCloseAnim();
                break;
        }
    }

    public void showOpenAnim() {
        isMenuOpen = true;
        if (imageViews == null) {
            imageViews = new ImageView[]{iv_release_img,iv_release_video};
        }
        iv_release_img.setVisibility(VISIBLE);
        iv_release_video.setVisibility(VISIBLE);
        for (int i = 0; i < imageViews.length; i++) {
            AnimatorSet set = new AnimatorSet();
            // Angle in radians, measured clockwise from straight up: i=0 gives 280° and i=1 gives
            // 340°. With sin for x, -cos for y and an 80 dp radius, the image button lands at
            // about (-79, -14) dp, left and slightly up. The video button lands at about (-27,
            // -75) dp, up and slightly left.
            double degree = Math.PI / 180 * (i * 60 + 280);
            double translationX = Math.sin(degree) * CommonUtils.dp2px(menuRadius);
            double translationY = -Math.cos(degree) * CommonUtils.dp2px(menuRadius);
            // Each button flies from a quarter of its target offset to the full offset while
            // fading in.
            set.playTogether(
                    ObjectAnimator.ofFloat(imageViews[i], "translationX", (float) (0.25 * translationX),(float)(translationX)),
                    ObjectAnimator.ofFloat(imageViews[i], "translationY", (float) (0.25 * translationY),(float)(translationY)),
                    ObjectAnimator.ofFloat(imageViews[i], "alpha", 0,(float) 1).setDuration(2000));
            set.setInterpolator(new BounceInterpolator());
            // AnimatorSet.setDuration applies to every child, so the 2000 ms given to the alpha
            // animator becomes 500 ms here. The 100 ms delay plus this duration makes up the 600
            // ms throttle window.
            set.setDuration(durtion).setStartDelay(100);
            set.start();
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // The toggle turns a quarter turn to mark the open state; showCloseAnim turns it back from
        // 90 to 0.
        ObjectAnimator up2 = ObjectAnimator.ofFloat(iv_release, "rotation", 0.0f, 90f).setDuration(300);
        up2.setInterpolator(new BounceInterpolator());
        up2.start();

    }

    //显示关闭动画
    public void showCloseAnim() {
        // A close while already closed would replay the fold from the open position, so such calls
        // are ignored.
        if (!isMenuOpen) {
            return;
        }
        isMenuOpen = false;
        if (imageViews == null) {
            imageViews = new ImageView[]{iv_release_img,iv_release_video};
        }
        for (int i = 0; i < imageViews.length; i++) {
            AnimatorSet set = new AnimatorSet();
            double degree = Math.PI / 180 * (i * 60 + 280);
            double translationX = Math.sin(degree) * CommonUtils.dp2px(menuRadius);
            double translationY = -Math.cos(degree) * CommonUtils.dp2px(menuRadius);
            // Same targets as showOpenAnim, played from the full offset back to a quarter while
            // fading out, with no bounce and no start delay.
            set.playTogether(
                    ObjectAnimator.ofFloat(imageViews[i], "translationX", (float) (translationX), (float) (0.25 * translationX)),
                    ObjectAnimator.ofFloat(imageViews[i], "translationY",(float)(translationY), (float) (0.25 * translationY)),
                    ObjectAnimator.ofFloat(imageViews[i], "alpha",1, (float) (0)).setDuration(2000));
            set.setDuration(durtion);
            set.start();
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // If the menu was reopened before this close finished, the buttons must stay
                    // visible. Each of the two sets hides both buttons, so the second call changes
                    // nothing.
                    if (isMenuOpen) {
                        return;
                    }
                    iv_release_img.setVisibility(GONE);
                    iv_release_video.setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        ObjectAnimator up2 = ObjectAnimator.ofFloat(iv_release, "rotation", 90, 0).setDuration(300);
        up2.setInterpolator(new BounceInterpolator());
        up2.start();
    }
}
