package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A radar scan: concentric rings with a sweep that turns while started.
 * Direction 1 turns clockwise, -1 counter-clockwise.
 */
public class RadarView extends View {

    private static final long FRAME_MS = 16;
    private static final float STEP_DEGREES = 3f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private int direction = 1;
    private float angle;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            angle = (angle + direction * STEP_DEGREES) % 360f;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.argb(120, 255, 255, 255));
        sweepPaint.setStyle(Paint.Style.FILL);
    }

    /** 1 for clockwise, -1 for counter-clockwise; other values keep the current direction. */
    public void setDirection(int direction) {
        if (direction == 1 || direction == -1) {
            this.direction = direction;
        }
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        post(tick);
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Shader shader = new SweepGradient(w / 2f, h / 2f,
                new int[]{Color.TRANSPARENT, Color.argb(160, 255, 255, 255)}, null);
        sweepPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, ringPaint);
        }
        matrix.setRotate(angle, cx, cy);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawCircle(cx, cy, radius, sweepPaint);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
