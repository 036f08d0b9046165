/*
 * Drives phone sign-up: the user asks for an SMS code, types the code and the password twice, then
 * taps register. register() checks the fields, hashes the password and calls the registration
 * service. On success it fills and saves the user session, starts the IM login, and finishes after
 * opening either the home screen or the quick profile setup, depending on the sex value the server
 * returns. The SMS SDK reports send and verify results through a handler that initView registers
 * and onDestroy removes. An EventBus subscription lets other screens close this one, and
 * thirdLogin runs a separate third-party sign-in path with its own session setup and error dialog.
 */
package com.mm.michat.login.ui.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.Md5;
import com.mm.michat.base.utils.ProgressDialogUtils;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.TimeCount;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.base.utils.WriteLogFileUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.EmbargoInfo;
import com.mm.michat.login.entity.LoginInfo;
import com.mm.michat.login.entity.SmsCodeBean;
import com.mm.michat.login.entity.ThirdPartyInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.event.LoginEvent;
import com.mm.michat.login.service.ThirdLoginService;
import com.mm.michat.personal.service.SettingService;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.umeng.commonsdk.UMConfigure;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：手机注册
 */
public class RegisterActivity extends MichatBaseActivity implements View.OnClickListener {

    EditText et_phone;
    EditText et_pwd;
    EditText et_pwd_s;
    CheckBox my_cb;
    Button btn_get_code;
    EditText et_code;
    ImageView iv_see_pwd;
    /**
     * True while the two password fields show plain text; the eye icon flips it.
     */
    boolean isSee;
    private String phone;
    private String pwd;
    private String password;
    private String code;
    private TimeCount timeCount;
    /**
     * Preferences file "Acitivity"; after a successful sign-up it holds the phone under "userId"
     * and the hashed password under "pwd".
     */
    SharedPreferences share;
    private ThirdLoginService thirdLoginService = new ThirdLoginService();
    ImageView ic_top_back;
    /**
     * Sent as the sex field with every phone registration; the server's reply decides which screen
     * follows.
     */
    private String sex = "0";
    private String invite_num = "";  // 注册没有邀请码
    /**
     * Set to true just before register() runs from the SMS SDK's verified-code event.
     */
    boolean msnIsPass = false;
    /**
     * Set after the server accepts the registration and returns user data.
     */
    boolean isRegisterSuccess = false;
    /**
     * Agreement page address taken from the "sys_setting" preferences; when it is empty, the
     * built-in address is used instead.
     */
    String protocol_url;
    private EventHandler smsEventHandler;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void initView() {
        UMConfigure.setLogEnabled(true);
        // An empty default means a missing setting falls through to the fallback link in onClick.
        protocol_url = new SPUtil("sys_setting").getString("protocol_url","");
        // The countdown is tied to the code button; it starts when a code is requested and is
        // cancelled on SMS errors and in onDestroy.
        timeCount = new TimeCount(60000, 1000, btn_get_code);
        ic_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_see_pwd.setOnClickListener(this);
        share = getSharedPreferences("Acitivity", MODE_PRIVATE);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        findViewById(R.id.btn_get_code).setOnClickListener(this);
        // The agreement box starts checked, so register() passes that check unless the user
        // unticks it.
        my_cb.setChecked(true);

        // Maps SMS SDK results onto this screen: a verified code starts registration, a sent code
        // shows a toast, and any other result counts as an error. Toasts go through runOnUiThread
        // so they run on the main thread whatever thread calls afterEvent.
        smsEventHandler = new EventHandler() {

            @Override
            public void afterEvent(int event, int result, Object data) {
                Log.d("afterEvent", "event=" + event + ">>>result=" + result + ">>>>data=" + data.toString());
                // 成功
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        msnIsPass = true;
                        // A code that passed verification goes straight into the same registration
                        // path as the register button.
                        register();
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(RegisterActivity.this, "已发送验证码！", Toast.LENGTH_SHORT).show();
                            }
                        });
                        //服务器验证码发送成功
                    }
                } else {
                    // 错误的进入
                    Throwable throwable = (Throwable) data;
                    // On failure the payload is cast to Throwable, and its message is parsed as
                    // JSON into SmsCodeBean to find a description to show.
                    throwable.printStackTrace();

                    //errow message
                    String message =  throwable.getMessage();
                    final SmsCodeBean root = GsonUtil.fromJson(message, SmsCodeBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cancelling and then calling onFinish resets the code button at once,
                            // so the user can ask again without waiting out the 60 seconds.
                            timeCount.cancel();
                            timeCount.onFinish();
                            // A message that does not parse, or has no description, falls back to
                            // a generic wrong-code toast.
                            if (root != null && !TextUtils.isEmpty(root.getDescription())) {
                                ToastUtil.showShortToastCenter(root.getDescription());
                            } else {
                                ToastUtil.showShortToastCenter("验证码错误");
                            }
                        }
                    });
                }
            }
        };
        SMSSDK.registerEventHandler(smsEventHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        // Registration must be paired with the unregister in onDestroy, or EventBus keeps a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                phone = et_phone.getText().toString().trim();
                // The countdown starts and a code is requested only for a number that passes
                // checkPhoneNum; the SDK receives the country code as "86" with no plus sign.
                if (checkPhoneNum(phone, "+86")) {
                    Log.e("onSendMessage", "phone=" + phone);
                    timeCount.start();
                    SMSSDK.getVerificationCode("86", phone);
                }
                break;
            case R.id.tv_register:
                register();
                break;
            case R.id.tv_xieyi:
                // Opens the agreement page, using the server-configured address when one was saved
                // and the built-in one otherwise.
                if(!StringUtil.isEmpty(protocol_url)){
                    UserIntentManager.navToWebViewActivity(null, "用户协议",protocol_url, RegisterActivity.this, "");
                }else{
                    UserIntentManager.navToWebViewActivity(null, "用户协议", "http://api.app.example/web_page/register_protocol.php", RegisterActivity.this, "");
                }
                break;
            case R.id.iv_see_pwd:
                KLog.d("tlol>>>isSee="+isSee);
                // Toggles visibility on both fields together. With isSee false, a tap makes both
                // fields plain text and sets isSee to true; the next tap restores the password
                // variation and sets it back to false.
                if (isSee) {
                    et_pwd.setInputType(isSee ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
                    et_pwd_s.setInputType(isSee ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
                    isSee = false;
                } else {
                    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    et_pwd_s.setInputType(InputType.TYPE_CLASS_TEXT);
                    isSee = true;
                }
                break;
        }
    }

    /**
     * Shows a toast and returns false for an empty number, a length other than 11, or a pattern
     * mismatch, in that order; only the first failing check shows its toast.
     */
    private boolean checkPhoneNum(String phoneNum, String countryCode) {

        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (phoneNum.length() != 11) {
            Toast.makeText(this, "手机号码长度不对", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // Requires a leading 1, a second digit from 3 to 9, and nine more digits. For example,
            // 13800138000 matches, while 12345678901 fails on its second digit.
            String rule = "^1(3|5|7|8|4|6|9)\\d{9}";
            Pattern p = Pattern.compile(rule);
            Matcher m = p.matcher(phoneNum);
            boolean isMatch = m.matches();
            if (!isMatch) {
                Toast.makeText(this, "您输入的手机号码格式不正确", Toast.LENGTH_SHORT).show();
                return false;
            }

        }
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown closes any progress dialog, drops the EventBus and SMS subscriptions so no
        // callbacks reach the dead activity, and stops the countdown.
        dismissDialog();
        EventBus.getDefault().unregister(this);
        SMSSDK.unregisterEventHandler(smsEventHandler);
        timeCount.cancel();
    }

    /**
     * Reads all four fields fresh, then checks in order that the code is non-empty, the two
     * passwords match and the agreement is ticked, with one toast per failure. The phone number is
     * not re-checked here. Inputs are trimmed, so "abc" and "abc " count as matching.
     */
    private void register() {
        phone = et_phone.getText().toString().trim();
        code = et_code.getText().toString().trim();
        pwd = et_pwd.getText().toString().trim();
        password = et_pwd_s.getText().toString().trim();
        if (!TextUtils.isEmpty(code)) {
            if (StringUtil.equals(pwd, password)) {
                if (my_cb.isChecked()) {
                    // The plain password is replaced by its lowercase MD5 hex. The request, the
                    // preferences and the session all receive this hash, never the typed text.
                    pwd = Md5.encrypt(pwd).toLowerCase();
                    // The dialog is closed as the first step of both onSuccess and onFail.
                    ProgressDialogUtils.showProgressDialog2(this, "正在注册中...");
                    UserService userService = new UserService();
                    userService.userRegisterT(phone, pwd, code, sex, invite_num, new ReqCallback<String>() {

                        @Override
                        public void onSuccess(String response) {
                            KLog.d("ylol>>>login json =  " + response);
                            ProgressDialogUtils.closeProgressDialog();
                            LoginInfo loginInfo = GsonUtil.fromJson(response, LoginInfo.class);
                            // A null parse result does nothing after the dialog closes. A non-zero
                            // errno shows the server's content text. Errno 0 with null data also
                            // does nothing.
                            if (loginInfo != null) {
                                if (loginInfo.getErrno() == 0) {
                                    LoginInfo.DataBean data = loginInfo.getData();
                                    if (data != null) {
                                        KLog.d("tlol>>>注册成功");
                                        // Reports the registration without waiting; its result
                                        // does not affect the steps below.
                                        postRegister();
                                        isRegisterSuccess = true;
                                        share.edit().putString("userId", phone).apply();
                                        share.edit().putString("pwd", pwd).apply();
                                        UserSession.savePassword(pwd);
                                        UserSession.setUserid("" + data.getUserid());
                                        UserSession.saveUserNickName(StringUtil.show(data.getNickname()));
                                        // The usersig is filled with the user id, the same value
                                        // as setUserid.
                                        UserSession.setUsersig("" + data.getUserid());
                                        UserSession.setUserSex(data.getSex());
                                        UserSession.saveUserSex(data.getSex());
                                        // The session is saved before it is re-initialised, and
                                        // the IM login starts only after that, so it uses the new
                                        // user's session.
                                        UserSession.saveSession();
                                        UserSession.initSession();
                                        UserLoginService.getInstance().loginTencentIM(null);
                                        // Sex "1" or "2" goes straight to home and writes the
                                        // first-run flags. Any other value, such as the "0" sent
                                        // at registration, fires an analytics event and opens
                                        // quick profile setup. Both paths finish this screen.
                                        if (StringUtil.equals(data.getSex(), "2") || StringUtil.equals(data.getSex(), "1")) { //注册完成后直接进入主界面
                                            HomeIntentManager.navFirstToHomeActivity(RegisterActivity.this, false);
                                            SPUtil.writeIsFristSP("isfrist", false);
                                            SPUtil.writeIsFristSP("SettingParam", true);
                                            RegisterActivity.this.finish();
                                        }else {
                                             //注册埋点
                                            UmengUtil.postUmeng("register_result_register_success","register_mode_phone","attestation_phone");
                                            UserIntentManager.navToQuickSetUserInfo(RegisterActivity.this, false);
                                            RegisterActivity.this.finish();
                                        }
                                    }
                                } else {
                                    Toast.makeText(RegisterActivity.this, loginInfo.getContent(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFail(int errorNum, String msg) {
                            ProgressDialogUtils.closeProgressDialog();
                            ToastUtil.showShortToastCenter(msg);
                        }
                    });
                } else {
                    ToastUtil.showShortToastCenter(this, "未同意用户协议！请勾选！");
                }
            } else {
                ToastUtil.showShortToastCenter(this, "请检查2次密码是否一致！");
            }
        } else {
            ToastUtil.showShortToastCenter(this, "请填写验证码！");
        }
    }

    /**
     * 注册成功回调统计
     */
    private void postRegister() {
        SettingService settingService = new SettingService();
        settingService.postInstall("1", new ReqCallback<String>() {

            @Override
            public void onSuccess(String stringBaseResult) {
                KLog.d("tlol>>>postRegister");
            }

            @Override
            public void onFail(int errorNum, String msg) {

            }
        });
    }

    /**
     * 修改性别
     */
    private void postSex(final String s, String URL) {
        ProgressDialogUtils.showProgressDialog2(this, "正在初始化...");
        UserService userService = new UserService();
        userService.setSex(
                s,
                URL,
                new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        dismissDialog();
                        HomeIntentManager.navFirstToHomeActivity(RegisterActivity.this, false);
                        SPUtil.writeIsFristSP("isfrist", false);
                        SPUtil.writeIsFristSP("SettingParam", true);
                    }

                    @Override
                    public void onFail(int errorNum, String msg) {
                        ToastUtil.showShortToastCenter(msg);
                    }
                }
        );
    }

    /**
     * Closes this screen when a CloseEvent with isClose true arrives on the main thread; events
     * with false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectDatas(LoginEvent.CloseEvent event) {
        if (event.getIsClose()) {
            finish();
        }
    }

    void dismissDialog() {
        ProgressDialogUtils.closeProgressDialog();
    }


    /**
     * Replaces each null or empty argument except thirdType with "", so the service never receives
     * null for those fields. The token is passed both as the token and again as finalToken.
     */
    private void thirdLogin(String thirdType, String openId, String nickName, String icon, String token, String sex, String birthday, String tokenExpires) {

        if (StringUtil.isEmpty(openId)) {
            openId = "";
        }
        if (StringUtil.isEmpty(nickName)) {
            nickName = "";
        }
        if (StringUtil.isEmpty(icon)) {
            icon = "";
        }
        if (StringUtil.isEmpty(token)) {
            token = "";
        }
        if (StringUtil.isEmpty(sex)) {
            sex = "";
        }
        if (StringUtil.isEmpty(birthday)) {
            birthday = "";
        }
        if (StringUtil.isEmpty(tokenExpires)) {
            tokenExpires = "";
        }
        final String finalToken = token;
        thirdLoginService.thirdLogin(thirdType, openId, nickName, icon, token, sex, birthday, finalToken, tokenExpires, new ReqCallback<ThirdPartyInfo>() {
            @Override
            public void onSuccess(ThirdPartyInfo thirdPartyInfo) {
                // The third-party token is stored as the session password, and the server's
                // usersig is used as given.
                UserSession.savePassword(finalToken);
                UserSession.setUserid(thirdPartyInfo.userid);
                UserSession.saveUserNickName(thirdPartyInfo.nickname);
                UserSession.setUsersig(thirdPartyInfo.usersig);
                UserSession.setUserSex(thirdPartyInfo.sex);
                UserSession.saveSession();
                UserSession.initSession();

                WriteLogFileUtil.writeFileToSD("userRegister", "第三方注册成功");
                //第三方注册直接登陆IM
                WriteLogFileUtil.writeFileToSD("UserLoginService", "第三方注册登陆正在登陆loginTencentIM");
                UserLoginService.getInstance().loginTencentIM(null);

                // A haveuserinfo of 0 sends the user to quick profile setup and logs the sign-up
                // mode as WeChat when thirdType is "wx" and as QQ otherwise. Any other value goes
                // to home with the first-run flags. Both branches finish the screen.
                if (thirdPartyInfo.haveuserinfo == 0) {
                   // 注册埋点
                    UmengUtil.postUmeng("register_result_register_success",StringUtil.equals(thirdType, "wx")? "register_mode_wechat" :"register_mode_qq" );
                    UserIntentManager.navToQuickSetUserInfo(RegisterActivity.this, false);
                    RegisterActivity.this.finish();
                } else {
                    HomeIntentManager.navFirstToHomeActivity(RegisterActivity.this, false);
                    SPUtil.writeIsFristSP("isfrist", false);
                    SPUtil.writeIsFristSP("SettingParam", true);
                    RegisterActivity.this.finish();
                }

            }

            @Override
            public void onFail(int errorNum, String message) {
                dismissDialog();
                // For error 612 the message is parsed as EmbargoInfo and shown in a dialog that
                // cannot be cancelled. Its only button opens gotourl through PaseJsonData, and
                // only when the package checked by isInstallApp is installed; otherwise it shows a
                // toast.
                if (errorNum == 612) {
                    JsonElement jsonElement = new JsonParser().parse(message);
                    final EmbargoInfo embargoInfo = new Gson().fromJson(jsonElement, EmbargoInfo.class);
                    AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
                    builder.setMessage(embargoInfo.message);
                    builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (AppUtil.isInstallApp(RegisterActivity.this, "com.tencent.mobileqq")) {
                                PaseJsonData.parseWebViewTag(embargoInfo.gotourl, RegisterActivity.this);
                            } else {
                                showShortToast("本机未安装QQ应用");
                            }
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    // Any other error logs the code and message and shows a generic retry toast.
                    KLog.d("Login>>失败>>" + errorNum);
                    KLog.d("Login>>失败>>" + message);
                    showShortToast("登录失败，请重新登录!");
                }
            }
        });

    }
}
