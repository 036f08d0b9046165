package com.mm.michat.common.share.impl;

import android.app.Activity;

import com.mm.michat.common.share.ShareContent;
import com.mm.michat.common.share.interfaces.IShareCallBack;
import com.mm.michat.common.share.interfaces.ShareType;

import java.lang.ref.WeakReference;

/**
 * Shares to a QQ chat.
 */
public class QqShare {
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    protected WeakReference<Activity> activityRef;
    protected final String appId;

    public QqShare(WeakReference<Activity> activityRef, String appId) {
        this.activityRef = activityRef;
        this.appId = appId;
    }

    public void share(ShareContent content, IShareCallBack callBack) {
        if (content != null) {
            content.shareType = ShareType.QQ;
        }
        IntentShare.send(activityRef == null ? null : activityRef.get(), QQ_PACKAGE, null, content, callBack);
    }

    /** Lets go of the screen it shares from. */
    public void releaseResource() {
        if (activityRef != null) {
            activityRef.clear();
        }
    }
}
