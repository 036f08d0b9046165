package com.mm.michat.home.event;

/**
 * 刷新好友/亲密关系列表；type 为 "" 或 "all"。
 */
public class RefreshFriendEvent {
    private String type;

    public RefreshFriendEvent(String type) {
        this.type = type;
    }
}
