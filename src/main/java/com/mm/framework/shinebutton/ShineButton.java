package com.mm.framework.shinebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A "like" heart that is grey when unchecked and red when checked. A tap toggles it (unless it
 * is made unclickable); setChecked(true, true) checks it with a short pop.
 */
public class ShineButton extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#C8C8C8");
    private static final int COLOR_CHECKED = Color.parseColor("#FF5B5B");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean checked;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked, true);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /** Sets the state; with anim, a change to checked pops the heart. */
    public void setChecked(boolean checked, boolean anim) {
        boolean changed = checked != this.checked;
        setChecked(checked);
        if (anim && checked && changed) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        float left = getPaddingLeft() + (w - size) / 2;
        float top = getPaddingTop() + (h - size) / 2;
        heart.reset();
        heart.moveTo(left + size / 2, top + size * 0.9f);
        heart.cubicTo(left - size * 0.1f, top + size * 0.45f, left + size * 0.2f, top - size * 0.05f,
                left + size / 2, top + size * 0.28f);
        heart.cubicTo(left + size * 0.8f, top - size * 0.05f, left + size * 1.1f, top + size * 0.45f,
                left + size / 2, top + size * 0.9f);
        heart.close();
        paint.setColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        canvas.drawPath(heart, paint);
    }
}
