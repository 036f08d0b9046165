package com.mm.michat.liveroom.event;

/**
 * The other side left a co-host (take-two) link; desc is the IM message's description.
 */
public class LiveTakeTwoExitRoomEvent {
    public final String desc;

    public LiveTakeTwoExitRoomEvent(String desc) {
        this.desc = desc;
    }
}
