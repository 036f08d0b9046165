package com.mm.michat.home.event;

import com.mm.michat.chat.entity.YaoQingBean;

/**
 * 收到相亲邀请（或签到等）自定义消息后，请主页弹出对应的窗口。
 */
public class PopupXqYaoQingEvent {
    private YaoQingBean yaoQingBean;

    public PopupXqYaoQingEvent(YaoQingBean yaoQingBean) {
        this.yaoQingBean = yaoQingBean;
    }

    public YaoQingBean getYaoQingBean() {
        return yaoQingBean;
    }
}
