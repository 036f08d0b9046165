package com.mm.michat.home.entity;

import java.util.List;

/**
 * 自动发消息列表：{"errno":0,"content":"","data":{"interval":30,"list":[{"userid":"","message":""}]}}
 */
public class AutoMessage {
    private int errno;
    private String content;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 两条消息之间的间隔，单位秒 */
        private int interval;
        private List<ListBean> list;

        public int getInterval() {
            return interval;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String userid;
            private String message;

            public String getUserid() {
                return userid;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
