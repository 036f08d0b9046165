package com.mm.michat.common.utils.audio;

import android.net.Uri;

/**
 * Playback of an audio Uri started, was stopped, or played to its end.
 */
public interface IAudioPlayListener {
    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
