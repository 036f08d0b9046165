package com.mm.michat.home.entity;

/**
 * 送礼（gift/send_gift.php）成功后的 data：新的余额与亲密度。
 */
public class SendGiftBean {
    /** 送礼后自己的余额 */
    public String money;
    public String friendly;
    public String friendlytitle;
}
