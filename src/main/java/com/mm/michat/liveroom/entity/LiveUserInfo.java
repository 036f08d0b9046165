/*
 * Three user roles, each with a fixed int code from value().
 */
package com.mm.michat.liveroom.entity;

public enum LiveUserInfo {
    Common(0), anchor(1),  Matchmaker(2);

    private int type = 0;

    LiveUserInfo(int i) {
        this.type = i;
    }

    public int value() {
        return type;
    }

}
