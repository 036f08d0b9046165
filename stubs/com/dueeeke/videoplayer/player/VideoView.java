/*
 * Stand-in for DKVideoPlayer (com.dueeeke.videoplayer.player.VideoView): plays the video at a URL
 * through android.media.MediaPlayer onto a TextureView inside this frame, and reports each change
 * of play state (idle, preparing, playing, paused, completed, error) to its listeners.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public interface OnStateChangeListener {
        /** Screen mode changes (this player has only the normal mode). */
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    private final List<OnStateChangeListener> mListeners = new ArrayList<>();
    private final TextureView mTextureView;
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private String mUrl;
    private int mState = STATE_IDLE;
    /** False once pause() comes while the player is still preparing. */
    private boolean mPlayWhenPrepared;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        mListeners.add(listener);
    }

    /** Starts playing the URL, or resumes after pause or completion. */
    public void start() {
        if (mMediaPlayer == null || mState == STATE_ERROR || mState == STATE_IDLE) {
            open();
        } else if (mState == STATE_PREPARING) {
            mPlayWhenPrepared = true;
        } else if (mState == STATE_PAUSED || mState == STATE_PREPARED || mState == STATE_PLAYBACK_COMPLETED) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (mMediaPlayer != null && mState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        } else if (mState == STATE_PREPARING) {
            mPlayWhenPrepared = false;
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mState == STATE_PLAYING && mMediaPlayer.isPlaying();
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            setState(STATE_IDLE);
        }
    }

    private void open() {
        release();
        if (mUrl == null || mUrl.isEmpty()) {
            setState(STATE_ERROR);
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            if (mPlayWhenPrepared) {
                mp.start();
                setState(STATE_PLAYING);
            } else {
                setState(STATE_PAUSED);
            }
        });
        player.setOnCompletionListener(mp -> setState(STATE_PLAYBACK_COMPLETED));
        player.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        try {
            player.setDataSource(mUrl);
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            mPlayWhenPrepared = true;
            setState(STATE_PREPARING);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            setState(STATE_ERROR);
        }
    }

    private void setState(int state) {
        if (mState == state) {
            return;
        }
        mState = state;
        for (OnStateChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayStateChanged(state);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // The TextureView fills this frame, so a new size needs no action.
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Frames are drawn by the TextureView itself.
    }
}
