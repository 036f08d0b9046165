package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a charm/wealth ranking.
 */
public class RankModel {
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("age")
    public String age;
    @SerializedName("memotext")
    public String memotext;
    @SerializedName("wc")
    public String wc;
    @SerializedName("num")
    public String num;
}
