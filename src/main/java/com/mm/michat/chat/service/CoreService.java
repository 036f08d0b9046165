package com.mm.michat.chat.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.CheckAuotResultUtils;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.ServiceUtil;
import com.mm.michat.home.event.ExitAppEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Core Service 实现后台常驻
 * 1.onStartCommand 中启动内部Service
 * 2.内部Service 的onStartCommand，启动前台服务后自杀
 * 3.内部Service 创建时若App 被Kill ，启动App 程序
 */
public class CoreService extends Service {

    private static String TAG = CoreService.class.getSimpleName();
    /**
     * The outer and inner services both use this id for startForeground.
     */
    private static int CORE_SERVICE_ID = -5120;

    @Override
    public void onCreate() {
        Log.i(TAG, " onCreate");
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        // This runs before any early return, so every path enters the foreground and returns
        // START_STICKY.
        startForeground(CORE_SERVICE_ID, new Notification());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // 如果是 android 4.3 以下版本，不开内部service
            return START_STICKY;
        }
        // When KEY_ISLOCK in "sys_setting" is true, the inner service is not started, so the
        // app-restart check in its onCreate never runs.
        if (new SPUtil("sys_setting").getBoolean(SPUtil.KEY_ISLOCK, false)) {
            return START_STICKY;
        }
        ServiceUtil.startService(this, CoreService.CoreInnerService.class);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        super.onDestroy();
    }

    public static class CoreInnerService extends Service {

        @Override
        public void onCreate() {
            Log.i(TAG, "CoreInnerService -- onCreate");

            // Restarts only when the app is not running and the lock flag is off. The restart time
            // is recorded before the IM service starts.
            if(!AppUtil.isRuning(MiChatApplication.getContext()) && !new SPUtil("sys_setting").getBoolean(SPUtil.KEY_ISLOCK, false)) {
                Log.i(TAG, "App is killed --- start app");
                CheckAuotResultUtils.getInstance().setIsAutoRestart(getApplicationContext(),System.currentTimeMillis());
                AppUtil.startImService(getApplicationContext());
            }
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            Log.i(TAG, "CoreInnerService --onStartCommand");
            // Enters the foreground with the outer service's id, then stops itself right away. The
            // work is done in onCreate.
            startForeground(CORE_SERVICE_ID, new Notification());
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onDestroy() {
            Log.i(TAG, "CoreInnerService -- onDestroy");
            super.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ExitAppEvent event) {
        // Any non-null ExitAppEvent stops this service.
        if (event != null) {
           stopSelf();
        }
    }
}
