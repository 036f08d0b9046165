package com.mm.michat.home.entity;

import java.io.Serializable;

/**
 * 爱情故事投稿检查的返回，作为 Intent 附加数据传给投稿页。
 */
public class StoryLabelBean implements Serializable {
    private int errno;
    private String content;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }
}
