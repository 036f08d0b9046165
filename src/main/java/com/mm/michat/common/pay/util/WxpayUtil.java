package com.mm.michat.common.pay.util;

import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.common.pay.PayBlock;
import com.mm.michat.common.pay.interfaces.WxpayResultListener;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * Starts a WeChat payment through PayBlock's WeChat link. WeChat answers to WXPayEntryActivity,
 * which hands the result to the listener kept here (between init and detach of the pay screen).
 */
public class WxpayUtil {
    private static WxpayResultListener wxpayResultListener;

    /** A pay screen opens: no earlier listener is kept. */
    public static void init() {
        wxpayResultListener = null;
    }

    /** The pay screen closes: results no longer reach it. */
    public static void detach() {
        wxpayResultListener = null;
    }

    public static WxpayResultListener getWxpayResultListener() {
        return wxpayResultListener;
    }

    /** Sends the order to WeChat; without an order or a WeChat link the listener hears notSupport. */
    public static void weixinPay(PayReq req, WxpayResultListener listener) {
        UmengUtil.postUmeng("recharge_mode_wx", "recharge_result_all");
        wxpayResultListener = listener;
        IWXAPI api = PayBlock.getInstance().getWXAPI();
        if (req == null || api == null || !api.sendReq(req)) {
            if (listener != null) {
                listener.notSupport();
            }
        }
    }
}
