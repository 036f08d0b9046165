package com.mm.michat.personal.entity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * An order the server created. data is what pays it: an http cashier page, an Alipay order string,
 * or the WeChat Pay parameters as JSON.
 */
public class PayInfo {
    @SerializedName("data")
    public String data;

    /**
     * The WeChat Pay request held in data (keys appid, partnerid, prepayid, noncestr, timestamp,
     * package, sign). Returns null when data is no such JSON object.
     */
    public static PayReq getWeixinPayReq(PayInfo payInfo) {
        if (payInfo == null || payInfo.data == null) {
            return null;
        }
        try {
            JsonObject json = new JsonParser().parse(payInfo.data).getAsJsonObject();
            PayReq req = new PayReq();
            req.appId = text(json, "appid");
            req.partnerId = text(json, "partnerid");
            req.prepayId = text(json, "prepayid");
            req.nonceStr = text(json, "noncestr");
            req.timeStamp = text(json, "timestamp");
            req.packageValue = text(json, "package");
            req.sign = text(json, "sign");
            return req;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }
}
