/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker.DatePicker): year, month and day wheels
 * within a date range (months and days follow the chosen year and month);
 * OnYearMonthDayPickListener gets the date confirmed as "yyyy", "MM", "dd".
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.qqtheme.framework.widget.WheelView;

public class DatePicker extends WheelPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2020, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private OnYearMonthDayPickListener onDatePickListener;
    private WheelView monthWheel;
    private WheelView dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        clampSelection();
        LinearLayout row = createRow();
        WheelView yearWheel = createWheelView(numbers(startYear, endYear, 4), selectedYear - startYear);
        monthWheel = createWheelView(numbers(firstMonth(), lastMonth(), 2), selectedMonth - firstMonth());
        dayWheel = createWheelView(numbers(firstDay(), lastDay(), 2), selectedDay - firstDay());
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedYear = startYear + newVal;
            refreshMonthsAndDays();
        });
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedMonth = firstMonth() + newVal;
            refreshMonthsAndDays();
        });
        dayWheel.setOnValueChangedListener((picker, oldVal, newVal) -> selectedDay = firstDay() + newVal);
        addWheel(row, yearWheel);
        addLabel(row, "年");
        addWheel(row, monthWheel);
        addLabel(row, "月");
        addWheel(row, dayWheel);
        addLabel(row, "日");
        return row;
    }

    private void refreshMonthsAndDays() {
        clampSelection();
        monthWheel.setItems(numbers(firstMonth(), lastMonth(), 2), selectedMonth - firstMonth());
        dayWheel.setItems(numbers(firstDay(), lastDay(), 2), selectedDay - firstDay());
    }

    /** Keeps the selected date inside the range and inside its month. */
    private void clampSelection() {
        selectedYear = Math.max(startYear, Math.min(selectedYear, endYear));
        selectedMonth = Math.max(firstMonth(), Math.min(selectedMonth, lastMonth()));
        selectedDay = Math.max(firstDay(), Math.min(selectedDay, lastDay()));
    }

    private int firstMonth() {
        return selectedYear == startYear ? startMonth : 1;
    }

    private int lastMonth() {
        return selectedYear == endYear ? endMonth : 12;
    }

    private int firstDay() {
        return selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
    }

    private int lastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selectedYear, selectedMonth - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return selectedYear == endYear && selectedMonth == endMonth ? Math.min(endDay, days) : days;
    }

    private static List<String> numbers(int from, int to, int width) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.US, "%0" + width + "d", i));
        }
        return list;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(String.format(Locale.US, "%04d", selectedYear),
                    String.format(Locale.US, "%02d", selectedMonth),
                    String.format(Locale.US, "%02d", selectedDay));
        }
    }
}
