package com.mm.michat.login.entity;

/**
 * 微信 sns/userinfo 的返回
 */
public class WxUserInfo {
    public String openid;
    public String nickname;
    public String city;
    public String headimgurl;
}
