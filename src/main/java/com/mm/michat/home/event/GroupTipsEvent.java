package com.mm.michat.home.event;

/**
 * 相亲房间的群成员进出提示：error 为进出的用户 ID，join 含 "Join" 表示进入，否则为退出。
 */
public class GroupTipsEvent {
    private String error;
    private String join;

    public GroupTipsEvent(String error, String join) {
        this.error = error;
        this.join = join;
    }

    public String getError() {
        return error;
    }

    public String isJoin() {
        return join;
    }
}
