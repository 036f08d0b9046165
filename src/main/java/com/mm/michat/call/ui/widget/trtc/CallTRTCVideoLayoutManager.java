package com.mm.michat.call.ui.widget.trtc;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;

/**
 * Video area of a TRTC room: one TXCloudVideoView per shown stream (user id + stream type). The
 * first item fills the area; the others are small tiles stacked up from the bottom, three on the
 * right, then three on the left (as the screens mix them). A remote user's first stream takes the
 * full area from the own preview. Tapping a tile makes it the full one, a long press switches
 * its fill mode; remote items carry toggles to mute their audio and video. Each item also shows
 * "no video", the network quality when it is poor, and the voice volume.
 */
public class CallTRTCVideoLayoutManager extends RelativeLayout {

    /** Clicks on the items, for the screen to apply to the TRTC cloud. */
    public interface IVideoLayoutListener {
        void onClickItemFill(String userId, int streamType, boolean enableFill);

        void onClickItemMuteAudio(String userId, boolean isMute);

        void onClickItemMuteVideo(String userId, int streamType, boolean isMute);
    }

    public static final int MAX_USER = 7;

    protected final List<Item> items = new ArrayList<>();
    protected String mySelfUserId = "";
    protected IVideoLayoutListener listener;

    public CallTRTCVideoLayoutManager(Context context) {
        super(context);
    }

    public CallTRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallTRTCVideoLayoutManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMySelfUserId(String userId) {
        mySelfUserId = userId == null ? "" : userId;
    }

    public void setIVideoLayoutListener(IVideoLayoutListener listener) {
        this.listener = listener;
    }

    /** The view of the user's stream, taking a new one when there is none; null when full. */
    public TXCloudVideoView allocCloudVideoView(String userId, int streamType) {
        Item item = findItem(userId, streamType);
        if (item != null) {
            return item.videoView;
        }
        if (userId == null || items.size() >= MAX_USER) {
            return null;
        }
        item = new Item(userId, streamType, !userId.equals(mySelfUserId));
        if (item.remote && (items.isEmpty() || !items.get(0).remote)) {
            items.add(0, item);
        } else {
            items.add(item);
        }
        addView(item);
        layoutItems();
        return item.videoView;
    }

    public TXCloudVideoView findCloudViewView(String userId, int streamType) {
        Item item = findItem(userId, streamType);
        return item == null ? null : item.videoView;
    }

    /** Gives the user's stream view back; the other items move up. */
    public void recyclerCloudViewView(String userId, int streamType) {
        Item item = findItem(userId, streamType);
        if (item == null) {
            return;
        }
        items.remove(item);
        item.videoView.removeVideoView();
        removeView(item);
        layoutItems();
    }

    /** Shows the user's main video, or "no video" in its place. */
    public void updateVideoStatus(String userId, boolean available) {
        for (Item item : items) {
            if (item.userId.equals(userId) && item.streamType != TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                item.videoView.setVisibility(available ? View.VISIBLE : View.INVISIBLE);
                item.tvNoVideo.setVisibility(available ? View.GONE : View.VISIBLE);
            }
        }
    }

    /** TRTC quality: 1 best ... 5 very bad, 6 down, 0 unknown. 3 and worse are shown. */
    public void updateNetworkQuality(String userId, int quality) {
        for (Item item : items) {
            if (item.userId.equals(userId)) {
                item.tvQuality.setVisibility(quality >= 3 ? View.VISIBLE : View.GONE);
                item.tvQuality.setText(quality >= 6 ? "网络已断开" : "网络较差");
            }
        }
    }

    /** Voice volume 0-100. */
    public void updateAudioVolume(String userId, int volume) {
        for (Item item : items) {
            if (item.userId.equals(userId)) {
                item.pbVolume.setProgress(Math.max(0, Math.min(100, volume)));
            }
        }
    }

    protected Item findItem(String userId, int streamType) {
        if (userId == null) {
            return null;
        }
        for (Item item : items) {
            if (item.userId.equals(userId) && item.streamType == streamType) {
                return item;
            }
        }
        return null;
    }

    /** The item becomes the full one, the full one takes its tile. */
    protected void makeFull(Item item) {
        int index = items.indexOf(item);
        if (index <= 0) {
            return;
        }
        items.set(index, items.get(0));
        items.set(0, item);
        layoutItems();
    }

    protected int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    protected void layoutItems() {
        int tileWidth = dp(90);
        int tileHeight = dp(160);
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            LayoutParams lp;
            if (i == 0) {
                lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                int slot = (i - 1) % 3;
                lp = new LayoutParams(tileWidth, tileHeight);
                lp.addRule(ALIGN_PARENT_BOTTOM);
                lp.addRule(i <= 3 ? ALIGN_PARENT_RIGHT : ALIGN_PARENT_LEFT);
                lp.bottomMargin = dp(50) + slot * (tileHeight + dp(5));
                lp.rightMargin = dp(5);
                lp.leftMargin = dp(5);
            }
            item.setLayoutParams(lp);
        }
        for (int i = 1; i < items.size(); i++) {
            items.get(i).bringToFront();
        }
        requestLayout();
    }

    /** One stream's place: the video view and its overlays. */
    protected class Item extends FrameLayout {
        public final String userId;
        public final int streamType;
        public final boolean remote;
        public final TXCloudVideoView videoView;
        final TextView tvNoVideo;
        final TextView tvQuality;
        final ProgressBar pbVolume;
        boolean fill;
        boolean muteAudio;
        boolean muteVideo;

        public Item(String userId, int streamType, boolean remote) {
            super(CallTRTCVideoLayoutManager.this.getContext());
            this.userId = userId;
            this.streamType = streamType;
            this.remote = remote;
            setBackgroundColor(Color.BLACK);
            videoView = new TXCloudVideoView(getContext());
            addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            tvNoVideo = label("暂无画面");
            tvNoVideo.setVisibility(View.GONE);
            addView(tvNoVideo, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            LinearLayout bar = new LinearLayout(getContext());
            bar.setOrientation(LinearLayout.VERTICAL);
            tvQuality = label("");
            tvQuality.setVisibility(View.GONE);
            bar.addView(tvQuality);
            pbVolume = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            pbVolume.setMax(100);
            bar.addView(pbVolume, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(3)));
            if (remote && itemControls()) {
                LinearLayout buttons = new LinearLayout(getContext());
                final TextView muteAudioButton = label("静音");
                final TextView muteVideoButton = label("关画面");
                muteAudioButton.setOnClickListener(v -> {
                    muteAudio = !muteAudio;
                    muteAudioButton.setText(muteAudio ? "取消静音" : "静音");
                    if (listener != null) listener.onClickItemMuteAudio(this.userId, muteAudio);
                });
                muteVideoButton.setOnClickListener(v -> {
                    muteVideo = !muteVideo;
                    muteVideoButton.setText(muteVideo ? "开画面" : "关画面");
                    if (listener != null) listener.onClickItemMuteVideo(this.userId, this.streamType, muteVideo);
                });
                buttons.addView(muteAudioButton);
                buttons.addView(muteVideoButton);
                bar.addView(buttons);
            }
            addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

            if (itemControls()) {
                setOnClickListener(v -> makeFull(this));
                setOnLongClickListener(v -> {
                    fill = !fill;
                    if (listener != null) listener.onClickItemFill(this.userId, this.streamType, fill);
                    return true;
                });
            }
        }

        private TextView label(String text) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(12);
            tv.setPadding(dp(4), dp(2), dp(4), dp(2));
            return tv;
        }
    }

    /** Whether items switch to full on a tap, switch fill mode on a long press and remote ones carry mute toggles. */
    protected boolean itemControls() {
        return true;
    }
}
