package com.mm.michat.chat.entity;

import java.util.Observable;

/**
 * Observable for changes of the conversation list as a whole; IMEventService and MessageManager
 * register with it next to MessageEvent.
 */
public class RefreshEvent extends Observable {

    private static volatile RefreshEvent instance;

    private RefreshEvent() {
    }

    public static RefreshEvent getInstance() {
        if (instance == null) {
            synchronized (RefreshEvent.class) {
                if (instance == null) {
                    instance = new RefreshEvent();
                }
            }
        }
        return instance;
    }
}
