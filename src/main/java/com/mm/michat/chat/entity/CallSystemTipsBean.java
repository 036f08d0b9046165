package com.mm.michat.chat.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * System tips shown during a call (IM custom message 803, Ext "call_msg"). tips keeps the tips of
 * the current call; CallManager clears it when a call ends.
 */
public class CallSystemTipsBean {
    public static List<DataBean> tips = new ArrayList<>();

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /** "joke", "error" or "notice". */
        public String type;
        public String content;

        public String getType() {
            return type == null ? "" : type;
        }

        public String getContent() {
            return content;
        }
    }
}
