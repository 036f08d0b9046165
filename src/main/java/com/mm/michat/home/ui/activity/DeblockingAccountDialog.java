/*
 * Asks for the stored lock password in a centered dialog that neither the back key nor an outside
 * touch can close. bindView reads the saved password from the sys_setting preferences and focuses
 * the input with the keyboard raised. The commit button compares the trimmed input against that
 * password; on a match it posts DebLockAccountEvent(true) on the default EventBus and dismisses.
 * The close icon instead dismisses and finishes the host activity, and dismiss() hides the
 * keyboard before closing.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.home.event.DebLockAccountEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @类介绍：解锁账号
 */
public class DeblockingAccountDialog extends BaseCenterDialog {

    TextView tvDeblocktitle;
    EditText etDeblockpd;
    ImageView cleanpd;
    LinearLayout llDeblockaccount;
    RoundButton rbCommit;
    ImageView ivClose;
    /**
     * There are two Unbinders because views are bound in both bindView and onCreateView;
     * onDestroyView releases both.
     */
    Unbinder unbinder;
    Unbinder unbinder1;
    String lockpd;
    String password;

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_deblockaccount;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        //设置光标可见
        etDeblockpd.setFocusable(true);
        etDeblockpd.setFocusableInTouchMode(true);
        etDeblockpd.requestFocus();

        // The password is read once, when the view is bound, so a value saved while the dialog is
        // open is not seen.
        lockpd = new SPUtil("sys_setting").getString(SPUtil.KEY_LOCKPASSWORD, "");

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        etDeblockpd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while there is text, and every edit resets the text
                // color to black.
                if (TextUtils.isEmpty(etDeblockpd.getText())) {
                    cleanpd.setVisibility(View.GONE);
                } else {
                    cleanpd.setVisibility(View.VISIBLE);
                }
                etDeblockpd.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the dialog still has a focused view
        // whose window token hintKbTwo can use.
        hintKbTwo();
        super.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for KEYCODE_BACK consumes both its down and up events, so back
                // never closes the dialog; other keys pass through.
                return keyCode == android.view.KeyEvent.KEYCODE_BACK;
            }
        });
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder1.unbind();
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cleanpd:
                etDeblockpd.setText("");
                break;
            case R.id.iv_close:
                dismiss();
                // Closing here also ends the host activity, unlike a successful unlock, which only
                // dismisses the dialog.
                getActivity().finish();
                break;
            case R.id.rb_commit:
                // The input is trimmed, so " 1234 " matches a stored 1234. Empty input and a
                // mismatch each stop with a toast and keep the dialog open.
                password = etDeblockpd.getText().toString().trim();
                if (StringUtil.isEmpty(password)) {
                    ToastUtil.showShortToastCenter("请输入密码");
                    return;
                }
                if (!password.equals(lockpd)) {
                    ToastUtil.showShortToastCenter("密码错误，请确认后重新填写");
                    return;
                }
                EventBus.getDefault().post(new DebLockAccountEvent(true));
                dismiss();
                break;
        }
    }
    private void hintKbTwo() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a window token from the currently focused view; with no focus or no token,
        // nothing is hidden.
        if (imm.isActive() && getDialog().getCurrentFocus() != null) {
            if (getDialog().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
