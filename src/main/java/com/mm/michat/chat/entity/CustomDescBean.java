package com.mm.michat.chat.entity;

/**
 * A custom IM message of the form {"type": ..., "data": ...} sent by the server about a payment,
 * a task reward or the welfare centre.
 */
public class CustomDescBean {
    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public enum CustomDescEmum {
        WECHAT_PAY_SUCCESS("wechat_pay_success"),
        TASK_REWARD_GET_SUCCESS("task_reward_get_success"),
        WELFARE_CENTER("welfare_center");

        private final String value;

        CustomDescEmum(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }
}
