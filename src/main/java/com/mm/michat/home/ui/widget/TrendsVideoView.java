package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The overlay of one page in the short-video list. It turns touches into controller actions:
 * a double tap likes, and a horizontal fling goes back (to the right) or opens the detail (to the left).
 */
public class TrendsVideoView extends FrameLayout {

    public interface IVideoControllerChangener {
        void doubleClick();

        void rightScroll();

        void leftScroll();

        /** @return true when playback must not start */
        boolean playBefore();
    }

    private IVideoControllerChangener changener;
    private final GestureDetector gestureDetector;

    public TrendsVideoView(Context context) {
        this(context, null);
    }

    public TrendsVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float minFling = 60 * getResources().getDisplayMetrics().density;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (changener != null) {
                    changener.doubleClick();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null || changener == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) < minFling || Math.abs(dx) < Math.abs(dy)) {
                    return false;
                }
                if (dx > 0) {
                    changener.rightScroll();
                } else {
                    changener.leftScroll();
                }
                return true;
            }
        });
    }

    public void setVideoControllerChangener(IVideoControllerChangener changener) {
        this.changener = changener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
