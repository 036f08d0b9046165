package com.mm.michat.home.entity;

/**
 * 相亲房间的禁言/解除禁言自定义消息。
 */
public class XqJinYan {
    private String userid;

    public String getUserid() {
        return userid;
    }
}
