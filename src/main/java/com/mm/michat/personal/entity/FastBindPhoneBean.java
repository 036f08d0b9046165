package com.mm.michat.personal.entity;

/**
 * Reply of the one-tap phone binding, read from the whole body: errno/content and the bound number.
 */
public class FastBindPhoneBean {
    private int errno;
    private String content;
    private String mobile;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
