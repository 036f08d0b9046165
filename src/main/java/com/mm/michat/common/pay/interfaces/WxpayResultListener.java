package com.mm.michat.common.pay.interfaces;

import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Outcome of a WeChat payment: paid, failed (WeChat's error code), cancelled, or WeChat missing.
 */
public interface WxpayResultListener {
    void payResult(PayResp payResp);

    void onError(int errCode);

    void onCancel();

    void notSupport();
}
