package com.mm.michat.home.event;

/**
 * 关闭主页并回到登录页。error 为 8050 时表示账号在别的设备登录被踢下线。
 */
public class CloseHomeEvent {
    private boolean close;
    private int error;

    public CloseHomeEvent(boolean close) {
        this.close = close;
    }

    public CloseHomeEvent(boolean close, int error) {
        this.close = close;
        this.error = error;
    }

    public boolean isClose() {
        return close;
    }

    public int getError() {
        return error;
    }
}
