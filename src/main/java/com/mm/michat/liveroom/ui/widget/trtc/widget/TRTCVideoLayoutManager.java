package com.mm.michat.liveroom.ui.widget.trtc.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.michat.call.ui.widget.trtc.CallTRTCVideoLayoutManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Video area of a blind-date room: three seats, each showing one user's TXCloudVideoView. The
 * first view taken is the matchmaker's (the room's host, who is in the room first); after that a
 * man (sex 1) sits on the left and a woman (sex 2) on the right. switchMode() shows the host on
 * top and the two guests below, half the screen wide each; switchBigMode() (the enlarged room)
 * puts the taken seats side by side in one row.
 */
public class TRTCVideoLayoutManager extends CallTRTCVideoLayoutManager {

    private static final int SEAT_HOST = 0, SEAT_MAN = 1, SEAT_WOMAN = 2;

    private final Item[] seats = new Item[3];
    private boolean bigMode;

    public TRTCVideoLayoutManager(Context context) {
        super(context);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The user's view on the host seat, or on the guest seat of the given sex; null when taken. */
    public TXCloudVideoView allocCloudVideoView(String userId, int streamType, int sex) {
        Item item = findItem(userId, streamType);
        if (item != null) {
            return item.videoView;
        }
        int seat = seats[SEAT_HOST] == null ? SEAT_HOST : (sex == 2 ? SEAT_WOMAN : SEAT_MAN);
        if (userId == null || seats[seat] != null) {
            return null;
        }
        return take(seat, userId, streamType);
    }

    /** Without a sex the user takes the first free seat. */
    @Override
    public TXCloudVideoView allocCloudVideoView(String userId, int streamType) {
        Item item = findItem(userId, streamType);
        if (item != null) {
            return item.videoView;
        }
        for (int seat = 0; seat < seats.length; seat++) {
            if (seats[seat] == null && userId != null) {
                return take(seat, userId, streamType);
            }
        }
        return null;
    }

    private TXCloudVideoView take(int seat, String userId, int streamType) {
        Item item = new Item(userId, streamType, !userId.equals(mySelfUserId));
        seats[seat] = item;
        items.add(item);
        addView(item);
        layoutItems();
        return item.videoView;
    }

    @Override
    public void recyclerCloudViewView(String userId, int streamType) {
        Item item = findItem(userId, streamType);
        for (int seat = 0; seat < seats.length; seat++) {
            if (item != null && seats[seat] == item) {
                seats[seat] = null;
            }
        }
        super.recyclerCloudViewView(userId, streamType);
    }

    /** The room's normal layout: host on top, man left and woman right below. */
    public void switchMode() {
        bigMode = false;
        layoutItems();
    }

    /** The enlarged room: the taken seats side by side. */
    public void switchBigMode() {
        bigMode = true;
        layoutItems();
    }

    @Override
    protected boolean itemControls() {
        return false;
    }

    @Override
    protected void layoutItems() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int half = width / 2;
        int taken = 0;
        for (Item seat : seats) {
            if (seat != null) taken++;
        }
        int column = 0;
        for (int i = 0; i < seats.length; i++) {
            Item item = seats[i];
            if (item == null) continue;
            LayoutParams lp;
            if (bigMode) {
                int w = width / Math.max(1, taken);
                lp = new LayoutParams(w, half / 16 * 20);
                lp.leftMargin = column++ * w;
            } else if (i == SEAT_HOST) {
                lp = new LayoutParams(half, half / 4 * 3);
                lp.leftMargin = half / 2;
            } else {
                lp = new LayoutParams(half, half / 16 * 20);
                lp.topMargin = half / 4 * 3;
                lp.leftMargin = i == SEAT_MAN ? 0 : half;
            }
            lp.addRule(ALIGN_PARENT_TOP);
            lp.addRule(ALIGN_PARENT_LEFT);
            item.setLayoutParams(lp);
        }
        requestLayout();
    }
}
