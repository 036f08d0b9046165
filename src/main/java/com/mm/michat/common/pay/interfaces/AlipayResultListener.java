package com.mm.michat.common.pay.interfaces;

/**
 * Outcome of an Alipay payment as a text to show ("支付成功" / "支付失败").
 */
public interface AlipayResultListener {
    void payResult(String result);
}
