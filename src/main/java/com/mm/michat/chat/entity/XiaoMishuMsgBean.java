package com.mm.michat.chat.entity;

/**
 * A system-assistant notice shown in chat: title, text and the in-app link it opens.
 */
public class XiaoMishuMsgBean {
    private String title;
    private String text;
    private String href;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getHref() {
        return href;
    }
}
