package com.mm.michat.home.event;

/**
 * 礼物送出后广播，type 为送礼场景（immode）。
 */
public class GiftEvent {
    private String type;

    public GiftEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
