package com.mm.michat.call.ui.widget.trtc;

/**
 * One video stream in a TRTC room: whose it is and which of the user's streams
 * (TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG / SMALL / SUB).
 */
public class TRTCVideoStream {
    public String userId;
    public int streamType;
}
