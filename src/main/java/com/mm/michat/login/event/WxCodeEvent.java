package com.mm.michat.login.event;

/**
 * 微信授权返回的 code, 用来换取 access_token
 */
public class WxCodeEvent {
    private final String code;

    public WxCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * 微信授权被取消
     */
    public static class WxCancleEvent {
    }
}
