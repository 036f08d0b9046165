package com.mm.michat.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;

/**
 * The app's two-button prompt. Two ways to use it:
 * <ul>
 * <li>new CustomDialog(context) with setMessage, setCommitOnclickListener (right button),
 * setCancleListener (left button) and optionally setHintOnclickListener + setKEY_SWITCH for a
 * "don't remind me again" box whose state is saved under that key in "sys_setting";</li>
 * <li>new CustomDialog(context, style, content, OnCloseListener) with the chained setters; the
 * listener gets true for the positive (right) button and false for the negative (left) one.</li>
 * </ul>
 * Every button closes the dialog after its listener ran.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private String hintText;
    private String leftTextColor;
    private String rightTextColor;
    private boolean closeShow;
    private String keySwitch;

    private OnCloseListener closeListener;
    private onCommitOnclickListener commitListener;
    private onCancleOnclickListener cancleListener;
    private onHintOnChangeListener hintListener;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvLeft;
    private TextView tvRight;
    private CheckBox cbHint;
    private ImageView ivClose;

    public CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public CustomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.message = content;
        this.closeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_custom);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        cbHint = findViewById(R.id.cb_hint);
        ivClose = findViewById(R.id.iv_close);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        cbHint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!TextUtils.isEmpty(keySwitch)) {
                    new SPUtil("sys_setting").put(keySwitch, isChecked);
                }
                if (hintListener != null) hintListener.onHintChange(isChecked);
            }
        });
        refresh();
    }

    private void refresh() {
        if (tvTitle == null) return;
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        tvContent.setText(message);
        if (!TextUtils.isEmpty(positiveText)) tvRight.setText(positiveText);
        if (!TextUtils.isEmpty(negativeText)) tvLeft.setText(negativeText);
        boolean hasLeft = closeListener != null || cancleListener != null;
        boolean hasRight = closeListener != null || commitListener != null || !hasLeft;
        tvLeft.setVisibility(hasLeft ? View.VISIBLE : View.GONE);
        tvRight.setVisibility(hasRight ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(leftTextColor)) tvLeft.setTextColor(Color.parseColor(leftTextColor));
        if (!TextUtils.isEmpty(rightTextColor)) tvRight.setTextColor(Color.parseColor(rightTextColor));
        cbHint.setVisibility(TextUtils.isEmpty(hintText) ? View.GONE : View.VISIBLE);
        cbHint.setText(hintText);
        ivClose.setVisibility(closeShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_right) {
            if (closeListener != null) closeListener.onClick(this, true);
            if (commitListener != null) commitListener.onCommitClick();
        } else if (id == R.id.tv_left) {
            if (closeListener != null) closeListener.onClick(this, false);
            if (cancleListener != null) cancleListener.onCancleClick();
        }
        if (isShowing()) dismiss();
    }

    public CustomDialog setTitle(String title) {
        this.title = title;
        refresh();
        return this;
    }

    public CustomDialog setMessage(String message) {
        this.message = message;
        refresh();
        return this;
    }

    public CustomDialog setPositiveButton(String text) {
        this.positiveText = text;
        refresh();
        return this;
    }

    public CustomDialog setNegativeButton(String text) {
        this.negativeText = text;
        refresh();
        return this;
    }

    public CustomDialog setLeftTextColor(String color) {
        this.leftTextColor = color;
        refresh();
        return this;
    }

    public CustomDialog setRightTextColor(String color) {
        this.rightTextColor = color;
        refresh();
        return this;
    }

    /** Shows a close icon that dismisses the dialog without calling any listener. */
    public CustomDialog setNegativeCloseShow() {
        this.closeShow = true;
        refresh();
        return this;
    }

    public void setCommitOnclickListener(String text, onCommitOnclickListener listener) {
        this.positiveText = text;
        this.commitListener = listener;
        refresh();
    }

    public void setCancleListener(String text, onCancleOnclickListener listener) {
        this.negativeText = text;
        this.cancleListener = listener;
        refresh();
    }

    public void setHintOnclickListener(String text, onHintOnChangeListener listener) {
        this.hintText = text;
        this.hintListener = listener;
        refresh();
    }

    /** The "sys_setting" key that stores the state of the "don't remind me again" box. */
    public void setKEY_SWITCH(String key) {
        this.keySwitch = key;
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public interface onCommitOnclickListener {
        void onCommitClick();
    }

    public interface onCancleOnclickListener {
        void onCancleClick();
    }

    public interface onHintOnChangeListener {
        void onHintChange(boolean isCheck);
    }
}
