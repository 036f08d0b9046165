package com.mm.michat.chat.event;

/**
 * Holds one call event: its kind, one of the constants above, and a time value.
 */
public class CallEvent {
    public static final int CALL_EVNET_HEART_TIMEOUT = 1;
    public static final int CALL_EVNET_DURATION = 3;
    public int type;
    public long time;

    public CallEvent(int type, long time) {
        this.type = type;
        this.time = time;
    }
}
