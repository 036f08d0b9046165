/*
 * Login screen with three sign-in routes: WeChat or QQ authorization through ShareSDK, and carrier
 * one-tap phone verification through SecVerify. It also links to password login and registration.
 * Each login route first requires the agreement checkbox and then shows a loading indicator that
 * its callbacks later dismiss. SecVerify's page is configured and pre-verification started from
 * initData, so this begins when the screen opens, before the confirm button can call verify.
 * WeChat and QQ profiles feed thirdLogin, while the phone tokens go to
 * UserService.phoneNoVerLogin. Both success paths fill UserSession, call
 * UserLoginService.loginSuccess, then open home when sex is "1" or "2" or quick profile setup
 * otherwise.
 */
package com.mm.michat.login.ui.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.ConfirmTextView;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.base.utils.WriteLogFileUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.common.utils.AppManager;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.EmbargoInfo;
import com.mm.michat.login.entity.NoVerLoginInfo;
import com.mm.michat.login.entity.NoVerMessage;
import com.mm.michat.login.entity.ThirdPartyInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.service.ThirdLoginService;
import com.mm.michat.login.ui.widget.AgreementView;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.mob.secverify.OperationCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;

import java.util.HashMap;

/**
 * 快捷登录页面.
 */

public class LoginFastActivity extends BaseLoginActivity {

    /**
     * The view fields below are assigned by LoginFastActivity_ViewBinding and set back to null by
     * its unbind. The five clickable ones route taps to onViewClicked.
     */
    ImageView ivWechat;
    ImageView ivQq;
    ConfirmTextView tvConfirm;
    TextView tvRegister;
    TextView tvOtherLogin;
    AgreementView agreementView;
    View viewMask;
    RecyclerView rvBg;

    /**
     * Agreement page URLs built in initData. They must be set before initFastLogin reads them into
     * the SecVerify UI settings.
     */
    private String secretAgreement, userAgreement;
    /**
     * Private preferences file named "Acitivity". Login paths write ids, tokens and third-party
     * profile values into it as they succeed or authorize.
     */
    private SharedPreferences share;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_fast;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // Background setup is handed to the base class's loadBg with the mask view and the
        // background list.
        loadBg(viewMask, rvBg);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both URLs join the API scheme prefix, the application host and the same h5 page path.
        // Only the type query differs.
        secretAgreement = HttpApi.BASE_URL_HEAD + MiChatApplication.HOST + "/web_page/h5.php?type=intimate"; // 隐私协议
        userAgreement = HttpApi.BASE_URL_HEAD + MiChatApplication.HOST + "/web_page/h5.php?type=register"; // 用户协议
        share = getSharedPreferences("Acitivity", MODE_PRIVATE);
        // Must come after the two URLs are assigned, because the builder in initFastLogin passes
        // them to setCusAgreementUrl1 and setCusAgreementUrl2. With the order swapped, both would
        // still be null.
        initFastLogin();
    }

    /**
     * Shared tap handler for the five views wired in LoginFastActivity_ViewBinding. Any other id
     * falls through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wechat:
                wxLogin();
                break;
            case R.id.iv_qq:
                qqLogin();
                break;
            case R.id.tv_confirm:
                fastLogin();
                break;
            case R.id.tv_other_login:
                HomeIntentManager.navToLoginPwdActivity(this);
                break;
            case R.id.tv_register:
                HomeIntentManager.navToRegisterActivity(this);
                break;
        }
    }

    /*****************************************快捷登录*********************************************/
    /**
     * 微信登录
     */
    private void wxLogin() {
        // Returns silently when the agreement box is unchecked. This happens before any loading
        // indicator is shown, so nothing needs dismissing.
        if (!agreementView.checked()) return;
        showLoading("");
        final Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.SSOSetting(false);
        ShareSDK.setActivity(this);
        wechat.authorize();
        // The listener is attached after authorize is called. On success the loading indicator
        // stays up until thirdLogin's request callback dismisses it, while error and cancel
        // dismiss it here.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                share.edit().putString("pwd", wechat.getDb().get("qq_id")).apply();
                // For WeChat, the unionid value from the platform database is what gets sent as
                // the open id.
                String openId = wechat.getDb().get("unionid");
                String accessToken = wechat.getDb().get("token");
                String city = wechat.getDb().get("city");
                String niCheng = wechat.getDb().get("nickname");
                String tuUrl = wechat.getDb().getUserIcon();
                KLog.d("ylol>>> loginopenid = " + openId);
                KLog.d("ylol>>> nickname = " + niCheng);
                KLog.d("ylol>>> headimgurl = " + tuUrl);
                // Raw values may be empty; thirdLogin normalises them before the request.
                thirdLogin("wx", city, tuUrl, accessToken, openId, niCheng);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                dismissLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                dismissLoading();
            }
        });
    }

    /**
     * QQ登录
     */
    private void qqLogin() {
        // Same gate and flow as wxLogin, except the open id comes from the platform database's
        // userID and the avatar from icon.
        if (!agreementView.checked()) return;
        showLoading("");
        final Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.SSOSetting(false);
        ShareSDK.setActivity(this);
        qq.authorize();
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int i, final HashMap<String, Object> stringObjectHashMap) {
                share.edit().putString("pwd", qq.getDb().get("qq_id")).apply();
                String openId = qq.getDb().get("userID");
                String thirdToken = qq.getDb().get("token");
                String city = qq.getDb().get("city");
                String nickName = qq.getDb().get("nickname");
                String headPho = qq.getDb().get("icon");
                // Passing "qq" makes thirdLogin report login type 2.
                thirdLogin("qq", city, headPho, thirdToken, openId, nickName);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                dismissLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                dismissLoading();
            }
        });
    }

    /**
     * 运营商认证方式
     */
    private void fastLogin() {
        // Carrier route: same agreement gate, then SecVerify.verify shows the one-tap page
        // configured in initFastLogin.
        if (!agreementView.checked()) return;
        showLoading("");
        // Every outcome clears the loading indicator: switching to another login, cancel, a null
        // result, either server reply, or a verify failure.
        SecVerify.verify(new VerifyCallback() {
            @Override
            public void onOtherLogin() {
                KLog.d("tlol>>>onOtherLogin");
                dismissLoading();
            }

            @Override
            public void onUserCanceled() {
                KLog.d("tlol>>>onUserCanceled");
                dismissLoading();
            }

            @Override
            public void onComplete(VerifyResult data) {
                KLog.d("ylol>>>fastLogin  getOperator  =" + (data != null ? data.getOperator() : null));
                if (data != null) {
                    // The SDK token, operator token and operator name go to the server, which
                    // returns the account as JSON.
                    new UserService().phoneNoVerLogin(data.getToken(), data.getOpToken(), data.getOperator(), new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            dismissLoading();
                            NoVerLoginInfo noVerLoginInfo = GsonUtil.fromJson(json, NoVerLoginInfo.class);
                            if (noVerLoginInfo != null) {
                                // Errno 0 is the only success path, and any other errno toasts the
                                // server's content text. A null parse result leaves the screen as
                                // it is, with the indicator already gone.
                                if (noVerLoginInfo.getErrno() == 0) {
                                    NoVerLoginInfo.DataBean dataBean = noVerLoginInfo.getData();
                                    // A success reply without data also keeps the user on this
                                    // screen.
                                    if (dataBean != null) {
                                        // Type 0 marks the phone route; thirdLogin passes 1 for
                                        // WeChat and 2 for QQ.
                                        loginSuccessBefore(0, dataBean.getUserid());
                                        String token = dataBean.getToken();
                                        share.edit().putString("userId", dataBean.getPhone()).apply();
                                        share.edit().putString("pwd", token).apply();
                                        Log.d("login", "tlol>>>getUserid=" + dataBean.getUserid());
                                        // All session fields are set before saveSession and
                                        // initSession run. loginSuccess comes last, after the
                                        // session is initialised.
                                        UserSession.savePassword(token);
                                        UserSession.setUserid("" + dataBean.getUserid());
                                        UserSession.saveUserNickName(StringUtil.show(dataBean.getNickname()));
                                        UserSession.setUsersig("" + dataBean.getUsersig());
                                        UserSession.setUserSex(dataBean.getSex());

                                        UserSession.saveSession();
                                        UserSession.initSession();
                                        UserLoginService.getInstance().loginSuccess();

                                        // 跳转主页
                                        SPUtil.writeIsFristSP("isfrist", false);
                                        // A sex of "1" or "2" goes straight to home. Any other
                                        // value logs a fast-phone registration event to Umeng and
                                        // opens quick profile setup.
                                        if (StringUtil.equals(dataBean.getSex(), "1") || StringUtil.equals(dataBean.getSex(), "2")) {
                                            HomeIntentManager.navFirstToHomeActivity(LoginFastActivity.this, false);
                                            SPUtil.writeIsFristSP("isfrist", false);
                                            SPUtil.writeIsFristSP("SettingParam", true);
                                        } else {
                                            UmengUtil.postUmeng("register_result_register_success", "register_mode_fast_phone", "attestation_phone");
                                            UserIntentManager.navToQuickSetUserInfo(LoginFastActivity.this, false);
                                        }
                                        // Unlike thirdLogin, this route finishes only this
                                        // activity and does not check Config.enableLoginFinish.
                                        finish();
                                    }
                                } else {
                                    Toast.makeText(LoginFastActivity.this, noVerLoginInfo.getContent(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            dismissLoading();
                        }
                    });
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(VerifyException e) {
                KLog.d("tlol>>> phoneLogin onFailure  e = " + e);
                dismissLoading();
                // The exception's string form is parsed as JSON into NoVerMessage. A toast appears
                // only when that yields a non-null object.
                NoVerMessage noVerMessage = GsonUtil.fromJson(e.toString(), NoVerMessage.class);
                if (noVerMessage != null) {
                    ToastUtil.showShortToastCenter(noVerMessage.getMessage());
                }
            }
        });
    }

    /**
     * 初始化运营商认证方式配置
     */
    private void initFastLogin() {
        // Each builder value is a resource id or text that SecVerify uses when drawing its one-tap
        // page. The two agreement URLs come from the fields set in initData.
        UiSettings uiSettings = new UiSettings.Builder()
                .setLoginBtnImgId(R.drawable.sec_verify_demo_shape_rectangle) // 登录按钮背景
                .setLoginBtnOffsetY(R.dimen.view_420) // 登录按钮顶部偏移量
                .setSwitchAccOffsetY(R.dimen.view_350) // 其他方式登录顶部偏移量
                .setNumberOffsetY(R.dimen.view_300) // 电话号码顶部偏移量
                .setLogoOffsetY(R.dimen.view_200) // logo图标距顶部偏移量
                .setLoginBtnTextSize(R.dimen.text_14) // 登录按钮字体大小
                .setNumberSizeId(R.dimen.text_17)  // 电话号码字体大小
                .setSwitchAccColorId(R.color.text_gray1) // "其他方式登录"字体颜色
                .setSwitchAccTextSize(R.dimen.text_14) // "其他方式登录"字体大小
                .setSwitchAccText("其他方式登录") // "其他方式登录" 字体内容
                .setCheckboxHidden(false) // 不隐藏选择框
                .setCheckboxImgId(R.drawable.sec_verify_demo_customized_checkbox_selector) // 自定义选择框
                .setCheckboxDefaultState(true) // 默认选择协议
                .setAgreementColorId(R.color.colorPrimary) // 默认协议的颜色
                .setCusAgreementNameId1(R.string.useragreement) // 自定义协议1名称
                .setCusAgreementUrl1(secretAgreement) // 自定义协议1地址
                .setCusAgreementColor1(R.color.colorPrimary) // 自定义协议1颜色
                .setCusAgreementNameId2(R.string.user_agreement) // 自定义协议2名称
                .setCusAgreementUrl2(userAgreement) // 自定义协议2地址
                .setCusAgreementColor2(R.color.colorPrimary) // 自定义协议2颜色
                .setAgreementGravityLeft(false) // 协议是否居左对齐
                .setAgreementOffsetBottomY(R.dimen.view_50) // 距离底部的偏移量
                .setAgreementTextStart(R.string.agree1) // 协议栏开头文字
                .setAgreementTextAnd1(R.string.and) // 协议栏"与"文字
                .build();
        // UI settings are registered before preVerify, so both are in place before fastLogin can
        // call verify.
        SecVerify.setUiSettings(uiSettings);
        // Pre-verification success is only logged. Failure toasts a message parsed from the
        // exception text, the same way as fastLogin's onFailure; there is no loading indicator to
        // dismiss here.
        OperationCallback<Void> preverifyListener = new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                KLog.d("tlol>>>preVerify>onComplete");
            }

            @Override
            public void onFailure(VerifyException e) {
                KLog.d("tlol>>>preVerify>onFailure" + e.getCode());
                KLog.d("tlol>>>preVerify>onFailure" + e.toString());
                NoVerMessage noVerMessage = GsonUtil.fromJson(e.toString(), NoVerMessage.class);
                if (noVerMessage != null) {
                    ToastUtil.showShortToastCenter(noVerMessage.getMessage());
                }
            }
        };
        SecVerify.preVerify(preverifyListener);
    }

    /**
     * Shared by the WeChat and QQ routes. It sends the profile to ThirdLoginService and, on
     * success, stores the session and leaves the screen.
     */
    private void thirdLogin(final String finalThirdTpye, String city, String headpho, String token, String openid, String nickname) {
        // 空值统一转为空串
        final String finalCity = StringUtil.isEmpty(city) ? "" : city;
        final String finalHeadpho = StringUtil.isEmpty(headpho) ? "" : headpho;
        final String finalToken = StringUtil.isEmpty(token) ? "" : token;
        final String finalOpenid = StringUtil.isEmpty(openid) ? "" : openid;
        final String finalNickname = StringUtil.isEmpty(nickname) ? "" : nickname;

        final ThirdLoginService thirdLoginService = new ThirdLoginService();
        // finalToken is passed in two argument positions, alongside the fixed values "0" and "".
        thirdLoginService.thirdLogin(finalThirdTpye, "0", finalCity, finalHeadpho, finalToken, finalOpenid, finalNickname, finalToken, "",
                new ReqCallback<ThirdPartyInfo>() {
                    @Override
                    public void onSuccess(ThirdPartyInfo data) {
                        // Example: finalThirdTpye "qq" gives type 2, while "wx" or any other value
                        // gives 1.
                        loginSuccessBefore(StringUtil.equals("qq", finalThirdTpye) ? 2 : 1, data.userid);
                        dismissLoading();
                        // Each value is written with its own apply. The preferences keep the
                        // third-party type and the normalised values sent in the request.
                        share.edit().putString("type", finalThirdTpye).apply();
                        share.edit().putString("finalToken", finalToken).apply();
                        share.edit().putString("finalOpenid", finalOpenid).apply();
                        share.edit().putString("finalHeadpho", finalHeadpho).apply();
                        share.edit().putString("finalCity", finalCity).apply();
                        share.edit().putString("finalNickname", finalNickname).apply();

                        // The third-party token is saved as the session password. The remaining
                        // fields come from the server reply.
                        UserSession.savePassword(finalToken);
                        UserSession.setUserid(data.userid);
                        UserSession.saveUserNickName(data.nickname);
                        UserSession.setUsersig(data.usersig);
                        UserSession.setUserSex(data.sex);

                        UserSession.saveSession();
                        UserSession.initSession();

                        // isfull from the reply is copied into the application-wide
                        // MiChatApplication.isFull before loginSuccess runs.
                        MiChatApplication.isFull = data.isfull;
                        WriteLogFileUtil.writeFileToSD("userRegister", "第三方注册成功");
                        WriteLogFileUtil.writeFileToSD("UserLoginService", "第三方注册登陆正在登陆loginTencentIM");
                        UserLoginService.getInstance().loginSuccess();
                        Log.e("onComplete", "tlol>>>thirdLoginService=onSuccess>>sex=" + data.sex);
                        Log.e("onComplete", "tlol>>>thirdLoginService=onSuccess>>finalThirdTpye=" + finalThirdTpye);

                        // Same sex rule as fastLogin. The Umeng event names the mode as wechat for
                        // "wx" and as qq for anything else.
                        if (StringUtil.equals(data.sex, "1") || StringUtil.equals(data.sex, "2")) {
                            HomeIntentManager.navFirstToHomeActivity(LoginFastActivity.this, false);
                            SPUtil.writeIsFristSP("isfrist", false);
                            SPUtil.writeIsFristSP("SettingParam", true);
                        } else {
                            UmengUtil.postUmeng("register_result_register_success", StringUtil.equals(finalThirdTpye, "wx") ? "register_mode_wechat" : "register_mode_qq");
                            UserIntentManager.navToQuickSetUserInfo(LoginFastActivity.this, false);
                        }
                        // With Config.enableLoginFinish false, AppManager.finishAllActivity is
                        // called instead of finishing only this activity.
                        if (Config.enableLoginFinish) {
                            finish();
                        } else {
                            AppManager.getInstance().finishAllActivity();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        dismissLoading();
                        // Code 612 gets a dialog built from msg, which is parsed as JSON into
                        // EmbargoInfo. Any other code just toasts msg.
                        if ((code == 612)) {
                            JsonParser parser = new JsonParser();
                            JsonElement root = parser.parse(msg);
                            Gson gson = new Gson();
                            final EmbargoInfo embargoInfo = gson.fromJson(root, EmbargoInfo.class);
                            AlertDialog.Builder builder = new AlertDialog.Builder(LoginFastActivity.this);
                            builder.setMessage(embargoInfo.message);
                            builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The button opens gotourl through
                                    // PaseJsonData.parseWebViewTag only when the QQ app package is
                                    // installed. Otherwise it toasts that QQ is missing.
                                    if (AppUtil.isInstallApp(LoginFastActivity.this, "com.tencent.mobileqq")) {
                                        PaseJsonData.parseWebViewTag(embargoInfo.gotourl, LoginFastActivity.this);
                                    } else {
                                        showShortToast("本机未安装QQ应用");
                                    }
                                }
                            });
                            // Not cancelable, so back and outside taps do not close it, and there
                            // is no negative button.
                            builder.setCancelable(false);
                            // Showing a dialog on a finishing activity can throw a window token
                            // error, so it is shown only while the activity is not finishing.
                            if (!isFinishing())
                                builder.show();
                        } else {
                            showShortToast(msg);
                        }
                    }
                });

    }
    /*****************************************快捷登录*********************************************/

}
