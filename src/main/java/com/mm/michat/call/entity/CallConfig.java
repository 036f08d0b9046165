/*
 * Holds the state of the current call as process-wide statics. A static block sets the defaults,
 * and setCallData replaces most call fields together. CallState gives the phase of a call, with an
 * int code for each phase.
 */
package com.mm.michat.call.entity;

import com.mm.michat.chat.entity.MissCallRecordBean;

import java.util.ArrayList;
import java.util.List;

public class CallConfig {

    public static final int CALL_OVER_TIME = 1000*20;

    //此次通话的剩余时间
    public static long CALL_NO_BALANCE;

    //邂逅卡片可通话时间
    public static int videoCardTime;

    //邂逅卡片数量
    public static int cardNum;

    //邂逅卡片是否可用
    public static boolean enableCard;

    //是否使用邂逅卡
    public static boolean isUseCard;
    public static List<String> useCardUserIdList;
    public static boolean useManyVideoCard;//是否可以使用多张卡
    //实时计算的通话时间
    public static String timeStr = "";

    public static int maxCallTime;

    public static int callId;

    public static boolean isShowPrice;

    public static String callUserId;

    public static int callType;

    public static int isCall = 0;

    public static CallState callState;

    public static String userInfo = "";

    public static List<MissCallRecordBean> missCallRecordBeanList = new ArrayList<>();

    static {
        // Defaults before any call: id and type at -1, state Leave, card talk time 60 and an empty
        // card user list.
        callId = -1;
        videoCardTime = 60;
        useCardUserIdList = new ArrayList<>();
        callUserId = "";
        callType = -1;
        isCall = 0;
        callState = CallState.Leave;
    }

    /**
     * Overwrites six call fields at once; the card fields, timeStr, isShowPrice and userInfo keep
     * their values.
     */
    public static void setCallData(int cid, int ct, String userId, CallState state, int call, int maxCallTime) {
        callId = cid;
        callType = ct;
        callUserId = userId;
        callState = state;
        isCall = call;
        CallConfig.maxCallTime = maxCallTime;
    }

    public enum CallState {
        //离开，没有电话
        Leave(0),
        //准备，拨打或者接听电话
        Ready(1),
        //在通话
        Calling(2);
        private int type = 0;
        CallState(int type) {
            this.type = type;
        }
        /**
         * Returns the code given in the constant: 0 for Leave, 1 for Ready, 2 for Calling.
         */
        public int value() {
            return type;
        }
    }
}
