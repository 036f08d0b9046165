/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker.DoublePicker): two independent wheels,
 * with labels before and after the first; OnPickListener gets both confirmed indexes.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class DoublePicker extends WheelPicker {

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }

    private final List<String> firstData;
    private final List<String> secondData;
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private String firstPrefixLabel;
    private String firstSuffixLabel;
    private OnPickListener onPickListener;

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        this.firstData = new ArrayList<>(firstData);
        this.secondData = new ArrayList<>(secondData);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        if (firstIndex >= 0 && firstIndex < firstData.size()) {
            selectedFirstIndex = firstIndex;
        }
        if (secondIndex >= 0 && secondIndex < secondData.size()) {
            selectedSecondIndex = secondIndex;
        }
    }

    /** Labels shown before and after the first wheel. */
    public void setFirstLabel(String prefixLabel, String suffixLabel) {
        this.firstPrefixLabel = prefixLabel;
        this.firstSuffixLabel = suffixLabel;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createRow();
        WheelView first = createWheelView(firstData, selectedFirstIndex);
        first.setOnValueChangedListener((picker, oldVal, newVal) -> selectedFirstIndex = newVal);
        WheelView second = createWheelView(secondData, selectedSecondIndex);
        second.setOnValueChangedListener((picker, oldVal, newVal) -> selectedSecondIndex = newVal);
        addLabel(row, firstPrefixLabel);
        addWheel(row, first);
        addLabel(row, firstSuffixLabel);
        addWheel(row, second);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onPickListener != null && !firstData.isEmpty() && !secondData.isEmpty()) {
            onPickListener.onPicked(selectedFirstIndex, selectedSecondIndex);
        }
    }
}
