package com.mm.michat.chat.entity;

/**
 * A revoke notice (IM custom message with Ext "RevokeMsg", 804): which message of which
 * conversation was taken back (MsgRandom: the message's id as stored, MsgSeq its sequence), and the
 * text to show in its place.
 */
public class CustomCancelMsgBean {
    private String Ext = "RevokeMsg";
    private String Targets;
    private String MsgRandom;
    private long MsgSeq;
    private long Timestamp;
    private String RevokeDesc;

    public String getExt() {
        return Ext;
    }

    public String getTargets() {
        return Targets;
    }

    public void setTargets(String targets) {
        Targets = targets;
    }

    public String getMsgRandom() {
        return MsgRandom;
    }

    public void setMsgRandom(String msgRandom) {
        MsgRandom = msgRandom;
    }

    public long getMsgSeq() {
        return MsgSeq;
    }

    public void setMsgSeq(long msgSeq) {
        MsgSeq = msgSeq;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    public String getRevokeDesc() {
        return RevokeDesc;
    }

    public void setRevokeDesc(String revokeDesc) {
        RevokeDesc = revokeDesc;
    }
}
