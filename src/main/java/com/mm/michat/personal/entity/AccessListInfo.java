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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    /** isvip is "Y" for a VIP viewer; total counts all visitors. */
    public static class ConfigBean {
        private String isvip;
        private int total;

        public String getIsvip() {
            return isvip;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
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

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSmallheadpho() {
            return smallheadpho;
        }

        public void setSmallheadpho(String smallheadpho) {
            this.smallheadpho = smallheadpho;
        }

        public String getMemotext() {
            return memotext;
        }

        public void setMemotext(String memotext) {
            this.memotext = memotext;
        }

        public String getWc() {
            return wc;
        }

        public void setWc(String wc) {
            this.wc = wc;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }
}
