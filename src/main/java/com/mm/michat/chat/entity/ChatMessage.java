/*
 * Wraps one Tencent IM TIMMessage together with the chat-list state around it: the sender's
 * profile, whether a time header is shown, a description and a failure code. Subclasses supply
 * rendering through showMessage, a summary and saving. This base class derives the message kind
 * from the first element, picks the left or right bubble container in the adapter's view holder
 * and toggles the sending and error indicators from the message status. The base class never
 * assigns message, so it must be set before most methods are called. isSender also needs
 * setFromUser to have been called first.
 */
package com.mm.michat.chat.entity;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.mm.michat.base.utils.TimeUtil;
import com.mm.michat.chat.adapter.ChatAdapter;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.login.entity.UserSession;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

public abstract class ChatMessage {

    protected final String TAG = "Message";

    protected TIMMessage message;
    protected OtherUserInfoReqParam otherUserInfoReqParam;
    /**
     * Decided by setHasTime and read by getBubbleView to show or hide the time header above the
     * bubble.
     */
    protected boolean hasTime;
    protected String desc = "";
    /**
     * -1 means no failure reason has been recorded through setFailledReason.
     */
    protected int failedType = -1;

    public ChatMessage() {

    }

    public TIMMessage getMessage() {
        return message;
    }

    public String getMsgId() {
        return message.getMsgId();
    }
    public long getMsgRand() {
        return message.getRand();
    }
    public long getMsgSeq(){
        return message.getSeq();
    }

    public OtherUserInfoReqParam getFromUser() {
        return otherUserInfoReqParam;
    }

    public void setFromUser(OtherUserInfoReqParam sender) {
        otherUserInfoReqParam = sender;
    }

    public TIMMessageStatus getMessageStatus() {
        return message.status();
    }

    /**
     * Only the first element decides the kind. Text and Face both map to the text types, and the
     * direction comes from isSender. Element types not listed here give null.
     */
    public MessageType getType() {
        switch (message.getElement(0).getType()) {
            case Text:
            case Face:
                if (isSender()) {
                    return MessageType.SEND_TEXT;
                } else {
                    return MessageType.RECEIVE_TEXT;
                }
            case Image:
                if (isSender()) {
                    return MessageType.SEND_IMAGE;
                } else {
                    return MessageType.RECEIVE_IMAGE;
                }
            case Sound:
                if (isSender()) {
                    return MessageType.SEND_VOICE;
                } else {
                    return MessageType.RECEIVE_VOICE;
                }
            case Video:
                if (isSender()) {
                    return MessageType.SEND_VIDEO;
                } else {
                    return MessageType.RECEIVE_VIDEO;
                }
            case File:
                if (isSender()) {
                    return MessageType.SEND_FILE;
                } else {
                    return MessageType.RECEIVE_FILE;
                }
            case Custom:
                if (isSender()) {
                    return MessageType.SEND_CUSTOM;
                } else {
                    return MessageType.RECEIVE_CUSTOM;
                }
            default:
                return null;
        }
    }

    /**
     * getType never returns the UGC or LOCATION values.
     */
    public enum MessageType {
        SEND_TEXT,
        RECEIVE_TEXT,
        SEND_IMAGE,
        RECEIVE_IMAGE,
        SEND_VOICE,
        RECEIVE_VOICE,
        SEND_VIDEO,
        RECEIVE_VIDEO,
        SEND_UGC,
        RECEIVE_UGC,
        SEND_LOCATION,
        RECEIVE_LOCATION,
        SEND_FILE,
        RECEIVE_FILE,
        SEND_CUSTOM,
        RECEIVE_CUSTOM;

        public String type;
    }

    /**
     * The sender is matched by comparing the logged-in user id with the stored profile's userid,
     * not by the wrapped message's own self flag.
     */
    public boolean isSender() {
        if (UserSession.getUserid()
                .equals(otherUserInfoReqParam.userid))
            return true;
        else
            return false;
    }

    /**
     * Own messages, judged by message.isSelf, use the right panel. Others use the left panel. In
     * group conversations the left side also shows the sender's group name card, falling back to
     * the sender id when there is no profile or the card is empty.
     */
    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder holder) {
        holder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        holder.systemMessage.setText(TimeUtil.getChatTimeStr(message.timestamp()));

        if (message.isSelf()) {
            holder.leftPanel.setVisibility(View.GONE);
            holder.rightPanel.setVisibility(View.VISIBLE);
            return holder.rightMessage;
        } else {
            holder.leftPanel.setVisibility(View.VISIBLE);
            holder.rightPanel.setVisibility(View.GONE);
            //当前会话类型为群组时，显示发送者名称
            if (message.getConversation().getType() == TIMConversationType.Group) {
                holder.sender.setVisibility(View.VISIBLE);
                String senderName = "";
                if (message.getSenderGroupMemberProfile() != null)
                    senderName = message.getSenderGroupMemberProfile().getNameCard();
                if (senderName.equals("")) senderName = message.getSender();
                holder.sender.setText(senderName);
            } else {
                holder.sender.setVisibility(View.GONE);
            }
            return holder.leftMessage;
        }
    }

    /**
     * Statuses other than these three leave the indicators as they were. A failed send also hides
     * the left panel.
     */
    public void showStatus(ChatAdapter.ViewHolder holder) {
        switch (message.status()) {
            case Sending:
                holder.error.setVisibility(View.GONE);
                holder.sending.setVisibility(View.VISIBLE);
                break;
            case SendSucc:
                holder.error.setVisibility(View.GONE);
                holder.sending.setVisibility(View.GONE);
                break;
            case SendFail:
                holder.error.setVisibility(View.VISIBLE);
                holder.sending.setVisibility(View.GONE);
                holder.leftPanel.setVisibility(View.GONE);
                break;
        }
    }

    public abstract void showMessage(ChatAdapter.ViewHolder holder, Context context);

    public abstract String getSummary();


    /**
     * 是否为自己发送的消息
     */
    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * Returns 0 if reading the timestamp throws, so callers always receive a number.
     */
    public long getTimestamp() {
        long timestamp = 0;
        try {
            timestamp = message.timestamp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;

    }

    /**
     * 获取时长，其它消息默认为0
     */
    public long getDuration() {
        return 0;
    }

    public void remove() {
        if (message != null)
            message.remove();
    }

    /**
     * 设置消息自定义字符串
     */
    public void setCustomStr(String str) {
        message.setCustomStr(str);
    }

    /**
     * 获取消息自定义字符串
     */
    public String getCustomStr() {
        return message.getCustomStr();
    }

    /**
     * 消息存盘
     */
    public abstract void save();

    public boolean getHasTime() {
        return hasTime;
    }

    /**
     * Timestamps are compared in seconds, and a header is shown only when more than 300 seconds
     * separate this message from the previous one. For example, 1000 against 600 gives 400, so the
     * header shows. A gap of exactly 300 gives no header. No previous message always gives a
     * header.
     */
    public void setHasTime(TIMMessage timMessage) {
        if (timMessage == null) {
            hasTime = true;
            return;
        }
        long duration = message.timestamp() - timMessage.timestamp();
        hasTime = duration > 5 * 60;
    }

    public boolean isRead() {
        return message.isRead();
    }

    public boolean isPeerReaded() {
        return message.isPeerReaded();
    }

    /**
     * 判断消息是否为发送失败状态
     */
    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    /**
     * Each getBubbleView call also reapplies the panel and time-header visibility before the
     * container is cleared and its click listener removed.
     */
    protected void clearView(ChatAdapter.ViewHolder holder) {
        getBubbleView(holder).removeAllViews();
        getBubbleView(holder).setOnClickListener(null);
    }

    /**
     * Maps a null sender id to an empty string.
     */
    public String getSender() {
        if (message.getSender() == null)
            return "";
        return message.getSender();
    }

    /**
     * The base type has no media, so this returns "". getMediaRemotePath and getProgress behave
     * the same way.
     */
    public String getMediaLocalPath() {
        return "";
    }

    public String getMediaRemotePath() {
        return "";
    }

    public String getProgress() {
        return "";
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFailledReason(int failedType) {
        this.failedType = failedType;
    }

    public int getFailedReason() {
        return failedType;
    }

}
