package com.mm.michat.base.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;

/**
 * The app's short sounds on one MediaPlayer: the ringing of a call (looped until stop), the
 * music of the matching screen (looped), and the one-shot new/sent message tones.
 */
public class PlayMedia {

    public static final int CALLED_WAIT = 1;
    public static final int MAIN = 2;
    public static final int NEW_MESSAGE = 3;
    public static final int SEND_MESSAGE = 4;

    private static MediaPlayer player;

    public static synchronized void play(int type) {
        stop();
        int res;
        boolean loop;
        switch (type) {
            case CALLED_WAIT:
                res = R.raw.call_wait;
                loop = true;
                break;
            case MAIN:
                res = R.raw.main_music;
                loop = true;
                break;
            case NEW_MESSAGE:
                res = R.raw.new_message;
                loop = false;
                break;
            case SEND_MESSAGE:
                res = R.raw.send_message;
                loop = false;
                break;
            default:
                return;
        }
        MediaPlayer mp = MediaPlayer.create(MiChatApplication.getContext(), res);
        if (mp == null) return;
        mp.setLooping(loop);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer done) {
                synchronized (PlayMedia.class) {
                    if (player == done) player = null;
                }
                done.release();
            }
        });
        player = mp;
        mp.start();
    }

    public static synchronized void stop() {
        MediaPlayer mp = player;
        player = null;
        if (mp == null) return;
        try {
            if (mp.isPlaying()) mp.stop();
        } catch (IllegalStateException ignored) {
        }
        mp.release();
    }

    public static synchronized boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** The music stream's volume (voice messages and these sounds play on it). */
    public static int getCurrentVolume(AudioManager am) {
        return am.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static void setCallUpVolume(AudioManager am) {
        am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public static void setCallDownVolume(AudioManager am) {
        am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

}
