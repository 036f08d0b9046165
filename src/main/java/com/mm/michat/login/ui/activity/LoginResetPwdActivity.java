/*
 * Lets a user reset the account password by phone: it checks a phone number, asks for an SMS code,
 * and then sends the phone, the code and a hashed new password. The code request goes through
 * UserService when Config.isGetSmsCode is set, and through SMSSDK otherwise.
 * LoginResetPwdActivity_ViewBinding assigns the view fields and routes back and code clicks to
 * onViewClicked, while the confirm button calls resetPwd through a listener set in initData. One
 * TimeCount shared by these paths drives the resend countdown on tvCode and is cancelled in
 * onDestroy.
 */
package com.mm.michat.login.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.mm.michat.R;
import com.mm.michat.base.ui.widget.ConfirmTextView;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.Md5;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.TimeCount;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.edittext.BlankSpaceInputFilter;
import com.mm.michat.login.entity.LoginInfo;
import com.mm.michat.login.ui.widget.AgreementView;
import com.mm.michat.personal.service.UserService;

public class LoginResetPwdActivity extends BaseLoginActivity {
    TextView tvBack;
    EditText etPhone;
    EditText etCode;
    TextView tvCode;
    EditText etPwd;
    EditText etPwd2;
    ConfirmTextView tvConfirm;
    AgreementView agreementView;
    View viewMask;
    RecyclerView rvBg;
    /**
     * Created in initData, started on each valid code request, and stopped early when that request
     * fails.
     */
    private TimeCount timeCount;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_reset_pwd;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        loadBg(viewMask, rvBg);
    }

    @Override
    protected void initData() {
        super.initData();
        // A single BlankSpaceInputFilter instance is shared by all four fields, and both password
        // fields share the filters2 array.
        BlankSpaceInputFilter space = new BlankSpaceInputFilter();
        InputFilter[] filters2 = new InputFilter[]{space, new InputFilter.LengthFilter(20)};
        // Caps the phone at 13 characters, the code at 6 and each password at 20.
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13), space});
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), space});
        etPwd.setFilters(filters2);
        etPwd2.setFilters(filters2);

        // 60 * 1000 ms in total with 1000 ms ticks gives a 60-second countdown bound to tvCode.
        timeCount = new TimeCount(60 * 1000, 1000, tvCode);
        tvConfirm.setClickListener(view -> resetPwd());
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where initData never created the countdown.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_code:
                // Trimmed before both checks, so surrounding spaces are ignored.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToastCenter("请输入手机号码");
                    return;
                }
                if (!StringUtil.isMobileNO(phone)) {
                    ToastUtil.showShortToastCenter("您输入的手机号码格式不正确");
                    return;
                }
                // The countdown starts before the request is sent, so a failed request has to undo
                // it in onFail.
                timeCount.start();
                if (Config.isGetSmsCode) {
                    new UserService().getSmsCode(phone, new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String result) {

                        }

                        @Override
                        public void onFail(int errno, String msg) {
                            // Cancelling stops the ticks, and calling onFinish directly then runs
                            // the countdown's end handling at once instead of waiting out the
                            // remaining time.
                            timeCount.cancel();
                            timeCount.onFinish();
                            ToastUtil.showShortToastCenter(msg);
                        }
                    });
                } else {
                    // "86" is the country calling code used with the number.
                    SMSSDK.getVerificationCode("86", phone);
                }
                break;
        }
    }

    private void resetPwd() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd1 = etPwd.getText().toString().trim();
        String pwd2 = etPwd2.getText().toString().trim();
        // The agreement check comes before any field check, and this path returns without a toast.
        if (!agreementView.checked()) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToastCenter("请填写手机号！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToastCenter("请填写验证码！");
            return;
        }
        // Checks run in this order: both fields non-empty, then equal, then at least 6 characters.
        // For example, "abc12" twice passes the equality check but is rejected at length 5.
        if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
            ToastUtil.showShortToastCenter("请填写密码！");
            return;
        }
        if (!StringUtil.equals(pwd1, pwd2)) {
            ToastUtil.showShortToastCenter("请检查2次密码是否一致！");
            return;
        }

        if (pwd1.length() < 6) {
            ToastUtil.showShortToastCenter("密码需大于6位！");
            return;
        }
        // Only the lowercased MD5 of pwd1 is sent, and pwd2 is used just for the comparison.
        pwd1 = Md5.encrypt(pwd1).toLowerCase();
        new UserService().phoneResetPwd(phone, pwd1, code, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Success means the result parses and errno is 0. A result that parses to null
                // shows nothing and leaves the screen open.
                LoginInfo info = GsonUtil.fromJson(result, LoginInfo.class);
                if (info != null) {
                    if (info.getErrno() == 0) {
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.pwd_reset));
                        finish();
                    } else {
                        ToastUtil.showShortToastCenter(info.getContent());
                    }
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }
}
