package com.mm.michat.home.event;

/**
 * 备注名已修改，nickname 为新的备注名。
 */
public class RefreshNicknameEvent {
    private String nickname;

    public RefreshNicknameEvent(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
