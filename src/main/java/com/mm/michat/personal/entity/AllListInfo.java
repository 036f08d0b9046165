package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One user of the friend/follow/black lists: id, nickname, head, sex, age, signature, intimacy
 * title and coins.
 */
public class AllListInfo implements Serializable {
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("smallheadpho")
    public String smallheadpho;
    @SerializedName("sex")
    public String sex;
    @SerializedName("age")
    public String age;
    @SerializedName("memotext")
    public String memotext;
    @SerializedName("friendtitle")
    public String friendtitle;
    @SerializedName("goldcoin")
    public String goldcoin;
}
