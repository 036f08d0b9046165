package com.mm.michat.login.entity;

/**
 * 一键认证失败时异常里带的提示信息
 */
public class NoVerMessage {

    private String message;

    public String getMessage() {
        return message;
    }
}
