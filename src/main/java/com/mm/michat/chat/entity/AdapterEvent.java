package com.mm.michat.chat.entity;

import com.mm.michat.new_message_db.MessageBean;

/**
 * A change of a row of the open chat, posted by the senders: isModification is "add" (a message
 * being sent), "success" / "failed" (its result, failCode and errormessage from IM), and
 * "voicesuccess" / "voicefailed" / "videosuccess" / "videofailed" for uploaded voice and video
 * messages, which also carry their upload bean.
 */
public class AdapterEvent {
    private final String isModification;
    private final MessageBean messageBean;
    private int failCode;
    private String errormessage = "";
    private MsgPay msgPay;
    private MessageVoiceBean messageVoiceBean;
    private MessageVideoBean messageVideoBean;

    public AdapterEvent(String isModification, MessageBean messageBean) {
        this.isModification = isModification;
        this.messageBean = messageBean;
    }

    public AdapterEvent(String isModification, MessageBean messageBean, int failCode, String errormessage) {
        this(isModification, messageBean);
        this.failCode = failCode;
        this.errormessage = errormessage;
    }

    public AdapterEvent(String isModification, MessageBean messageBean, MessageVoiceBean messageVoiceBean, int failCode, String errormessage) {
        this(isModification, messageBean, failCode, errormessage);
        this.messageVoiceBean = messageVoiceBean;
    }

    public AdapterEvent(String isModification, MessageBean messageBean, MessageVideoBean messageVideoBean, int failCode, String errormessage) {
        this(isModification, messageBean, failCode, errormessage);
        this.messageVideoBean = messageVideoBean;
    }

    public String getIsModification() {
        return isModification;
    }

    public MessageBean getMessageBean() {
        return messageBean;
    }

    public int getFailCode() {
        return failCode;
    }

    public String getErrormessage() {
        return errormessage;
    }

    /** The charge of a paid message, null when the message was free. */
    public MsgPay getMsgPay() {
        return msgPay;
    }

    public void setMsgPay(MsgPay msgPay) {
        this.msgPay = msgPay;
    }

    public MessageVoiceBean getMessageVoiceBean() {
        return messageVoiceBean;
    }

    public MessageVideoBean getMessageVideoBean() {
        return messageVideoBean;
    }

    /** The charge element of a paid message ({"Ext":"MsgPay","Num":...}). */
    public static class MsgPay {
        public float Num;
    }
}
