package com.mm.michat.chat.event;

/**
 * A call started from the chat ended: the call record (UserAction 1000 video / 1001 audio) is
 * written into the conversation.
 */
public class CustomCallRecordEvent {
    public int UserAction;
    public String callDesc;
    public String userId;

    public CustomCallRecordEvent(int userAction, String callDesc, String userId) {
        UserAction = userAction;
        this.callDesc = callDesc;
        this.userId = userId;
    }
}
