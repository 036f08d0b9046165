package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the intimacy (guard) ranking: the user, the one who supports them, the value and
 * whether the pair is hidden.
 */
public class LoveRankModel {
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("headpho")
    public String headpho;
    @SerializedName("from_userid")
    public String from_userid;
    @SerializedName("from_nickname")
    public String from_nickname;
    @SerializedName("from_headpho")
    public String from_headpho;
    @SerializedName("num")
    public String num;
    @SerializedName("hide")
    public int hide;
}
