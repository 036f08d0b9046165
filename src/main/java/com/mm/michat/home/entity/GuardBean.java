package com.mm.michat.home.entity;

import java.util.List;

/**
 * 用户的守护榜（gift/guard.php act=ranking）：{"errno":0,"content":"","list":[{"userid":"","nickname":"","headpho":"","total":""}]}
 */
public class GuardBean {
    private int errno;
    private String content;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String userid;
        private String nickname;
        private String headpho;
        private String total;

        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getTotal() {
            return total;
        }
    }
}
