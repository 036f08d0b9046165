// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). The served SDK (alipaysdk-android
// 15.8.40) talks to Alipay's own servers while paying, which no run here may reach, so this
// billing stand-in takes no payment: every order is answered unpaid (resultStatus 4000, "order
// payment failed").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK's payV2; the map holds resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", orderInfo == null || orderInfo.isEmpty() ? "empty order" : "Alipay is not available on this device: not paid");
        return result;
    }
}
