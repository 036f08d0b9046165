/*
 * Password login screen: it reads a phone number and password, checks them locally, then sends the
 * phone and the lowercase result of Md5.encrypt on the password to UserService.phoneLogin. On
 * success it stores the session and leaves for either the home screen or quick profile setup.
 * initData opens the preferences and attaches the confirm listener, so no login can start before
 * it has run. The other three text links go through onViewClicked.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.Md5;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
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
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;

public class LoginPwdActivity extends BaseLoginActivity {

    @BindView(R.id.tv_fast_login)
    TextView tvFastLogin;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_reset_pwd)
    TextView tv_reset_pwd;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.agreement_view)
    AgreementView agreementView;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.rv_bg)
    RecyclerView rvBg;
    /**
     * Opened in initData under the file name "Acitivity"; the login success callback writes the
     * phone and hashed password into it.
     */
    private SharedPreferences share;

    @Override
    protected void initView() {
        super.initView();
        // Both fields get only a BlankSpaceInputFilter; setFilters replaces any filters from the
        // layout, so no length cap applies on this screen, unlike the register screen.
        etPhone.setFilters(new InputFilter[]{new BlankSpaceInputFilter()});
        etPwd.setFilters(new InputFilter[]{new BlankSpaceInputFilter()});
        loadBg(viewMask, rvBg);
    }

    @Override
    protected void initData() {
        super.initData();
        share = getSharedPreferences("Acitivity", Context.MODE_PRIVATE);

        // The confirm button is wired here, not through @OnClick, so the view binding attaches no
        // listener to it and its taps skip the debouncing the other links get.
        tv_confirm.setOnClickListener(view -> phoneLogin());

    }


    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_pwd;
    }


    /**
     * Fast login just finishes this screen and returns to whatever is below it; register and reset
     * password open their own screens and keep this one alive.
     */
    @OnClick({R.id.tv_fast_login, R.id.tv_register, R.id.tv_reset_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fast_login:
                finish();
                break;
            case R.id.tv_register:
                HomeIntentManager.navToRegisterActivity(this);
                break;
            case R.id.tv_reset_pwd:
                HomeIntentManager.navToLoginResetPwdActivity(this);
                break;
        }
    }

    /**
     * 登录
     */
    private void phoneLogin() {
        // Checks run in order: agreement, phone format, non-empty password. The first failure
        // stops the flow, and an unchecked agreement returns with no toast from this method. Input
        // is trimmed, so a password of only spaces counts as empty.
        final String phone = etPhone.getText().toString().trim();
        final String pwd = etPwd.getText().toString().trim();

        if (!agreementView.checked()) {
            return;
        }

        if (!StringUtil.isMobileNO(phone)) {
            ToastUtil.showShortToastCenter("手机号码不正确！");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShortToastCenter("密码不可以为空！");
            return;
        }

        // Only the lowercase hashed string leaves this method; the plain password is not passed
        // on.
        login(phone, Md5.encrypt(pwd).toLowerCase());
    }

    /**
     * 服务器登录
     */
    private void login(final String phone, final String pwd) {
        // The loading view shown here is dismissed first in both onSuccess and onFail.
        showLoading("");

        UserService userService = new UserService();
        userService.phoneLogin(phone, pwd, new ReqCallback<String>() {
            @Override
            public void onSuccess(String json) {
                dismissLoading();

                // A null parse result, or errno 0 with null data, ends the flow with nothing shown
                // once the loading view is gone; a non-zero errno shows the server's content text.
                LoginInfo info = GsonUtil.fromJson(json, LoginInfo.class);
                if (info != null) {
                    if (info.getErrno() == 0) {
                        LoginInfo.DataBean data = info.getData();
                        if (data != null) {

                            // Runs before any session or preference field is written.
                            loginSuccessBefore(0, data.getUserid());

                            MiChatApplication.isFull = data.isIsfull();

                            //补保存ID
                            share.edit().putString("userId", phone).apply();
                            // With the line above, the preferences hold the phone number under
                            // "userId" and the hashed password under "pwd"; UserSession keeps the
                            // same hash.
                            share.edit().putString("pwd", pwd).apply();
                            UserSession.savePassword(pwd);

                            // Session fields are set first, then saveSession and initSession run,
                            // and only after that is UserLoginService told the login succeeded;
                            // the register screen uses the same order.
                            UserSession.setUserid(data.getUserid() + "");
                            UserSession.saveUserNickName(StringUtil.show(data.getNickname()));

                            UserSession.setUsersig(data.getUsersig() + "");
                            UserSession.setUserSex(data.getSex());

                            UserSession.saveSession();
                            UserSession.initSession();

                            UserLoginService.getInstance().loginSuccess();

                            SPUtil.writeIsFristSP("isfrist", false);

                            // Sex "1" or "2" goes to the home screen; any other value, for example
                            // "0", fires a UmengUtil event and opens quick profile setup.
                            if (StringUtil.equals(data.getSex(), "1")
                                    || StringUtil.equals(data.getSex(), "2")) {
                                //跳转主页
                                HomeIntentManager.navFirstToHomeActivity(LoginPwdActivity.this, false);
                                SPUtil.writeIsFristSP("isfrist", false);
                                SPUtil.writeIsFristSP("SettingParam", true);
                            } else {
                                //跳向设置基本信息界面
                                UmengUtil.postUmeng("register_result_register_success", "register_mode_phone", "attestation_phone");
                                UserIntentManager.navToQuickSetUserInfo(LoginPwdActivity.this, false);
                            }

                            // Navigation has already started above, so this only removes screens:
                            // enableLoginFinish closes just this one, otherwise AppManager
                            // finishes every activity it tracks.
                            if (Config.enableLoginFinish) {
                                finish();
                            } else {
                                AppManager.getInstance().finishAllActivity();
                            }
                        }
                    } else {
                        ToastUtil.showShortToastCenter(info.getContent());
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                dismissLoading();
                ToastUtil.showShortToastCenter(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
