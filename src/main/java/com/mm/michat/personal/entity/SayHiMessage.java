package com.mm.michat.personal.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The own greeting texts, read from the whole text-list reply: each with its id, text, whether it
 * is the default one ("1") and its review status ("2" = approved).
 */
public class SayHiMessage {
    private int errno;
    private String content;
    private List<ListBean> list;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String content;
        @SerializedName("default")
        private String defaultX;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDefaultX() {
            return defaultX;
        }

        public void setDefaultX(String defaultX) {
            this.defaultX = defaultX;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
