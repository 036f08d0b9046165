package com.mm.michat.chat.event;

/**
 * Tells the call screen that the app went to the background (isToBack) or came back.
 */
public class ActivityToBackOrFontEvent {
    public boolean isToBack;

    public ActivityToBackOrFontEvent(boolean isToBack) {
        this.isToBack = isToBack;
    }
}
