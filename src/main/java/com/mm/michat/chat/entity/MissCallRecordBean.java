package com.mm.michat.chat.entity;

/**
 * One missed call: the caller, the time (seconds), the call type (1000 video, 1001 audio) and how
 * many such calls were merged into this entry.
 */
public class MissCallRecordBean {
    private String userId;
    private long time;
    private int callType;
    private int num;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
