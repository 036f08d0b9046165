package com.mm.michat.chat.utils.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.event.CloseMichatActivity;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The routes into the chat screen. Only one chat screen is open at a time: an open one is closed
 * before another opens.
 */
public class ChatIntentManager {

    private ChatIntentManager() {
    }

    public static void navToMiChatActivity(Activity activity, OtherUserInfoReqParam userInfo) {
        navToMiChatActivity(activity, userInfo, null);
    }

    /**
     * Opens the chat with userInfo.userid; a non-empty message is sent as soon as the chat is open
     * (e.g. the greeting text the server chose).
     */
    public static void navToMiChatActivity(Activity activity, OtherUserInfoReqParam userInfo, String message) {
        if (activity == null || userInfo == null || TextUtils.isEmpty(userInfo.userid)) {
            return;
        }
        EventBus.getDefault().post(new CloseMichatActivity());
        Intent intent = new Intent(activity, MiChatActivity.class);
        intent.putExtra(MiChatActivity.EXTRA_PERSONAL_INFO, userInfo);
        if (!TextUtils.isEmpty(message)) {
            intent.putExtra("data", message);
        }
        activity.startActivity(intent);
    }

    /** Opens the chat from the home screen (a push or notice that named a chat partner). */
    public static void navHomeToChatAcitivy(Activity activity, OtherUserInfoReqParam userInfo) {
        navToMiChatActivity(activity, userInfo, null);
    }

    /**
     * From the in-app message notice: brings the home screen to the front with the sender, and the
     * home screen then opens the chat (HomeActivity reads "personal_info").
     */
    public static void navPopToHomeAcitivy(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        OtherUserInfoReqParam userInfo = OtherUserInfoDB.getOtherUserInfo(userId);
        if (userInfo == null) {
            userInfo = new OtherUserInfoReqParam();
            userInfo.userid = userId;
        }
        Intent intent = new Intent(MiChatApplication.getContext(), HomeActivity.class);
        intent.putExtra(MiChatActivity.EXTRA_PERSONAL_INFO, userInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MiChatApplication.getContext().startActivity(intent);
    }
}
