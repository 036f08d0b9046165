package com.mm.michat.home.event;

/**
 * 接听设置变更：type "1" 为视频、"0" 为语音，isOpen "1" 为开启。
 */
public class RefreshCanCallEvent {
    private String type;
    private String isOpen;

    public RefreshCanCallEvent(String type, String isOpen) {
        this.type = type;
        this.isOpen = isOpen;
    }
}
