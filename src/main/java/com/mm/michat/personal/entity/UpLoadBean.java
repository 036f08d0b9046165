package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Where an uploaded file can be read: the full, middle and small picture urls and, for a video,
 * its cover; update_status is the server's review/update flag for the file.
 */
public class UpLoadBean {
    @SerializedName("url")
    public String url;
    @SerializedName("midleurl")
    public String midleurl;
    @SerializedName("smallurl")
    public String smallurl;
    @SerializedName("thumburl")
    public String thumburl;
    @SerializedName("update_status")
    public String update_status;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMidleurl(String midleurl) {
        this.midleurl = midleurl;
    }

    public void setSmallurl(String smallurl) {
        this.smallurl = smallurl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }
}
