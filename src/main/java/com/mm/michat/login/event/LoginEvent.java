package com.mm.michat.login.event;

/**
 * 登录流程中的事件
 */
public class LoginEvent {

    /**
     * 选择性别弹窗提交的结果
     */
    public static class ChoosesexEvent {
        private final String sex;
        private final String thirdlogintype;
        private final String invite_num;

        public ChoosesexEvent(String sex, String thirdlogintype, String invite_num) {
            this.sex = sex;
            this.thirdlogintype = thirdlogintype;
            this.invite_num = invite_num;
        }

        public String getSex() {
            return sex;
        }

        public String getInvite_num() {
            return invite_num;
        }
    }

    /**
     * 关闭注册页面
     */
    public static class CloseEvent {
        private final boolean isClose;

        public CloseEvent(boolean isClose) {
            this.isClose = isClose;
        }

        public boolean getIsClose() {
            return isClose;
        }
    }
}
