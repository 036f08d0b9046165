package com.mm.michat.home.entity;

import java.util.List;

/**
 * 动态话题/系统标签：{"errno":0,"content":"","label":["",...]}
 */
public class DynamicTopicBean {
    private int errno;
    private String content;
    private List<String> label;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public List<String> getLabel() {
        return label;
    }
}
