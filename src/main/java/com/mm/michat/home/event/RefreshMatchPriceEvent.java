package com.mm.michat.home.event;

/**
 * 通话价格变更：priceType 为 "voice" 或 "video"。
 */
public class RefreshMatchPriceEvent {
    private String priceType;
    private String price;

    public RefreshMatchPriceEvent(String priceType, String price) {
        this.priceType = priceType;
        this.price = price;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getPrice() {
        return price;
    }
}
