package com.mm.michat.chat.entity;

/**
 * The room of a blind-date invitation (YaoQingBean.CustomInfo).
 */
public class CustomInfoBean {
    private String roomname;

    public CustomInfoBean() {
    }

    public CustomInfoBean(String roomname) {
        this.roomname = roomname;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }
}
