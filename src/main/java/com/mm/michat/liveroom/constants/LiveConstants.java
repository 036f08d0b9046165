/*
 * Holds process-wide mutable static flags, ids, strings and int timings for the live-room feature,
 * plus an enum of three close types that carry no data. None of the fields are final, so a change
 * by any writer is seen by every reader in the process.
 */
package com.mm.michat.liveroom.constants;

public class LiveConstants {
    public enum ENUM_LIVE_TAKE_TWO_CLOSE_TYPE {
        NORMAL, LIVE, FORCE
    }
    public static int LIVE_AUDICE_GET_USER_TIME_INTERVAL = 5 * 1000;
    public static boolean LIVE_CREATE_ROOM_DOING = false;
    public static String LIVE_MODE = "liveMode";
    public static boolean isLiveTakeTwoing = false;
    public static boolean TXCreateRoomSuccess = false;
    public static boolean reportRoomInfoSuccess = false;
    public static int LIVE_BACKGROUND_TIME_OUT = 2 * 60 * 1000;
    public static int liveTakeTwoRoomId = -1;
    public static int LIVE_TAKE_TWO_WAIT_FOR_ACCEPUT_TIME = 1500;
    public static boolean LIVE_ACCEPT_NO_TOAST = false;
    public static boolean isAutoRunLive  = false;

    //是否是强制销毁房间
    public static boolean isForceDestroyRes = false;
}
