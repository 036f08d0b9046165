package com.mm.michat.chat.event;

/**
 * Asks for the chat with userId to be opened after the current chat screen closed (a tap on an
 * unread avatar at the top of the chat).
 */
public class ChatToChat {
    public String userId;

    public ChatToChat(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
