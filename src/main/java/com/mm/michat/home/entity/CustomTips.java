package com.mm.michat.home.entity;

/**
 * 自定义提示：{"errno":0,"content":"","data":{"type":"","title":"","conent":"","image":"","url":""}}
 */
public class CustomTips {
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
        private String type;
        private String title;
        private String conent;
        private String image;
        private String url;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getConent() {
            return conent;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
