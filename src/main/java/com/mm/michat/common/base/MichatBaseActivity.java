/*
 * Base activity that registers each screen with the app's activity lists and Umeng for its
 * lifetime, and adds permission and keyboard helpers. onCreate adds the activity to the
 * MiChatApplication and AppManager lists and onDestroy removes it. Permission requests go through
 * one lazily created RxPermissions instance and report back through ICallback.
 */
package com.mm.michat.common.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mm.framework.base.BaseActivity;
import com.mm.framework.klog.KLog;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.RermissionDialog;
import com.mm.michat.base.utils.rom.HuaweiUtils;
import com.mm.michat.common.callback.ICallback;
import com.mm.michat.common.utils.AppManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class MichatBaseActivity extends BaseActivity {

    private RxPermissions rx;

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Subclasses override initListener; it runs once super.afterCreate has returned.
        initListener();
    }

    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MiChatApplication.getContext().addActivity(this);
        AppManager.getInstance().addActivity(this);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate, then runs a ROM-specific leak cleanup on the
        // application context.
        MiChatApplication.getContext().finishActivity(this);
        AppManager.getInstance().finishActivity(this);
        HuaweiUtils.fixHuaWeiMemoryLeak(MiChatApplication.getContext().getApplicationContext());
    }

    private RxPermissions getRxPermissions() {
        // Created on first use and reused. The callback in requestPermissions reads rx directly,
        // relying on this call having set it.
        if (rx == null) {
            rx = new RxPermissions(this);
        }
        return rx;
    }

    protected boolean isPermissions(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * @param permissions 注意传入多个权限只要有一个没有申请成功flase就回返回fail
     */
    protected void requestPermissions(ICallback callback, boolean isResultShowDialog, String... permissions) {
        // RxPermissions emits one boolean that is true only when every permission is granted. On
        // false with isResultShowDialog set, a RermissionDialog is shown for the first permission
        // still denied, and then fail is called. A null callback means the result is ignored. An
        // exception while starting the request is logged and reported as fail.
        try {
            getRxPermissions().request(permissions)
                    .subscribe(aBoolean -> {
                        if (callback == null) return;
                        if (aBoolean) {
                            callback.success();
                        } else {
                            if (isResultShowDialog) {
                                for (String permission : permissions) {
                                    if (!rx.isGranted(permission)) {
                                        new RermissionDialog.Builder(MichatBaseActivity.this)
                                                .permission(permission)
                                                .build().show();
                                        break;
                                    }
                                }
                            }
                            callback.fail();
                        }
                    });

        } catch (Exception e) {
            KLog.d("requestPermissions  error  e  = " + e);
            callback.fail();
        }
    }

    /**
     * @param permissions 注意传入多个权限只要有一个没有申请成功flase就回返回fail
     */
    protected void requestPermissions(ICallback callback, String... permissions) {
        // Same request, but with no explanatory dialog on denial.
        requestPermissions(callback, false, permissions);
    }

    /**
     * Returns true when v is an EditText and the touch lies outside its window bounds, with edges
     * counting as outside. For example, a field at (100,200) sized 300x50 spans x 100–400 and y
     * 200–250. A touch at (150,220) gives false, and one at (450,220) gives true. A null view or a
     * non-EditText view gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
