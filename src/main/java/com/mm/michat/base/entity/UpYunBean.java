package com.mm.michat.base.entity;

import com.google.gson.annotations.SerializedName;

/** The file store's reply to an upload: the saved path of the file. */
public class UpYunBean {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
