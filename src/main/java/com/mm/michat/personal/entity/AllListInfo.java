package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One user of the friend/follow lists: id, nickname, intimacy title and coins.
 */
public class AllListInfo {
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("smallheadpho")
    public String smallheadpho;
    @SerializedName("friendtitle")
    public String friendtitle;
    @SerializedName("goldcoin")
    public String goldcoin;
}
