package com.mm.michat.common.widget.ninegrid.preview;

/**
 * Posted when a locked post (isTrends) or album photo with this id was unlocked.
 */
public class UnlockEvent {
    private final String id;
    private final boolean isTrends;

    public UnlockEvent(String id, boolean isTrends) {
        this.id = id;
        this.isTrends = isTrends;
    }

    public String getId() {
        return id;
    }

    public boolean isTrends() {
        return isTrends;
    }

    /** Posted when the post at this list position was deleted. */
    public static class DeleteEvent {
        private final int position;

        public DeleteEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }
}
