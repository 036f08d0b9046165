package com.mm.michat.chat.entity;

/**
 * The last call that was accepted or rejected: its peer and time (seconds). A call record from that
 * peer arriving around that time is not counted as unread.
 */
public class AcceptCallNoUnread {
    public static boolean isAcceptOrReject = false;
    public static long time = 0;
    public static String userId = "";
}
