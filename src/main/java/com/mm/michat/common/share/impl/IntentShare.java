package com.mm.michat.common.share.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.mm.michat.common.share.ShareContent;
import com.mm.michat.common.share.interfaces.IShareCallBack;

/**
 * Hands a share to the target app through the system's send intent: onComplete once the app
 * opened, onError when it is not installed.
 */
abstract class IntentShare {

    static void send(Activity activity, String pkg, String activityClass, ShareContent content, IShareCallBack callBack) {
        if (activity == null || content == null) {
            if (callBack != null) {
                callBack.onError(new IllegalStateException("nothing to share"));
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, content.title)
                .putExtra(Intent.EXTRA_TEXT, content.toText());
        if (activityClass != null) {
            intent.setComponent(new ComponentName(pkg, activityClass));
        } else {
            intent.setPackage(pkg);
        }
        try {
            activity.startActivity(intent);
            if (callBack != null) {
                callBack.onComplete(content.shareType);
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onError(e);
            }
        }
    }
}
