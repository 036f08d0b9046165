/*
 * Carries one call state change as a plain mutable event: a status code, the call id and an end
 * result. The constants name three status values, and toString prints all three fields for
 * logging.
 */
package com.mm.michat.call.event;

public class TIMCallStateEvent {
    public static final int HANG_UP = 4;
    public static final int CONNECT = 3;
    public static final int ONTHER_HANG_UP = 6;

    public int status;
    public int callid;
    public int endResult;

    public TIMCallStateEvent(int status) {
        this.status = status;
    }

    public TIMCallStateEvent() {

    }

    @Override
    public String toString() {
        return "TIMCallStateEvent{" +
                "status=" + status +
                ", callid=" + callid +
                ", endResult=" + endResult +
                '}';
    }
}
