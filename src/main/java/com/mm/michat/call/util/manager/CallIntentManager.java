/*
 * Builds explicit Intents that open the audio or video call screen and starts them. Outgoing calls
 * get a fresh random room id, isCall 1 and the friend as the only CallNumbers entry. Incoming
 * calls reuse the caller's room id with isCall 0 and are started from the application context. The
 * video and incoming paths add the launcher category, the main action and the reorder/reset flags,
 * so an existing call screen is brought forward instead of stacked.
 */
package com.mm.michat.call.util.manager;

import android.content.Context;
import android.content.Intent;

import com.mm.framework.klog.KLog;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.call.ui.activity.CallVideoActivity;

import java.util.ArrayList;
import java.util.Random;

public class CallIntentManager {

    /**
     * Opens CallAudioActivity for an outgoing call with CallType 1. FLAG_ACTIVITY_NEW_TASK lets
     * the start succeed even when the context is not an Activity.
     */
    public static void makeCallAudio(Context context, String mFriendId, String userInfo, int maxCallTime, String inMode) {
        ArrayList<String> numbers = new ArrayList<>();
        numbers.add(mFriendId);
        Intent intent = new Intent();
        intent.setClass(context, CallAudioActivity.class);
        intent.putExtra("FriendID", mFriendId);
        intent.putExtra("callUserInfo", userInfo);
        intent.putExtra("CallId", getRoomId());
        intent.putExtra("CallType", 1);
        intent.putExtra("isCall", 1);
        intent.putExtra("maxCallTime", maxCallTime);
        intent.putExtra("inmode", inMode);
        intent.putStringArrayListExtra("CallNumbers", numbers);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Carries the same extras as the audio path, plus CallType 2, entryStatus -1 and isUseCard.
     */
    public static void makeCallVideo(Context context, String mFriendId, String userInfo, int maxCallTime, String inMode, boolean isUseCard) {
        ArrayList<String> numbers = new ArrayList<>();
        numbers.add(mFriendId);
        Intent intent = new Intent();
        intent.setClass(context, CallVideoActivity.class);
        intent.putExtra("FriendID", mFriendId);
        intent.putExtra("callUserInfo", userInfo);
        intent.putExtra("CallId", getRoomId());
        intent.putExtra("CallType", 2);
        intent.putExtra("isCall", 1);
        intent.putExtra("maxCallTime", maxCallTime);
        intent.putExtra("entryStatus", -1);
        intent.putExtra("inmode", inMode);
        intent.putExtra("isUseCard", isUseCard);
        intent.putStringArrayListExtra("CallNumbers", numbers);
        // 把通话页面放到最前
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Brings the app task forward first, then opens CallVideoActivity when mCallType is 2 and
     * CallAudioActivity for any other value. isCall 0 marks the receiving side, and isAnswer is
     * passed through unchanged. The start uses the application context, so the NEW_TASK flag is
     * required.
     */
    public static void answerCall(int mCallId, String friendid, String userInfo, int mCallType, boolean isAnswer, boolean isUseCard) {

        KLog.d("ylol>>>call   answerCall = ");
        CommonUtils.moveTaskToFront();

        Intent intent = new Intent();
        intent.putExtra("FriendID", friendid);
        intent.setClass(MiChatApplication.getContext(), (mCallType == 2 ? CallVideoActivity.class : CallAudioActivity.class));
        intent.putExtra("callUserInfo", userInfo);
        intent.putExtra("CallId", mCallId);
        intent.putExtra("isAnswer", isAnswer);
        intent.putExtra("CallType", mCallType);
        intent.putExtra("isCall", 0);
        intent.putExtra("isUseCard", isUseCard);

        // 把通话页面放到最前
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        MiChatApplication.getContext().startActivity(intent);
    }


    /**
     * Takes the absolute value of a random int from a fresh Random, so the id is chosen per call
     * and is not tracked against earlier ids.
     */
    private static int getRoomId() {
        return Math.abs(new Random().nextInt());
    }
}
