package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The data of an add-photo reply: the photo the server stored.
 */
public class AddPhotoCallbackBean {
    @SerializedName("photoid")
    public String photoid;
    @SerializedName("url")
    public String url;
    @SerializedName("islock")
    public String islock;
}
