package com.mm.michat.home.entity;

import com.tencent.imsdk.TIMConversation;

/**
 * 一个普通（C2C）会话：IM 的会话对象。
 */
public class NomalConversation {

    private final TIMConversation conversation;

    public NomalConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public TIMConversation getConversation() {
        return conversation;
    }
}
