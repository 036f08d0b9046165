package com.mm.michat.home.entity;

/**
 * 群系统消息的摘要（JSON）；subtype 5 表示群已解散。
 */
public class GroupMessageTipsBean {
    private int subtype;

    public int getSubtype() {
        return subtype;
    }
}
