package com.mm.michat.home.entity;

/**
 * 相亲房间的上麦申请（自定义消息 linkRequest）。sex 为 "1" 表示男嘉宾。
 */
public class XqUpMicReq {
    private String userid;
    private String sex;

    public String getUserid() {
        return userid;
    }

    public String getSex() {
        return sex;
    }
}
