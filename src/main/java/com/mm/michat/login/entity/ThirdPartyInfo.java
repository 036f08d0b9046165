package com.mm.michat.login.entity;

/**
 * 第三方(微信/QQ)登录的返回, 字段在返回的顶层
 */
public class ThirdPartyInfo {
    public String userid;
    public String nickname;
    public String usersig;
    public String sex;
    public boolean isfull;
    public int haveuserinfo;
}
