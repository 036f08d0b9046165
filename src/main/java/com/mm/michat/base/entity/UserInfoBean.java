package com.mm.michat.base.entity;

import com.google.gson.annotations.SerializedName;

/** The user record ("item") that set_user_info returns after a simple profile update. */
public class UserInfoBean {

    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("sex")
    public String sex;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("midleheadpho")
    public String midleheadpho;
    @SerializedName("smallheadpho")
    public String smallheadpho;
}
