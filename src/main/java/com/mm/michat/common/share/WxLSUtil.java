package com.mm.michat.common.share;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The app's link to WeChat for sign-in and sharing, registered with the WeChat app id of the
 * share; detach drops it when the screen that used it closes.
 */
public class WxLSUtil {
    private static IWXAPI mIWXAPI;

    /** Registers appId with WeChat; false when WeChat refuses it. */
    public static boolean init(Context context, String appId) {
        mIWXAPI = WXAPIFactory.createWXAPI(context, appId, true);
        return mIWXAPI.registerApp(appId);
    }

    public static IWXAPI getmIWXAPI() {
        return mIWXAPI;
    }

    public static void detach() {
        mIWXAPI = null;
    }
}
