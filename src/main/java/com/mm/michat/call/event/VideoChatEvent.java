/*
 * Event object that carries only the user id of a video chat.
 */
package com.mm.michat.call.event;

public class VideoChatEvent {
    public String userId;

    public VideoChatEvent(String userId) {
        this.userId = userId;
    }

}
