/*
 * Runs the login screen, which offers three ways to start a session: phone number plus password,
 * carrier one-tap verification through SecVerify, and QQ or WeChat authorization through ShareSDK
 * followed by a server-side third-party login. Each way shows the shared SpotsDialog and calls a
 * service with a ReqCallback. On success it writes credentials to the "Acitivity"
 * SharedPreferences and to UserSession, starts the IM login, then opens either home (sex "1" or
 * "2") or the quick user-info screen, and finishes. showPwd switches between the one-tap layout
 * and the password layout, and two TextWatchers reveal the login button once both fields count as
 * filled. Upgrade-install and sex-choice events arrive through EventBus, so the activity registers
 * in onCreate and unregisters in onDestroy.
 */
package com.mm.michat.login.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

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
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.Md5;
import com.mm.michat.base.utils.NoDoubleClickUtils;
import com.mm.michat.base.utils.ProgressDialogUtils;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.base.utils.WriteLogFileUtil;
import com.mm.michat.base.utils.manager.UpdateManager;
import com.mm.michat.chat.event.VideoCardNumberChangeEvent;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.EmbargoInfo;
import com.mm.michat.login.entity.LoginInfo;
import com.mm.michat.login.entity.NoVerLoginInfo;
import com.mm.michat.login.entity.NoVerMessage;
import com.mm.michat.login.entity.QqUserInfo;
import com.mm.michat.login.entity.ThirdPartyInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.mm.michat.login.event.LoginEvent;
import com.mm.michat.login.service.ThirdLoginService;
import com.mm.michat.personal.entity.SysParamBean;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.event.IntallEvent;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.mob.secverify.OperationCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivityT extends MichatBaseActivity implements View.OnClickListener {

    /**
     * View references used by initView, showPwd and onClick; each must be non-null by the time
     * initView runs, because listeners are attached to them directly.
     */
    TextView tv_show_no_ver;
    TextView tv_show_pwd;
    TextView tv_no_ver_login;
    RelativeLayout rl_pwd_login;
    EditText et_pwd;
    EditText et_phone;
    TextView tv_login;
    TextView layout_user_agree;
    TextView layout_useagreement;
    TextView tv_forget;
    TextView view_register;
    ImageView iv_qq_login;
    ImageView iv_wx_login;
    TextView tv_register;
    ImageView hide;
    /**
     * Shared progress dialog for every login route; it is shown before a request or authorization
     * and dismissed only through closeDialog.
     */
    private SpotsDialog mDialog;
    /**
     * Set by the phone TextWatcher when the field holds at least 11 characters; together with
     * pwdFill it decides when tv_login becomes visible.
     */
    boolean phoneFill = false;
    /**
     * Set by the password TextWatcher from the size of the latest edit, not from the total text
     * length.
     */
    boolean pwdFill = false;
    public static final int CHOOSESEXRESULT = 1111;
    private WxOpenInfo wxOpenInfo;
    private ThirdLoginService thirdLoginService = new ThirdLoginService();
    /**
     * Identity and token read from the QQ or WeChat platform data in the authorize callback, then
     * passed to thirdLogin as openid and token.
     */
    String loginopenid;
    String loginaccessToken;
    private int password = 3;
    /**
     * Invite code taken from a ChoosesexEvent; it stays empty until such an event arrives.
     */
    private String invite_num = "";
    private WxUserInfo wxUserInfo = new WxUserInfo();
    private QqUserInfo qqUserInfo = new QqUserInfo();
    /**
     * JSON of the cached system parameters after showUpgrade has removed the upgrade entry from
     * them.
     */
    String newsysparam;
    /**
     * Preferences file holding the last login's "userId" and "pwd" and, for third-party logins,
     * the platform type, token, openid and profile fields.
     */
    SharedPreferences share;
    SysParamBean sysParamBean = new SysParamBean();
    String phone;
    String pwd;
    String protocol_url;
    /**
     * Counts qualifying taps on the hidden view; only the hide listener changes it, and only by
     * incrementing.
     */
    int clickCount = 0;
    private String secretAgreement;
    private String userAgreement;
    /**
     * Blocks re-entry into one-tap verification: phoneLogin returns at once while this is false,
     * and every VerifyCallback branch sets it back to true.
     */
    boolean isClick = true;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_login;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        // Agreement page URLs are built from the API base and host; they supply the SecVerify
        // agreement links and the targets of the two agreement buttons.
        secretAgreement = HttpApi.BASE_URL_HEAD + MiChatApplication.HOST + "/web_page/h5.php?type=intimate";
        userAgreement =  HttpApi.BASE_URL_HEAD + MiChatApplication.HOST +  "/web_page/h5.php?type=register";

        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        view_register.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        iv_qq_login.setOnClickListener(this);
        iv_wx_login.setOnClickListener(this);
        layout_useagreement.setOnClickListener(this);
        layout_user_agree.setOnClickListener(this);
        tv_show_no_ver.setOnClickListener(this);
        tv_show_pwd.setOnClickListener(this);
        tv_no_ver_login.setOnClickListener(this);
        mDialog = new SpotsDialog(this);
        hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is counted only when NoDoubleClickUtils.isDoubleClick returns true for
                // this view's id; any other tap returns here.
                if (!NoDoubleClickUtils.isDoubleClick(view.getId())) {
                    return;
                } else {
                    // Trace: clickCount starts at 0, and qualifying taps one to six raise it to 6.
                    // The seventh qualifying tap finds 6 > 5 and opens quick user-info setup, as
                    // does every qualifying tap after it.
                    if (clickCount > 5) {
                        UserIntentManager.navToQuickSetUserInfo(LoginActivityT.this, false);
                    } else {
                        clickCount++;
                    }
                }
            }
        });
        // Configures the SecVerify one-tap page before any verify call from phoneLogin. The
        // settings cover button, number and logo offsets, the switch-account link that leads back
        // to the other login methods, an agreement checkbox checked by default, and two custom
        // agreement links that use the URLs built above.
        SecVerify.setUiSettings(new UiSettings.Builder().setLoginBtnImgId(R.drawable.sec_verify_demo_shape_rectangle).setLoginBtnOffsetY(R.dimen.view_420).setSwitchAccOffsetY(R.dimen.view_350).setNumberOffsetY(R.dimen.view_300).setLogoOffsetY(R.dimen.view_200)
                .setLoginBtnTextSize(R.dimen.text_14).setNumberSizeId(R.dimen.text_17).setSwitchAccColorId(R.color.text_gray1).setSwitchAccTextSize(R.dimen.text_14).setSwitchAccText("其他方式登录")
                .setCheckboxHidden(false).setCheckboxImgId(R.drawable.sec_verify_demo_customized_checkbox_selector).setCheckboxDefaultState(true)
                .setAgreementColorId(R.color.colorPrimary).setCusAgreementNameId1(R.string.useragreement).setCusAgreementUrl1(secretAgreement).setCusAgreementColor1(R.color.colorPrimary)
                .setCusAgreementNameId2(R.string.user_agreement).setCusAgreementUrl2(userAgreement).setCusAgreementColor2(R.color.colorPrimary)
                .setAgreementGravityLeft(false).setAgreementOffsetBottomY(R.dimen.view_50).setAgreementTextStart(R.string.agree1).setAgreementTextAnd1(R.string.and).build());
        // Runs SecVerify pre-verification once at startup. On failure the exception text is parsed
        // as JSON into NoVerMessage so its message can be toasted, and the screen falls back to
        // the password form.
        SecVerify.preVerify(new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                KLog.d("tlol>>>preVerify>onComplete");
            }

            @Override
            public void onFailure(VerifyException e) {
                KLog.d("tlol>>>preVerify>onFailure" + e.getCode());
                KLog.d("tlol>>>preVerify>onFailure" + e.toString());
                NoVerMessage data = GsonUtil.fromJson(e.toString(), com.mm.michat.login.entity.NoVerMessage.class);
                // The toast appears only when parsing produced an object; showPwd(true) runs
                // either way.
                if (data != null) {
                    ToastUtil.showShortToastCenter(data.getMessage());
                }
                showPwd(true);

            }
        });

        // Shared by every successful login path below, which each write their credentials into
        // this file.
        share = getSharedPreferences("Acitivity", MODE_PRIVATE);


        // When non-empty, protocol_url overrides secretAgreement for the privacy button in
        // onClick.
        protocol_url = new SPUtil("sys_setting").getString("protocol_url", "");
        // Cached system parameters; if present they are parsed so that a pending upgrade can be
        // offered right away.
        String sysParam = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
        if (!StringUtil.isEmpty(sysParam)) {
            sysParamBean = SysParamBean.paseSysPamData(sysParam);
            KLog.d("tlol>>HomeActivity>>>setdata1");
            showUpgrade(true);
        }
        KLog.d("tlol>>HomeActivity>>>MiChatApplication.logintype=" + MiChatApplication.logintype);
        KLog.d("tlol>>HomeActivity>>>MiChatApplication.sysParamBean=" + sysParamBean.logintype);

        // logintype picks which third-party buttons to reveal: 3 shows both, 2 only QQ, 1 only
        // WeChat. Any other value leaves both as the layout defines them.
        switch (MiChatApplication.logintype) {
            case 3:
                iv_wx_login.setVisibility(View.VISIBLE);
                iv_qq_login.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_qq_login.setVisibility(View.VISIBLE);
                break;
            case 1:
                iv_wx_login.setVisibility(View.VISIBLE);
                break;

        }
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                KLog.d("tlol>>>CharSequence=" + charSequence);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                KLog.d("tlol>>>CharSequence=" + charSequence);
                KLog.d("tlol>>>start=" + start);
                KLog.d("tlol>>>before=" + before);
                KLog.d("tlol>>>count=" + count);
                // Only the length is checked here, and 11 is also the length isMobileNO requires
                // on submit. Example: typing the eleventh digit sets phoneFill to true.
                if (charSequence.length() >= 11) {
                    phoneFill = true;
                } else {
                    phoneFill = false;
                }
                // The button is only ever made visible here, never hidden, so clearing a field
                // after both flags were true leaves it showing.
                if (pwdFill && phoneFill) {
                    tv_login.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                KLog.d("tlol>>>CharSequence=" + editable);

            }
        });
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                KLog.d("tlol>>>CharSequence=" + charSequence);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                KLog.d("tlol>>>CharSequence=" + charSequence);
                KLog.d("tlol>>>start=" + start);
                KLog.d("tlol>>>before=" + before);
                KLog.d("tlol>>>count=" + count);
                // count is the number of characters just inserted. Typing one character gives
                // count 1 and sets pwdFill; a backspace gives count 0 and clears it, even if text
                // remains in the field.
                if (count > 0) {
                    pwdFill = true;
                } else {
                    pwdFill = false;
                }
                if (pwdFill && phoneFill) {
                    tv_login.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                KLog.d("tlol>>>CharSequence=" + editable);
            }
        });
    }

    /**
     * Offers a cached upgrade once. It takes the upgrade out of the bean, writes the bean back
     * under GET_SYS_PARAM, then passes the removed upgrade to UpdateManager. With value false it
     * does nothing.
     */
    private void showUpgrade(boolean value) {
        if (value) {
            if (sysParamBean.upgrade != null) {
                KLog.d("tlol>>>showUpgrade=upgrade!=null");
                Upgrade upgrade = sysParamBean.upgrade;
                // Clearing before saving means the next initView finds no upgrade in the stored
                // JSON and does not prompt again for the same one.
                sysParamBean.upgrade = null;
                newsysparam = GsonUtil.toJson(sysParamBean);
                new SPUtil("michat_systemsetting").put(HttpApi.Setting.GET_SYS_PARAM, newsysparam);
                UpdateManager.getInstance().update(upgrade, getSupportFragmentManager(), false);
            } else {
                KLog.d("tlol>>>showUpgrade=upgrade==null");
            }
        }
    }


    /**
     * Sends the chosen sex and invite code to the server. On success it records the sex in
     * UserSession, marks first run done, opens home and finishes; on failure it only toasts the
     * server's error text.
     */
    private void postSex(String sex, String inviteNum) {
        KLog.d("tlol>>>login>postSex");
        if (mDialog != null) {
            mDialog.show();
        }
        new UserService().setSex(sex, inviteNum, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                KLog.d("tlol>>>login>postSex2");
                closeDialog();
                UserSession.setUserSex(sex);
                UserSession.saveUserSex(sex);
                HomeIntentManager.navToHomeActivity(LoginActivityT.this, 0);
                // isfrist=false and SettingParam=true are written on every path in this class that
                // opens home.
                SPUtil.writeIsFristSP("isfrist", false);
                SPUtil.writeIsFristSP("SettingParam", true);
                finish();
            }

            @Override
            public void onFail(int errno, String error) {
                ToastUtil.showShortToastCenter(error);
            }
        });
    }

    /**
     * Receives IntallEvent on the main thread and passes its upgrade and file path to
     * UpdateManager.install.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUpdateInstall(IntallEvent event) {
        UpdateManager.getInstance().install(LoginActivityT.this, event.getUpgrade(), event.getFilePath());
    }

    /**
     * Password login. The pwd argument is already the lowercase MD5 hex from phoneLogin1, so that
     * digest is what is sent and stored. errno 0 with data saves the session; a non-zero errno
     * toasts the server's content text, and a request failure toasts the error.
     */
    private void login(String name, String pwd) {
        mDialog.show();
        new UserService().phoneLogin(name, pwd, new ReqCallback<String>() {
            @Override
            public void onSuccess(String response) {
                closeDialog();
                LoginInfo loginInfo = GsonUtil.fromJson(response, LoginInfo.class);
                if (loginInfo != null) {
                    if (loginInfo.getErrno() == 0) {
                        LoginInfo.DataBean data = loginInfo.getData();
                        if (data != null) {
                            KLog.d("tlol>>>MiChatApplication.isFull=" + data.isIsfull());
                            MiChatApplication.isFull = data.isIsfull();
                            Log.e("login", "tlol>>>sex=" + data.getSex());
                            // The "userId" and "pwd" entries are also written by the one-tap and
                            // third-party paths, so whichever login succeeded last owns them.
                            share.edit().putString("userId", name).apply();
                            share.edit().putString("pwd", pwd).apply();
                            Log.e("login", "tlol>>>getUserid=" + data.getUserid());
                            UserSession.savePassword(pwd);
                            UserSession.setUserid(data.getUserid() + "");
                            UserSession.saveUserNickName(StringUtil.show(data.getNickname()));
                            UserSession.setUsersig(data.getUsersig() + "");
                            UserSession.setUserSex(data.getSex());
                            UserSession.saveUserSex(data.getSex());
                            // All the setters run before saveSession and initSession, and the IM
                            // login is started only after both.
                            UserSession.saveSession();
                            UserSession.initSession();
                            UserLoginService.getInstance().loginTencentIM(null);
                            SPUtil.writeIsFristSP("isfrist", false);
                            // Any sex other than "1" or "2", including null or empty, counts as an
                            // unfinished profile: a registration event is logged and the quick
                            // user-info screen opens instead of home.
                            if (!StringUtil.equals(data.getSex(), "1") && !StringUtil.equals(data.getSex(), "2")) {
                                UmengUtil.postUmeng("register_result_register_success", "register_mode_phone", "attestation_phone");
                                UserIntentManager.navToQuickSetUserInfo(LoginActivityT.this, false);
                                finish();
                            } else {
                                HomeIntentManager.navToHomeActivity(LoginActivityT.this, 0);
                                SPUtil.writeIsFristSP("isfrist", false);
                                SPUtil.writeIsFristSP("SettingParam", true);
                                finish();
                            }
                        } else {
                            KLog.d("tlol>>>MiChatApplication.isFull=data!=null");
                        }
                    } else {
                        Toast.makeText(LoginActivityT.this, loginInfo.getContent(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    KLog.d("tlol>>>MiChatApplication.isFull=loginInfo!=null");
                }
            }

            @Override
            public void onFail(int errno, String error) {
                closeDialog();
                Toast.makeText(LoginActivityT.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window fullscreen before ButterKnife binding and EventBus registration.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        // Registration is needed for the two @Subscribe handlers in this class; onDestroy removes
        // it.
        EventBus.getDefault().register(this);
    }


    /**
     * Starts QQ authorization with SSO turned off. On completion it reads the identity and profile
     * fields from the platform's stored data and forwards them to thirdLogin as type "qq". Error
     * and cancel only dismiss the dialog that onClick showed.
     */
    private void qqLogin() {
        final Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.SSOSetting(false);
        ShareSDK.setActivity(this);
        qq.authorize();
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String openId = qq.getDb().get("qq_id");
                Log.e("onComplete", "tlol>>>QQlogin>>Id=" + openId);
                // The QQ id is stored as "pwd". The server login below uses userID as the openid,
                // together with the stored token.
                share.edit().putString("pwd", qq.getDb().get("qq_id")).apply();
                loginopenid = qq.getDb().get("userID");
                loginaccessToken = qq.getDb().get("token");
                qqUserInfo.city = qq.getDb().get("city");
                qqUserInfo.nickname = qq.getDb().get("nickname");
                qqUserInfo.gender = qq.getDb().get("gender");
                // The QQ avatar goes into wxUserInfo.headimgurl, which is the field passed as the
                // head photo argument below.
                wxUserInfo.headimgurl = qq.getDb().get("icon");
                Log.e("onComplete", "tlol>>>wxlogin>>loginopenid=" + loginopenid);
                Log.e("onComplete", "tlol>>>wxlogin>>city=" + qqUserInfo.city);
                Log.e("onComplete", "tlol>>>wxlogin>>nickname=" + qqUserInfo.nickname);
                Log.e("onComplete", "tlol>>>wxlogin>>figureurl=" + qqUserInfo.figureurl);
                Log.e("onComplete", "tlol>>>wxlogin>>figureurl_1=" + qqUserInfo.figureurl_1);
                Log.e("onComplete", "tlol>>>wxlogin>>msg=" + qqUserInfo.msg);
                thirdLogin("qq", "0", qqUserInfo.city, wxUserInfo.headimgurl, loginaccessToken, loginopenid, qqUserInfo.nickname, invite_num);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                closeDialog();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                closeDialog();
            }
        });
    }

    /**
     * Same flow for WeChat: the unionid from the platform data serves as the openid, the user icon
     * as the head photo, and the call goes to thirdLogin with type "wx".
     */
    private void wxLogin() {
        final Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.SSOSetting(false);
        ShareSDK.setActivity(this);
        wechat.authorize();
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String openId = platform.getId();
                Log.e("onComplete", "tlol>>>wxlogin>>Id=" + openId);
                share.edit().putString("pwd", wechat.getDb().get("qq_id")).apply();
                loginopenid = wechat.getDb().get("unionid");
                loginaccessToken = wechat.getDb().get("token");
                wxUserInfo.city = wechat.getDb().get("city");
                wxUserInfo.nickname = wechat.getDb().get("nickname");
                wxUserInfo.headimgurl = wechat.getDb().getUserIcon();
                Log.e("onComplete", "tlol>>>wxlogin>>loginopenid=" + loginopenid);
                Log.e("onComplete", "tlol>>>wxlogin>>city=" + wxUserInfo.city);
                Log.e("onComplete", "tlol>>>wxlogin>>nickname=" + wxUserInfo.headimgurl);
                Log.e("onComplete", "tlol>>>wxlogin>>getUserIcon=" + wechat.getDb().getUserIcon());
                thirdLogin("wx", "0", wxUserInfo.city, wxUserInfo.headimgurl, loginaccessToken, loginopenid, wxUserInfo.nickname, invite_num);

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                Log.e("onComplete", "tlol>>>wxlogin>>onError=" + i);
                closeDialog();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                closeDialog();
            }
        });
    }


    /**
     * Switches between the password form (true) and the one-tap layout (false). Showing the form
     * reveals tv_login only if both fields already count as filled; hiding the form always hides
     * tv_login with it.
     */
    private void showPwd(boolean b) {
        if (b) {
            rl_pwd_login.setVisibility(View.VISIBLE);
            tv_no_ver_login.setVisibility(View.GONE);
            tv_show_pwd.setVisibility(View.GONE);
            view_register.setVisibility(View.GONE);
            if (pwdFill && phoneFill) {
                tv_login.setVisibility(View.VISIBLE);
            }
        } else {
            rl_pwd_login.setVisibility(View.GONE);
            tv_login.setVisibility(View.GONE);
            tv_no_ver_login.setVisibility(View.VISIBLE);
            tv_show_pwd.setVisibility(View.VISIBLE);
            view_register.setVisibility(View.VISIBLE);
        }

    }

    /**
     * tv_login runs the password route and tv_no_ver_login the one-tap route. The QQ and WeChat
     * icons show the progress dialog before authorization so that their callbacks can dismiss it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                phoneLogin1();
                break;
            case R.id.tv_forget:
                HomeIntentManager.navToResetActivity(LoginActivityT.this);
                break;
            case R.id.tv_register:
                HomeIntentManager.navToRegisterActivity(LoginActivityT.this);
                break;
            case R.id.view_register:
                HomeIntentManager.navToRegisterActivity(LoginActivityT.this);
                break;
            case R.id.iv_qq_login:
                mDialog.show();
                qqLogin();
                break;
            case R.id.iv_wx_login:
                mDialog.show();
                wxLogin();
                break;
            case R.id.layout_useagreement:
                KLog.d("tlol>>>protocol_url=" + protocol_url);
                // A cached protocol_url takes precedence; an empty one falls back to the privacy
                // page built in initView.
                if (!StringUtil.isEmpty(protocol_url)) {
                    UserIntentManager.navToWebViewActivity(null, "隐私声明", protocol_url, LoginActivityT.this, "");
                } else {
                    UserIntentManager.navToWebViewActivity(null, "隐私声明", secretAgreement, LoginActivityT.this, "");
                }
                break;
            case R.id.layout_user_agree:
                UserIntentManager.navToWebViewActivity(null, "用户协议", userAgreement , LoginActivityT.this,"");
                break;
            case R.id.tv_show_pwd:
                showPwd(true);
                break;
            case R.id.tv_show_no_ver:
                showPwd(false);
                break;
            case R.id.tv_no_ver_login:
                phoneLogin();
                break;
        }
    }

    /**
     * Checks the trimmed inputs in order, number first, so an invalid number is reported even when
     * the password is also empty. Example: "13812345678" with password "abc" calls login with the
     * lowercase hex MD5 of "abc".
     */
    private void phoneLogin1() {
        phone = et_phone.getText().toString().trim();
        pwd = et_pwd.getText().toString().trim();
        if (isMobileNO(phone)) {
            if (!TextUtils.isEmpty(pwd)) {
                login(phone, Md5.encrypt(pwd).toLowerCase());
            } else {
                Toast.makeText(LoginActivityT.this, "密码不可以为空！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(LoginActivityT.this, "手机号码不正确！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts carrier one-tap verification. isClick drops to false once verify has been issued, and
     * each callback restores it, so repeated taps during a verification do nothing. On success the
     * operator, operator token and token go to phoneNoVerLogin, which closes the dialog when the
     * server answers.
     */
    private void phoneLogin() {
        if (!isClick){
            return;
        }
        mDialog.show();
        SecVerify.verify(new VerifyCallback() {
            @Override
            public void onOtherLogin() {
                KLog.d("tlol>>>onOtherLogin");
                closeDialog();
                isClick = true;
            }

            @Override
            public void onUserCanceled() {
                KLog.d("tlol>>>onUserCanceled");
                closeDialog();
                isClick = true;
            }

            @Override
            public void onComplete(VerifyResult data) {
                KLog.d("tlol>>>onComplete>1" + data.getOperator());
                phoneNoVerLogin(data.getOperator(), data.getOpToken(), data.getToken());
                isClick = true;
            }

            @Override
            public void onFailure(VerifyException e) {
                KLog.d("tlol>>> phoneLogin onFailure  e = " + e);
                closeDialog();
                // Every verification failure shows the same fixed message, not the exception's
                // details.
                ToastUtil.showShortToastCenter("必须使用4G网络");
                isClick = true;
            }
        });
        isClick = false;
    }

    /**
     * Dismisses only when the dialog exists, is showing and the activity is not finishing, so any
     * callback can call it, more than once or late.
     */
    private void closeDialog() {
        if (mDialog != null && mDialog.isShowing() && !isFinishing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Exchanges the SecVerify result for a session. The token in the response becomes the stored
     * "pwd" and the UserSession password, and the phone number from the response becomes "userId".
     * A response with errno 0 but no data does nothing beyond closing the dialog.
     */
    private void phoneNoVerLogin(String operator, String opToken, String token) {
        new UserService().phoneNoVerLogin(token, opToken, operator, new ReqCallback<String>() {
            @Override
            public void onSuccess(String response) {
                closeDialog();
                NoVerLoginInfo loginInfo = GsonUtil.fromJson(response, NoVerLoginInfo.class);
                if (loginInfo != null) {
                    if (loginInfo.getErrno() == 0) {
                        NoVerLoginInfo.DataBean data = loginInfo.getData();
                        if (data != null) {
                            String loginToken = data.getToken();
                            share.edit().putString("userId", data.getPhone()).apply();
                            share.edit().putString("pwd", loginToken).apply();
                            Log.d("login", "tlol>>>getUserid=" + data.getUserid());
                            UserSession.savePassword(loginToken);
                            UserSession.setUserid(data.getUserid() + "");
                            UserSession.saveUserNickName(StringUtil.show(data.getNickname()));
                            UserSession.setUsersig(data.getUsersig() + "");
                            UserSession.setUserSex(data.getSex());
                            UserSession.saveSession();
                            UserSession.initSession();
                            UserLoginService.getInstance().loginTencentIM(null);
                            SPUtil.writeIsFristSP("isfrist", false);
                            // register_mode_fast_phone tells this path apart from the password
                            // path in the logged registration event.
                            if (!StringUtil.equals(data.getSex(), "1") && !StringUtil.equals(data.getSex(), "2")) {
                                UmengUtil.postUmeng("register_result_register_success", "register_mode_fast_phone", "attestation_phone");
                                UserIntentManager.navToQuickSetUserInfo(LoginActivityT.this, false);
                                finish();
                            } else {
                                HomeIntentManager.navToHomeActivity(LoginActivityT.this, 0);
                                SPUtil.writeIsFristSP("isfrist", false);
                                SPUtil.writeIsFristSP("SettingParam", true);
                                finish();
                            }
                        }
                    } else {
                        Toast.makeText(LoginActivityT.this, loginInfo.getContent(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFail(int errno, String error) {
                closeDialog();
                Toast.makeText(LoginActivityT.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Accepts exactly 11 digits: a 1, then one of 3 to 9, then nine more digits, and matches()
     * requires the whole string to fit. Example: "13812345678" passes, "12812345678" fails on the
     * second digit, and "1381234567" fails on length. Null or empty returns false before the
     * pattern is compiled.
     */
    public boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        Pattern p = Pattern.compile("[1][3456789]\\d{9}");
        boolean matches = p.matcher(mobiles).matches();
        return matches;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Posts VideoCardNumberChangeEvent to other subscribers first, then tears down in order:
        // super, the ProgressDialogUtils dialog, and the EventBus registration made in onCreate.
        EventBus.getDefault().post(new VideoCardNumberChangeEvent());
        super.onDestroy();
        dismissDialog();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Last sex received from a ChoosesexEvent; postSex gets it as an argument rather than reading
     * this field.
     */
    private String sex;

    /**
     * Handles a sex choice on the main thread. "1" or "2" is posted to the server through postSex
     * together with the invite code; any other value sends the user to quick user-info setup and
     * closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSexInfo(LoginEvent.ChoosesexEvent choosesexEvent) {
        // On JELLY_BEAN_MR2 and newer, an event arriving while the activity is finishing or after
        // it is destroyed is dropped; on older levels the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        Log.e("onComplete", "tlol>>>choosesexEvent>>");
        if (choosesexEvent != null) {
            Log.e("onComplete", "tlol>>>choosesexEvent>>!=null");
            sex = choosesexEvent.getSex();
            // Kept in the field so that a later QQ or WeChat login also carries this invite code
            // into thirdLogin.
            invite_num = choosesexEvent.getInvite_num();
            Log.e("onComplete", "tlol>>>LoginActivityL>>sex>>=" + sex);
            Log.e("onComplete", "tlol>>>LoginActivityL>>invite_num>>=" + invite_num);

            if (StringUtil.equals(sex, "1") || StringUtil.equals(sex, "2")) {
                postSex(sex, invite_num);
            } else {
                UserIntentManager.navToQuickSetUserInfo(LoginActivityT.this, false);
                this.finish();
            }
        }
    }


    /**
     * Closes the dialog managed by ProgressDialogUtils; mDialog is handled by closeDialog instead.
     */
    void dismissDialog() {
        ProgressDialogUtils.closeProgressDialog();
    }


    /**
     * Registers or logs in a QQ or WeChat identity with the server. Null or empty city, photo,
     * token, openid, nickname and invite code are each replaced by "" before the call. On success
     * the platform type, token, openid and profile fields go into share, and the session is filled
     * from the ThirdPartyInfo result with the third-party token as password. IM login then starts,
     * and result.sex decides between home and quick user-info.
     */
    private void thirdLogin(String finalThirdTpye, final String flag, String city, String headPhoto, String token, String openid, String nickname, String inviteNum) {

        // These final copies let the anonymous callback below capture the normalised values.
        final String finalThirdTpye1 = finalThirdTpye;
        String finalCity = StringUtil.isEmpty(city) ? "" : city;
        String finalheadimgurl = StringUtil.isEmpty(headPhoto) ? "" : headPhoto;
        final String finalToken = StringUtil.isEmpty(token) ? "" : token;
        final String finalOpenid = StringUtil.isEmpty(openid) ? "" : openid;
        String finalNickname = "";
        if (StringUtil.isEmpty(nickname)) {
            KLog.d("tlol>>>login>nikename1=" + nickname);
            finalNickname = "";
            KLog.d("tlol>>>login>nikename2=" + finalNickname);
        } else {
            finalNickname = nickname;
        }
        final String finalinvite_num = StringUtil.isEmpty(inviteNum) ? "" : inviteNum;
        final String finalNickname1 = finalNickname;
        final String finalCity1 = finalCity;
        final String finalheadimgurl1 = finalheadimgurl;
        // finalToken fills two argument positions of this service call.
        thirdLoginService.thirdLogin(finalThirdTpye1, "0", finalCity1, finalheadimgurl1, finalToken, finalOpenid, finalNickname1, finalToken, finalinvite_num, new ReqCallback<ThirdPartyInfo>() {
            @Override
            public void onSuccess(ThirdPartyInfo result) {
                closeDialog();

                share.edit().putString("type", finalThirdTpye1).apply();
                share.edit().putString("finalToken", finalToken).apply();
                share.edit().putString("finalOpenid", finalOpenid).apply();
                share.edit().putString("finalHeadpho", finalheadimgurl1).apply();
                share.edit().putString("finalCity", finalCity1).apply();
                share.edit().putString("finalNickname", finalNickname1).apply();

                UserSession.savePassword(finalToken);
                UserSession.setUserid(result.userid);
                UserSession.saveUserNickName(result.nickname);
                UserSession.setUsersig(result.usersig);
                UserSession.setUserSex(result.sex);
                UserSession.saveSession();
                UserSession.initSession();
                MiChatApplication.isFull = result.isfull;
                WriteLogFileUtil.writeFileToSD("userRegister", "第三方注册成功");
                WriteLogFileUtil.writeFileToSD("UserLoginService", "第三方注册登陆正在登陆loginTencentIM");
                UserLoginService.getInstance().loginTencentIM(null);
                Log.e("onComplete", "tlol>>>thirdLoginService=onSuccess>>sex=" + result.sex);
                Log.e("onComplete", "tlol>>>thirdLoginService=onSuccess>>finalThirdTpye=" + finalThirdTpye1);
                // Sex "1" or "2" counts as complete. Any other value, including null, logs a
                // registration event whose mode is wechat for "wx" and qq otherwise, then opens
                // quick user-info.
                if (StringUtil.equals(result.sex, "1") || StringUtil.equals(result.sex, "2")) {
                    HomeIntentManager.navToHomeActivity(LoginActivityT.this, 0);
                    SPUtil.writeIsFristSP("isfrist", false);
                    SPUtil.writeIsFristSP("SettingParam", true);
                    finish();
                } else {
                    //性别没有保存提示用户选择
                    UmengUtil.postUmeng("register_result_register_success", StringUtil.equals(finalThirdTpye1, "wx") ? "register_mode_wechat" : "register_mode_qq");
                    UserIntentManager.navToQuickSetUserInfo(LoginActivityT.this, false);
                    finish();
                }
            }

            @Override
            public void onFail(int errno, String error) {
                closeDialog();
                // Error code 612 carries a JSON body in error, which is parsed into EmbargoInfo.
                // Its message is shown in a dialog that back and outside touches cannot dismiss,
                // with a single button. Any other code is shown as a toast.
                if (errno == 612) {
                    JsonParser parser = new JsonParser();
                    JsonElement el = parser.parse(error);
                    Gson gson = new Gson();
                    final EmbargoInfo embargoInfo = gson.fromJson(el, EmbargoInfo.class);

                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivityT.this);
                    builder.setMessage(embargoInfo.message);
                    builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The button follows gotourl only when the QQ app package is
                            // installed; otherwise it only shows a toast.
                            if (AppUtil.isInstallApp(LoginActivityT.this, "com.tencent.mobileqq")) {
                                PaseJsonData.parseWebViewTag(embargoInfo.gotourl, LoginActivityT.this);
                            } else {
                                showShortToast("本机未安装QQ应用");
                            }
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    Log.d("LoginFastActivity", "tlol>>>>失败>>" + errno);
                    Log.d("LoginFastActivity", "tlol>>>失败>>" + error);
                    showShortToast(error);
                }
            }
        });
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest launch data, not
        // the data that first created the activity.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
