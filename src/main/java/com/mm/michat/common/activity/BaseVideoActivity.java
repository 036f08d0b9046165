/*
 * Plays one video full screen. getIntentData takes the video URL and cover URL from the "url" and
 * "cover" extras. initData shows the cover in the background image, then startPlay wires the
 * listeners, sets the URL and starts playback. A state listener keeps the cover and the play icon
 * in step with the player, a tap on the video toggles pause and play, and the player is paused in
 * onPause and released in onDestroy. The view fields are filled by BaseVideoActivity_ViewBinding.
 */
package com.mm.michat.common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.VideoView;
import com.mm.michat.R;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;

public class BaseVideoActivity extends MichatBaseActivity {

    public static final String TAG = "TCVideoPreviewActivity";
    VideoView videoView;
    ImageView mImageViewBg;
    ImageView mStartPreview;

    private String remoteUrl;
    private String coverUrl;


    @Override
    protected void getIntentData() {
        remoteUrl = getIntent().getStringExtra("url");
        coverUrl = getIntent().getStringExtra("cover");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void beforeCreate(Bundle saveInstanceState) {
        // requestWindowFeature only takes effect before the content view is set, so this window
        // setup has to run ahead of the layout.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // A null or empty cover takes the else branch, which hands the video URL itself to Glide
        // as the background source.
        if (coverUrl != null && !coverUrl.isEmpty()) {
            Glide.with(this)
                    .load(coverUrl)
                    .into(mImageViewBg);
        } else {
            Glide.with(this)
                    .load(remoteUrl)
                    .into(mImageViewBg);
        }
        startPlay();
    }

    /**
     * 开始播放
     */
    private boolean startPlay() {

        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });

        // The listener is registered before setUrl and start below so that it sees the first state
        // changes.
        videoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // For example, pausing gives STATE_PAUSED, which hides the cover and shows the
                // play icon, and resuming gives STATE_PLAYING, which hides both; STATE_IDLE shows
                // the cover but leaves the icon as it was, and any other state changes nothing.
                switch (playState) {
                    case VideoView.STATE_IDLE:
                        mImageViewBg.setVisibility(View.VISIBLE);
                        break;
                    case VideoView.STATE_PLAYING:
                        mImageViewBg.setVisibility(View.GONE);
                        mStartPreview.setVisibility(View.GONE);
                        break;
                    case VideoView.STATE_PAUSED:
                        mImageViewBg.setVisibility(View.GONE);
                        mStartPreview.setVisibility(View.VISIBLE);
                        break;
                    case VideoView.STATE_ERROR:
                        ToastUtil.showShortToastCenter("出了点小问题，请稍后重试");
                        break;
                }
            }
        });
        videoView.setUrl(remoteUrl);
        videoView.start();

        return true;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_topback:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a call made before the views were bound or after the binding
        // cleared them.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_base_video;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

}
