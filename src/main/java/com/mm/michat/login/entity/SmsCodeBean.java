package com.mm.michat.login.entity;

/**
 * 短信验证码接口出错时的说明
 */
public class SmsCodeBean {

    private String description;

    public String getDescription() {
        return description;
    }
}
