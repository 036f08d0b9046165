/*
 * A long-lived Android service that, when Config.isUseIMEservice is true, logs into the IM backend
 * and observes message events for the app while staying paired with LiveServiceA. onCreate
 * registers the observers and builds the binder and connection objects. onStartCommand then makes
 * the service foreground and binds to LiveServiceA through that connection. If LiveServiceA drops,
 * the connection restarts and rebinds it, and START_STICKY asks the system to recreate this
 * service after it is killed. Each lifecycle step is also written to the debug log file.
 */
package com.mm.michat.base.utils.impush;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.mm.framework.klog.KLog;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.MessageFillterUtils;
import com.mm.michat.base.utils.ServiceUtil;
import com.mm.michat.base.utils.WriteLogFileUtil;
import com.mm.michat.call.util.manager.CallManager;
import com.mm.michat.chat.entity.MessageEvent;
import com.mm.michat.chat.entity.RefreshEvent;
import com.mm.michat.chat.entity.SendFailedBean;
import com.mm.michat.common.KeepLiveService.KeepLiveManager;
import com.mm.michat.common.KeepLiveService.KeepliveService;
import com.mm.michat.common.KeepLiveService.LiveServiceA;
import com.mm.michat.common.KeepLiveService.ProcessConnection;
import com.mm.michat.common.PopTipView.TipViewController;
import com.mm.michat.common.control.UserLoginService;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

//常驻通知栏
public class IMEventService extends KeepliveService implements Observer, TipViewController.ViewDismissHandler {

    private static final String TAG = IMEventService.class.getSimpleName();
    public static final String ALLNAME = IMEventService.class.getName();
    private Context context;
    /**
     * A static list shared across the process. Nothing in this class reads or writes it.
     */
    public static List<SendFailedBean> failedBeanList = new ArrayList<>();

    private IBinder IMEventBinder;
    private ServiceConnection liveServiceConnection;
    private TipViewController mTipViewController;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("tagtest", "IMEventService  oncreate: ");
        WriteLogFileUtil.writeFileToSD(TAG, "onCreate");
        registerEvent();
        context = this;
        // These must exist before onStartCommand and onBind use them, which is why they are built
        // in onCreate.
        IMEventBinder = new LiveServiceBinder();
        liveServiceConnection = new LiveServiceConnection();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WriteLogFileUtil.writeFileToSD(TAG, "onStartCommand");

        // This runs on every start command, and so does the bind below. A bind failure is
        // swallowed so the service still starts.
        KeepLiveManager.getInstance().setServiceForeground(this);
        try {
            bindService(new Intent(this, LiveServiceA.class), liveServiceConnection, Context.BIND_IMPORTANT);
        } catch (Exception e) {
        }
        return START_STICKY; //用于被系统杀死后重启
    }

    @Override
    public IBinder onBind(Intent intent) {
        return IMEventBinder;
    }

    /**
     * Acts only when the IM service mode is on. MessageManager registers the same observers under
     * the opposite value of this flag.
     */
    private void registerEvent() {
        if (Config.isUseIMEservice) {
            // Login starts with a null callback, so its result is not reported here.
            UserLoginService.getInstance().loginTencentIM(null);
            WriteLogFileUtil.writeFileToSD("UserLoginService", "registerEvent正在登陆loginTencentIM");
            CallManager.getInstance().init(getApplicationContext());
            MessageEvent.getInstance().addObserver(this);
            RefreshEvent.getInstance().addObserver(this);
        }
    }

    private void unregisterEvent() {
        if (Config.isUseIMEservice) {
            MessageEvent.getInstance().deleteObserver(this);
            RefreshEvent.getInstance().deleteObserver(this);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Exceptions from the filter are caught and printed so they are not passed back to the
        // notifying Observable.
        try {
            // Only MessageEvent notifications go to the filter. RefreshEvent updates also reach
            // this method but are ignored.
            if (observable instanceof MessageEvent) {
                Log.d("tag123456", "ime update: ");
                MessageFillterUtils.messageFillter(observable, data);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        WriteLogFileUtil.writeFileToSD(TAG, "onDestroy");
        // Removes the observers so the event singletons stop holding a reference to the destroyed
        // service.
        unregisterEvent();
        // Detaches the dismiss callback before dropping the controller so the view cannot call
        // back into this service.
        if (mTipViewController != null) {
            mTipViewController.setViewDismissHandler(null);
            mTipViewController = null;
        }
    }


    @Override
    public void onViewDismiss() {
        // Called when the tip view closes. Clearing the field keeps onDestroy from touching a
        // dismissed view.
        mTipViewController = null;
    }

    /**
     * The binder returned from onBind, through which the partner process queries this service.
     * Start and stop do nothing, and it always reports itself as running.
     */
    private class LiveServiceBinder extends ProcessConnection.Stub {

        @Override
        public void startServer() throws RemoteException {
        }

        @Override
        public void stopServer() throws RemoteException {
        }

        @Override
        public String getServerName() throws RemoteException {
            //这里随便返回什么都可以
            return TAG;
        }

        @Override
        public boolean isServerRunning() throws RemoteException {
            return true;
        }
    }

    private class LiveServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            WriteLogFileUtil.writeFileToSD("onServiceConnected", "bind LiveServiceA");
            try {
                // Converts the remote binder to the shared interface. getServerName is a
                // cross-process call and may throw RemoteException, which is logged below.
                ProcessConnection processConnection = ProcessConnection.Stub.asInterface(service);
                KLog.d("local connect to live: " + processConnection.getServerName());
                KLog.d("IMEventService", "onServiceConnected");
            } catch (RemoteException e) {
                KLog.d("IMEventService", e.getMessage());
                WriteLogFileUtil.writeFileToSD("onServiceConnected  Exception == ", e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            try {
                //当Disconnected的时候，重新启动Service
                ServiceUtil.startService(IMEventService.this,LiveServiceA.class);
                bindService(new Intent(IMEventService.this, LiveServiceA.class), liveServiceConnection, Context.BIND_IMPORTANT);
            } catch (Exception e) {
                KLog.d("onServiceDisconnected  Exception == ", e.getMessage());
                WriteLogFileUtil.writeFileToSD("onServiceDisconnected  Exception == ", e.getMessage());
            }
            WriteLogFileUtil.writeFileToSD("onServiceDisconnected", "unbind LiveServiceA");
        }
    }

}
