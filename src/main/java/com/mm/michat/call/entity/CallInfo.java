/*
 * Pairs a caller's id with that caller's user info string; both can be set after construction.
 */
package com.mm.michat.call.entity;

public class CallInfo {

    //呼叫者的Id
    private String sponsorId;
    //呼叫者的个人信息
    private String userInfo;

    /**
     * Leaves both fields null until the setters run.
     */
    public CallInfo() {
    }

    public CallInfo(String sponsorId, String userInfo) {
        this.sponsorId = sponsorId;
        this.userInfo = userInfo;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "CallInfo{" +
                "sponsorId='" + sponsorId + '\'' +
                ", userInfo='" + userInfo + '\'' +
                '}';
    }
}
