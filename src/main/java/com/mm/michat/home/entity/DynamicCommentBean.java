package com.mm.michat.home.entity;

import java.util.List;

/**
 * 动态评论列表：{"errno":0,"content":"","data":[CommentDataBean...]}
 */
public class DynamicCommentBean {
    private int errno;
    private String content;
    private List<CommentDataBean> data;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public List<CommentDataBean> getData() {
        return data;
    }

    /**
     * 一条评论：评论人资料、内容、时间与点赞数。
     */
    public static class CommentDataBean {
        private String id;
        private String userid;
        private String nickname;
        private String headimg;
        private String age;
        private String gender;
        private String dateline;
        private String content;
        private String praise;
        private boolean haspraise;

        public String getId() {
            return id;
        }

        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getAge() {
            return age;
        }

        public String getGender() {
            return gender;
        }

        public String getDateline() {
            return dateline;
        }

        public String getContent() {
            return content;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public boolean isHaspraise() {
            return haspraise;
        }

        public void setHaspraise(boolean haspraise) {
            this.haspraise = haspraise;
        }
    }
}
