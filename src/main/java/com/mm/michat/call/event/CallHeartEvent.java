package com.mm.michat.call.event;

/**
 * A call heartbeat of the partner arrived over IM (UserAction 136). ok false means a beat that
 * carries no life sign.
 */
public class CallHeartEvent {
    private final boolean ok;

    public CallHeartEvent(boolean ok) {
        this.ok = ok;
    }

    public boolean isOK() {
        return ok;
    }
}
