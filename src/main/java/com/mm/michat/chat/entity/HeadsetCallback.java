package com.mm.michat.chat.entity;

/**
 * Receives the call mode from HeadsetReceiver: HeadsetReceiver.MODE_HEADSET (1) when a wired
 * headset is plugged in, HeadsetReceiver.MODE_HANDS_FREE (0) when it is pulled out.
 */
public interface HeadsetCallback {
    void setMode(int mode);
}
