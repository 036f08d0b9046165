package com.mm.michat.liveroom.event;

/**
 * Switch the home screen to the tab at positon.
 */
public class LiveToMainTabEvent {
    public final int positon;

    public LiveToMainTabEvent(int positon) {
        this.positon = positon;
    }
}
