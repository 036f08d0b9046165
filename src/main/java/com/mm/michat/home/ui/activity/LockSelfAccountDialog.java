package com.mm.michat.home.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.widget.BaseCenterDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * @类介绍：锁定账号。设置一个锁定密码（输入两次），之后每次启动应用都要先输入它解锁（DeblockingAccountDialog）。
 */
public class LockSelfAccountDialog extends BaseCenterDialog {

    /** 锁定密码的最短长度 */
    private static final int MIN_LENGTH = 4;

    TextView tvLocktitle;
    TextView tvHint;
    EditText etLockpd;
    EditText etLockpdagain;
    CheckBox ishidepd;
    TextView tvCancle;
    TextView tvCommit;
    LinearLayout llLockaccount;
    ImageView ivClose;
    ImageView cleanpd;
    ImageView cleanagainpd;
    private Unbinder unbinder;

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_lockaccount;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        watchClear(etLockpd, cleanpd);
        watchClear(etLockpdagain, cleanagainpd);
        ishidepd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // checked shows the passwords in clear text
                showPassword(etLockpd, isChecked);
                showPassword(etLockpdagain, isChecked);
            }
        });
        showPassword(etLockpd, ishidepd.isChecked());
        showPassword(etLockpdagain, ishidepd.isChecked());
    }

    private static void showPassword(EditText editText, boolean show) {
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
    }

    /** The clear icon shows only while its field has text. */
    private void watchClear(final EditText editText, final ImageView clear) {
        clear.setVisibility(View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                tvHint.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cleanpd:
                etLockpd.setText("");
                break;
            case R.id.cleanagainpd:
                etLockpdagain.setText("");
                break;
            case R.id.tv_cancle:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_commit:
                commit();
                break;
            default:
                break;
        }
    }

    private void commit() {
        String password = etLockpd.getText().toString().trim();
        String again = etLockpdagain.getText().toString().trim();
        if (StringUtil.isEmpty(password)) {
            tvHint.setText(R.string.lock_input_password);
            return;
        }
        if (password.length() < MIN_LENGTH) {
            tvHint.setText(R.string.lock_password_short);
            return;
        }
        if (!password.equals(again)) {
            tvHint.setText(R.string.lock_password_differ);
            return;
        }
        SPUtil sp = new SPUtil("sys_setting");
        sp.put(SPUtil.KEY_LOCKPASSWORD, password);
        sp.put(SPUtil.KEY_ISLOCK, true);
        ToastUtil.showShortToastCenter(getString(R.string.lock_done));
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
