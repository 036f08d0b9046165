package com.mm.michat.base.utils;

import android.content.Context;
import android.media.AudioManager;

import com.mm.michat.app.MiChatApplication;

/** Holds the audio focus while a voice message is recorded or played. */
public class AudioFocusHelper {

    private static AudioFocusHelper instance;
    private AudioManager.OnAudioFocusChangeListener listener;
    private final AudioManager.OnAudioFocusChangeListener dispatcher = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            AudioManager.OnAudioFocusChangeListener l = listener;
            if (l != null) l.onAudioFocusChange(focusChange);
        }
    };

    public static synchronized AudioFocusHelper getInstance() {
        if (instance == null) instance = new AudioFocusHelper();
        return instance;
    }

    /** The listener told when another app takes or gives back the focus. */
    public void setAudioFocusChangeListener(AudioManager.OnAudioFocusChangeListener listener) {
        this.listener = listener;
    }

    /** Requests transient focus on the music stream; true when granted. */
    @SuppressWarnings("deprecation")
    public boolean startFocus() {
        AudioManager am = audioManager();
        return am != null && am.requestAudioFocus(dispatcher, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /** Gives the focus back. */
    @SuppressWarnings("deprecation")
    public void stopFocus() {
        AudioManager am = audioManager();
        if (am != null) am.abandonAudioFocus(dispatcher);
    }

    /** Gives the focus back and forgets the listener (the screen is going away). */
    public void destoryFocus() {
        stopFocus();
        listener = null;
    }

    private AudioManager audioManager() {
        return (AudioManager) MiChatApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
