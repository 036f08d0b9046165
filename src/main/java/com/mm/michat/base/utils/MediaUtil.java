package com.mm.michat.base.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays one voice message at a time and routes it to the loudspeaker, the earpiece (phone held
 * to the ear) or a wired headset. The listener hears onStop when the message ends or is stopped.
 */
public class MediaUtil {

    private static final String TAG = "MediaUtil";
    private static MediaUtil instance;

    private MediaPlayer player;
    private FileInputStream source;
    private EventListener eventListener;

    public static synchronized MediaUtil getInstance() {
        if (instance == null) instance = new MediaUtil();
        return instance;
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    /** Plays the stream (closing it when done); a message already playing is stopped first. */
    public void play(FileInputStream inputStream) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setAudioStreamType(isWiredHeadsetOn() ? AudioManager.STREAM_MUSIC : currentStream());
            mp.setDataSource(inputStream.getFD());
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer done) {
                    stop();
                }
            });
            mp.prepare();
            player = mp;
            source = inputStream;
            mp.start();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "voice message not played", e);
            mp.release();
            close(inputStream);
        }
    }

    public void stop() {
        MediaPlayer mp = player;
        player = null;
        if (mp != null) {
            try {
                if (mp.isPlaying()) mp.stop();
            } catch (IllegalStateException ignored) {
            }
            mp.release();
        }
        close(source);
        source = null;
        if (mp != null && eventListener != null) eventListener.onStop();
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    public boolean isWiredHeadsetOn() {
        return audioManager().isWiredHeadsetOn();
    }

    /** Loudspeaker. */
    public void changeToSpeaker() {
        AudioManager am = audioManager();
        am.setMode(AudioManager.MODE_NORMAL);
        am.setSpeakerphoneOn(true);
    }

    /** Earpiece: the phone is held to the ear. */
    public void changeToReceiver() {
        AudioManager am = audioManager();
        am.setSpeakerphoneOn(false);
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /** Wired headset: neither loudspeaker nor earpiece. */
    public void changeToHeadset() {
        AudioManager am = audioManager();
        am.setSpeakerphoneOn(false);
        am.setMode(AudioManager.MODE_NORMAL);
    }

    private int currentStream() {
        return audioManager().getMode() == AudioManager.MODE_IN_COMMUNICATION
                ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
    }

    private AudioManager audioManager() {
        return (AudioManager) MiChatApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private static void close(FileInputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }

    public interface EventListener {
        void onStop();
    }
}
