package com.mm.michat.home.entity;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

/**
 * 一个普通（C2C）会话：IM 的会话对象，加上列表显示用的最后一条消息。
 */
public class NomalConversation {

    private final TIMConversation conversation;
    private TIMMessage lastMessage;

    public NomalConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** The peer's user id. */
    public String getIdentify() {
        return conversation.getPeer();
    }

    public TIMMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(TIMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    /** Seconds since the epoch of the last message; 0 when none is known. */
    public long getLastMessageTime() {
        return lastMessage == null ? 0 : lastMessage.timestamp();
    }
}
