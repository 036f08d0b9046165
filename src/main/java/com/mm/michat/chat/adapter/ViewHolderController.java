package com.mm.michat.chat.adapter;

/**
 * Which voice row was played last, shared by all voice rows so a tap on the playing row stops it.
 */
public class ViewHolderController {

    private static final ViewHolderController INSTANCE = new ViewHolderController();

    private int lastPlayPosition = -1;

    private ViewHolderController() {
    }

    public static ViewHolderController getInstance() {
        return INSTANCE;
    }

    public int getLastPlayPosition() {
        return lastPlayPosition;
    }

    public void setLastPlayPosition(int lastPlayPosition) {
        this.lastPlayPosition = lastPlayPosition;
    }
}
