package com.mm.michat.home.event;

/**
 * 定制礼物已增删，列表重新读取。
 */
public class RefreshTailorGiftEvent {
    public RefreshTailorGiftEvent() {
    }
}
