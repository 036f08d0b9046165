package com.mm.michat.common.KeepLiveService;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.mm.framework.klog.KLog;
import com.mm.michat.base.utils.ServiceUtil;
import com.mm.michat.base.utils.WriteLogFileUtil;
import com.mm.michat.base.utils.impush.IMEventService;

/**
 * Goes foreground, binds IMEventService, and starts itself again whenever it is destroyed.
 */
public class LiveServiceA extends KeepliveService
{
  /**
   * 服务绑定
   */
  private IBinder liveBinder;
  private ServiceConnection imeventConnection;
  private static final String TAG = LiveServiceA.class.getSimpleName();
  public static final String ALLNAME = LiveServiceA.class.getName();

  @Override public void onCreate()
  {
    super.onCreate();
    // Created once per service instance, so every onStartCommand rebinds with the same connection
    // object.
    liveBinder = new LiveServiceBinder();
    imeventConnection = new IMEventServiceConnection();
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId)
  {
    try {
      KLog.d("LiveServiceA", "onCreate");
      KeepLiveManager.getInstance().setServiceForeground(this);
      // BIND_ABOVE_CLIENT ranks IMEventService as more important than this service. Failures are
      // only logged, so START_STICKY is still returned.
      bindService(new Intent(this, IMEventService.class), imeventConnection, BIND_ABOVE_CLIENT);
    } catch (Exception e) {
      KLog.d("liveseviceA--onStartCommand",e.getMessage());
      WriteLogFileUtil.writeFileToSD("liveseviceA--onStartCommand",e.getMessage());
    }


    // Asks the system to recreate the service after its process is killed.
    return START_STICKY;
  }

  @Override public IBinder onBind(Intent intent)
  {
    return liveBinder;
  }

  @Override public void onDestroy()
  {
    super.onDestroy();
    KLog.d("liveseviceA---onDestroy","onDestroy");
    // Restarting from onDestroy means stopping this service only makes it start again.
    restartService();
  }

  private class IMEventServiceConnection implements ServiceConnection
  {
    @Override public void onServiceConnected(ComponentName name, IBinder service)
    {
      WriteLogFileUtil.writeFileToSD("onServiceConnected","bind LiveServiceA");
      try {
        // getServerName is a remote call and throws RemoteException if the peer process has died.
        ProcessConnection serverConnection = ProcessConnection.Stub.asInterface(service);
        KLog.d("local connect to IMEvent: " + serverConnection.getServerName());
      } catch (RemoteException e) {
        e.printStackTrace();
        KLog.d("liveseviceA--onServiceConnected",e.getMessage());
        WriteLogFileUtil.writeFileToSD("liveseviceA--onServiceConnected",e.getMessage());
      }
    }

    @Override public void onServiceDisconnected(ComponentName name)
    {

      try {
        // Started before binding so IMEventService keeps running on its own, not only while bound.
        ServiceUtil.startService(LiveServiceA.this, IMEventService.class);
        bindService(new Intent(LiveServiceA.this, IMEventService.class), imeventConnection, BIND_ABOVE_CLIENT);
      } catch (Exception e) {
        KLog.d("liveseviceA--onServiceDisconnected",e.getMessage());
        WriteLogFileUtil.writeFileToSD("liveseviceA--onServiceDisconnected",e.getMessage());
      }
      KLog.d("liveseviceA---onServiceDisconnected","unbind LiveServiceA");
      WriteLogFileUtil.writeFileToSD("liveseviceA---onServiceDisconnected","unbind LiveServiceA");
    }
  }

  private class LiveServiceBinder extends ProcessConnection.Stub
  {
    @Override public String getServerName() throws RemoteException
    {
      // Returns the simple class name, "LiveServiceA".
      return TAG;
    }

    /**
     * Start and stop do nothing; isServerRunning answers true whenever this binder can be reached.
     */
    @Override public void startServer() throws RemoteException
    {

    }

    @Override public void stopServer() throws RemoteException
    {

    }

    @Override public boolean isServerRunning() throws RemoteException
    {
      return true;
    }
  }

  public void restartService()
  {
    Intent intent = new Intent();
    intent.setClass(this.getApplicationContext(), LiveServiceA.class);
    WriteLogFileUtil.writeFileToSD("restartService","LiveServiceA被杀死，重启...");
    KLog.d("liveseviceA---onDestroy","restartService");
    ServiceUtil.startService(this,intent);
  }
}
