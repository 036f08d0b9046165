package com.mm.michat.login.entity;

/**
 * 一键登录(运营商认证)接口的返回; data.token 是之后登录用的凭证, data.phone 是认证得到的手机号
 */
public class NoVerLoginInfo {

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
        private String userid;
        private String nickname;
        private String usersig;
        private String sex;
        private String token;
        private String phone;

        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsersig() {
            return usersig;
        }

        public String getSex() {
            return sex;
        }

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }
    }
}
