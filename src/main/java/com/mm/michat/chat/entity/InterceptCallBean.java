package com.mm.michat.chat.entity;

/**
 * An incoming call held back on ROMs that block starting activities from the background
 * (InterceptCallUtils), to be shown when the app comes to the front.
 */
public class InterceptCallBean {
    private String userId;
    private int callId;
    private int callType;
    private long timestamp;
    private String userInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
