package com.mm.michat.common.KeepLiveService;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.mm.michat.R;
import com.mm.michat.base.utils.ServiceUtil;

import java.lang.ref.WeakReference;

/**
 * Process-wide singleton. It shows a one-pixel activity while the screen is off and promotes
 * services to foreground.
 */
public class KeepLiveManager
{

  /**
   * 单例模式
   */
  private static KeepLiveManager instance = new KeepLiveManager();

  /**
   * 屏幕广播接收器
   */
  private LockReceiver lockReceiver;

  /**
   * 保持一个activity
   */
  private WeakReference<Activity> mActivityRef;

  public static KeepLiveManager getInstance()
  {
    return instance;
  }

  public void setKeepLiveActivity(Activity activity)
  {
    // A weak reference, so the manager never keeps a finished activity alive. Only the most
    // recently set activity is finished later.
    mActivityRef = new WeakReference<Activity>(activity);
  }

  /**
   * 注册屏幕广播接收器
   */
  public void registerReceiver(Context context)
  {
    // Each call creates and stores a new receiver, so unRegisterReceiver only removes the one from
    // the latest call.
    lockReceiver = new LockReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_SCREEN_OFF);
    filter.addAction(Intent.ACTION_SCREEN_ON);
    filter.addAction(Intent.ACTION_USER_PRESENT);
    context.registerReceiver(lockReceiver, filter);
  }

  /**
   * 解绑屏幕广播接收器
   *
   * @param context
   */
  public void unRegisterReceiver(Context context)
  {
    if (lockReceiver != null) {
      // Must be the context the receiver was registered with, or unregisterReceiver throws.
      context.unregisterReceiver(lockReceiver);
    }
  }

  /**
   * 设置前台服务
   */
  public void setServiceForeground(Service service)
  {
    // API 17 and below get an empty notification. API 19 to 24 get a built notification plus
    // CancelNoticeService. API 18 and 25 or higher are not made foreground here.
    int apiVersion = android.os.Build.VERSION.SDK_INT;
    if (apiVersion < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
      service.startForeground(GRAY_SERVICE_ID, new Notification());
    } else if (apiVersion > android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
      if (apiVersion < android.os.Build.VERSION_CODES.N_MR1) {
        Notification.Builder builder = new Notification.Builder(service);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentTitle("KeepAppAlive");
        builder.setContentText("KeepAppAlive is runing...");
        service.startForeground(GRAY_SERVICE_ID, builder.build());
        ServiceUtil.startService(service, CancelNoticeService.class);
      }
    }
  }

  /**
   * 灰色保活
   */
  public static final int GRAY_SERVICE_ID = 1001;

  /**
   * 屏幕管理器
   */
  class LockReceiver extends BroadcastReceiver
  {

    @Override
    public void onReceive(Context context, Intent intent)
    {
      String action = intent.getAction();
      // Switching on a null String throws, but the filter only matches the three actions below, so
      // action is set.
      switch (action) {
        case Intent.ACTION_SCREEN_OFF:
          //开启一个“1像素”的保活页面
          startLiveActivity(context);
          break;
        case Intent.ACTION_SCREEN_ON:
        case Intent.ACTION_USER_PRESENT:
          //接收到亮屏广播或者解锁广播，说明我们的“1像素”页面已经没必要存在了，我们需要把它结束掉
          destroyLiveActivity();
          break;
        default:
          break;
      }
    }

  }

  /**
   * 开启Activity
   *
   * @param context
   */
  private void startLiveActivity(Context context)
  {
    Intent intent = new Intent(context, PixelActivity.class);
    // Required because the receiver's context is not an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * 关闭Activity
   */
  private void destroyLiveActivity()
  {
    if (mActivityRef != null) {
      Activity activity = mActivityRef.get();
      if (activity != null) {
        activity.finish();
      }
    }
  }

}
