package com.mm.michat.home.entity;

/**
 * 系统推荐的昵称与头像：{"errno":0,"content":"","nickname":"","headimg":""}
 */
public class Nickname {
    private int errno;
    private String content;
    private String nickname;
    private String headimg;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }
}
