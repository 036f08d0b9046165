package com.mm.michat.home.entity;

/**
 * 相亲房间底部消息列表的一条消息。
 * type: 0 系统消息，1 普通聊天，2 礼物广播（total 为礼物数量及接收者）。
 */
public class XqMessBean {
    private String name;
    private String message;
    private String type;
    private String total;
    private String icon;
    private String userId;

    public XqMessBean(String name, String message, String type, String total, String icon, String userId) {
        this.name = name;
        this.message = message;
        this.type = type;
        this.total = total;
        this.icon = icon;
        this.userId = userId;
    }

    public XqMessBean(String name, String message, String type, String icon, String userId) {
        this(name, message, type, "", icon, userId);
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getTotal() {
        return total;
    }

    public String getIcon() {
        return icon;
    }

    public String getUserId() {
        return userId;
    }
}
