package com.mm.michat.home.entity;

import java.util.List;

/**
 * 用户主页的通话评价标签：{"errno":0,"content":"","list":[{"tag":"","num":""}]}
 */
public class CommentBean {
    private int errno;
    private String content;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String tag;
        private String num;

        public ListBean(String tag, String num) {
            this.tag = tag;
            this.num = num;
        }

        public String getTag() {
            return tag;
        }

        public String getNum() {
            return num;
        }
    }
}
