/*
 * Binds a phone number to the account, either through one-tap carrier verification with SecVerify
 * or with an SMS code typed by hand. initData starts SecVerify pre-verification, and if that fails
 * it swaps the one-tap view for the code form. The one-tap buttons call SecVerify.verify, whose
 * tokens go to UserService.phoneNoVerBind. The code path validates the number, starts a countdown
 * on the get-code button and requests a code from the app server or from SMSSDK. Both paths end in
 * bindSuccess, which stores the number in UserSession and closes the screen.
 */
package com.mm.michat.login.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.TimeCount;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.login.entity.NoVerMessage;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.service.UserService;
import com.mob.secverify.OperationCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;

import dmax.dialog.SpotsDialog;

public class BindPhoneActivity extends MichatBaseActivity {


    /**
     * Package-private because BindPhoneActivity_ViewBinding assigns these fields directly; they
     * are null before binding and after unbind.
     */
    EditText et_phone;
    EditText et_code;
    Button btn_get_code;
    TextView tv_band;
    TextView tv_register;
    View view_change;
    TextView tv_change_code;
    TextView tv_change_band;
    View view_code;


    /**
     * Created in initData and cancelled in onDestroy, so it exists before any click reaches
     * onViewClicked.
     */
    private TimeCount timeCount;

    UserService userService = UserService.getInstance();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setCenterText("绑定手机", R.color.colorPrimaryBgTextColor);
    }

    @Override
    protected void initView() {
        super.initView();
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        // Created here so closeDialog, which the SecVerify callbacks call, has an instance to
        // check.
        mDialog = new SpotsDialog(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // 60000 ms in total with a 1000 ms tick, which gives 60 ticks on btn_get_code.
        timeCount = new TimeCount(60000, 1000, btn_get_code);
        // Pre-verification starts as soon as data is set up, so its failure callback can switch to
        // the code form before the user taps a one-tap button.
        initFastVerification();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled first so it no longer ticks against a destroyed button.
        timeCount.cancel();
        super.onDestroy();
    }


    /**
     * Manual binding only checks that both fields are non-empty; the 11-digit format check runs
     * only on the get-code path.
     */
    private void bindPhone() {
        final String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showLongToastCenter("手机号不能为空！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showLongToastCenter("验证码不能为空！");
            return;
        }

        userService.bindPhone(phone, code, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                bindSuccess(phone);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.showShortToastCenter(errmsg);
            }
        });
    }

    /**
     * Common end of both binding paths: it records the analytics event, stores the bound number in
     * the session, shows the success toast and finishes the activity.
     */
    private void bindSuccess(String phone) {
        UmengUtil.postUmeng("attestation_phone");
        UserSession.saveMobile(phone);
        Toast.makeText(BindPhoneActivity.this, getResources().getString(R.string.phone_bind_success), Toast.LENGTH_LONG).show();
        finish();
    }

    public void initFastVerification() {
        // The agreement pages come from the app host, so both URLs follow MiChatApplication.HOST.
        String intimateUrl = HttpApi.BASE_URL_HEAD + MiChatApplication.HOST + "/web_page/h5.php?type=intimate";
        String registerUrl = HttpApi.BASE_URL_HEAD + MiChatApplication.HOST + "/web_page/h5.php?type=register";
        UiSettings settings = new UiSettings.Builder()
                //设置loginBtn背景resId，支持selector
                .setLoginBtnImgId(R.drawable.sec_verify_demo_shape_rectangle)
                //设置loginBtn文本
                .setLoginBtnTextId("绑定")
                //设置loginBtn纵向偏移
                .setLoginBtnOffsetY(R.dimen.view_420)
                //设置切换账号view纵向偏移
                .setSwitchAccOffsetY(R.dimen.view_350)
                //设置手机号码view纵向偏移
                .setNumberOffsetY(R.dimen.view_300)
                //设置logo纵向偏移
                .setLogoOffsetY(R.dimen.view_200)
                //设置loginBtn文字尺寸
                .setLoginBtnTextSize(R.dimen.text_14)
                //设置手机号码文字尺寸
                .setNumberSizeId(R.dimen.text_17)
                //设置切换账号按钮文字颜色resId，
                .setSwitchAccColorId(R.color.text_gray1)
                //设置切换账号按钮文字尺寸及文本
                .setSwitchAccTextSize(R.dimen.text_14)
                .setSwitchAccText("验证码绑定")
                //显示checkbox，默认为选中状态
                .setCheckboxHidden(false)
                .setCheckboxImgId(R.drawable.sec_verify_demo_customized_checkbox_selector)
                .setCheckboxDefaultState(true)
                .setAgreementColorId(R.color.colorPrimary)
                //设置协议1
                .setCusAgreementNameId1(R.string.useragreement)
                .setCusAgreementUrl1(intimateUrl)
                .setCusAgreementColor1(R.color.colorPrimary)
                //设置协议2
                .setCusAgreementNameId2(R.string.user_agreement)
                .setCusAgreementUrl2(registerUrl)
                .setCusAgreementColor2(R.color.colorPrimary)
                //协议不靠左显示
                .setAgreementGravityLeft(false)
                .setAgreementOffsetBottomY(R.dimen.view_50)
                .setAgreementTextStart(R.string.agree1)
                .setAgreementTextAnd1(R.string.and)
                .build();

        // The settings are installed before preVerify, so any later verify call uses this layout.
        SecVerify.setUiSettings(settings);
        SecVerify.preVerify(new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                KLog.d("tlol>>>preVerify>onComplete");
            }

            @Override
            public void onFailure(VerifyException e) {
                // Pre-verification failed, so one-tap binding is hidden and the manual code form
                // is shown instead.
                view_change.setVisibility(View.GONE);
                view_code.setVisibility(View.VISIBLE);
            }
        });
    }


    //校验手机号
    private boolean checkPhoneNum(String phone) {
        // Checks run in order: empty, exactly 11 characters, then StringUtil.isMobileNO. Each
        // failure shows its own toast and returns false, so a 10-digit input stops at the length
        // check.
        String phoneNo = getResources().getString(R.string.input_phone);
        String correctPhoneNo = getResources().getString(R.string.phone_s);
        String errorPhoneNo = getResources().getString(R.string.phone_error);
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(BindPhoneActivity.this, phoneNo, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (phone.length() != 11) {
            Toast.makeText(BindPhoneActivity.this, correctPhoneNo, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!StringUtil.isMobileNO(phone)) {
            Toast.makeText(BindPhoneActivity.this, errorPhoneNo, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                String getPhone = et_phone.getText().toString().trim();
                if (!checkPhoneNum(getPhone)) {
                    return;
                }
                //计时器
                timeCount.start();
                // The countdown has already started before the request is sent.
                // Config.isGetSmsCode chooses the app server's SMS endpoint; otherwise SMSSDK
                // sends the code with country code 86.
                if (Config.isGetSmsCode) {
                    new UserService().getSmsCode(getPhone, new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                        }

                        @Override
                        public void onFail(int errno, String errmsg) {
                            // cancel stops further ticks, and onFinish is called directly so the
                            // end-of-countdown state is applied at once rather than after the
                            // remaining time.
                            timeCount.cancel();
                            timeCount.onFinish();
                            ToastUtil.showShortToastCenter(errmsg);
                        }
                    });
                } else {
                    SMSSDK.getVerificationCode("86", getPhone);
                }
                break;
            // Both one-tap entry points start the same carrier verification.
            case R.id.tv_band:
                fastVerification();
                break;
            case R.id.tv_change_band:
                fastVerification();
                break;
            case R.id.tv_change_code:
                // Switches to the manual code form without involving SecVerify.
                view_change.setVisibility(View.GONE);
                view_code.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_register:
                bindPhone();
                break;
            default:
                break;

        }
    }

    //一键认证获取手机号
    private void fastVerification() {
        //一键认证
        SecVerify.verify(new VerifyCallback() {
            @Override
            public void onOtherLogin() {
                /*切换账号，回调该方法*/
                closeDialog();
            }

            @Override
            public void onUserCanceled() {
                /*用户取消授权，回调该方法*/
                closeDialog();
            }

            @Override
            public void onComplete(VerifyResult verifyResult) {
                /*授权并成功获取token验证完成，回调该方法*/
                if (null != verifyResult) {
                    // A null result is ignored. The values go in as operator, opToken, token, and
                    // bindPhone forwards them to phoneNoVerBind as token, opToken, operator.
                    bindPhone(verifyResult.getOperator(), verifyResult.getOpToken(), verifyResult.getToken());
                }
            }

            @Override
            public void onFailure(VerifyException e) {
                /*获取token失败，回调该方法*/
                closeDialog();
                // The exception's string form is parsed as JSON into NoVerMessage; if that yields
                // null, no toast appears.
                NoVerMessage noVerMessage = GsonUtil.fromJson(e.toString(), NoVerMessage.class);
                if (noVerMessage != null) {
                    ToastUtil.showShortToastCenter(noVerMessage.getMessage());
                }

            }
        });
    }

    private void bindPhone(String operator, String opToken, String token) {
        // onSuccess receives the phone number as a String, so bindSuccess stores the number the
        // server reports rather than anything typed by the user.
        new UserService().phoneNoVerBind(token, opToken, operator, new ReqCallback<String>() {
            @Override
            public void onSuccess(String phone) {
                closeDialog();
                bindSuccess(phone);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // On failure only a toast is shown, and the dialog is not closed here.
                ToastUtil.showLongToastCenter(errmsg);
            }
        });
    }

    private SpotsDialog mDialog;

    private void closeDialog() {
        // Dismisses only when a dialog exists, is showing and the activity is not finishing, so
        // any SecVerify callback can call it.
        if (mDialog != null && mDialog.isShowing() && !isFinishing())
            mDialog.dismiss();
    }
}
