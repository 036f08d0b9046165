package com.mm.michat.common.utils.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one voice clip at a time; starting a clip stops the one playing. getInstance(true) plays
 * through the loudspeaker, getInstance(false) through the earpiece.
 */
public class AudioPlayManager {
    private static AudioPlayManager instance;
    private boolean speaker = true;
    private MediaPlayer mediaPlayer;
    private Uri playingUri;
    private IAudioPlayListener listener;

    public static synchronized AudioPlayManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    public static synchronized AudioPlayManager getInstance(boolean speaker) {
        getInstance().speaker = speaker;
        return instance;
    }

    public Uri getPlayingUri() {
        return playingUri;
    }

    public void startPlay(Context context, Uri uri, IAudioPlayListener listener) {
        stopPlay();
        this.listener = listener;
        this.playingUri = uri;
        try {
            final MediaPlayer player = new MediaPlayer();
            mediaPlayer = player;
            player.setAudioStreamType(speaker ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    IAudioPlayListener l = AudioPlayManager.this.listener;
                    Uri u = playingUri;
                    reset();
                    if (l != null) {
                        l.onComplete(u);
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stopPlay();
                    return true;
                }
            });
            player.setDataSource(context, uri);
            player.prepare();
            player.start();
            if (listener != null) {
                listener.onStart(uri);
            }
        } catch (Exception e) {
            stopPlay();
        }
    }

    public void stopPlay() {
        IAudioPlayListener l = listener;
        Uri u = playingUri;
        boolean wasPlaying = mediaPlayer != null;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
        }
        reset();
        if (wasPlaying && l != null) {
            l.onStop(u);
        }
    }

    private void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingUri = null;
        listener = null;
    }
}
