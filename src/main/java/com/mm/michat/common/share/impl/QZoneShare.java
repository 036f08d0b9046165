package com.mm.michat.common.share.impl;

import android.app.Activity;

import com.mm.michat.common.share.ShareContent;
import com.mm.michat.common.share.interfaces.IShareCallBack;
import com.mm.michat.common.share.interfaces.ShareType;

import java.lang.ref.WeakReference;

/**
 * Shares to QQ Zone (through the QQ app).
 */
public class QZoneShare extends QqShare {

    public QZoneShare(WeakReference<Activity> activityRef, String appId) {
        super(activityRef, appId);
    }

    @Override
    public void share(ShareContent content, IShareCallBack callBack) {
        if (content != null) {
            content.shareType = ShareType.QZONE;
        }
        IntentShare.send(activityRef == null ? null : activityRef.get(), QQ_PACKAGE, null, content, callBack);
    }
}
