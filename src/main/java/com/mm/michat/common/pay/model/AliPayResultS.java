/*
 * Pulls the out_trade_no value out of a raw Alipay result made of &-separated key="value" pairs.
 * Empty input leaves it null.
 */
package com.mm.michat.common.pay.model;

import android.text.TextUtils;

/**
 * @desc: 支付宝支付结果
 */
public class AliPayResultS {
    private String out_trade_no;

    public AliPayResultS(String rawResult){
        if(TextUtils.isEmpty(rawResult))
            return;
        String[] resultParams = rawResult.split("&");
        for (String p:resultParams) {
            if(p.startsWith("out_trade_no")){
                out_trade_no = gatValue(p,"out_trade_no");
            }
        }
    }

    private String gatValue(String content, String key){
        String prefix = key + "=\"";
        // Takes the text after key=" up to the last quote, so out_trade_no="123" yields 123.
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("\""));
    }

    public String getResult(){
        return out_trade_no;
    }
}
