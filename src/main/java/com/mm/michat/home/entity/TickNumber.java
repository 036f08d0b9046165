package com.mm.michat.home.entity;

/**
 * 相亲房间的次数计数（livecase/liveinfo.php）：{"num":0,"total":0,"kick_num":0,"kick_total":0}
 */
public class TickNumber {
    private int num;
    private int total;
    private int kick_num;
    private int kick_total;

    public int getNum() {
        return num;
    }

    public int getTotal() {
        return total;
    }

    public int getKick_num() {
        return kick_num;
    }

    public int getKick_total() {
        return kick_total;
    }
}
