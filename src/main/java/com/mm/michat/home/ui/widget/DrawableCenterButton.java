package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A button whose left drawable and text are drawn together in the horizontal middle, instead of
 * the drawable sitting at the left edge.
 */
public class DrawableCenterButton extends AppCompatButton {

    public DrawableCenterButton(Context context) {
        super(context);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            float space = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            if (space > 0) {
                // the content is laid out from the left, so shifting it by half the free space
                // centers drawable and text as one block
                canvas.save();
                canvas.translate(space / 2, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        // with a left drawable the block is centered by onDraw, which needs left-aligned content
        if (left != null) {
            setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
        }
    }
}
