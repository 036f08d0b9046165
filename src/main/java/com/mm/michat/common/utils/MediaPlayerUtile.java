package com.mm.michat.common.utils;

import android.media.MediaPlayer;

/**
 * Plays one audio file or URL at a time (voice introductions) and tells the listener when
 * playback starts, stops, or fails.
 */
public class MediaPlayerUtile {
    private static MediaPlayerUtile instance;
    private MediaPlayer mediaPlayer;
    private OnPlayerListener playerListener;

    public interface OnPlayerListener {
        void startPlayer();

        void stopPlayer();

        void onException();
    }

    public static synchronized MediaPlayerUtile getInstance() {
        if (instance == null) {
            instance = new MediaPlayerUtile();
        }
        return instance;
    }

    /** Position (ms) of the shared player's playback, 0 when nothing plays. */
    public static int getCurrentPosition() {
        MediaPlayer player = getInstance().mediaPlayer;
        try {
            return player != null ? player.getCurrentPosition() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public void setPlayerListener(OnPlayerListener listener) {
        this.playerListener = listener;
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** Stops what plays now, then plays path; completion and errors go to the given listeners. */
    public void openPlayer(String path, MediaPlayer.OnCompletionListener completionListener, MediaPlayer.OnErrorListener errorListener) {
        stopPlayer();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (playerListener != null) {
                playerListener.startPlayer();
            }
        } catch (Exception e) {
            release();
            if (playerListener != null) {
                playerListener.onException();
            }
        }
    }

    public void stopPlayer() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException ignored) {
        }
        release();
        if (playerListener != null) {
            playerListener.stopPlayer();
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
