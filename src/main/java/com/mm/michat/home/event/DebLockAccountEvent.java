package com.mm.michat.home.event;

/**
 * 账号解锁的结果。
 */
public class DebLockAccountEvent {
    private boolean ok;

    public DebLockAccountEvent(boolean ok) {
        this.ok = ok;
    }

    public boolean isOK() {
        return ok;
    }
}
