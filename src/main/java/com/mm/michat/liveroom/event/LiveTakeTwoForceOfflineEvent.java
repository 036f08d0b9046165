package com.mm.michat.liveroom.event;

/**
 * The server forced this user out of a live room; desc is the IM message's description.
 */
public class LiveTakeTwoForceOfflineEvent {
    public final String desc;

    public LiveTakeTwoForceOfflineEvent(String desc) {
        this.desc = desc;
    }
}
