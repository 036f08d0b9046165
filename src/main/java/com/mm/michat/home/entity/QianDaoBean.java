package com.mm.michat.home.entity;

import java.util.List;

/**
 * 签到弹窗数据（随 IM 的 signdate 消息下发）：{"signdata":[{"day":"","award":"","type":1}]}
 */
public class QianDaoBean {
    private List<SigndataBean> signdata;

    public List<SigndataBean> getSigndata() {
        return signdata;
    }

    public static class SigndataBean {
        private String day;
        private String award;
        /** 1 已签到，2 今日，3 未到 */
        private int type;

        public String getDay() {
            return day;
        }

        public String getAward() {
            return award;
        }

        public int getType() {
            return type;
        }
    }
}
