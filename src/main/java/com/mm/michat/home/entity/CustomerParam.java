/*
 * Holds customer-service contact settings under one kefu object, with values for qq, wx and a
 * system user, each paired with a menu name. It has only getters and setters and no other logic.
 */
package com.mm.michat.home.entity;

public class CustomerParam {

    private KefuBean kefu;

    public KefuBean getKefu() {
        return kefu;
    }

    public void setKefu(KefuBean kefu) {
        this.kefu = kefu;
    }

    /**
     * Nested holder for the six contact strings. None has a default, so any value never set stays
     * null.
     */
    public static class KefuBean {

        private String qq;
        private String wx;
        private String systemUser;
        private String qqMenuName;
        private String wxMenuName;
        private String systemMenuName;

        /**
         * The text shows only qq, wx and systemUser. The three menu-name fields never appear in
         * it, so two objects that differ only in menu names print the same.
         */
        @Override
        public String toString() {
            return "KefuBean{" +
                    "qq='" + qq + '\'' +
                    ", wx='" + wx + '\'' +
                    ", systemUser='" + systemUser + '\'' +
                    '}';
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public String getSystemUser() {
            return systemUser;
        }

        public void setSystemUser(String systemUser) {
            this.systemUser = systemUser;
        }

        public String getQqMenuName() {
            return qqMenuName;
        }

        public void setQqMenuName(String qqMenuName) {
            this.qqMenuName = qqMenuName;
        }

        public String getWxMenuName() {
            return wxMenuName;
        }

        public void setWxMenuName(String wxMenuName) {
            this.wxMenuName = wxMenuName;
        }

        public String getSystemMenuName() {
            return systemMenuName;
        }

        public void setSystemMenuName(String systemMenuName) {
            this.systemMenuName = systemMenuName;
        }
    }
}
