/*
 * Holds three integer card values (talk time, card count and a use flag kept as an int) with
 * getters, setters and a toString that lists all three.
 */
package com.mm.michat.call.entity;

public class VideoCardBean {

    // 可以通话的时间
    private int cardtime;
    // 卡数量
    private int cardnum;
    // 是否使用卡
    private int usecard;

    public int getCardtime() {
        return cardtime;
    }

    public void setCardtime(int cardtime) {
        this.cardtime = cardtime;
    }

    public int getCardnum() {
        return cardnum;
    }

    public void setCardnum(int cardnum) {
        this.cardnum = cardnum;
    }

    /**
     * An int rather than a boolean; all three fields read 0 until set.
     */
    public int getUsecard() {
        return usecard;
    }

    public void setUsecard(int usecard) {
        this.usecard = usecard;
    }

    @Override
    public String toString() {
        return "VideoCardBean{" +
                "cardtime=" + cardtime +
                ", cardnum=" + cardnum +
                ", usecard=" + usecard +
                '}';
    }
}
