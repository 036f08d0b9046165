package com.mm.michat.login.entity;

/**
 * 账号被封禁时服务器给出的说明和联系客服的链接
 */
public class EmbargoInfo {
    public String message;
    public String gotourl;
}
