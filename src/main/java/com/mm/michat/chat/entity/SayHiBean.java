package com.mm.michat.chat.entity;

/**
 * Reply of the say-hi request (/get_info/send_tpis.php, type "greetings"): errno and content as in
 * every reply, and the greeting text to send.
 */
public class SayHiBean {
    private int errno;
    private String content;
    private String text;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public String getText() {
        return text;
    }
}
