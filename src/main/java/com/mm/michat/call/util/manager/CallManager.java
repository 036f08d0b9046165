/*
 * Drives a one-to-one audio or video call through the static state in CallConfig. The state moves
 * from Leave to Ready on a successful makeCall or an incoming call, to Calling in onCallEstablish,
 * and back to Leave through setCallStateLeave. Signalling goes out as C2C messages built by
 * SendChatManager with an action code: 129 to place, 130 to accept, and 131 to 135 for cancel, no
 * answer, reject, hang up and busy. Connect and hang-up are posted as TIMCallStateEvent on
 * EventBus. A heart service runs while Calling, and ringing, vibration and the floating window are
 * stopped when the call ends.
 */
package com.mm.michat.call.util.manager;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.InterceptCallUtils;
import com.mm.michat.base.utils.MyVibrator;
import com.mm.michat.base.utils.PlayMedia;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.ServiceUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.base.utils.VoiceInVideoRecogUtils;
import com.mm.michat.base.utils.WriteLogFileUtil;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.call.entity.CallHeart;
import com.mm.michat.call.entity.CallInfo;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.event.TIMCallStateEvent;
import com.mm.michat.call.ui.widget.CallFlowWindowView;
import com.mm.michat.chat.entity.AcceptCallNoUnread;
import com.mm.michat.chat.entity.CallMessageType;
import com.mm.michat.chat.entity.CallSystemTipsBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.event.CustomCallRecordEvent;
import com.mm.michat.chat.event.VideoCardNumberChangeEvent;
import com.mm.michat.chat.service.CallHeartService;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.utils.manager.ChatService;
import com.mm.michat.chat.utils.manager.SendChatManager;
import com.mm.michat.common.callback.ICallback;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.login.entity.UserSession;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMValueCallBack;

import org.greenrobot.eventbus.EventBus;

public class CallManager {

    private static String TAG = CallManager.class.getSimpleName();

    private static CallManager instance = null;


    /**
     * Both pools are created in init and stay null if init never runs or fails.
     */
    private SoundPool makeCallSoundPool;// 主动呼叫音频池
    private SoundPool acceptCallSoundPool;// 接听音频池
    /**
     * These stream ids are passed to SoundPool.stop in stopSoundPool and keep their initial value
     * 1 in this class.
     */
    private int currMakeCallSoundPoolId = 1;
    private int currAcceptCallSoundPoolId = 1;

    /**
     * Holds the floating incoming-call window created by the delayed check in onNewIncomingCall.
     * onCallEnd dismisses it and sets the field back to null.
     */
    private CallFlowWindowView callFlowWindowView;
    /**
     * The Handler is bound to the Looper of the thread that builds the singleton. It runs the 2000
     * ms and 1500 ms delayed checks for incoming calls.
     */
    private Handler handler;
    /**
     * onNewIncomingCall sets this true just before posting its 2000 ms check. Clearing it through
     * setHomeDirect(false) inside that window makes the check do nothing.
     */
    private boolean isHomeDirect = false;

    public void setHomeDirect(boolean isHomeDirect) {
        this.isHomeDirect = isHomeDirect;
    }

    /**
     * Lazy singleton without synchronization. The first call must happen on a thread with a
     * Looper, because the constructor creates a Handler.
     */
    public static CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    public CallManager() {
        handler = new Handler();
    }

    /**
     * Each pool allows one stream and loads call_wait. Exceptions are swallowed, which leaves the
     * pool fields null. The ringing paths in this class use PlayMedia, not these pools.
     */
    public void init(Context context) {
        try {
            makeCallSoundPool = new SoundPool(1, 0, 0);
            makeCallSoundPool.load(context, R.raw.call_wait, 1);// 主动呼叫音频池

            acceptCallSoundPool = new SoundPool(1, 0, 0);
            acceptCallSoundPool.load(context, R.raw.call_wait, 1);// 接听音频池
        } catch (Exception e) {

        }
    }

    /**
     * 发起呼叫
     *
     * @param callId      通话id
     * @param callType    通话类型
     * @param friendId    被叫方id
     * @param maxCallTime 最大通话时间
     * @param isUseCard   是否使用视频卡
     * @param iCallback   回调
     */
    public void makeCall(int callId, int callType, String friendId, int maxCallTime, boolean isUseCard, ICallback iCallback) {
        // Fails at once for an empty friend id or for a call to oneself. If the state is anything
        // but Leave, it is reset to Leave and this attempt still fails, so the caller must retry.
        // CallConfig switches to Ready with isCall 1 only after the 129 message is sent, so a
        // failed send leaves the state untouched.
        KLog.d("ylol>>>call makeCall() called with: callId = [" + callId + "], callType = [" + callType + "], friendId = [" + friendId + "], maxCallTime = [" + maxCallTime + "], isUseCard = [" + isUseCard + "]");
        if (TextUtils.isEmpty(friendId) || StringUtil.equals(friendId, UserSession.getUserid())) {
            KLog.e(TAG, " start empty makeCall  friendId = " + friendId);
            WriteLogFileUtil.writeFileToSD(TAG, "start empty  makeCall  friendId = " + friendId);
            iCallback.fail();
            return;
        }

        if (CallConfig.callState != CallConfig.CallState.Leave) {// 已经有通话
            setCallStateLeave();
            iCallback.fail();
            return;
        }

        ChatMessage chatMessage = SendChatManager.getInstance().obtainCallMessage(callId, callType, 129, friendId, maxCallTime, isUseCard, CallConfig.videoCardTime);
        SendChatManager.getInstance().sendChatMessage(SendChatManager.MessageMode.Common, TIMConversationType.C2C, friendId, chatMessage.getMessage(), new TIMValueCallBack() {
            @Override
            public void onError(int i, String s) {
                iCallback.fail();
            }

            @Override
            public void onSuccess(Object o) {
                // iCallback.success() runs before CallConfig is set to Ready, so the callback
                // still sees the previous state.
                iCallback.success();
                CallConfig.setCallData(callId, callType, friendId, CallConfig.CallState.Ready, 1, maxCallTime);
                CallConfig.setCallData(callId, callType, friendId, CallConfig.CallState.Ready, 1, maxCallTime);
                CallConfig.isUseCard = isUseCard;

                // The ringback plays only when the NEW_CALL_VOICE setting is 1. A failure is
                // logged and does not undo the state already set.
                if (SPUtil.readSystemSettingSP(SPUtil.NEW_CALL_VOICE) == 1) {
                    try {
                        KLog.d("tlol  showCallDialog  播放铃声");
                        PlayMedia.stop();
                        PlayMedia.play(PlayMedia.CALLED_WAIT);
                    } catch (Exception e) {
                        WriteLogFileUtil.writeFileToSD(TAG, "makeCallSoundPool error---play--465");
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 有新来电
     *
     * @param bean 来电实体
     */
    public void onNewIncomingCall(CallMessageType bean) {
        KLog.d("ylol>>>call callMessage = " + bean);

        KLog.d("ylol>>>call onNewIncomingCall  CallConfig.callState = " + CallConfig.callState);
        KLog.d("ylol>>>call onNewIncomingCall  AVRoomID = " + bean.AVRoomID);

        // callInfo serialises the Customer payload to JSON as the user info handed to the call
        // screen.
        String friendId = bean.Sender;
        int callId = bean.AVRoomID;
        int callType = bean.CallType;
        CallInfo callInfo = new CallInfo(friendId, GsonUtil.toJson(bean.Customer));

        // While any call is active, a call from a different user is answered with the busy code
        // 135. A repeat message from the current peer is ignored. Either way, the local state is
        // left unchanged.
        if (CallConfig.callState != CallConfig.CallState.Leave) {// 忙碌
            if (!StringUtil.equals(CallConfig.callUserId, friendId)) {
                KLog.d("ylol>>> 正在通话中，发送拒接消息");
                busy(callId, callType, friendId);
            }
            return;
        }
        // 设置通话状态信息
        SendCallCustomParam customMsgParam = bean.Customer;
        // A null Customer or an unparsable maxSeconds gives 0.
        int maxCallTime = 0;
        if (customMsgParam != null) {
            maxCallTime = StringUtil.parseInteger(customMsgParam.maxSeconds, 0);
        }
        // isCall 0 records this side as the callee.
        CallConfig.setCallData(callId, callType, friendId, CallConfig.CallState.Ready, 0, maxCallTime);

        boolean isUseCard = bean.videoCard == 1;
        CallConfig.isUseCard = isUseCard;

        // The video card time falls back to 60 when Customer is null or cardtime does not parse.
        if (customMsgParam != null) {
            CallConfig.videoCardTime = StringUtil.parseInteger(customMsgParam.cardtime, 60);
        } else {
            CallConfig.videoCardTime = 60;
        }
        // The call screen is opened at once unless the screen is locked. After 2000 ms the code
        // checks again. In the foreground and unlocked, answerCall runs again, and its
        // REORDER_TO_FRONT flag reuses any screen already open. Otherwise it shows the floating
        // window when overlays are allowed, or falls back to polling.
        isHomeDirect = false;
        getInstance().playIncomingCall();
        if(!CommonUtils.isScreenLock()) {
            CallIntentManager.answerCall(callId, friendId, callInfo.getUserInfo(), callType, false, isUseCard);
        }
        isHomeDirect = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //app在前台且未锁屏时直接打开通话页面
                if (!MiChatApplication.isBackground&&isHomeDirect&&!CommonUtils.isScreenLock()) {
                    CallIntentManager.answerCall(callId, friendId, callInfo.getUserInfo(), callType, false, isUseCard);
                } else if(isHomeDirect) {
                    if (CommonUtils.isCanDrawOverlays()) {
                        callFlowWindowView = new CallFlowWindowView(MiChatApplication.getContext(), callId, friendId, callInfo.getUserInfo(), callType);
                        callFlowWindowView.showCustomToast();
                    } else {
                        circularJudgement(callId, friendId, callInfo.getUserInfo(), callType);
                    }
                }
            }
        }, 2000);
    }

    /**
     * Polls every 1500 ms while the state is still Ready for this same friend. Once the app is in
     * the foreground and unlocked, it opens the call screen and stops. Otherwise it reposts
     * itself. For example, if the caller cancels, onCallEnd resets the state to Leave, and the
     * next run does nothing, which ends the loop. The toast shows on every run unless isappcheck
     * is "1".
     */
    private void circularJudgement(int callId, String friendId, String userInfo, int callType) {
        //循环判断处于哪个界面
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (CallConfig.callState == CallConfig.CallState.Ready && StringUtil.equals(CallConfig.callUserId, friendId)) {
                    if (!StringUtil.equals(MiChatApplication.isappcheck, "1"))
                        ToastUtil.showShortToastCenter("小对象来电，请打开应用");
                    if (!MiChatApplication.isBackground && !CommonUtils.isScreenLock()) {
                        CallIntentManager.answerCall(callId, friendId, userInfo, callType, false, CallConfig.isUseCard);
                    } else {
                        handler.postDelayed(this, 1500);
                    }
                }
            }
        };
        handler.postDelayed(runnable, 1500);

        KLog.d("ylol>>>call  通话状态为准备接听 ");
    }

    /**
     * Opens the call screen right away and also starts polling, so the screen is retried if it
     * could not come forward.
     */
    public void startCallCallBack(int callId, String friendId, String userInfo, int callType, boolean isAnswer) {
        CallIntentManager.answerCall(callId, friendId, userInfo, callType, isAnswer, CallConfig.isUseCard);
        circularJudgement(callId, friendId, userInfo, callType);
    }

    public void playIncomingCall() {
        // The ringtone here is gated by NEW_MESSAGE_VOICE, while makeCall's ringback is gated by
        // NEW_CALL_VOICE.
        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {
            KLog.d("tlol  showCallDialog  播放铃声");
            PlayMedia.stop();
            PlayMedia.play(PlayMedia.CALLED_WAIT);
        }
        KLog.d("ylol>>> NEW_MESSAGE_VIRBRATOR = " + SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR));
        startVibrator();
    }


    private void startVibrator() {
        // Vibration depends only on the NEW_MESSAGE_VIRBRATOR setting, separate from the ringtone.
        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR) == 1) {
            MyVibrator.getInstance().startVibrator(true);
        }
    }

    // 主动结束通话
    public void endCall(int callid, int callType, String userId) {
        // Ends the call without notifying the peer of a hang-up, unless this side is still ringing
        // out as caller.
        endCall(callid, callType, userId, false);
    }

    public void endCall(int callId, int callType, String userId, boolean isNotify) {

        // A caller still in Ready sends cancel 131. Otherwise, with isNotify set, it sends hang-up
        // 134. With neither, it ends locally with result -1 and sends nothing. Messages are sent
        // without a callback, so onCallEnd runs whether or not delivery succeeds.
        if (CallConfig.callState == CallConfig.CallState.Ready && CallConfig.isCall == 1) {// 主动取消呼叫
            KLog.d("ylol>>>   发送未接通挂断消息 131");
            ChatMessage chatMessage = SendChatManager.getInstance().obtainCallMessage(callId, callType, 131, userId, -1);
            SendChatManager.getInstance().sendChatMessage(SendChatManager.MessageMode.Common, TIMConversationType.C2C, userId, chatMessage.getMessage(), null);
            onCallEnd(callId, callType, userId, 131);
        } else if (isNotify) {
            KLog.d("ylol>>>   发送未接通挂断消息 134");
            ChatMessage chatMessage = SendChatManager.getInstance().obtainCallMessage(callId, callType, 134, userId, -1);
            SendChatManager.getInstance().sendChatMessage(SendChatManager.MessageMode.Common, TIMConversationType.C2C, userId, chatMessage.getMessage(), null);
            onCallEnd(callId, callType, userId, 134);
        } else {// 直接结束通话
            onCallEnd(callId, callType, userId, -1);
        }
    }

    // 主动接听通话
    public void acceptCall(int callId, int callType, final String friendid, boolean isUseCard, final ICallback callback) {
        KLog.d("ylol>>>  acceptCall acceptCall()  callId = [" + callId + "], friendid = [" + friendid + "], mCallType = [" + callType + "]");
        // Ringing stops before the id is validated, so it is silenced even when the accept fails.
        stopSoundPool();

        if (TextUtils.isEmpty(friendid) || StringUtil.equals(friendid, UserSession.getUserid())) {
            KLog.e(TAG, " start empty acceptCall friendid = " + friendid + " mCallId = " + callId);
            WriteLogFileUtil.writeFileToSD(TAG, "start empty  acceptCall friendid = " + friendid + " mCallId = " + callId);
            callback.fail();
            return;
        }
        // Sends accept code 130 with the card flag and the stored card time. On success, the call
        // is established as callee (isCall 0) with the maxCallTime already in CallConfig. On a
        // send error, the state stays Ready.
        ChatMessage chatMessage = SendChatManager.getInstance().obtainCallMessage(callId, callType, 130, friendid, -1, isUseCard, CallConfig.videoCardTime);
        SendChatManager.getInstance().sendChatMessage(SendChatManager.MessageMode.Common, TIMConversationType.C2C, friendid, chatMessage.getMessage(), new TIMValueCallBack() {
            @Override
            public void onError(int i, String s) {
                callback.fail();
            }

            @Override
            public void onSuccess(Object o) {
                CallManager.getInstance().onCallEstablish(callId, callType, friendid, 0, CallConfig.maxCallTime);
                callback.success();
            }
        });
    }

    public void rejectCall(int callId, int callType, String userId, ICallback callback) {
        Log.d("tag123", "rejectCall: CallConfig.callState = " + CallConfig.callState);
        // Rejecting is allowed only while Ready. In any other state, the optional callback gets
        // fail and nothing is sent.
        if (CallConfig.callState != CallConfig.CallState.Ready) {
            if (callback != null) {
                callback.fail();
            }
            return;
        }

        // Sends reject code 133 and resets the state directly, without onCallEnd, so this method
        // posts no HANG_UP event.
        ChatMessage chatMessage = SendChatManager.getInstance().obtainCallMessage(callId, callType, 133, userId, -1);
        SendChatManager.getInstance().sendChatMessage(SendChatManager.MessageMode.Common, TIMConversationType.C2C, userId, chatMessage.getMessage(), null);

        setCallStateLeave();

        if (callback != null) {
            callback.success();
        }
    }

    /**
     * Sends only the busy code 135 and does not touch CallConfig, so the current call is left as
     * it is.
     */
    public void busy(int callId, int callType, String userId) {
        ChatMessage chatMessage = SendChatManager.getInstance().obtainCallMessage(callId, callType, 135, userId, -1);
        SendChatManager.getInstance().sendChatMessage(SendChatManager.MessageMode.Common, TIMConversationType.C2C, userId, chatMessage.getMessage(), null);
    }

    /**
     * Follows the same rules as rejectCall but sends 132. It also applies only in Ready and resets
     * straight to Leave.
     */
    public void callOvertime(int callId, int callType, String userId, ICallback callback) {
        if (CallConfig.callState != CallConfig.CallState.Ready) {
            if (callback != null) {
                callback.fail();
            }
            return;
        }

        ChatMessage chatMessage = SendChatManager.getInstance().obtainCallMessage(callId, callType, 132, userId, -1);
        SendChatManager.getInstance().sendChatMessage(SendChatManager.MessageMode.Common, TIMConversationType.C2C, userId, chatMessage.getMessage(), null);
        KLog.d("ylol>>>calltest 发送通话超时消息 callId = " + callId);
        setCallStateLeave();

        if (callback != null) {
            callback.success();
        }
    }

    // 通话建立,记录通话状态,停止音频，开始心跳服务
    public void onCallEstablish(int callid, int callType, String userId, int isCall, int maxCallTime) {
        // Returns early when already Calling, so a repeated connect does not charge a video card
        // twice or restart the heart service. A card is charged only on the caller side (isCall
        // 1), when the session sex is "1", a card is in use and userId is non-empty. The userId is
        // recorded and cardNum is decreased by 1.
        if (CallConfig.callState == CallConfig.CallState.Calling) {
            return;
        }
        if (isCall == 1) {
            if (StringUtil.equals("1", UserSession.getUserSex()) && CallConfig.isUseCard && !TextUtils.isEmpty(userId)) {
                KLog.d("ylol>>>call  useCardUserIdList  friendId = " + userId);
                CallConfig.useCardUserIdList.add(userId);
                CallConfig.cardNum--;
            }
            // Reports a success event: an audio event when callType is 1, a video event for any
            // other value.
            UmengUtil.postUmeng(callType == 1 ? "chat_result_audio_success" : "chat_result_video_success");
        }
        WriteLogFileUtil.writeFileToSD(TAG, "onCallEstablish" + " callId = " + callid);
        //通话建立，发送给监听的 TIMCallStateEvent
        TIMCallStateEvent event = new TIMCallStateEvent(TIMCallStateEvent.CONNECT);
        event.callid = callid;
        KLog.d("ylol>>>call  通话建立发送 接通  ");
        EventBus.getDefault().post(event);


        CallConfig.setCallData(callid, callType, userId, CallConfig.CallState.Calling, isCall, maxCallTime);
        stopSoundPool();

        // The heart service starts only after the state has been set to Calling.
        startHeartService(callid, callType, userId);
        AcceptCallNoUnread.isAcceptOrReject = true;
        InterceptCallUtils.cleanAcceptCallList();
    }

    // 通话结束
    public void onCallEnd(int callid, int callType, String userId, int endResult) {
        // Drops ends for a different room. setCallStateLeave sets callId to -1, which makes each
        // end run once. For example, after call 5 ends, a second onCallEnd(5, …) stops here.
        if (callid != CallConfig.callId) {
            KLog.d("ylol>>>call    通话房间号不一致  onCallEnd    callId = " + callid + ",CallConfig.callId = " + CallConfig.callId);
            return;
        }
        if (callFlowWindowView != null) {
            callFlowWindowView.animDismiss();
            callFlowWindowView = null;
        }
        WriteLogFileUtil.writeFileToSD(TAG, "onCallEnd->" + "id: " + callid + "|" + endResult + "|");
        // Only the caller writes the outcome into the chat. It uses the stored
        // CallConfig.callType: 2 for video, any other value for audio.
        if (CallConfig.isCall == 1) {
            if (CallConfig.callType == 2) {
                onRemoteCallEnd(userId, CallConfig.isCall, callid, endResult, CustomMessage.ACTION_VIDEO_CALL);
            } else {
                onRemoteCallEnd(userId, CallConfig.isCall, callid, endResult, CustomMessage.ACTION_AUDIO_CALL);
            }
        }

        if (callid == CallConfig.callId) {
            TIMCallStateEvent event = new TIMCallStateEvent(TIMCallStateEvent.HANG_UP);
            event.callid = callid;
            event.endResult = endResult;

            EventBus.getDefault().post(event);
        }
        //通话结束时间
        AcceptCallNoUnread.time = System.currentTimeMillis() / 1000;
        AcceptCallNoUnread.userId = userId;
        InterceptCallUtils.cleanAcceptCallList();

        // The state is reset before the timers and the heart service are stopped.
        setCallStateLeave();

        CallVideoUtils.getInstance().stopCallTimer();
        CallVideoUtils.getInstance().stopHeartTimer();
        stopHeartService();
        // A card-count change is announced only when the call used a video card.
        if (CallConfig.isUseCard) {
            EventBus.getDefault().post(new VideoCardNumberChangeEvent());
        }
    }

    // 设置通话状态为离开
    public void setCallStateLeave() {
        // Stops sound first, then clears every call field to -1 or null with state Leave. It also
        // closes voice recognition and empties the system tips.
        stopSoundPool();
        CallConfig.setCallData(-1, -1, null, CallConfig.CallState.Leave, -1, -1);
        VoiceInVideoRecogUtils.getInstance().close();
        if (CallSystemTipsBean.tips != null) {
            CallSystemTipsBean.tips.clear();
        }
    }

    public void stopSoundPool() {
        // All four steps share one try. PlayMedia and the vibrator stop first, so they still stop
        // when a null pool throws at the later lines.
        try {
            PlayMedia.stop();
            MyVibrator.getInstance().stopVibrator();
            makeCallSoundPool.stop(currMakeCallSoundPoolId);
            acceptCallSoundPool.stop(currAcceptCallSoundPoolId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRemoteCallEnd(String userId, int isCall, int callId, int endResult, int UserAction) {
        KLog.d("ylol>>>call onRemoteCallEnd  endResult = " + endResult);
        // Maps the end code to the text shown in the chat: 131 cancelled, 132 no answer, 133
        // rejected, 134 ended and 135 busy. Any other value, including -1 from a plain local end,
        // gets the generic end text.
        if (endResult == 131) {
            //取消通话
            MiChatActivity.call_desc = "取消通话，点击重拨";
        } else if (endResult == 132) {
            //未回应通话
            MiChatActivity.call_desc = "未接听，点击重拨";
        } else if (endResult == 133) {
            //不方便接听
            MiChatActivity.call_desc = "不方便接听，点击回拨";
        } else if (endResult == 134) {
            //挂断通话
            MiChatActivity.call_desc = "通话已结束";
        } else if (endResult == 135) {
            //占线
            MiChatActivity.call_desc = "忙线，点击回拨";
        } else {
            MiChatActivity.call_desc = "通话结束";
        }

        // When jumpFlag is non-zero, the record is sent directly as a custom message and timeStr
        // is reset to "0". Otherwise a CustomCallRecordEvent is posted for a listener to record.
        if (MiChatActivity.jumpFlag != 0) {
            sendCallCustomVideoMsg(UserAction, MiChatActivity.call_desc, userId);
            CallConfig.timeStr = "0";
        } else {
            EventBus.getDefault().post(new CustomCallRecordEvent(UserAction, MiChatActivity.call_desc, userId));
        }
    }


    public void sendCallCustomVideoMsg(int UserAction, String desc, String userid) {
        Log.i(TAG, "sendCustomVideoMsg   UserAction = " + UserAction + "  desc " + desc);
        // Sends the message without waiting for a result, and both callbacks are empty.
        new ChatService(userid, TIMConversationType.C2C).sendMessage(new CustomMessage(UserAction, desc), new ReqCallback<ChatMessage>() {
            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onSuccess(ChatMessage chatMessage) {
            }
        });
    }

    /**
     * Stops any running heart service first, so at most one runs. It then passes a CallHeart with
     * the room id, the type and the friend as the only target.
     */
    void startHeartService(int callId, int callType, String friendid) {
        stopHeartService();

        Intent intent = new Intent(MiChatApplication.getContext(), CallHeartService.class);//初始化Intent对象
        CallHeart callHeart = new CallHeart();

        callHeart.AVRoomID = callId;
        callHeart.CallType = callType;
        callHeart.friendid = friendid;
        callHeart.Targets.add(friendid);
        intent.putExtra(CallHeartService.CALLHEART, callHeart);
        ServiceUtil.startService(MiChatApplication.getContext(), intent);
    }

    public void stopHeartService() {
        try {
            // A failure to stop the service is swallowed.
            MiChatApplication.getContext().stopService(new Intent(MiChatApplication.getContext(), CallHeartService.class));
        } catch (Exception e) {

        }
    }

    public void onException(String error, int errorCode) {
    }
}
