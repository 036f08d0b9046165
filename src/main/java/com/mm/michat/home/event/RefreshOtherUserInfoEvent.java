package com.mm.michat.home.event;

import com.mm.michat.home.entity.SendGiftBean;

/**
 * 礼物送出成功：带回新的余额与亲密度。
 */
public class RefreshOtherUserInfoEvent {
    private SendGiftBean sendGiftBean;

    public RefreshOtherUserInfoEvent(SendGiftBean sendGiftBean) {
        this.sendGiftBean = sendGiftBean;
    }

    public SendGiftBean getSendGiftBean() {
        return sendGiftBean;
    }
}
