/*
 * Linear layout manager whose smooth scrolls run at an adjustable pace. Each
 * smoothScrollToPosition call builds a new LinearSmoothScroller that reads MILLISECONDS_PER_INCH,
 * so a value set through setSpeedSlow applies to scrolls started after it.
 */
package com.mm.michat.login.ui.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class ScollLinearLayoutManager extends LinearLayoutManager {
    private Context contxt;

    /**
     * 条目移动速度
     */

    private float MILLISECONDS_PER_INCH = 25f;
    public ScollLinearLayoutManager(Context context) {
        super(context);
        contxt=context;
    }
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Hands the direction question back to this manager, so the scroller knows
                        // which way the target lies from the current position.
                        return ScollLinearLayoutManager.this.
                                computeScrollVectorForPosition(targetPosition);
                    }

                    //This returns the milliseconds it takes to
                    //scroll one pixel.
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Gives milliseconds per pixel: the default 25 on a density of 2.0 gives
                        // 12.5 ms per pixel, and a larger field value means a slower scroll.
                        return MILLISECONDS_PER_INCH/displayMetrics.density;
                    }

                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
    /**
     * 设置滑动速度
     * @param f 基础值，速度 = f + (contxt.getResources().getDisplayMetrics().density*0.3)
     */

    public void  setSpeedSlow(float f){
        // Adds a density-scaled term to the base value: f = 50 on a density of 3.0 gives 50 + 0.9
        // = 50.9.
        MILLISECONDS_PER_INCH=f+(contxt.getResources().getDisplayMetrics().density*0.3f);
    }
}
