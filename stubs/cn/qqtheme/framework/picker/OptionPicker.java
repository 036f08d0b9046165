/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker.OptionPicker): one wheel of text options.
 * OnWheelListener hears every move of the wheel; OnOptionPickListener gets the option confirmed.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    public interface OnWheelListener {
        void onWheeled(int index, String item);
    }

    private final List<String> items;
    private int selectedIndex;
    private OnOptionPickListener onOptionPickListener;
    private OnWheelListener onWheelListener;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = new ArrayList<>(items);
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.onWheelListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createRow();
        WheelView wheel = createWheelView(items, selectedIndex);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedIndex = newVal;
            if (onWheelListener != null && newVal < items.size()) {
                onWheelListener.onWheeled(newVal, items.get(newVal));
            }
        });
        addWheel(row, wheel);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onOptionPickListener != null && selectedIndex < items.size()) {
            onOptionPickListener.onOptionPicked(selectedIndex, items.get(selectedIndex));
        }
    }
}
