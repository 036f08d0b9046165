package com.mm.michat.base.utils;

/** State of the voice check of a running call: the room the call screens registered. */
public class VoiceInVideoRecogUtils {

    /** The room of the connected call; 0 when no call is connected. */
    public static int callRoomId;
    private static VoiceInVideoRecogUtils instance;

    public static synchronized VoiceInVideoRecogUtils getInstance() {
        if (instance == null) instance = new VoiceInVideoRecogUtils();
        return instance;
    }

    /** The call ended: no room any more. */
    public void close() {
        callRoomId = 0;
    }
}
