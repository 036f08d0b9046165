/*
 * Measures its height from the drawable's aspect ratio at the given width; with no drawable it
 * measures like a plain ImageView.
 */
package com.mm.michat.base.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * <p>Description: 自适应的ImageView，高度按图片宽高比随宽度计算。
 */


public class FitImageView extends ImageView {

    public FitImageView(Context context) {
        super(context);
    }

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Rounds up so the image is never cut short; for example, width 300 with a 400×200
            // drawable gives ceil(300*200/400) = 150.
            int height = (int) Math.ceil((float) width * (float) drawable
                    .getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
