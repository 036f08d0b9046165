package com.mm.michat.home.entity;

import java.util.List;

/**
 * 相亲房间的麦序（红娘下发的男、女嘉宾排队列表），每项为 {"userid","iconUrl","nickname"}。
 */
public class XqUpMicQueue {
    private String ext;
    private String roomid;
    private List<MaleBean> male;
    private List<FemaleBean> female;

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public List<MaleBean> getMale() {
        return male;
    }

    public void setMale(List<MaleBean> male) {
        this.male = male;
    }

    public List<FemaleBean> getFemale() {
        return female;
    }

    public void setFemale(List<FemaleBean> female) {
        this.female = female;
    }

    public static class MaleBean {
        private String userid;
        private String iconUrl;
        private String nickname;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    public static class FemaleBean {
        private String userid;
        private String iconUrl;
        private String nickname;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
