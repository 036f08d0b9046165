package com.mm.michat.login.entity;

/**
 * 手机号登录/注册接口的返回: {"errno":0,"content":"","data":{...}}
 */
public class LoginInfo {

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
        private boolean isfull;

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

        public boolean isIsfull() {
            return isfull;
        }
    }
}
