package com.mm.michat.common.pay;

import com.mm.michat.app.MiChatApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Holds the app's link to WeChat Pay, registered with the WeChat app id the pay screen uses.
 */
public class PayBlock {
    private static final PayBlock instance = new PayBlock();
    private IWXAPI wxapi;

    public static PayBlock getInstance() {
        return instance;
    }

    public void initWechatPay(String appId) {
        wxapi = WXAPIFactory.createWXAPI(MiChatApplication.getContext(), appId, true);
        wxapi.registerApp(appId);
    }

    /** The WeChat link, or null before initWechatPay. */
    public IWXAPI getWXAPI() {
        return wxapi;
    }
}
