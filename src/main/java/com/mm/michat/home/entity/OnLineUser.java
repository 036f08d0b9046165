package com.mm.michat.home.entity;

import java.util.List;

/**
 * 相亲房间的在线用户列表（get_online_user.php）：{"list":[{...}]}
 */
public class OnLineUser {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String userid;
        private String username;
        private String nickname;
        private String headpho;
        private String isJin;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getIsJin() {
            return isJin;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setIsJin(String isJin) {
            this.isJin = isJin;
        }
    }
}
