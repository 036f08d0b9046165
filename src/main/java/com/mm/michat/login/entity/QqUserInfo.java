package com.mm.michat.login.entity;

/**
 * QQ 用户资料
 */
public class QqUserInfo {
    public int ret;
    public String msg;
    public String nickname;
    public String gender;
    public String city;
    public String figureurl;
    public String figureurl_1;
    public String figureurl_qq_2;
}
