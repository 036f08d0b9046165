package com.mm.michat.base.entity;

import com.google.gson.annotations.SerializedName;

/** The plain reply envelope: errno (0 = success) and the message text. */
public class CommonBean {

    @SerializedName("errno")
    private int errno = -1;
    @SerializedName("content")
    private String content;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }
}
