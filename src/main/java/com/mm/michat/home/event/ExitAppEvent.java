package com.mm.michat.home.event;

/**
 * 退出应用：收到后常驻服务自行停止。
 */
public class ExitAppEvent {
    public ExitAppEvent() {
    }
}
