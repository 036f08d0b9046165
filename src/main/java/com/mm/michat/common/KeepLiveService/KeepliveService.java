package com.mm.michat.common.KeepLiveService;

import android.app.Service;

/**
 * Base of the app's long-running services (LiveServiceA, IMEventService), which put themselves
 * in the foreground through KeepLiveManager: the foreground notification goes when the service
 * ends.
 */
public abstract class KeepliveService extends Service {

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }
}
