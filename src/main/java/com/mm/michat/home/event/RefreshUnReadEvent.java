package com.mm.michat.home.event;

/**
 * 未读数变化：unReadType 为 CHAT_MSG 时 unReadCount 是消息页的未读总数。
 */
public class RefreshUnReadEvent {

    public enum UnReadType {
        CHAT_MSG
    }

    private int unReadCount;
    private UnReadType unReadType;

    public RefreshUnReadEvent(int unReadCount, UnReadType unReadType) {
        this.unReadCount = unReadCount;
        this.unReadType = unReadType;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public UnReadType getUnReadType() {
        return unReadType;
    }

    /**
     * 显示或隐藏某个底部标签的红点，location 为标签位置。
     */
    public static class HideReadDot {
        private boolean hide;
        private int location;

        public HideReadDot(boolean hide, int location) {
            this.hide = hide;
            this.location = location;
        }

        public boolean isHide() {
            return hide;
        }

        public int getLocation() {
            return location;
        }
    }

    /**
     * 请个人页刷新。
     */
    public static class RefreshPersonalFragment {
        public RefreshPersonalFragment() {
        }
    }
}
