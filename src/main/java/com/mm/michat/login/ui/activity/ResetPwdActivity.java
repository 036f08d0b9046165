/*
 * Resets a password by phone. The user requests an SMS code, enters the code and a new password
 * twice, and register() validates the input, hashes the password and calls phoneResetPwd. An errno
 * of 0 shows a success toast and closes the screen; any other reply shows the server's or the
 * failure message. The SMS SDK handler is registered in initView and removed in onDestroy, and a
 * countdown on the code button runs from each request until an error, or onDestroy, cancels it.
 */
package com.mm.michat.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.Md5;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.TimeCount;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.login.entity.LoginInfo;
import com.mm.michat.personal.service.UserService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件描述：重置密码
 */
public class ResetPwdActivity extends MichatBaseActivity implements View.OnClickListener {


    EditText et_phone;
    EditText et_pwd;
    EditText et_pwd_s;

    Button btn_get_code;
    EditText et_code;
    ImageView iv_see_pwd;
    /**
     * Starts false, so the first eye tap reveals both password fields.
     */
    boolean isSee = false;
    private String phone;
    private String pwd;
    private String password;
    private String code;
    private TimeCount timeCount;
    private EventHandler eventHandler;
    ImageView ic_top_back;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_pwd;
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

        // The countdown is bound to the code button and starts only after the phone number passes
        // checkPhoneNum.
        timeCount = new TimeCount(60000, 1000, btn_get_code);
        ic_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_see_pwd.setOnClickListener(this);

        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        findViewById(R.id.btn_get_code).setOnClickListener(this);

        // A verified code runs register() directly, a sent code shows a toast on the main thread,
        // and any other result resets the button and shows a fixed wrong-code toast without
        // reading the error payload.
        eventHandler = new EventHandler() {

            @Override
            public void afterEvent(int event, int result, Object data) {
                Log.d("afterEvent", "event=" + event + ">>>result=" + result + ">>>>data=" + data.toString());
                // 成功
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        register();
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ResetPwdActivity.this, getResources().getString(R.string.send_code), Toast.LENGTH_LONG).show();
                            }
                        });
                        //服务器验证码发送成功
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timeCount.cancel();
                            // Calling onFinish after cancel resets the button at once, so the user
                            // can request another code immediately.
                            timeCount.onFinish();
                            ToastUtil.showShortToastCenter("验证码错误");
                        }
                    });
                }
            }

        };
        SMSSDK.registerEventHandler(eventHandler);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                phone = et_phone.getText().toString().trim();
                // Only a number that passes the length and pattern checks starts the countdown and
                // the code request with country code "86".
                if (checkPhoneNum(phone, "+86")) {
                    Log.e("onSendMessage", "phone=" + phone);
                    timeCount.start();
                    SMSSDK.getVerificationCode("86", phone);
                }
                break;
            case R.id.tv_register:
                register();
                break;
            case R.id.iv_see_pwd:
                KLog.d("tlol>>>isSee=" + isSee);
                // Same two-state toggle as the sign-up screen: hidden becomes plain text, and
                // plain text becomes hidden again.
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
     * Checks emptiness, then a length of exactly 11, then the prefix pattern. Each failure shows
     * its own string resource and returns false.
     */
    private boolean checkPhoneNum(String phoneNum, String countryCode) {
        String no_phone = getResources().getString(R.string.input_phone);
        String correctPhoneNo = getResources().getString(R.string.phone_s);
        String no_num = getResources().getString(R.string.phone_error);
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(this, no_phone, Toast.LENGTH_SHORT).show();
            return false;
        } else if (phoneNum.length() != 11) {
            Toast.makeText(this, correctPhoneNo, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            String rule = "^1(3|5|7|8|4|6|9)\\d{9}";
            Pattern p = Pattern.compile(rule);
            Matcher m = p.matcher(phoneNum);
            boolean isMatch = m.matches();
            if (!isMatch) {
                Toast.makeText(this, no_num, Toast.LENGTH_SHORT).show();
                return false;
            }

        }
        return true;
    }

    /**
     * Unlike sign-up, this validates the phone with isMobileNO first, then requires a code and
     * matching trimmed passwords; each failure shows its own resource string. No agreement check
     * and no progress dialog are involved.
     */
    private void register() {
        phone = et_phone.getText().toString().trim();
        code = et_code.getText().toString().trim();
        pwd = et_pwd.getText().toString().trim();
        password = et_pwd_s.getText().toString().trim();

        if (isMobileNO(phone)) {

            if (!TextUtils.isEmpty(code)) {
                if (StringUtil.equals(pwd, password)) {
                    // Only the lowercase MD5 hex of the new password is sent to the server.
                    pwd = Md5.encrypt(pwd).toLowerCase();
                    UserService userService = new UserService();
                    userService.phoneResetPwd(phone, pwd, code, new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String loginResult) {
                            Gson gson = new Gson();
                            // A null parse result shows nothing. Errno 0 confirms the reset and
                            // closes the screen; any other errno shows the server's content text.
                            LoginInfo loginInfo = gson.fromJson(loginResult, LoginInfo.class);
                            if (loginInfo != null) {
                                if (loginInfo.getErrno() == 0) {
                                    ToastUtil.showShortToastCenter(getResources().getString(R.string.pwd_reset));

                                    ResetPwdActivity.this.finish();
                                } else {
                                    ToastUtil.showShortToastCenter(loginInfo.getContent());
                                }
                            }

                        }

                        @Override
                        public void onFail(int errorNum, String msg) {
                            ToastUtil.showShortToastCenter(msg);
                        }
                    });
                } else {
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.pwd_error));
                }
            } else {
                ToastUtil.showShortToastCenter(getResources().getString(R.string.code_null));
            }
        } else {
            ToastUtil.showShortToastCenter(getResources().getString(R.string.phone_error));
        }

    }

    /**
     * Returns false for empty input. Otherwise matches() must consume the whole string, so the
     * pattern needs exactly 11 digits starting with 1 and then 3 to 9: 13912345678 passes, while
     * the 12-digit 139123456789 fails.
     */
    public boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            Pattern pattern = Pattern.compile("[1][3456789]\\d{9}");
            Matcher matcher = pattern.matcher(mobiles);
            return matcher.matches();
        }

    }

    @Override
    protected void onDestroy() {
        // The SMS handler is removed and the countdown cancelled before the base teardown runs, so
        // neither can act on a destroyed screen.
        SMSSDK.unregisterEventHandler(eventHandler);
        timeCount.cancel();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it rather than the one that first
        // started the activity.
        setIntent(intent);
    }
}
