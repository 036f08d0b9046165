package com.mm.michat.personal.entity;

import java.util.List;

/**
 * The visitor list reply, read from the whole body: one page of visitors and the viewer's VIP flag
 * with the total count (non-VIPs see the visitors blurred).
 */
public class AccessListInfo {
    private List<DataBean> data;
    private ConfigBean config;

    public List<DataBean> getData() {
        return data;
    }

    public ConfigBean getConfig() {
        return config;
    }

    /** isvip is "Y" for a VIP viewer; total counts all visitors. */
    public static class ConfigBean {
        private String isvip;
        private int total;

        public String getIsvip() {
            return isvip;
        }

        public int getTotal() {
            return total;
        }
    }

    /** One visitor; dateline is the visit time in unix seconds, vip 1 (VIP) or 2 (SVIP). */
    public static class DataBean {
        private String userid;
        private String nickname;
        private String sex;
        private String age;
        private String smallheadpho;
        private String memotext;
        private String wc;
        private String dateline;
        private int vip;

        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getSmallheadpho() {
            return smallheadpho;
        }

        public String getMemotext() {
            return memotext;
        }

        public String getWc() {
            return wc;
        }

        public String getDateline() {
            return dateline;
        }

        public int getVip() {
            return vip;
        }
    }
}
