package com.mm.michat.chat.entity;

/**
 * A recorded voice clip waiting to be uploaded and sent as a custom voice message (Ext "voice"): the receiver, the length in seconds and the id, random, sequence and time (seconds)
 * given to the message before it exists in IM, so that the list row can be matched later.
 */
public class MessageVoiceBean {
    private String target_id;
    private long duration;
    private String msg_id;
    private long msg_rand;
    private long msg_sel;
    private long timestamp;
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getMsg_rand() {
        return msg_rand;
    }

    public void setMsg_rand(long msg_rand) {
        this.msg_rand = msg_rand;
    }

    public long getMsg_sel() {
        return msg_sel;
    }

    public void setMsg_sel(long msg_sel) {
        this.msg_sel = msg_sel;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
