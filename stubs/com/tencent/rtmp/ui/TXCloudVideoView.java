// Stand-in for the Tencent LiteAV SDK's video view (com.tencent.rtmp.ui.TXCloudVideoView): a
// FrameLayout that hosts the TextureView a custom renderer draws into.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private TextureView videoView;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addVideoView(TextureView view) {
        removeVideoView();
        videoView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeVideoView() {
        if (videoView != null) {
            removeView(videoView);
            videoView = null;
        }
    }
}
