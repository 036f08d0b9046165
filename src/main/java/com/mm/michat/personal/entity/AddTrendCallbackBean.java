package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The data of a publish reply: the id and time the server gave the new trend.
 */
public class AddTrendCallbackBean {
    @SerializedName("trendid")
    public String trendid;
    @SerializedName("dateline")
    public String dateline;
}
