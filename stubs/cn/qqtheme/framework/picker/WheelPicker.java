/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.picker.WheelPicker): base of the pickers. show()
 * opens a dialog with a cancel and a confirm button above the picker's wheels; confirm closes it
 * and reports the pick to the subclass's listener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker {

    protected final Activity activity;
    protected boolean cycleDisable;
    protected int offset = 3;
    protected WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
    protected int textColor = 0xFF0288CE;
    protected int topLineColor = 0xFFDDDDDD;
    protected int submitTextColor = 0xFF0288CE;
    protected int cancelTextColor = 0xFF0288CE;
    protected int pressedTextColor = 0xFF0288CE;
    protected int gravity = Gravity.BOTTOM;
    protected int padding;
    protected int width = ViewGroup.LayoutParams.MATCH_PARENT;
    protected int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected boolean canceledOnTouchOutside = true;
    private Dialog dialog;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** The wheels built for the dialog. */
    protected abstract View makeCenterView();

    /** Confirm was pressed: report the current pick. */
    protected abstract void onSubmit();

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /** How many rows show above and below the selected one (sets the wheel height). */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
        this.dividerConfig = config;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setPressedTextColor(int pressedTextColor) {
        this.pressedTextColor = pressedTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    /** Where the dialog sits on the screen. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    /** Width and height of the dialog in px. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void show() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(android.R.string.cancel, cancelTextColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button(android.R.string.ok, submitTextColor);
        submit.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        top.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        View center = makeCenterView();
        center.setPadding(padding, padding, padding, padding);
        root.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(width, height);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private TextView button(int textId, int color) {
        TextView button = new TextView(activity);
        button.setText(textId);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressedTextColor, color}));
        return button;
    }

    /** A wheel in this picker's style holding the items. */
    protected WheelView createWheelView(List<String> items, int selectedIndex) {
        WheelView wheel = new WheelView(activity);
        wheel.setCycleDisable(cycleDisable);
        wheel.setItems(items, selectedIndex);
        wheel.setItemTextColor(textColor);
        wheel.setDividerConfig(dividerConfig);
        return wheel;
    }

    /** A horizontal row for wheels and labels. */
    protected LinearLayout createRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    protected void addWheel(LinearLayout row, WheelView wheel) {
        row.addView(wheel, new LinearLayout.LayoutParams(0, dp(30) * (2 * offset + 1), 1));
    }

    protected void addLabel(LinearLayout row, String label) {
        if (label == null || label.isEmpty()) {
            return;
        }
        TextView text = new TextView(activity);
        text.setText(label);
        text.setTextColor(textColor);
        text.setPadding(dp(4), 0, dp(4), 0);
        row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
