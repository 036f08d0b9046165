package com.mm.michat.liveroom.event;

import com.mm.michat.liveroom.constants.LiveConstants;

/**
 * Asks an open co-host (take-two) link to close. roomId may be null (the current one); type says
 * why: NORMAL (a call starts), LIVE (the room ends) or FORCE (the server forced it).
 */
public class LiveTakeTwoCloseEvent {
    public final String roomId;
    public final LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE type;

    public LiveTakeTwoCloseEvent(String roomId, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE type) {
        this.roomId = roomId;
        this.type = type;
    }
}
