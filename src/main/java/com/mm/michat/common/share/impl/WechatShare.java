package com.mm.michat.common.share.impl;

import android.app.Activity;

import com.mm.michat.common.share.ShareContent;
import com.mm.michat.common.share.WxLSUtil;
import com.mm.michat.common.share.interfaces.IShareCallBack;
import com.mm.michat.common.share.interfaces.ShareType;

/**
 * Shares to a WeChat chat (ShareType.WECHAT) or to WeChat Moments (WECHAT_FRIENDS) with the
 * WeChat app id given.
 */
public class WechatShare {
    static final String WECHAT_PACKAGE = "com.tencent.mm";
    private final Activity activity;
    private final String appId;

    public WechatShare(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    public void share(ShareContent content, IShareCallBack callBack) {
        if (appId == null || appId.isEmpty() || !WxLSUtil.init(activity, appId)) {
            if (callBack != null) {
                callBack.onError(new IllegalStateException("no WeChat app id for sharing"));
            }
            return;
        }
        String target = content != null && content.shareType == ShareType.WECHAT_FRIENDS
                ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI";
        IntentShare.send(activity, WECHAT_PACKAGE, target, content, callBack);
    }
}
