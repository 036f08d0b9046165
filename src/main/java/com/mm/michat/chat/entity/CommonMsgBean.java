package com.mm.michat.chat.entity;

/**
 * A system notice (IM custom message 802): a text opens the common system dialog; without one, the
 * new-user welcome is shown with the headphoto picture.
 */
public class CommonMsgBean {
    private String text;
    private String headphoto;

    public String getText() {
        return text;
    }

    public String getHeadphoto() {
        return headphoto;
    }
}
