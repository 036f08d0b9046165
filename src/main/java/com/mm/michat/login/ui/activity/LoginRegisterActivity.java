/*
 * Phone registration screen: the user requests a verification code, then submits phone, code and a
 * password typed twice. register validates the input locally, sends the lowercase Md5.encrypt
 * result through UserService.userRegisterT, and on success reports the install, stores the session
 * and leaves for the home screen or profile setup, as the password login screen does. A TimeCount
 * created in initData is started on each code request and cancelled in onDestroy. The pwd field
 * carries the hashed password from register into the asynchronous success callback.
 */
package com.mm.michat.login.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.ConfirmTextView;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.Md5;
import com.mm.michat.base.utils.ProgressDialogUtils;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.TimeCount;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.common.utils.AppManager;
import com.mm.michat.common.utils.edittext.BlankSpaceInputFilter;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.LoginInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.ui.widget.AgreementView;
import com.mm.michat.personal.service.SettingService;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;

public class LoginRegisterActivity extends BaseLoginActivity {

    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.tv_confirm)
    ConfirmTextView tvConfirm;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.agreement_view)
    AgreementView agreementView;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.rv_bg)
    RecyclerView rvBg;
    private SharedPreferences share;
    /**
     * Created in initData with 60 * 1000 ms, 1000 ms and the code button; the null check in
     * onDestroy covers the case where initData never ran.
     */
    private TimeCount timeCount;
    /**
     * Holds the trimmed plain password only during validation; register overwrites it with the
     * hashed string before the request, and the success callback stores that value.
     */
    private String pwd;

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
    protected int getLayoutResId() {
        return R.layout.activity_login_register;
    }

    @Override
    protected void initData() {
        super.initData();

        BlankSpaceInputFilter blankSpaceInputFilter = new BlankSpaceInputFilter();
        // Passwords get blank filtering plus a 20-character cap; the one array is shared by both
        // password fields.
        InputFilter lengthFilter = new InputFilter.LengthFilter(20);
        InputFilter[] inputFilters = new InputFilter[]{blankSpaceInputFilter, lengthFilter};

        // Caps of 13 characters for the phone and 6 for the code; setFilters replaces any filters
        // from the layout.
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13), blankSpaceInputFilter});
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), blankSpaceInputFilter});
        etPwd.setFilters(inputFilters);
        etPwd2.setFilters(inputFilters);

        share = getSharedPreferences("Acitivity", Context.MODE_PRIVATE);

        timeCount = new TimeCount(60 * 1000L, 1000L, tvCode);

    }


    @OnClick({R.id.tv_back, R.id.tv_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Back explicitly opens the login screen with two empty strings before finishing,
                // instead of relying on the back stack.
                HomeIntentManager.navToLoginActivity(this, "", "");
                finish();
                break;
            case R.id.tv_code:
                // The phone is checked for emptiness and then format; only after both pass is the
                // timer started.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToastCenter("请输入手机号码");
                    return;
                }

                if (!StringUtil.isMobileNO(phone)) {
                    ToastUtil.showShortToastCenter("您输入的手机号码格式不正确");
                    return;
                }

                // The timer starts before the request goes out and keeps running if it succeeds;
                // on failure it is cancelled, its onFinish is called by hand, and the server
                // message is shown.
                timeCount.start();

                // Config.isGetSmsCode picks the UserService endpoint; otherwise SMSSDK is asked
                // directly with "86" as the country code argument, and that branch has no result
                // handling here.
                if (Config.isGetSmsCode) {
                    UserService userService = new UserService();
                    userService.getSmsCode(phone, new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                        }

                        @Override
                        public void onFail(int errorCode, String message) {
                            timeCount.cancel();
                            timeCount.onFinish();
                            ToastUtil.showShortToastCenter(message);
                        }
                    });
                } else {
                    SMSSDK.getVerificationCode("86", phone);
                }
                break;

            case R.id.tv_confirm:
                register();
                break;
        }

    }


    /**
     * 注册
     */
    private void register() {
        // Checks run in order: agreement, non-empty phone, non-empty code, both passwords filled,
        // passwords equal, length. The first failure shows a toast and stops; the phone format is
        // only checked when a code is requested.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();
        String confirmPwd = etPwd2.getText().toString().trim();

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

        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.showShortToastCenter("请填写密码！");
            return;
        }


        if (!StringUtil.equals(pwd, confirmPwd)) {
            ToastUtil.showShortToastCenter("请检查2次密码是否一致！");
            return;
        }

        // Length is counted on the trimmed plain text: 5 characters is rejected, 6 passes, and the
        // input filter caps it at 20.
        if (pwd.length() < 6) {
            ToastUtil.showShortToastCenter("密码需大于6位！");
            return;
        }

        pwd = Md5.encrypt(pwd).toLowerCase();
        ProgressDialogUtils.showProgressDialog2(this, "正在注册中...");

        UserService userService = new UserService();
        // The "0" and "" arguments go to userRegisterT unchanged; the progress dialog shown above
        // is closed first in both callbacks.
        userService.userRegisterT(phone, code, pwd, "0", "", new ReqCallback<String>() {
            @Override
            public void onSuccess(String json) {
                KLog.d("ylol>>>login json received");
                ProgressDialogUtils.closeProgressDialog();

                // As on the login screen, a null parse or null data ends silently, and a non-zero
                // errno shows content, here through a plain Toast instead of ToastUtil.
                LoginInfo info = GsonUtil.fromJson(json, LoginInfo.class);
                if (info != null) {
                    if (info.getErrno() == 0) {
                        LoginInfo.DataBean data = info.getData();
                        if (data != null) {

                            loginSuccessBefore(0, data.getUserid());

                            KLog.d("tlol>>>注册成功");
                            // postRegister sends a separate request whose outcome is only logged,
                            // so its failure does not stop the session setup below.
                            postRegister();

                            //补保存ID
                            share.edit().putString("userId", phone).apply();
                            // The value stored is the hashed string, since register reassigned the
                            // field before the request.
                            share.edit().putString("pwd", LoginRegisterActivity.this.pwd).apply();
                            UserSession.savePassword(LoginRegisterActivity.this.pwd);


                            UserSession.setUserid(data.getUserid() + "");
                            UserSession.saveUserNickName(StringUtil.show(data.getNickname()));

                            UserSession.setUsersig(data.getUsersig() + "");
                            UserSession.setUserSex(data.getSex());

                            // Unlike the login screen, the sex is also persisted with saveUserSex
                            // before saveSession.
                            UserSession.saveUserSex(data.getSex());
                            UserSession.saveSession();
                            UserSession.initSession();

                            UserLoginService.getInstance().loginSuccess();


                            // Sex "2" or "1" goes home and sets isfrist false and SettingParam
                            // true; any other value goes to quick profile setup after a UmengUtil
                            // event.
                            if (StringUtil.equals(data.getSex(), "2")
                                    || StringUtil.equals(data.getSex(), "1")) {
                                //跳转主页
                                HomeIntentManager.navFirstToHomeActivity(LoginRegisterActivity.this, false);
                                SPUtil.writeIsFristSP("isfrist", false);
                                SPUtil.writeIsFristSP("SettingParam", true);
                            } else {
                                UmengUtil.postUmeng("register_result_register_success", "register_mode_phone", "attestation_phone");
                                //跳向设置基本信息界面
                                UserIntentManager.navToQuickSetUserInfo(LoginRegisterActivity.this, false);
                            }

                            // Same exit rule as the login screen: finish only this activity, or
                            // close every activity AppManager tracks.
                            if (Config.enableLoginFinish) {
                                finish();
                            } else {
                                AppManager.getInstance().finishAllActivity();
                            }
                        }
                    } else {
                        Toast.makeText(LoginRegisterActivity.this, info.getContent(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                ProgressDialogUtils.closeProgressDialog();
                ToastUtil.showShortToastCenter(message);
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Cancelling here keeps the timer from running on after the screen is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Sends "1" through SettingService.postInstall; both callbacks ignore the outcome apart from a
     * debug log on success.
     */
    private void postRegister() {
        SettingService settingService = new SettingService();
        settingService.postInstall("1", new ReqCallback<String>() {
            @Override
            public void onSuccess(String json) {
                KLog.d("tlol>>>postRegister");
            }

            @Override
            public void onFail(int errorCode, String message) {

            }
        });
    }
}
