/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.widget.WheelView): one scrollable wheel of text
 * items, built on the platform's number wheel. The pickers create and fill it.
 */
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.view.ViewGroup;

import java.util.List;

public class WheelView extends android.widget.NumberPicker {

    /** Colour of the two lines around the selected row. */
    public static class DividerConfig {
        private int color = 0xFF83CDE6;

        public DividerConfig() {
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }
    }

    private final Paint mDividerPaint = new Paint();
    private DividerConfig mDividerConfig;
    private boolean mCycleDisable;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mDividerPaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
    }

    /** Replaces the items and selects one (clamped to the list). */
    public void setItems(List<String> items, int selectedIndex) {
        String[] values = items == null || items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(Math.max(0, Math.min(selectedIndex, values.length - 1)));
        setWrapSelectorWheel(!mCycleDisable);
    }

    public void setCycleDisable(boolean cycleDisable) {
        mCycleDisable = cycleDisable;
        setWrapSelectorWheel(!cycleDisable);
    }

    public void setDividerConfig(DividerConfig config) {
        mDividerConfig = config;
        if (config != null) {
            mDividerPaint.setColor(config.color);
        }
        invalidate();
    }

    public void setItemTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(color);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDividerConfig != null) {
            // The wheel shows three rows; the middle one is the selection.
            float top = getHeight() / 3f;
            float bottom = getHeight() * 2 / 3f;
            canvas.drawLine(0, top, getWidth(), top, mDividerPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, mDividerPaint);
        }
    }
}
