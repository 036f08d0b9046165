package com.mm.michat.home.entity;

/**
 * 签到（web_page/sign.php）的返回：{"errno":0,"content":"签到成功"}
 */
public class ZixAd {
    private int errno;
    private String content;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }
}
