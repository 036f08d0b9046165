/*
 * Runs the app's startup sequence and hands off to the login, home or profile-setup screen.
 * initView reads the first-launch and lock flags, reports the install and asks for missing runtime
 * permissions; init and nextInit then either show the unlock dialog or call initLogin. initLogin
 * fetches system parameters and, on first launch, polls on a Timer until the cached parameter
 * string exists, then fristLogin picks third-party login, phone/password login or the login screen
 * from values in the "Acitivity" preferences. The unlock and sex-choice dialogs resume the flow
 * through EventBus, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.mm.michat.app.ui.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.PreferencesUtils;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.WriteLogFileUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.api.SettingApi;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.home.event.DebLockAccountEvent;
import com.mm.michat.home.ui.activity.DeblockingAccountDialog;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.EmbargoInfo;
import com.mm.michat.login.entity.LoginInfo;
import com.mm.michat.login.entity.ThirdPartyInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.event.LoginEvent;
import com.mm.michat.login.service.ThirdLoginService;
import com.mm.michat.login.ui.dialog.ChooseSexDialog;
import com.mm.michat.personal.entity.PersonalInfo;
import com.mm.michat.personal.entity.SysParamBean;
import com.mm.michat.personal.service.SettingService;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.mm.qcloud.tlslib.service.TLSService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应该在这个类中处理启动需要的操作
 */

public class OldSplashActivity extends MichatBaseActivity {

    private static final String TAG = OldSplashActivity.class.getSimpleName();

    private String MI_APP_KEY = "MI_APP_KEY_PLACEHOLDER";
    private String MI_APP_ID = "MI_APP_ID_PLACEHOLDER";
    private String HUAWEI_APP_ID = "HUAWEI_APP_ID_PLACEHOLDER";
    private int GOOGLE_PLAY_RESULT_CODE = 200;
    String protocol_url;
    /**
     * Assigned only in fristLogin; both login paths write to it from their callbacks, so
     * fristLogin must run before login(String, String) or thirdLogin.
     */
    SharedPreferences share;
    /**
     * True when no stored session was found. nextInit overwrites the stored value, and initLogin
     * uses it to choose between logging in at once and polling.
     */
    boolean isfrist;
    boolean SettingParam;
    /**
     * Polling task built by initLogin. fristLogin, login(), onDestroy and the give-up branch of
     * the task itself all cancel it.
     */
    TimerTask task;
    private final int REQUEST_PHONE_PERMISSIONS = 0;
    /**
     * Last system-parameter object received by initSettingParam. It is written on every successful
     * response.
     */
    SysParamBean sysParamBean;
    SettingService settingService = new SettingService();
    /**
     * A cancelled java.util.Timer rejects new tasks, so every retry path assigns a fresh Timer
     * before scheduling again.
     */
    Timer timer = new Timer();
    /**
     * Set whenever fristLogin, login() or onDestroy cancels the timer. Once true, initLogin builds
     * its task but no longer schedules it, which avoids scheduling on a dead Timer.
     */
    boolean timerIsCancle = false;
    /**
     * Incremented by every initSettingParam call, including the direct call in initLogin. The
     * polling task gives up and shows the network dialog once it exceeds 3, and then resets it to
     * 0.
     */
    int runcount = 0;
    /**
     * Read from the "sys_setting" preferences in initView. nextInit uses islock to show the unlock
     * dialog instead of logging in.
     */
    boolean islock;
    String lockpd, phone, pwd;
    /**
     * Filled by setSexInfo from a ChoosesexEvent. invite_num starts as "" so fristLogin passes an
     * empty invite code when no event has arrived.
     */
    private String sex;
    private String invite_num = "";

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {

        // Window flags and features are applied here because requestWindowFeature must run before
        // any content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for setSexInfo and onEventBus to receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        pressHomeNoExit();

    }

    /**
     * 页面是被带到前台时直接关闭
     */
    void pressHomeNoExit() {
        // The system sets FLAG_ACTIVITY_BROUGHT_TO_FRONT when an existing task is brought forward.
        // Finishing here keeps a relaunch from running the startup flow again on top of the task.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.i("callvideo", "splash--pressHomeNoExittaskId" + getTaskId());
            finish();
        }
    }

    @Override
    protected void initView() {

        // Both flags are only initial values: nextInit recomputes isfrist from the session.
        isfrist = SPUtil.readIsFristSP("isfrist");
        SettingParam = SPUtil.readIsFristSP("SettingParam");

        islock = new SPUtil("sys_setting").getBoolean(SPUtil.KEY_ISLOCK, false);
        lockpd = new SPUtil("sys_setting").getString(SPUtil.KEY_LOCKPASSWORD, "");

        // The install report is sent without waiting for it, and a failure is ignored, so startup
        // never depends on it.
        settingService.postInstall("0", new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                KLog.d("tlol>>>postInstall");
            }

            @Override
            public void onFail(int errno, String content) {

            }
        });



        Config.setLabelContent("0");

        // 请求权限
        List<String> permissions = new ArrayList<>();

        // Runtime permissions exist only from Android M. On older versions permissions are granted
        // at install, so init runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // init runs here only when all three permissions are already granted; otherwise it
            // runs from onRequestPermissionsResult.
            if (permissions.size() == 0) {
                init();
            } else {
                // Request code REQUEST_PHONE_PERMISSIONS (0) routes the answer to the matching
                // case in onRequestPermissionsResult.
                requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_PHONE_PERMISSIONS);
            }
        } else {
            init();
        }
    }

    /**
     * Phone/password login. On errno 0 it stores the credentials and session, starts the IM login
     * and routes by sex. On a refusal or a transport failure it clears the old preferences and
     * opens an empty login screen.
     */
    private void login(final String userId, final String psw) {
        UserService userService = new UserService();
        userService.phoneLogin(userId, psw, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                KLog.d("ylol>>> loginon  Success");

                Log.e("login","tlol>>>data="+result);
                // The raw response is parsed here, and getData() is read only after errno is 0.
                LoginInfo loginInfo = new Gson().fromJson(result,LoginInfo.class);
                if(loginInfo.getErrno()==0){
                    Log.e("login","tlol>>>sex="+loginInfo.getData().getSex());
                    // These "userId" and "pwd" keys are the ones fristLogin reads on the next
                    // launch to log in automatically. Each edit/apply pair commits on its own.
                    share.edit().putString("userId",userId).apply();
                    share.edit().putString("pwd",psw).apply();


                    share.edit().putString("userid", ""+loginInfo.getData().getUserid()).apply();
                    UserSession.savePassword(psw);
                    UserSession.setUserid("" + loginInfo.getData().getUserid());
                    UserSession.saveUserNickName(StringUtil.show(loginInfo.getData().getNickname()));
                    UserSession.setUsersig("" + loginInfo.getData().getUsersig());
                    UserSession.setUserSex(loginInfo.getData().getSex());
                    UserSession.saveUserSex(loginInfo.getData().getSex());

                    // The session is saved first and then reloaded, so later getters read what was
                    // just persisted.
                    UserSession.saveSession();
                    UserSession.initSession();

                    getUserInfo();

                    UserLoginService.getInstance().loginTencentIM(null);
                    // Any sex other than "1" or "2" (for example "0" or "") sends the user to
                    // quick profile setup. Only the home branch marks the app as launched and the
                    // parameters as set.
                    if(!loginInfo.getData().getSex().equals("2")&&!loginInfo.getData().getSex().equals("1")){
                        UserIntentManager.navToQuickSetUserInfo(OldSplashActivity.this,false);
                        finish();
                    }else {
                        HomeIntentManager.navToHomeActivity(OldSplashActivity.this,0);
                        SPUtil.writeIsFristSP("isfrist", false);
                        SPUtil.writeIsFristSP("SettingParam", true);
                        finish();
                    }

                }else{
                    // The server rejected the login: its message is shown, old preferences are
                    // cleared and the login screen opens with no prefill.
                    Toast.makeText(OldSplashActivity.this,loginInfo.getContent(),Toast.LENGTH_SHORT).show();
                    PreferencesUtils.clearOld(OldSplashActivity.this);
                    navToLogin("","");
                }
            }

            @Override
            public void onFail(int errno, String content) {
                KLog.d("ylol>>> loginon  onFail");
                // Same recovery as a server refusal, but with the transport error text.
                PreferencesUtils.clearOld(OldSplashActivity.this);

                Toast.makeText(OldSplashActivity.this,content,Toast.LENGTH_SHORT).show();
                navToLogin("","");
            }
        });
    }


    /**
     * Requests the user's own profile; both callbacks ignore the result.
     */
    private void getUserInfo(){

        UserService userService = new UserService();
        userService.getUserinfoByself(new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo myBean) {

            }

            @Override
            public void onFail(int errno, String content) {

            }
        });
    }




    /**
     * Reply from ChooseSexDialog. A valid sex is posted to the server; anything else shows a toast
     * and reopens the dialog. The lifecycle check keeps a late event from touching a dead
     * activity, and on versions below JELLY_BEAN_MR2 it is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSexInfo(LoginEvent.ChoosesexEvent choosesexEvent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        Log.e("onComplete","tlol>>>choosesexEvent>>");
        if (choosesexEvent != null) {
            Log.e("onComplete","tlol>>>choosesexEvent>>!=null");
            sex = choosesexEvent.getSex();
            invite_num =choosesexEvent.getInvite_num();
            Log.e("onComplete","tlol>>>LoginActivityL>>sex>>="+sex);
            Log.e("onComplete","tlol>>>LoginActivityL>>invite_num>>="+invite_num);
            // Only "1" and "2" are accepted, matching the checks in navToHome and both login
            // callbacks.
            if(sex.equals("1")||sex.equals("2"))
                postSex(sex,invite_num);
            else {
                Toast.makeText(this, "请填写性别！", Toast.LENGTH_SHORT).show();

                ChooseSexDialog dialog = new ChooseSexDialog(false,"");
                dialog.show(getSupportFragmentManager());
            }
        }
    }


    /**
     * On success the session sex is set and saved before navToHome, so navToHome now sees a valid
     * sex and opens home. On failure only a toast is shown, and the user stays on the splash
     * screen.
     */
    private void postSex(String sex,String invite_num) {
        KLog.d("tlol>>>login>postSex");
        KLog.d("tlol>>>login>postSex1");
        new UserService().setSex(sex, invite_num, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                KLog.d("tlol>>>login>postSex2");
                KLog.d("tlol>>>login>postSex3");
                UserSession.setUserSex(sex);
                UserSession.saveUserSex(sex);
                navToHome();
            }

            @Override
            public void onFail(int errno, String content) {
                ToastUtil.showShortToastCenter(content);
            }
        });

    }




    /**
     * The stored session is loaded before nextInit reads userid and usersig from it.
     */
    private void init() {
        UserSession.initSession();

        nextInit();
    }

    /**
     * 初始化接下来的各种东西
     */
    private void nextInit() {
        //已有userid时，标记当前已经不是第一次启动
        if (!TextUtils.isEmpty(UserSession.getUserid())) {
            // The preference and the field are kept in step so initLogin sees the same value that
            // is persisted.
            SPUtil.writeIsFristSP("isfrist", false);
            isfrist = false;
        }
        // If either value is missing, the session is reloaded once more. If one is still empty,
        // the launch counts as first. Example: userid "123" with an empty usersig sets isfrist to
        // false on the first check and back to true here.
        if (TextUtils.isEmpty(UserSession.getUserid()) || TextUtils.isEmpty(UserSession.getUsersig())) {
            //判断是否存在userid，usersig,存在则设置登陆状态
            UserSession.initSession();

            if (TextUtils.isEmpty(UserSession.getUserid()) || TextUtils.isEmpty(UserSession.getUsersig())) {
                SPUtil.writeIsFristSP("isfrist", true);
                isfrist = true;
            }
        }
        //判断是否已有锁，有则走锁的登陆流程
        if (islock) {
            // A locked app waits for the unlock dialog; onEventBus resumes the flow with initLogin
            // when it reports success.
            DeblockingAccountDialog deblockingAccountDialog = new DeblockingAccountDialog();
            deblockingAccountDialog.show(getSupportFragmentManager());
        } else {
            initLogin();
        }

    }

    /**
     * 获取系统参数并开始登录流程，系统参数多次获取失败时提示检查网络
     */
    private void initLogin() {

        // Returning user: parameters are requested and login starts at once. fristLogin cancels
        // the timer and sets timerIsCancle, so the task built below is never scheduled on this
        // path.
        if (!isfrist) {
            KLog.d("ylol>>>  已经登录过");

            //获取系统参数
            initSettingParam();
            //判断是不是新用户
            fristLogin();
        }

        // First-launch path. The task runs on the Timer's background thread, first after 1 s and
        // then every 2 s. Each run requests the parameters again and checks whether the parameter
        // string is cached under the GET_SYS_PARAM key in "michat_systemsetting".
        task = new TimerTask() {
            @Override
            public void run() {

                KLog.e("task -----------------is---------------run");


                KLog.e("TimerTask", Thread.currentThread().getName() + "------" + Thread.currentThread().getId());
                KLog.d("ylol>>>   runcount = " + runcount);
                initSettingParam();
                String SystemSettingContent = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
                // Nothing cached yet. Because initSettingParam increments runcount before this
                // check, runs 1–3 keep polling and the 4th run (runcount 4) stops the timer and
                // asks the user what to do.
                if (StringUtil.isEmpty(SystemSettingContent)) {
                    KLog.e("runcount" + runcount);
                    if (runcount > 3) {
                        KLog.d("ylol>>> runcount > 3)");
                        // The reset gives a retry another four attempts before the dialog appears
                        // again.
                        runcount = 0;
                        if (task != null) {
                            task.cancel();

                        }
                        if (timer != null)
                            timer.cancel();
                        // The dialog must be built on the main thread, not on the Timer thread.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                AlertDialog.Builder normalDialog = new AlertDialog.Builder(
                                        OldSplashActivity.this);
                                normalDialog.setMessage("无法连接网络，请检查您的网络设置稍后尝试");
                                normalDialog.setPositiveButton("重新连接",
                                        new DialogInterface.OnClickListener() {


                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // A cancelled TimerTask cannot be scheduled again.
                                                // The private "state" field is set back to 0 so the
                                                // same task can go on a fresh Timer, after 1 s and
                                                // then every 3 s. If the field is missing or cannot
                                                // be set, a new Timer is made and initLogin builds a
                                                // new task; timerIsCancle is still false on this
                                                // path, so it gets scheduled.
                                                try {
                                                    Field field = TimerTask.class.getDeclaredField("state");
                                                    field.setAccessible(true);
                                                    field.set(task, 0);
                                                    timer = new Timer();
                                                    timer.schedule(task, 1000, 3000);
                                                } catch (NoSuchFieldException e) {
                                                    e.printStackTrace();
                                                    timer = new Timer();
                                                    initLogin();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    timer = new Timer();
                                                    initLogin();
                                                }
                                            }
                                        });
                                normalDialog.setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Declining the retry closes the splash screen.
                                                finish();
                                            }
                                        });
                                // The dialog can only be left through its two buttons.
                                normalDialog.setCancelable(false);
                                // The dialog is not shown once the activity is finishing or
                                // destroyed, because a dialog needs a live window.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }
                                }
                                normalDialog.show();
                            }
                        });
                    }


                } else {
                    // Both branches call fristLogin. That call cancels the polling, so the cached
                    // parameters end the loop.
                    if (isfrist) {
                        fristLogin();
                    } else {
                        fristLogin();
                    }
                }
            }

        };
        // Skipped once any cancel has set timerIsCancle, for example after fristLogin ran above or
        // after onDestroy.
        if (!timerIsCancle)
            timer.schedule(task, 1000, 2000);
    }

    /**
     * Result of DeblockingAccountDialog. On success the lock service is initialised, the stored
     * lock flag and password are cleared, and the normal login starts. Any other result leaves the
     * activity waiting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DebLockAccountEvent debLockAccountEvent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (debLockAccountEvent != null) {
            if (debLockAccountEvent.isOK()) {
                MiChatApplication.getContext().initLockService();
                new SPUtil("sys_setting").put(SPUtil.KEY_ISLOCK, false);
                new SPUtil("sys_setting").put(SPUtil.KEY_LOCKPASSWORD, "");
                initLogin();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with onCreate. Cancelling the task and the timer, and setting
        // timerIsCancle, stops the background thread from running login steps after the activity
        // is gone.
        EventBus.getDefault().unregister(this);
        try {
            if (task != null) {
                task.cancel();
            }
            if (timer != null) {
                timerIsCancle = true;
                timer.cancel();
            }

        } catch (Exception e) {

        }

    }


    /**
     * Overload without arguments that decides from the current session. It stops polling first,
     * then opens the login screen when there is no userid or usersig; when TLS reports a login is
     * needed and both exist, or when no login is needed, it goes through navToHome.
     */
    private void login() {

        try {
            if (task != null) {
                task.cancel();
            }
            if (timer != null) {
                timerIsCancle = true;
                timer.cancel();
            }
        } catch (Exception e){

        }

        KLog.d("tlol>>>getUserid=" + UserSession.getUserid() == null || TLSService.getInstance().needLogin(UserSession.getUserid()) ? false : true);
        // A null userid or a TLS account that needs login leads into the inner check; otherwise
        // the TLS account is usable and navToHome runs directly.
        if (UserSession.getUserid() == null || TLSService.getInstance().needLogin(UserSession.getUserid())) {//没有TLS帐号信息，需要登录
            if (TextUtils.isEmpty(UserSession.getUserid()) || TextUtils.isEmpty(UserSession.getUsersig())) {


                HomeIntentManager.navToLoginActivity(this, "", "");
                finish();

                Log.d("SplashActivity", "tlol>>>匿名注册0");
            } else {
                navToHome();
            }
        } else {

            //有TLS帐号信息
            KLog.d("tlol>>>getUserid=" + UserSession.getUserid());
            KLog.d("tlol>>>getUserSex=" + UserSession.getUserSex().equals("2"));

            navToHome();
        }

    }

    /**
     * Picks the login path from the "Acitivity" preferences after stopping the polling, so the
     * timer cannot call it a second time. A "type" other than the default "1" means a third-party
     * login was recorded: "wx" repeats that login and any other value uses "qq". With type "1",
     * stored credentials trigger a phone login and the "1"/"1" defaults open the login screen.
     */
    private void fristLogin() {
        try {
            if (task != null) {
                task.cancel();
                KLog.d("ylol>>> 取消1  task.cancel()");
            }
            if (timer != null) {
                timerIsCancle = true;
                timer.cancel();
                KLog.d("ylol>>> 取消2  task.cancel()");
            }
        } catch (Exception e) {

        }

        // The field is assigned here because the login callbacks write back through it.
        share = getSharedPreferences("Acitivity", MODE_PRIVATE);
        String type = share.getString("type", "1");//默认1，不登记过
        if (!type.equals("1")) {
            KLog.e("tlol>>>登陆过，使用第三方账号密码登陆！");
            KLog.d("ylol>>> 登陆过，使用第三方账号密码登陆！");
            if (type.equals("wx")) {
                thirdLogin("wx", sex,
                        share.getString("finalCity", ""),
                        share.getString("finalHeadpho", ""),
                        share.getString("finalToken", ""),
                        share.getString("finalOpenid", ""),
                        share.getString("finalNickname", ""),
                        invite_num);

            } else {
                thirdLogin("qq", sex,
                        share.getString("finalCity", ""),
                        share.getString("finalHeadpho", ""),
                        share.getString("finalToken", ""),
                        share.getString("finalOpenid", ""),
                        share.getString("finalNickname", ""),
                        invite_num);

            }
        } else {
            phone = share.getString("userId", "1");
            pwd = share.getString("pwd", "1");
            KLog.d("tlol>>>pwd=***");
            KLog.d("tlol>>>userId=" + phone);
            // Only when both keys are absent does it count as a new user. If either one is stored,
            // login is tried with the other key's value as it stands.
            if (phone.equals("1") && pwd.equals("1")) {
                KLog.e("tlol>>>新用户，去登陆页面！");
                KLog.d("ylol>>> 登陆过，使用第三方账号密码登陆！");
                navToLogin("", "");
            } else {
                KLog.e("tlol>>>使用账号密码登陆！");
                KLog.d("ylol>>> 使用账号密码登陆");
                login(phone, pwd);
            }
        }

    }
    private ThirdLoginService thirdLoginService = new ThirdLoginService();

    /**
     * Repeats or performs a third-party login. Each argument that StringUtil.isEmpty reports empty
     * becomes "", and the results are kept in final locals the callback can capture. Without an
     * openid no request is made and the login screen opens.
     */
    private void thirdLogin(String type, String sex, String city, String headpho, String token, String openid, String nikename, String inviteNum) {
        final String finalThirdTpye;
        final String finalToken;
        final String finalOpenid;
        final String finalHeadpho;
        final String finalCity;
        final String finalNickname;
        final String finalInvite_num;
        if(StringUtil.isEmpty(type)) {
            finalThirdTpye="";
        }else {
            finalThirdTpye=type;
        }
        StringUtil.isEmpty(sex);
        if(StringUtil.isEmpty(city)) {
            finalCity="";
        }else {
            finalCity=city;
        }
        if(StringUtil.isEmpty(headpho)) {
            finalHeadpho="";
        }else {
            finalHeadpho=headpho;
        }
        if(StringUtil.isEmpty(token)) {
            finalToken="";
        }else {
            finalToken=token;
        }
        if(StringUtil.isEmpty(openid)) {
            finalOpenid="";
        }else {
            finalOpenid=openid;
        }
        if(StringUtil.isEmpty(nikename)) {
            KLog.d("tlol>>>login>nikename1="+nikename);
            KLog.d("tlol>>>login>nikename2="+"");
            finalNickname="";
        }else {
            finalNickname=nikename;

        }
        if(StringUtil.isEmpty(inviteNum)) {
            finalInvite_num="";
        }else {
            finalInvite_num=inviteNum;
        }
        KLog.d("tlol>>>login>finalToken=***");
        // An empty openid cannot identify the third-party account, so the user is sent to the
        // login screen instead.
        if(TextUtils.isEmpty(finalOpenid)){
            navToLogin("","");
            return;

        }

        // The token is passed in two argument positions, and a fixed "0" is passed second.
        thirdLoginService.thirdLogin(
                finalThirdTpye,
                "0",
                finalCity,
                finalHeadpho,
                finalToken,
                finalOpenid,
                finalNickname,
                finalToken,
                finalInvite_num,
                new ReqCallback<ThirdPartyInfo>() {
                    @Override
                    public void onSuccess(ThirdPartyInfo result) {

                        KLog.d("ylol>>>  thirdLogin  onSuccess");
                        //缓存第三方登录的相关参数
                        share.edit().putString("type", finalThirdTpye).apply();
                        share.edit().putString("finalToken", finalToken).apply();
                        share.edit().putString("finalOpenid", finalOpenid).apply();
                        share.edit().putString("finalHeadpho", finalHeadpho).apply();
                        share.edit().putString("finalCity", finalCity).apply();
                        share.edit().putString("finalNickname", finalNickname).apply();

                        // The session is updated, saved and reloaded before the IM login, so that
                        // login reads the new userid and usersig.
                        UserSession.setUserid(result.userid);
                        UserSession.saveUserNickName(result.nickname);
                        UserSession.setUsersig(result.usersig);
                        UserSession.setUserSex(result.sex);

                        UserSession.saveSession();
                        UserSession.initSession();
                        WriteLogFileUtil.writeFileToSD("userRegister", "第三方注册成功");
                        WriteLogFileUtil.writeFileToSD("UserLoginService", "第三方注册登陆正在登陆loginTencentIM");
                        UserLoginService.getInstance().loginTencentIM(null);

                        Log.e("onComplete","tlol>>>thirdLoginService=onSuccess>>sex="+result.sex);
                        Log.e("onComplete","tlol>>>thirdLoginService=onSuccess>>finalThirdTpye="+finalThirdTpye);
                        // Same routing as the phone login: an unset sex goes to profile setup, and
                        // "1" or "2" goes home and marks the launch flags.
                        if(!result.sex.equals("2")&&!result.sex.equals("1")){
                            UserIntentManager.navToQuickSetUserInfo(OldSplashActivity.this,false);
                            finish();
                        }else {
                            HomeIntentManager.navToHomeActivity(OldSplashActivity.this,0);
                            SPUtil.writeIsFristSP("isfrist", false);
                            SPUtil.writeIsFristSP("SettingParam", true);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(int errno, final String content) {
                        KLog.d("ylol>>>  thirdLogin  onFail");
                        // errno 612 carries a JSON body for EmbargoInfo. Its message is shown in a
                        // dialog that cannot be cancelled, and its button opens gotourl only when
                        // the package checked by AppUtil.isInstallApp is installed. Stored
                        // preferences are cleared and the activity stays on the splash screen.
                        if(errno==612){
                            JsonElement jsonElement =  new JsonParser().parse(content);
                            final EmbargoInfo embargoInfo = new Gson().fromJson(jsonElement,EmbargoInfo.class);
                            AlertDialog.Builder builder = new AlertDialog.Builder(OldSplashActivity.this);
                            builder.setMessage(embargoInfo.message);
                            builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if(AppUtil.isInstallApp(OldSplashActivity.this,"com.tencent.mobileqq")){
                                        PaseJsonData.parseWebViewTag(embargoInfo.gotourl,OldSplashActivity.this);
                                    }else{
                                        showShortToast("本机未安装QQ应用");
                                    }
                                }

                            });
                            builder.setCancelable(false);
                            builder.show();
                            PreferencesUtils.clearOld(OldSplashActivity.this);
                        }else {
                            // Other failures show the server text and fall back to the login
                            // screen.
                            Log.d("LoginFastActivity", "Login>>失败>>"+errno);
                            Log.d("LoginFastActivity", "Login>>失败>>"+content);
                            showShortToast(content);

                            navToLogin("","");


                        }
                    }
                });
    }


    /**
     * Requests system parameters asynchronously and counts the attempt in runcount. On success it
     * copies payment modes, login type, help texts, app IDs, audio routing, default messages,
     * report reasons and labels into MiChatApplication, Config, TLSConfiguration and the
     * "sys_setting" preferences. On failure it only logs; the polling task's cache check decides
     * whether to retry.
     */
    private void initSettingParam() {
        runcount++;
        KLog.d("ylol>>>  initSettingParam  runcount = " + runcount);
        KLog.e("initSettingParam>GET_SYS_PARAM==" + SettingApi.getInstance().GET_SYS_PARAM(MiChatApplication.HOST));
        settingService.getSysParam(true, new ReqCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean data) {
                KLog.d("ylol>>>  initSettingParam  onSuccess ");
                KLog.e("initSettingParam>>>GET_SYS_PARAM>>onSuccess");
                if (data != null) {

                    KLog.e("initSettingParam>>>GET_SYS_PARAM>>onSuccess》》》》data!=null");
                    try {
                        sysParamBean = data;
                        KLog.e("initSettingParam>>>GET_SYS_PARAM>>onSuccess》》》》ranking_help==" + sysParamBean.config.ranking_help);
                        KLog.e("initSettingParam>>>GET_SYS_PARAM>>onSuccess》》》》qq_appid==" + sysParamBean.config.qq_appid);
                        // PAYMODOS is cleared first and then built as flags: wxpay adds 1 and
                        // alipay adds 2. For example, paymodes with both gives 3, and with only
                        // alipay gives 2.
                        MiChatApplication.PAYMODOS = 0;

                        MiChatApplication.logintype = sysParamBean.logintype;
                        KLog.e("initSettingParam>>>GET_SYS_PARAM>>onSuccess》》》》logintype==" + MiChatApplication.logintype);




                        KLog.e("initSettingParam>>>GET_SYS_PARAM>>onSuccess》》》》sysParamBean.paymodes==" + sysParamBean.paymodes);

                        if (sysParamBean.paymodes.contains("wxpay")) {
                            MiChatApplication.PAYMODOS += 1;
                        }
                        if (sysParamBean.paymodes.contains("alipay")) {
                            MiChatApplication.PAYMODOS += 2;
                        }
                        KLog.e("initSettingParam>>>GET_SYS_PARAM>>onSuccess》》》》PAYMODOS==" + MiChatApplication.PAYMODOS);
                        SPUtil sp = new SPUtil("sys_setting");
                        sp.put("ranking_help", sysParamBean.config.ranking_help);
                        sp.put("trends_help", sysParamBean.config.trends_help);
                        sp.put("pay_help", sysParamBean.config.pay_help);
                        sp.put("systemuser", sysParamBean.config.systemUser);
                        sp.put("systembill", sysParamBean.config.systemBill);
                        sp.put("protocol_url", sysParamBean.config.protocol_url);
                        sp.put("wxappid", sysParamBean.config.wx_appid);
                        sp.put("wxappsecret", sysParamBean.config.wx_appsecret);
                        sp.put("qqappid", sysParamBean.config.qq_appid);
                        sp.put("qqappkey", sysParamBean.config.qq_appsecret);
                        sp.put("wxtixianappid", sysParamBean.config.wx_tixianappid);
                        sp.put("wxtixianappsecret", sysParamBean.config.wx_tixianappsecret);
                        // If the server sends no QQ id or secret, TLSConfiguration fills them from
                        // the context; otherwise the server values are used. The WeChat login and
                        // withdrawal blocks below follow the same rule.
                        if (StringUtil.isEmpty(sysParamBean.config.qq_appid) || StringUtil.isEmpty(sysParamBean.config.qq_appsecret)) {
                            TLSConfiguration.setQqAppIdAndAppKey(MiChatApplication.getContext());
                        } else {
                            TLSConfiguration.QQ_APP_ID = sysParamBean.config.qq_appid;
                            TLSConfiguration.QQ_APP_KEY = sysParamBean.config.qq_appsecret;
                        }

                        //初始化微信登录需要的参数
                        if (StringUtil.isEmpty(sysParamBean.config.wx_appid) || StringUtil.isEmpty(sysParamBean.config.wx_appsecret)) {
                            TLSConfiguration.setWxAppIdAndAppSecret(MiChatApplication.getContext());
                        } else {
                            TLSConfiguration.WX_APP_ID = sysParamBean.config.wx_appid;
                            TLSConfiguration.WX_APP_SECRET = sysParamBean.config.wx_appsecret;
                        }

                        //初始化微信zhifu
                        if (StringUtil.isEmpty(sysParamBean.config.wx_tixianappid) || StringUtil.isEmpty(sysParamBean.config.wx_tixianappsecret)) {
                            TLSConfiguration.setWxPayAppIdAndAppSecret(MiChatApplication.getContext());
                        } else {
                            TLSConfiguration.WX_PAYAPP_ID = sysParamBean.config.wx_tixianappid;
                            TLSConfiguration.WX_PAYAPP_SECRET = sysParamBean.config.wx_tixianappsecret;
                        }
                        SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOMODECONFTYPE, sysParamBean.voiceadapter.v3);
                        SPUtil.writeSystemSettingSP(SPUtil.SPEAKAUDIOROUTE, sysParamBean.voiceadapter.v4);
                        SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOMODECONFTYPE, sysParamBean.voiceadapter.v11);
                        SPUtil.writeSystemSettingSP(SPUtil.INSIDEAUDIOROUTE, sysParamBean.voiceadapter.v12);
                        if (!StringUtil.isEmpty(sysParamBean.config.help_text)) {
                            sp.put("quickreplymessage", sysParamBean.config.help_text);
                        }

                        SPUtil spHello = new SPUtil("defaultmessage");
                        // Every hello message is added to MiChatApplication.sayhellowId, but only
                        // the first three are saved. For example, a list of 5 adds all 5 and
                        // stores indices 0–2 under defaultone, defaulttwo and defaultthree.
                        for (int i = 0; i < sysParamBean.defaultmessage.hi_message.size(); i++) {
                            MiChatApplication.sayhellowId.add(sysParamBean.defaultmessage.hi_message.get(i));
                            if (i == 0)
                                spHello.put("defaultone", sysParamBean.defaultmessage.hi_message.get(i));
                            if (i == 1)
                                spHello.put("defaulttwo", sysParamBean.defaultmessage.hi_message.get(i));
                            if (i == 2)
                                spHello.put("defaultthree", sysParamBean.defaultmessage.hi_message.get(i));
                        }

                        SPUtil spRefuse = new SPUtil("refusemessage");
                        // Same as the hello messages: only the first three refusal messages are
                        // stored, under refuseone to refusethree.
                        for (int i = 0; i < sysParamBean.defaultmessage.refuse_message.size(); i++) {
                            if (i == 0)
                                spRefuse.put("refuseone", sysParamBean.defaultmessage.refuse_message.get(i));
                            if (i == 1)
                                spRefuse.put("refusetwo", sysParamBean.defaultmessage.refuse_message.get(i));
                            if (i == 2)
                                spRefuse.put("refusethree", sysParamBean.defaultmessage.refuse_message.get(i));
                        }

                        // The report list is replaced only when the server sends a non-empty one.
                        if(sysParamBean.reportlist!=null&&sysParamBean.reportlist.size()>0){
                            MiChatApplication.accusationContent=sysParamBean.reportlist;
                        }

                        // Non-empty girl and boy label lists go into Config and are also saved as
                        // one "|"-joined string.
                        if(sysParamBean.label!=null){
                            if (sysParamBean.label.girl.size() > 0) {
                                Config.girllabelContent=sysParamBean.label.girl;
                                new SPUtil("sys_setting").put(SPUtil.KEY_GRILLABEL, StringUtil.list2string("|", sysParamBean.label.girl));

                            }
                            if (sysParamBean.label.boy.size() > 0) {
                                Config.boylabelContent=sysParamBean.label.boy;
                                new SPUtil("sys_setting").put(SPUtil.KEY_BOYLABEL, StringUtil.list2string("|", sysParamBean.label.boy));
                            }

                        }
                    }catch (Exception e){

                    }
                }
            }

            // Only logs; the polling task detects the missing cache and tries again.
            @Override
            public void onFail(int errno, String content) {
                KLog.d("ylol>>>  initSettingParam  onFail ");
            }
        });
    }


    /**
     * Opens home only when the session sex is "1" or "2". Otherwise ChooseSexDialog is shown, and
     * its answer comes back through setSexInfo and postSex to this method.
     */
    public void navToHome() {

        String sex =UserSession.getUserSex();
        if(sex.equals("1")||sex.equals("2")){
            HomeIntentManager.navToHomeActivity(OldSplashActivity.this,0);
            finish();
        }else {
            ChooseSexDialog dialog = new ChooseSexDialog(true,"");
            dialog.show(getSupportFragmentManager());
        }

    }

    /**
     * Opens the login screen with the given phone and password as prefill and closes the splash
     * screen; every caller here passes empty strings.
     */
    public void navToLogin(String phone,String pwd) {
        HomeIntentManager.navToLoginActivity(this, phone,pwd);
        finish();
    }


    /*刷新usersig*/
    private void refreshUserSig() {

        // The new usersig is set, saved and reloaded into the session. A failure is logged to the
        // SD log file and the old signature is kept.
        new UserService().getNewUserSig(UserSession.getUserid(), new ReqCallback<String>() {
            @Override
            public void onSuccess(String sig) {
                //记录新的userSig
                UserSession.setUsersig(sig);
                UserSession.saveSession();
                UserSession.initSession();
            }

            @Override
            public void onFail(int errno, String errmsg) {//刷新失败
                KLog.d(errmsg);
                WriteLogFileUtil.writeFileToSD("UserLoginService getNewUserSig", "error=" + errno + " message =" + errmsg);
            }

        });

    }

    /**
     * Returns true only when the running process whose pid matches this one is named after the
     * package, that is, when the code runs in the app's main process.
     */
    private boolean shouldMiInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    /**
     * Both branches call init, so startup continues whether or not the phone-state permission was
     * granted. Any other request code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_PERMISSIONS:

                if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {

                    init();
                } else {
                    init();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Builds an Intent for this app's system details page. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start it. From GINGERBREAD it uses the APPLICATION_DETAILS_SETTINGS
     * action with a package: URI; on FROYO and below it targets the settings component directly
     * and passes the package name as an extra.
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }
}
