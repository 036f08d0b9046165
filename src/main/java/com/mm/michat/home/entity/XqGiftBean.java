package com.mm.michat.home.entity;

/**
 * 相亲房间里的礼物群消息：actionParam 为送礼人，customInfo 为礼物与接收人。
 */
public class XqGiftBean {
    private String actionParam;
    private CustomInfoBean customInfo;

    public String getActionParam() {
        return actionParam;
    }

    public CustomInfoBean getCustomInfo() {
        return customInfo;
    }

    public static class CustomInfoBean {
        private String userid;
        private String gifturl;
        private String count;

        public String getUserid() {
            return userid;
        }

        public String getGifturl() {
            return gifturl;
        }

        public String getCount() {
            return count;
        }
    }
}
