/*
 * A text view whose drawing is tilted 15 degrees counter-clockwise about its centre.
 */
package com.mm.michat.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RotateTextView extends AppCompatTextView {
    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rotation is applied before super draws, so all of the text is tilted while the
        // view's measured size stays unchanged.
        canvas.rotate(-15, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        super.onDraw(canvas);
    }
}
