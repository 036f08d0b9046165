package com.mm.michat.chat.entity;

/**
 * A gift message as JsonParse.getGiftMessageInfo reads it: the action, its parameter and the gift
 * (url, receiver, count, id, name, animation type "0" = plain, other = full-screen animation).
 */
public class GiftMessageInfo {
    public String UserAction;
    public String ActionParam;
    public String gifturl;
    public String userid;
    public int count;
    public String giftid;
    public String name;
    public String animType = "0";

    public String getUserAction() {
        return UserAction;
    }

    public void setUserAction(String userAction) {
        UserAction = userAction;
    }

    public String getActionParam() {
        return ActionParam;
    }

    public void setActionParam(String actionParam) {
        ActionParam = actionParam;
    }

    public String getGifturl() {
        return gifturl;
    }

    public void setGifturl(String gifturl) {
        this.gifturl = gifturl;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getgiftid() {
        return giftid;
    }

    public void setgiftid(String giftid) {
        this.giftid = giftid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAnimType() {
        return animType;
    }

    public void setAnimType(String animType) {
        this.animType = animType;
    }
}
