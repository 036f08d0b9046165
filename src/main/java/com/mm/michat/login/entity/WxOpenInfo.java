package com.mm.michat.login.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 微信 oauth2/access_token 的返回
 */
public class WxOpenInfo {
    @SerializedName("access_token")
    public String accessToken;
    public String openid;
}
