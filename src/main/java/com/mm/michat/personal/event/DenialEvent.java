package com.mm.michat.personal.event;

/**
 * Posted when the own user blocks (black = true) or unblocks a user, so open screens of that user
 * update their state.
 */
public class DenialEvent {
    private final String userid;
    private final boolean black;

    public DenialEvent(String userid, boolean black) {
        this.userid = userid;
        this.black = black;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isBlack() {
        return black;
    }
}
