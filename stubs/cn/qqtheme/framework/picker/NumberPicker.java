/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker.NumberPicker): one wheel of numbers from
 * a range, with a unit label beside it; OnNumberPickListener gets the number confirmed.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class NumberPicker extends WheelPicker {

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }

    private final List<Number> items = new ArrayList<>();
    private int selectedIndex;
    private String label;
    private OnNumberPickListener onNumberPickListener;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    /** Numbers from start to end (inclusive) in steps of step. */
    public void setRange(int start, int end, int step) {
        items.clear();
        for (int i = start; i <= end; i += Math.max(step, 1)) {
            items.add(i);
        }
    }

    /** Selects this number if the range holds it. */
    public void setSelectedItem(int item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).intValue() == item) {
                selectedIndex = i;
                return;
            }
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        this.onNumberPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        List<String> texts = new ArrayList<>();
        for (Number n : items) {
            texts.add(String.valueOf(n));
        }
        LinearLayout row = createRow();
        WheelView wheel = createWheelView(texts, selectedIndex);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> selectedIndex = newVal);
        addWheel(row, wheel);
        addLabel(row, label);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onNumberPickListener != null && selectedIndex < items.size()) {
            onNumberPickListener.onNumberPicked(selectedIndex, items.get(selectedIndex));
        }
    }
}
