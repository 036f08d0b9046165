package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An "ask for a photo" picture: the url the upload returned and the time of its message.
 */
public class DemandPhoBean {
    @SerializedName("url")
    public String url;
    @SerializedName("msgTimestamp")
    public long msgTimestamp;
}
