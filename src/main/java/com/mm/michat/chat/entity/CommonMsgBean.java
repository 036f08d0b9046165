package com.mm.michat.chat.entity;

/**
 * A system notice (IM custom message 802): its text opens the common system dialog.
 */
public class CommonMsgBean {
    private String text;
    private String title;
    private String url;

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
