/*
 * Shows a web page and a button that together lead through two steps to a request to delete the
 * account. initData loads the first page and starts MyRunnable on the main-thread handler. The
 * runnable ticks once a second, writes the remaining seconds on the button, and finally restyles
 * and enables it. The first click loads the step=2 page. The next click opens a confirmation
 * dialog, and confirming calls SettingService.cancellation, whose success logs out, opens login,
 * closes Home and finishes. A RefreshSystemSettingEvent reruns initData.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.MyWebView;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.home.event.CloseHomeEvent;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.personal.event.RefreshSystemSettingEvent;
import com.mm.michat.personal.service.SettingService;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhuxiaoActivity extends MichatBaseActivity implements View.OnClickListener {
    MyWebView webView;
    Button bt;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about1;
    }

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setCenterText("注销账号",  R.color.colorPrimaryBgTextColor);
        titleBar.setTitleBarCall(this);
    }


    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        bt.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The address is HttpApi.BASE_URL_HEAD plus MiChatApplication.HOST plus the page path.
        // onClick appends step=2 to the same address.
        String url = HttpApi.BASE_URL_HEAD + MiChatApplication.HOST + "/web_page/h5.php?type=destroy";
        // Loads the first step of the deactivation page and starts the countdown. Each call restarts
        // the single run of mRunnable.
        webView.loadApi(url);
        // Resetting flag means the next click loads step 2 again, even after an event-driven
        // reload.
        flag = true;
        if (mRunnable == null) {
            mRunnable = new ZhuxiaoActivity.MyRunnable();
            mHandler.postDelayed(mRunnable, 0);
        } else {
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 0);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration here is paired with the unregister call in onDestroy, so onEventBus only
        // receives events while the activity exists.
        EventBus.getDefault().register(this);

    }
    /**
     * Counted down by 1000 per run. From 15000 the first run shows "14s" and the fourteenth shows
     * "1s". The fifteenth run reaches 0, enables the button and stops, about 14 seconds after
     * start.
     */
    int countdownMs = 15000;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    ZhuxiaoActivity.MyRunnable mRunnable;

    /**
     * While true, a button click loads step 2; once false, a click opens the confirmation dialog.
     */
    boolean flag=true;
    @Override
    protected void onDestroy() {
        // Pending countdown runs are dropped before teardown, so none of them updates bt after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt:
                if (flag) {
                    String url = HttpApi.BASE_URL_HEAD + MiChatApplication.HOST + "/web_page/h5.php?type=destroy&step=2";
                    webView.loadApi(url);
                    bt.setText("提交申请注销");
                    flag = false;
                } else {
                    TipsDialog();
                }
                break;
            default:
                break;
        }
    }
    private void TipsDialog() {

        AlertDialog alertDialog = new AlertDialog(this).builder();
        alertDialog.setTitle("温馨提示");
        alertDialog.setMsg("注销后，您的聊天记录、充值的叶子、关注等全部清空，无法再找回，是否确认注销？");
        alertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              cancellation();
            }
        });
        alertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
    private void cancellation() {
        SettingService settingService = new SettingService();
        settingService.cancellation(new ReqCallback<String>() {
            @Override
            public void onSuccess(String message) {
                callBackLogOut();
            }

            @Override
            public void onFail(int errorCode, String message) {
                // On failure the server's message is shown, and the user stays on this screen able
                // to confirm again.
                Toast.makeText(ZhuxiaoActivity.this,message,Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void callBackLogOut() {

        // Signs the analytics profile off and logs out, opens the login screen and closes Home.
        MobclickAgent.onProfileSignOff();
        UserLoginService.getInstance().loginOut();
        HomeIntentManager.navToLoginActivity(this, "", "");
        EventBus.getDefault().post(new CloseHomeEvent(true));
        finish();
    }

    /**
     * Delivered on the main thread. On API 18 and up it is ignored once the activity is finishing
     * or destroyed; otherwise a non-null event reloads the first step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshSystemSettingEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event != null) {
            initData();
        }
    }
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            countdownMs = countdownMs - 1000;
            KLog.d("tlol>>>ti=" + countdownMs);
            // Values above 1 keep the countdown going, so the run that reaches 0 is the one that
            // ends it.
            if (countdownMs > 1) {
                mHandler.postDelayed(this, 1000);
                bt.setText("申请注销"+countdownMs/1000+"s");
            } else {
                bt.setText("申请注销");
                bt.setTextColor(Color.WHITE);
                bt.setBackgroundResource(R.drawable.base_bg_primary_primary2_gradient_50);
                bt.setEnabled(true);
            }
        }

    }
}
