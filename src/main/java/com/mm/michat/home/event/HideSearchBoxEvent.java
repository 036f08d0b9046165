package com.mm.michat.home.event;

/**
 * 显示或隐藏首页的搜索框：isShow 为 "0" 或 "1"。
 */
public class HideSearchBoxEvent {
    private String isShow;

    public HideSearchBoxEvent(String isShow) {
        this.isShow = isShow;
    }

    public String getIsShow() {
        return isShow;
    }
}
