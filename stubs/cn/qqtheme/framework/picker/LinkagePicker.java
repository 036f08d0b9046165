/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker.LinkagePicker): two or three wheels where
 * each wheel's items come from the DataProvider for the choice in the wheel before it;
 * OnStringPickListener gets the confirmed texts (third is null when there are only two wheels).
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class LinkagePicker extends WheelPicker {

    public interface DataProvider {
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    public interface OnStringPickListener {
        void onPicked(String first, String second, String third);
    }

    private final DataProvider provider;
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private int selectedThirdIndex;
    private OnStringPickListener onStringPickListener;
    private List<String> firstData = new ArrayList<>();
    private List<String> secondData = new ArrayList<>();
    private List<String> thirdData = new ArrayList<>();
    private WheelView secondWheel;
    private WheelView thirdWheel;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        selectedFirstIndex = Math.max(firstIndex, 0);
        selectedSecondIndex = Math.max(secondIndex, 0);
    }

    public void setOnStringPickListener(OnStringPickListener listener) {
        this.onStringPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        firstData = orEmpty(provider.provideFirstData());
        selectedFirstIndex = clamp(selectedFirstIndex, firstData);
        loadSecond();
        LinearLayout row = createRow();
        WheelView firstWheel = createWheelView(firstData, selectedFirstIndex);
        secondWheel = createWheelView(secondData, selectedSecondIndex);
        firstWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedFirstIndex = newVal;
            selectedSecondIndex = 0;
            selectedThirdIndex = 0;
            loadSecond();
            secondWheel.setItems(secondData, 0);
            if (thirdWheel != null) {
                thirdWheel.setItems(thirdData, 0);
            }
        });
        secondWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedSecondIndex = newVal;
            selectedThirdIndex = 0;
            loadThird();
            if (thirdWheel != null) {
                thirdWheel.setItems(thirdData, 0);
            }
        });
        addWheel(row, firstWheel);
        addWheel(row, secondWheel);
        if (!provider.isOnlyTwo()) {
            thirdWheel = createWheelView(thirdData, selectedThirdIndex);
            thirdWheel.setOnValueChangedListener((picker, oldVal, newVal) -> selectedThirdIndex = newVal);
            addWheel(row, thirdWheel);
        }
        return row;
    }

    private void loadSecond() {
        secondData = firstData.isEmpty() ? new ArrayList<String>() : orEmpty(provider.provideSecondData(selectedFirstIndex));
        selectedSecondIndex = clamp(selectedSecondIndex, secondData);
        loadThird();
    }

    private void loadThird() {
        thirdData = provider.isOnlyTwo() || secondData.isEmpty()
                ? new ArrayList<String>()
                : orEmpty(provider.provideThirdData(selectedFirstIndex, selectedSecondIndex));
        selectedThirdIndex = clamp(selectedThirdIndex, thirdData);
    }

    private static List<String> orEmpty(List<String> list) {
        return list == null ? new ArrayList<String>() : list;
    }

    private static int clamp(int index, List<String> list) {
        return Math.max(0, Math.min(index, list.size() - 1));
    }

    @Override
    protected void onSubmit() {
        if (onStringPickListener == null || firstData.isEmpty() || secondData.isEmpty()) {
            return;
        }
        String third = thirdData.isEmpty() ? null : thirdData.get(selectedThirdIndex);
        onStringPickListener.onPicked(firstData.get(selectedFirstIndex), secondData.get(selectedSecondIndex), third);
    }
}
