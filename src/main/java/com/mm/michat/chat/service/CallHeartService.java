package com.mm.michat.chat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.call.entity.CallHeart;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.utils.manager.ChatService;
import com.mm.michat.common.callback.ReqCallback;
import com.tencent.imsdk.TIMConversationType;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Sends a call heartbeat custom message to the friend named in the start intent, every 10 seconds,
 * until the service is destroyed.
 */
public class CallHeartService extends Service {
    String TAG = "CallHeartService";
    public static String CALLHEART = "callheart";
    String userId = "";
    CallHeart callHeart = new CallHeart();
    Timer heartTimer = null;
    ChatService chatService = null;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");
    }

    @Override
    public void onDestroy() {
        stopHeartTimer();
        super.onDestroy();
        Log.d(TAG, "onDestroy()");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The intent must carry a CallHeart under CALLHEART. A null intent keeps the previous
            // heart and user id.
            callHeart = intent.getParcelableExtra(CALLHEART);
            userId = callHeart.friendid;
        }
        Log.d(TAG, "onStartCommand() userId = "+userId);
        if (userId != null) {
            InitsendMsg(userId);
            // Each start creates a new timer. The first beat goes after 2 s, then one every 10 s.
            starHeartTimer();
        }
        return super.onStartCommand(intent, flags, startId);
    }


    void InitsendMsg(String friendId) {
        chatService = new ChatService(friendId, TIMConversationType.C2C);
    }

    public void sendCustomCallHeartMsg() {
        if (callHeart != null) {
            ChatMessage msg = new CustomMessage(callHeart);
            sendMsg(msg);
        }
    }

    //发送消息
    private void sendMsg(final ChatMessage message) {
        chatService.sendCallHeartMessage(message, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {

                Log.i(TAG, "sendMessage onSuccess" + data);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed send is resent at once, with a toast, until the call state is Leave.
                // After that the failure is only logged.
                if (CallConfig.callState!=CallConfig.CallState.Leave) {
                    ToastUtil.showShortToastCenter("当前网络连接状态不佳~");
                    sendMsg(message);
                }
                Log.i(TAG, "sendMessage failed  error = " + code + " msessage = " + msg);
            }
        });
    }

    /**
     * Clearing the field makes a later call, such as the one in onDestroy, do nothing.
     */
    public void stopHeartTimer() {
        if (heartTimer !=null) {
            heartTimer.cancel();
            heartTimer =null;
        }
    }

    public void starHeartTimer() {
        stopHeartTimer();
        heartTimer = new Timer();
        heartTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not the main thread.
                sendCustomCallHeartMsg();
                Log.i(TAG,"send calling heart");
            }
        }, 2000, 10000);
    }

}
