package com.mm.michat.home.event;

/**
 * 自己的资料已变更，个人页与我的主页重新读取。
 */
public class RefreshMySelfInfoEvent {
    public RefreshMySelfInfoEvent() {
    }
}
