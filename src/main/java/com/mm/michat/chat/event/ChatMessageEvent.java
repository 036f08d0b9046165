package com.mm.michat.chat.event;

import com.mm.michat.chat.entity.ChatMessage;

/**
 * A chat message arrived over IM (posted by MessageFillterUtils after it has been stored).
 */
public class ChatMessageEvent {
    private final ChatMessage chatMessage;

    public ChatMessageEvent(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }
}
