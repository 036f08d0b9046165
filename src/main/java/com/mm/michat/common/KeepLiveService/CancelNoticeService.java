package com.mm.michat.common.KeepLiveService;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.mm.michat.R;

/**
 * Takes away the notification of a service that KeepLiveManager put in the foreground: it shows
 * a notification with the same id, then leaves the foreground removing it, and stops.
 */
public class CancelNoticeService extends Service {
    private static final long DELAY_MS = 100;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.ic_launcher);
        startForeground(KeepLiveManager.GRAY_SERVICE_ID, builder.build());
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                stopForeground(true);
                stopSelf();
            }
        }, DELAY_MS);
        return START_NOT_STICKY;
    }
}
