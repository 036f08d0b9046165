package com.mm.michat.common.activity;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.base.utils.ToastUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

/**
 * Plays a video (extras url, cover) full screen in a TXCloudVideoView, with a seek bar and the
 * played/total time; a tap pauses or resumes.
 */
public class VideoPlayer3T extends FullScreenPlayerActivity implements TextureView.SurfaceTextureListener {
    TXCloudVideoView mTXCloudVideoView;
    private MediaPlayer player;
    private boolean prepared;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared) {
                int pos = player.getCurrentPosition();
                int total = player.getDuration();
                mSeekBar.setMax(Math.max(total, 1));
                mSeekBar.setProgress(pos);
                mProgressTime.setText(time(pos) + "/" + time(total));
            }
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_player3t;
    }

    @Override
    protected void initView() {
        Glide.with(this).load(TextUtils.isEmpty(cover) ? url : cover).into(mImageViewBg);
        TextureView texture = new TextureView(this);
        texture.setSurfaceTextureListener(this);
        mTXCloudVideoView.addVideoView(texture);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
                if (fromUser && player != null && prepared) {
                    player.seekTo(p);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        rlPlayRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ib_topback) {
            finish();
        } else if (id == R.id.record_preview) {
            togglePlay();
        }
    }

    private void togglePlay() {
        if (player == null || !prepared) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            mStartPreview.setVisibility(View.VISIBLE);
        } else {
            player.start();
            mStartPreview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            player = new MediaPlayer();
            player.setSurface(new Surface(surface));
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    mImageViewBg.setVisibility(View.GONE);
                    mStartPreview.setVisibility(View.GONE);
                    mp.start();
                    handler.post(progress);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mStartPreview.setVisibility(View.VISIBLE);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtil.showShortToastCenter("出了点小问题，请稍后重试");
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            ToastUtil.showShortToastCenter("出了点小问题，请稍后重试");
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            mStartPreview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
    }

    private void release() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
    }

    static String time(int ms) {
        int s = Math.max(0, ms / 1000);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
