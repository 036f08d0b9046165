package com.mm.michat.home.entity;

import com.mm.michat.personal.entity.SquareTaskBean;

/**
 * send_tpis type=course 的返回：{"errno":0,"content":"","course":{...}}
 */
public class SendTpisTaskBean {
    private int errno;
    private String content;
    private SquareTaskBean course;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public SquareTaskBean getCourse() {
        return course;
    }
}
