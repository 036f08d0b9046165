/*
 * Runs the launch screen: it counts daily opens, asks for a few permissions, loads system
 * parameters from the server, silently logs in again with the credentials saved by a previous run,
 * and then routes to the login screen or the home screen. Control goes from initData through the
 * permission callback to initSysparam, which may first wait for an app-lock dialog to answer
 * through EventBus. When a cached parameter copy exists, login starts at once; otherwise it starts
 * only after fresh parameters arrive. A login result calls startIntent, which records the
 * destination and may show a splash image with a countdown driven by the handler before
 * toMainOrLogin navigates and finishes. The fields splashImage, isStartLogin, login_hasbindmode,
 * login_sex and isCacheSysparam carry state between these asynchronous callbacks.
 */
package com.mm.michat.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding3.view.RxView;
import com.luck.picture.lib.tools.DateUtils;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.ConfirmDialog;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.PreferencesUtils;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.ServiceUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.WriteLogFileUtil;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.common.KeepLiveService.LiveServiceA;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ICallback;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.home.event.DebLockAccountEvent;
import com.mm.michat.home.ui.activity.DeblockingAccountDialog;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.EmbargoInfo;
import com.mm.michat.login.entity.LoginInfo;
import com.mm.michat.login.entity.ThirdPartyInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.service.ThirdLoginService;
import com.mm.michat.personal.entity.PersonalInfo;
import com.mm.michat.personal.entity.SysParamBean;
import com.mm.michat.personal.service.SettingService;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.mm.qcloud.sdk.TLSConfiguration;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends MichatBaseActivity {

    /**
     * Message code for the one-second countdown ticks posted to the handler; the skip button
     * removes pending ticks with this code so the countdown cannot navigate a second time.
     */
    public final static int WHAT_SKIP = 10;

    private ImageView iv_splash;
    private TextView tv_skip;
    private ImageView iv_startup_icon;
    private String splashImage;

    private String invite_num = "";
    /**
     * Seconds left on the skip label. With the initial 3, the label shows 3, then ticks after 1 s
     * (2), 2 s (1) and 3 s (0, navigate), so an image that loads shows for about three seconds.
     */
    public int skipTime = 3;
    /**
     * Set in initSysparam before the parameter request starts; decides whether login runs
     * immediately or from the request's onSuccess, and whether a request failure shows the retry
     * dialog.
     */
    private boolean isCacheSysparam;
    /**
     * Cleared to an empty string by the failure branches that route to the login screen, then
     * handed over by toMainOrLogin.
     */
    public String login_hasbindmode;//由启动页传递给登录页面
    public String login_sex;//由启动页传递给登录页面

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature throws if it is called after the content view is set, so both
        // window changes belong in this pre-create hook.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //如果是从桌面(LAUNCH),则不需要在次创建了。
        pressHomeNoExit();//如果使用了按Home键进入后台，再次点击进入，则直接执行finish
        // The keep-alive service is started even when pressHomeNoExit has just called finish(),
        // because finish() does not stop the rest of onCreate.
        ServiceUtil.startService(this, LiveServiceA.class);
    }

    /**
     * 处理按Home键后重进
     */
    void pressHomeNoExit() {
        // When the launcher brings an existing task forward, this flag is set on the intent;
        // finishing drops the extra splash so the task already running shows instead of a second
        // launch flow.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        iv_splash = (ImageView) findViewById(R.id.iv_splash);
        tv_skip = findViewById(R.id.tv_skip);
        iv_startup_icon = findViewById(R.id.iv_startup_icon);
    }

    @Override
    protected void initData() {
        super.initData();
        UserSession.initSession();
        // The stored last-open time defaults to now, so on the first launch handleDate compares
        // against the current moment.
        boolean lastOpenToday = DateUtils.handleDate(new SPUtil("sys_setting").getLong(SPUtil.KEY_LAST_OPEN_APP_TIME, System.currentTimeMillis()));
        int number = new SPUtil("sys_setting").getInt(SPUtil.KEY_DAY_OPEN_NUMBER, 0);
        // The result of handleDate picks between counting up and restarting: with a stored count
        // of 2, a true result writes 3 and a false one writes 1.
        new SPUtil("sys_setting").put(SPUtil.KEY_DAY_OPEN_NUMBER, lastOpenToday ? ++number : 1);
        // Written after the comparison above, so the next launch compares against this launch's
        // time.
        new SPUtil("sys_setting").put(SPUtil.KEY_LAST_OPEN_APP_TIME, System.currentTimeMillis());
        // Uses the icon URL that an earlier parameter response stored, so an icon newly sent by
        // the server appears only from the next launch.
        loadStartUpIcon();
        SettingService service = new SettingService();
        // The install report is sent without waiting, and both callbacks ignore the result, so it
        // never affects startup.
        service.postInstall("0", new ReqCallback<String>() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
        // Both outcomes call initSysparam, so refusing any of the three permissions never blocks
        // startup.
        requestPermissions(new ICallback() {
            @Override
            public void success() {
                initSysparam();
            }

            @Override
            public void fail() {
                initSysparam();
            }
        }, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    protected void initListener() {
        super.initListener();
        // throttleFirst drops taps within three seconds of an accepted one, so toMainOrLogin runs
        // once per window; removing WHAT_SKIP first stops a pending tick from navigating again.
        RxView.clicks(tv_skip).throttleFirst(3, TimeUnit.SECONDS).subscribe(unit -> {
            handler.removeMessages(WHAT_SKIP);
            toMainOrLogin();
        });
    }

    private void loadStartUpIcon() {
        // When isappcheck is "1" no icon is loaded; startIntent applies the same check before
        // showing the splash image.
        if (!StringUtil.equals("1", MiChatApplication.isappcheck)) {
            String startUp = new SPUtil("sys_setting").getString(SPUtil.KEY_STARTUP_ICON);
            // Placeholder and error are both a transparent color, so a slow or failed load leaves
            // the icon area blank.
            if (!TextUtils.isEmpty(startUp)) {
                Glide.with(this).load(startUp).placeholder(R.color.base_color_00000000)
                        .error(R.color.base_color_00000000).into(iv_startup_icon);
            }
        }
    }

    private void initSysparam() {
        // Registering before showing the dialog ensures its DebLockAccountEvent is received;
        // returning here skips parameter loading and login until onEventBus calls this method
        // again.
        if (new SPUtil("sys_setting").getBoolean(SPUtil.KEY_ISLOCK, false)) {//设置了应用锁,先输入解锁密码
            EventBus.getDefault().register(this);
            new DeblockingAccountDialog().show(getSupportFragmentManager());
            return;
        }
        String cachedSysParam = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
        // Any non-empty string counts as a cache; its content is not read here.
        isCacheSysparam = !StringUtil.isEmpty(cachedSysParam);
        // The parameter request always runs. With a cache, login starts in parallel without
        // waiting for it; without one, login waits for onSuccess, and only then does a failure
        // show the retry dialog.
        initSettingParam();
        if (isCacheSysparam) {//有缓存,直接登录。
            login();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DebLockAccountEvent debLockAccountEvent) {
        // Unregistered before checking the result, so when isOK() is false no further events
        // arrive and startup does not continue from here.
        EventBus.getDefault().unregister(this);
        if (debLockAccountEvent.isOK()) {
            MiChatApplication.getContext().initLockService();
            // Clearing the lock flag and password lets the initSysparam call below pass the lock
            // check instead of reopening the dialog.
            new SPUtil("sys_setting").put(SPUtil.KEY_ISLOCK, false);
            new SPUtil("sys_setting").put(SPUtil.KEY_LOCKPASSWORD, "");
            initSysparam();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops a queued WHAT_SKIP tick from calling toMainOrLogin
        // after the activity is gone; the unregister is guarded because registration happens only
        // on the app-lock path.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Replays the saved phone credentials. A network failure clears the saved data and routes to
     * login with tag 3; an errno of 0 saves the session and routes by sex; any other errno, or a
     * body that does not parse, shows the content if there is one, clears, and routes to login
     * with tag 2.
     */
    private void phoneLogin(String finalUsername, String finalPwd) {
        new UserService().phoneLogin(finalUsername, finalPwd, new ReqCallback<String>() {
            @Override
            public void onFail(int errorno, String errmsg) {
                PreferencesUtils.clearOld(SplashActivity.this);
                ToastUtil.showShortToastCenter(errmsg);
                login_hasbindmode = "";
                login_sex = "";
                startIntent(true, 3);
            }

            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    LoginInfo mLoginInfo = GsonUtil.fromJson(response, LoginInfo.class);
                    if (mLoginInfo != null && mLoginInfo.getErrno() == 0) {
                        LoginInfo.DataBean dataBean = mLoginInfo.getData();
                        if (dataBean != null) {
                            MiChatApplication.isFull = dataBean.isIsfull();
                            // These keys live in the same preferences file that login() reads, so
                            // the next launch replays exactly these credentials.
                            SharedPreferences sharedPreferences = getSharedPreferences("Acitivity", Context.MODE_PRIVATE);
                            sharedPreferences.edit().putString("userId", finalUsername).apply();
                            sharedPreferences.edit().putString("pwd", finalPwd).apply();
                            sharedPreferences.edit().putString("userid", "" + dataBean.getUserid()).apply();
                            UserSession.savePassword(finalPwd);
                            UserSession.setUserid("" + dataBean.getUserid());
                            UserSession.saveUserNickName(StringUtil.show(dataBean.getNickname()));
                            UserSession.setUsersig("" + dataBean.getUsersig());
                            UserSession.setUserSex(dataBean.getSex());
                            UserSession.saveUserSex(dataBean.getSex());
                            UserSession.saveSession();
                            UserSession.initSession();
                            getUserInfo();//缓存个人信息
                            UserLoginService.getInstance().loginSuccess();
                            //登陆成功，设置性别，跳转
                            if (StringUtil.equals(dataBean.getSex(), "1") || StringUtil.equals(dataBean.getSex(), "2")) {
                                // The same pair of flags is written on the third-party success
                                // path before heading home.
                                SPUtil.writeIsFristSP("isfrist", false);
                                SPUtil.writeIsFristSP("SettingParam", true);
                                startIntent(false, 1);
                            } else {
                                UserIntentManager.navToQuickSetUserInfo(SplashActivity.this, false);
                                finish();
                            }
                        }
                    } else {
                        // A null result means the body did not parse, so there is no message to
                        // show, but the saved login data is still cleared.
                        if (mLoginInfo != null) {
                            ToastUtil.showShortToastCenter(mLoginInfo.getContent());
                        }
                        PreferencesUtils.clearOld(SplashActivity.this);
                        login_hasbindmode = "";
                        login_sex = "";
                        startIntent(true,2);
                    }
                }
            }
        });
    }

    /**
     * Both callbacks are empty; anything done with the fetched profile happens inside the service
     * call itself.
     */
    private void getUserInfo() {
        UserService service = new UserService();
        service.getUserinfoByself(new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo personalInfo) {
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    private void login() {
        String finalUsername, finalPwd;
        SharedPreferences sharedPreferences = getSharedPreferences("Acitivity", Context.MODE_PRIVATE);
        // A missing type defaults to "1", so a fresh install takes the phone branch.
        String mType = sharedPreferences.getString("type", "1");
        if (StringUtil.equals(mType, "1")) {//1:手机号登录，wx:微信，其它:QQ
            finalUsername = sharedPreferences.getString("userId", "1");
            finalPwd = sharedPreferences.getString("pwd", "1");
            // Both values fall back to "1" when missing, and only when both are "1" does the
            // screen go straight to login with tag 5. A stored userId with no pwd still calls
            // phoneLogin, with "1" as the password.
            if (StringUtil.equals(finalUsername, "1") && StringUtil.equals(finalPwd, "1")) {
                login_hasbindmode = "";
                login_sex = "";
                startIntent(true, 5);
            } else {
                phoneLogin(finalUsername, finalPwd);
            }
        } else if (StringUtil.equals(mType, "wx")) {
            String finalTocken = sharedPreferences.getString("finalToken", "");
            String finalHeadpho = sharedPreferences.getString("finalHeadpho", "");
            String finalCity = sharedPreferences.getString("finalCity", "");
            String finalOpenid = sharedPreferences.getString("finalOpenid", "");
            String finalNickname = sharedPreferences.getString("finalNickname", "");
            // invite_num starts as "" and is not reassigned in this class, so it is always sent
            // empty from here.
            thirdLogin("wx", "", finalCity, finalHeadpho, finalTocken, finalOpenid, finalNickname, invite_num);
        } else {
            String finalTocken = sharedPreferences.getString("finalToken", "");
            String finalHeadpho = sharedPreferences.getString("finalHeadpho", "");
            String finalCity = sharedPreferences.getString("finalCity", "");
            String finalOpenid = sharedPreferences.getString("finalOpenid", "");
            String finalNickname = sharedPreferences.getString("finalNickname", "");
            thirdLogin("qq", "", finalCity, finalHeadpho, finalTocken, finalOpenid, finalNickname, invite_num);
        }
    }

    /**
     * Reuses a saved third-party identity. A missing openid goes to login without a request;
     * success saves the identity and routes by sex; failure code 612 shows a blocking notice;
     * other failures route to login with tag 8.
     */
    private void thirdLogin(String thirdtype, String source, String city, String headpho, String token, String openid, String nickname, String inviteNum) {
        // Each value that StringUtil.isEmpty treats as empty becomes the literal "", so the
        // request and the preference writes below get "".
        String finalThirdTpye = StringUtil.isEmpty(thirdtype) ? "" : thirdtype;
        String finalSource = StringUtil.isEmpty(source) ? "" : source;
        String finalCity = StringUtil.isEmpty(city) ? "" : city;
        String finalHeadpho = StringUtil.isEmpty(headpho) ? "" : headpho;
        String finalToken = StringUtil.isEmpty(token) ? "" : token;
        String finalOpenid = StringUtil.isEmpty(openid) ? "" : openid;
        String finalNickname = StringUtil.isEmpty(nickname) ? "" : nickname;
        String finalInviteNum = StringUtil.isEmpty(inviteNum) ? "" : inviteNum;
        KLog.d("tlol>>>login>finalToken isEmpty=" + TextUtils.isEmpty(finalToken));
        // Without an openid there is nothing to replay, so the request is skipped and the login
        // screen opens with tag 6.
        if (TextUtils.isEmpty(finalOpenid)) {
            login_hasbindmode = "";
            login_sex = "";
            startIntent(true, 6);
        } else {
            // The source is sent as the literal "0", and finalToken fills two argument positions.
            new ThirdLoginService().thirdLogin(finalThirdTpye, "0", finalCity, finalHeadpho, finalToken, finalOpenid, finalNickname, finalToken, finalInviteNum, new ReqCallback<ThirdPartyInfo>() {
                @Override
                public void onSuccess(ThirdPartyInfo thirdPartyInfo) {
                    SharedPreferences sharedPreferences = getSharedPreferences("Acitivity", Context.MODE_PRIVATE);
                    // Storing the type and every field lets the next launch's login() take the
                    // same branch and replay the same values.
                    sharedPreferences.edit().putString("type", finalThirdTpye).apply();
                    sharedPreferences.edit().putString("finalToken", finalToken).apply();
                    sharedPreferences.edit().putString("finalOpenid", finalOpenid).apply();
                    sharedPreferences.edit().putString("finalHeadpho", finalHeadpho).apply();
                    sharedPreferences.edit().putString("finalCity", finalCity).apply();
                    sharedPreferences.edit().putString("finalNickname", finalNickname).apply();
                    UserSession.setUserid(thirdPartyInfo.userid);
                    UserSession.saveUserNickName(thirdPartyInfo.nickname);
                    UserSession.setUsersig(thirdPartyInfo.usersig);
                    UserSession.setUserSex(thirdPartyInfo.sex);
                    UserSession.saveSession();
                    UserSession.initSession();
                    WriteLogFileUtil.writeFileToSD("userRegister", "第三方注册成功");
                    WriteLogFileUtil.writeFileToSD("UserLoginService", "第三方注册登陆正在登陆loginTencentIM");
                    UserLoginService.getInstance().loginSuccess();
                    Log.d("onComplete", "tlol>>>thirdLoginService=onSuccess>>sex=" + thirdPartyInfo.sex);
                    Log.d("onComplete", "tlol>>>thirdLoginService=onSuccess>>finalThirdTpye=" + finalThirdTpye);

                    //登陆成功，设置性别，跳转
                    if (StringUtil.equals(thirdPartyInfo.sex, "2") || StringUtil.equals(thirdPartyInfo.sex, "1")) {
                        SPUtil.writeIsFristSP("isfrist", false);
                        SPUtil.writeIsFristSP("SettingParam", true);
                        startIntent(false, 7);
                    } else {
                        UserIntentManager.navToQuickSetUserInfo(SplashActivity.this, false);
                        finish();
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // For this code errMsg is parsed as JSON into EmbargoInfo. A dialog that
                    // cannot be cancelled shows its message, and unlike the other failures nothing
                    // navigates, so the splash stays behind the dialog.
                    if (errCode == 612) {
                        EmbargoInfo embargoInfo = GsonUtil.fromJson(errMsg, EmbargoInfo.class);
                        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                        builder.setMessage(embargoInfo.message);
                        builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The button opens embargoInfo.gotourl only when the package named
                                // here is installed; otherwise it shows a toast and the dialog
                                // stays up.
                                if (AppUtil.isInstallApp(SplashActivity.this, "com.tencent.mobileqq")) {
                                    PaseJsonData.parseWebViewTag(embargoInfo.gotourl, SplashActivity.this);
                                } else {
                                    showShortToast("本机未安装QQ应用");
                                }
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();
                        // The same clearOld call as the other failure paths, made right after the
                        // dialog is shown.
                        PreferencesUtils.clearOld(SplashActivity.this);
                    } else {
                        showShortToast(errMsg);
                        login_hasbindmode = "";
                        login_sex = "";
                        startIntent(true, 8);
                    }
                }
            });
        }
    }

    /**
     * Fetches system parameters and copies them into static config fields and preferences. Without
     * a cache, a successful response triggers login before any field is applied, even when the
     * bean is null.
     */
    private void initSettingParam() {
        SettingService service = new SettingService();
        service.getSysParam(true, new ReqCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean sysSetting) {
                if (!isCacheSysparam) {
                    login();
                }
                if (sysSetting != null) {
                    KLog.d("ylol>>>onSuccess response = " + sysSetting);
                    // Any exception in this block, for example from a missing nested object, goes
                    // to the empty catch below. Assignments made before it keep their new values,
                    // and the rest are skipped.
                    try {
                        // PAYMODOS is built by adding flags below, so it is zeroed first. With
                        // both "wxpay" and "alipay" present it becomes 0 + 1 + 2 = 3; with only
                        // "alipay" it becomes 2.
                        MiChatApplication.PAYMODOS = 0;//复位防止叠加
                        MiChatApplication.logintype = sysSetting.logintype;
                        MiChatApplication.showlevel = sysSetting.showlevel;
                        MiChatApplication.dialogue_style = sysSetting.dialogue_style;
                        Config.dialogue_title = sysSetting.dialogue_title;
                        Config.dialogue_icon = sysSetting.dialogue_icon;
                        Config.inmic_time = sysSetting.inmic_time;
                        MiChatApplication.rose_num = sysSetting.rose_num;
                        MiChatApplication.give_rose_num = sysSetting.give_rose_num;
                        if (sysSetting.paymodes.contains("wxpay")) {
                            MiChatApplication.PAYMODOS += 1;
                        }
                        if (sysSetting.paymodes.contains("alipay")) {
                            MiChatApplication.PAYMODOS += 2;
                        }
                        KLog.d("initSettingParam>>>GET_SYS_PARAM>>onSuccess》》》》PAYMODOS==" + MiChatApplication.PAYMODOS);
                        // Server config strings are copied into "sys_setting" under fixed keys,
                        // overwriting earlier values on each successful fetch.
                        new SPUtil("sys_setting").put("ranking_help", sysSetting.config.ranking_help);
                        new SPUtil("sys_setting").put("trends_help", sysSetting.config.trends_help);
                        new SPUtil("sys_setting").put("pay_help", sysSetting.config.pay_help);

                        new SPUtil("sys_setting").put("systemuser", sysSetting.config.systemUser);
                        new SPUtil("sys_setting").put("systembill", sysSetting.config.systemBill);

                        new SPUtil("sys_setting").put("protocol_url", sysSetting.config.protocol_url);

                        new SPUtil("sys_setting").put("wxappid", sysSetting.config.wx_appid);
                        new SPUtil("sys_setting").put("wxappsecret", sysSetting.config.wx_appsecret);
                        new SPUtil("sys_setting").put("qqappid", sysSetting.config.qq_appid);
                        new SPUtil("sys_setting").put("qqappkey", sysSetting.config.qq_appsecret);

                        new SPUtil("sys_setting").put("wxtixianappid", sysSetting.config.wx_tixianappid);
                        new SPUtil("sys_setting").put("wxtixianappsecret", sysSetting.config.wx_tixianappsecret);

                        // Image-server settings are written only when the response includes that
                        // object; otherwise the earlier stored values stay.
                        SysParamBean.ImgserverBean upYun = sysSetting.getImgserver();
                        if (upYun != null) {
                            new SPUtil("sys_setting").put(SPUtil.UPYUN_BUCKET_NAME, upYun.getBucketName());
                            new SPUtil("sys_setting").put(SPUtil.UPYUN_USER_NAME, upYun.getOperator());
                            new SPUtil("sys_setting").put(SPUtil.UPYUN_PASSWORD, upYun.getPassword());
                            new SPUtil("sys_setting").put(SPUtil.UPYUN_FILE_HEAD, upYun.getDomain());
                        }
                        // The server values are used only when both id and secret are non-empty.
                        // If either is missing, the TLSConfiguration setter with the application
                        // context is used instead; the two checks below follow the same rule.
                        if (!StringUtil.isEmpty(sysSetting.config.qq_appid) && !StringUtil.isEmpty(sysSetting.config.qq_appsecret)) {
                            TLSConfiguration.QQ_APP_ID = sysSetting.config.qq_appid;
                            TLSConfiguration.QQ_APP_KEY = sysSetting.config.qq_appsecret;
                        } else {
                            TLSConfiguration.setQqAppIdAndAppKey(MiChatApplication.getContext());
                        }
                        if (!StringUtil.isEmpty(sysSetting.config.wx_appid) && !StringUtil.isEmpty(sysSetting.config.wx_appsecret)) {
                            TLSConfiguration.WX_APP_ID = sysSetting.config.wx_appid;
                            TLSConfiguration.WX_APP_SECRET = sysSetting.config.wx_appsecret;
                            KLog.d("ylol>>>wx   data.config.wx_appid = " + sysSetting.config.wx_appid);
                        } else {
                            TLSConfiguration.setWxAppIdAndAppSecret(MiChatApplication.getContext());
                        }
                        if (!StringUtil.isEmpty(sysSetting.config.wx_tixianappid) && !StringUtil.isEmpty(sysSetting.config.wx_tixianappsecret)) {
                            TLSConfiguration.WX_PAYAPP_ID = sysSetting.config.wx_tixianappid;
                            TLSConfiguration.WX_PAYAPP_SECRET = sysSetting.config.wx_tixianappsecret;
                        } else {
                            TLSConfiguration.setWxPayAppIdAndAppSecret(MiChatApplication.getContext());
                        }
                        //语音通话模式配置
                        SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOMODECONFTYPE, sysSetting.voiceadapter.v3);
                        // The four voiceadapter values are written one per key with
                        // writeSystemSettingSP, with no empty check.
                        SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOROUTE, sysSetting.voiceadapter.v4);
                        SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOMODECONFTYPE, sysSetting.voiceadapter.v11);
                        SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOROUTE, sysSetting.voiceadapter.v12);

                        //helpmessage 客服消息
                        if(!StringUtil.isEmpty(sysSetting.config.help_text)) {
                            new SPUtil("sys_setting").put("quickreplymessage", sysSetting.config.help_text);
                        }

                        // Every greeting is appended to MiChatApplication.sayhellowId, but only
                        // the first three are stored, under defaultone, defaulttwo and
                        // defaultthree. Keys beyond the list's size are not written, so with a
                        // two-item list defaultthree keeps whatever it held before.
                        SPUtil spUtil = new SPUtil("defaultmessage");
                        for(int i = 0;i<sysSetting.defaultmessage.hi_message.size();i++){
                            MiChatApplication.sayhellowId.add(sysSetting.defaultmessage.hi_message.get(i));
                            if(i == 0){
                                spUtil.put("defaultone",sysSetting.defaultmessage.hi_message.get(i));
                            }if(i == 1){
                                spUtil.put("defaulttwo",sysSetting.defaultmessage.hi_message.get(i));
                            }if(i == 2){
                                spUtil.put("defaultthree",sysSetting.defaultmessage.hi_message.get(i));
                            }
                        }

                        // Only the first three refusal messages are stored, and unlike the
                        // greetings they get no in-memory copy.
                        SPUtil spRefuse = new SPUtil("refusemessage");
                        for(int i = 0;i<sysSetting.defaultmessage.refuse_message.size();i++){
                            if(i == 0){
                                spRefuse.put("refuseone",sysSetting.defaultmessage.refuse_message.get(i));
                            }if(i == 1){
                                spRefuse.put("refusetwo",sysSetting.defaultmessage.refuse_message.get(i));
                            }if(i == 2){
                                spRefuse.put("refusethree",sysSetting.defaultmessage.refuse_message.get(i));
                            }
                        }

                        //言论举报 ,内存存一份
                        if (sysSetting.reportlist != null && sysSetting.reportlist.size()>0) {
                            MiChatApplication.accusationContent = sysSetting.reportlist;
                        }
                        //用户个人资料的标签
                        if (sysSetting.label != null) {
                            // Each of the four label lists replaces both the static field and the
                            // stored string, joined with "|", only when it is non-empty; an empty
                            // list leaves both unchanged.
                            if (sysSetting.label.girl.size() > 0) {
                                Config.girllabelContent = sysSetting.label.girl;
                                new SPUtil("sys_setting").put(SPUtil.KEY_GRILLABEL, StringUtil.list2string("|", sysSetting.label.girl));
                            }
                            if (sysSetting.label.boy.size() > 0) {
                                Config.boylabelContent = sysSetting.label.boy;
                                new SPUtil("sys_setting").put(SPUtil.KEY_BOYLABEL, StringUtil.list2string("|", sysSetting.label.boy));
                            }

                            if (sysSetting.label.comment_boy.size() > 0) {
                                MiChatApplication.boyCommentContent = sysSetting.label.comment_boy;
                                new SPUtil("sys_setting").put(SPUtil.KEY_BOYCOMMENT, StringUtil.list2string("|", sysSetting.label.comment_boy));
                            }
                            if (sysSetting.label.comment_girl.size() > 0) {
                                MiChatApplication.girlCommentContent = sysSetting.label.comment_girl;
                                new SPUtil("sys_setting").put(SPUtil.KEY_GRILCOMMENT, StringUtil.list2string("|", sysSetting.label.comment_girl));
                            }
                        }
                        // Only the first image becomes the splash image. startIntent sees it only
                        // if this response arrives before the login result; otherwise splashImage
                        // is still null and navigation happens at once.
                        List<String> initimgs = sysSetting.initimg;
                        if (initimgs != null && initimgs.size() > 0) {
                            splashImage = initimgs.get(0);
                            KLog.d("ylol>>>splash  splashImage = " + splashImage);
                        }
                        Config.squareTaskBean = sysSetting.course;
                        // Only the exact string "1" turns the price display on; useManyVideoCard
                        // and showDetailAudio compare integers with 1 instead.
                        CallConfig.isShowPrice = !TextUtils.isEmpty(sysSetting.display_call_price)
                                && StringUtil.equals(sysSetting.display_call_price, "1");
                        CallConfig.useManyVideoCard = sysSetting.useManyVideoCard == 1;
                        CallConfig.enableCard = StringUtil.equals("1", sysSetting.enableCard);
                        Config.showDetailAudio = sysSetting.showDetailAudio == 1;
                        KLog.d("ylol>>> sysParamBean.loginBg =" + sysSetting.loginBg);
                        Config.loginBg = StringUtil.show(sysSetting.loginBg);
                        Config.enableDynamicLock = StringUtil.equals("1", sysSetting.enableDynamicLock);
                        Config.dynamicLockHint = sysSetting.dynamicLockHint;
                        if (!TextUtils.isEmpty(sysSetting.startUpIcon)) {
                            new SPUtil("sys_setting").put(SPUtil.KEY_STARTUP_ICON, sysSetting.startUpIcon);
                        }
                        Config.freeMaxCallTime = sysSetting.freeMaxCallTime;

                        // These string flags are turned into booleans by StringUtil.isTrue, while
                        // enableCard and enableDynamicLock above compare with "1".
                        Config.overlaysJurisdiction = StringUtil.isTrue(sysSetting.overlaysJurisdiction);
                        Config.enableClosePush = StringUtil.isTrue(sysSetting.enableClosePush);
                        Config.homeDefIndex = sysSetting.homeDefIndex;
                        Config.enableLoginFinish = StringUtil.isTrue(sysSetting.enableLoginFinish);
                        Config.enableUserInfoTrend = StringUtil.isTrue(sysSetting.enableUserInfoTrend);
                        Config.isGetSmsCode = StringUtil.isTrue(sysSetting.isGetSmsCode);
                        /*各种参数*/
                        Config.seq = StringUtil.parseInteger(sysSetting.msgSeq, 1);
                        new SPUtil("sys_setting").put(SPUtil.KEY_CRASH_HANDLER, StringUtil.isTrue(sysSetting.crashHandle));
                        new SPUtil("sys_setting").put(SPUtil.USE_IMESERVICE, StringUtil.isTrue(sysSetting.isUseIMEservice));

                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // With a cache, the failure is silent because login is already running. Without
                // one, a dialog that cannot be cancelled either finishes the activity or retries
                // the whole request, and it can retry as often as the user asks.
                if (!isCacheSysparam) {
                    new ConfirmDialog.Builder(SplashActivity.this)
                            .canceled(false)
                            .content("无法连接网络，请检查您的网络设置稍后尝试").left("取消", dialog -> {
                        finish();
                    }).right("重新连接", dialog -> {
                        initSettingParam();
                    }).build().show();
                }
            }
        });
    }

    /**
     * Records where toMainOrLogin will go. tag only appears in the log, so the callers can be told
     * apart. The splash image is shown only when one was received and isappcheck is not "1";
     * otherwise navigation happens at once.
     */
    public void startIntent(boolean isStartLogin, int tag) {
        this.isStartLogin = isStartLogin;
        if (!TextUtils.isEmpty(splashImage) && !StringUtil.equals(MiChatApplication.isappcheck, "1")) {
            KLog.d("ylol>>>glide tag = " + tag);
            // The application context is used, so this Glide request is not tied to the activity's
            // lifecycle. Both listener methods return false, which lets Glide still apply the
            // error color or the loaded image to iv_splash.
            Glide.with(MiChatApplication.getContext())
                    .load(splashImage)
                    .placeholder(R.color.base_color_00000000)
                    .error(R.color.base_color_00000000)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@org.jetbrains.annotations.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            KLog.d("ylol>>>glide onLoadFailed = " + Thread.currentThread().getName());
                            // A failed image load skips the countdown and navigates immediately.
                            toMainOrLogin();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            KLog.d("ylol>>>glide onResourceReady = " + Thread.currentThread().getName());
                            // The label first shows the full skipTime, and the first tick is
                            // queued one second later.
                            tv_skip.setText("跳过 " + skipTime);
                            tv_skip.setVisibility(View.VISIBLE);
                            handler.sendEmptyMessageDelayed(WHAT_SKIP, 1000);
                            return false;
                        }
                    }).into(iv_splash);
        } else {
            toMainOrLogin();
        }
    }

    /**
     * Written by startIntent and read by toMainOrLogin. It defaults to false, so a skip tap before
     * any login result routes to home.
     */
    private boolean isStartLogin;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage may update tv_skip directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_SKIP:
                    // Each tick first decrements, then either navigates at 0 or updates the label
                    // and queues the next tick. From 3 this yields labels 2 and 1, then
                    // navigation.
                    --skipTime;
                    if (skipTime <= 0) {
                        toMainOrLogin();
                    } else {
                        tv_skip.setText("跳过 " + skipTime);
                        handler.sendEmptyMessageDelayed(WHAT_SKIP, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Reached from the skip button, the end of the countdown, or a failed image load. It reads
     * isStartLogin and the two login fields, so startIntent must have set them for the route to be
     * meaningful, and finish() closes the splash either way.
     */
    public void toMainOrLogin() {
        if (isStartLogin) {
            HomeIntentManager.navToLoginActivity(SplashActivity.this, login_hasbindmode, login_sex);
        } else {
            HomeIntentManager.navFirstToHomeActivity(SplashActivity.this, true);
        }
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
