package com.mm.michat.common.callback;

/**
 * Playback of an audio file started, and later completed (or stopped).
 */
public interface TrackAudioCallback {
    void start();

    void complete();
}
