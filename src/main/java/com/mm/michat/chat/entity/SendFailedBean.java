package com.mm.michat.chat.entity;

/**
 * A message that failed to send because IM was signed out: the conversation it was meant for,
 * matched later by msg_id and msg_seq.
 */
public class SendFailedBean {
    private String user_id;
    private String msg_id;
    private long msg_seq;

    public SendFailedBean(String user_id, String msg_id, long msg_seq) {
        this.user_id = user_id;
        this.msg_id = msg_id;
        this.msg_seq = msg_seq;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public long getMsg_seq() {
        return msg_seq;
    }
}
