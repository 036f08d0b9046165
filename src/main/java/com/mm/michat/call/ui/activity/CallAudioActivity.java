/*
 * Runs the full-screen voice-call screen for both outgoing calls (isCall 1) and incoming calls.
 * Before the layout exists it wakes the screen and registers a headset receiver and a
 * proximity-sensor listener. initData then loads the peer's profile, fills the center and bottom
 * views according to call direction, the review flag and the user's sex, picks the audio route,
 * and wires the bottom buttons. Call steps go through CallManager with ICallback results. Timers
 * and EventBus events are turned into work on mHandler or handled on the main thread. onDestroy
 * undoes every registration made here.
 */
package com.mm.michat.call.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.CustomOnlyButtonDialog;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.InterceptCallUtils;
import com.mm.michat.base.utils.JsonParse;
import com.mm.michat.base.utils.MyVibrator;
import com.mm.michat.base.utils.PlayMedia;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.ScreenManagerUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.base.utils.VoiceInVideoRecogUtils;
import com.mm.michat.base.utils.WriteLogFileUtil;
import com.mm.michat.call.adapter.CallRechargeAdapter;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.call.entity.CallControl;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.event.CallHeartEvent;
import com.mm.michat.call.event.TIMCallStateEvent;
import com.mm.michat.call.ui.widget.CallAudioBottomView;
import com.mm.michat.call.ui.widget.CallAudioCenterView;
import com.mm.michat.call.ui.widget.CallRechargeDialog;
import com.mm.michat.call.ui.widget.OnControlListener;
import com.mm.michat.call.util.manager.CallManager;
import com.mm.michat.call.util.manager.CallVideoUtils;
import com.mm.michat.chat.boardcast.HeadsetReceiver;
import com.mm.michat.chat.entity.CallSystemTipsBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.HeadsetCallback;
import com.mm.michat.chat.entity.OtherUserModel;
import com.mm.michat.chat.entity.TextMessage;
import com.mm.michat.chat.event.CallEvent;
import com.mm.michat.chat.event.ChatMessageEvent;
import com.mm.michat.chat.event.MessageBalanceChangesEvent;
import com.mm.michat.chat.event.MessageCallBalanceHint;
import com.mm.michat.chat.utils.manager.ChatService;
import com.mm.michat.common.callback.ICallback;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.common.pay.PayBlock;
import com.mm.michat.common.pay.interfaces.AlipayResultListener;
import com.mm.michat.common.pay.interfaces.WxpayResultListener;
import com.mm.michat.common.pay.util.AlipayUtil;
import com.mm.michat.common.pay.util.WxpayUtil;
import com.mm.michat.common.widget.CustomPopWindow;
import com.mm.michat.common.widget.MyGridView;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.event.AudienceTakeTwoPlayEvent;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.service.PayService;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SensorEventListener so the proximity sensor can switch the screen off near the ear,
 * and HeadsetCallback so HeadsetReceiver can report plug changes through setMode.
 */
public class CallAudioActivity extends CallBaseActivity implements SensorEventListener, HeadsetCallback {



    private static final String TAG = CallAudioActivity.class.getSimpleName();
    private SensorManager mSenserManager;
    private BroadcastReceiver receiver;

    private CallAudioCenterView callAudioCenterView;
    private CallAudioBottomView callAudioBottomView;

    private ImageView ivBgView;

    /**
     * Set to true once endCall or a successful rejectCall has run, and cleared again in onDestroy.
     */
    boolean isClickRejectOrEndCall = false;

    boolean mic_open = false;//是否打开了mic

    /**
     * Hangup presses within 2000 ms after this stamp are ignored, so a double tap on accept cannot
     * fall through to the hang-up button that replaces it.
     */
    long lastClickAcceptTime = 0L;    //记录最后一次点击接听的时间戳

    /**
     * Recharge tiers from the last low-balance hint, at most 4 entries; the adapter is built from
     * this list when the recharge window is created.
     */
    private List<MessageCallBalanceHint.PayModel> balanceList;

    /**
     * Polls once per second while the IM login finishes for an outgoing call; cancelled and nulled
     * by stopWaitLoginIMResultTimer.
     */
    Timer waitLoginIMResult = null;

    /**
     * Ticks left before the login wait gives up; each tick subtracts one, and
     * stopWaitLoginIMResultTimer puts it back to 8.
     */
    int waitLoginIMTimeout = 8;

    /**
     * Peer profile, taken from the local DB or fetched over the network; the fetch is
     * asynchronous, so it may still be null while initData builds the price text.
     */
    private OtherUserInfoReqParam userInfoReqParam;

    private SVGAImageView call_store;

    /**
     * Lazily built recharge popup; it is dropped whenever a new tier list arrives so the next show
     * rebuilds it with that list.
     */
    private CustomPopWindow rechargeWindow;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature before any content is added, so the window flags
        // and the no-title feature are set ahead of the base setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);
        // Unlock, show over other windows and turn the screen on, so an incoming call is visible
        // on a locked or sleeping device.
        ScreenManagerUtil.unlockScreen();
        ScreenManagerUtil.showWindow(this);
        ScreenManagerUtil.turnOnScreen(this);
        // Both registrations made here are undone in onDestroy, through unRegisterHeadset and
        // unregisterListener.
        registerHeadset();
        initSensorManage();
    }

    @Override
    protected int getLayoutResId() {
        return  R.layout.activity_call_audio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化距离传感器
     */
    private void initSensorManage() {
        mSenserManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Readings arrive in onSensorChanged, which turns the screen on or off.
        mSenserManager.registerListener(this, mSenserManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), android.hardware.SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 注册耳机广播
     */
    private void registerHeadset() {
        // The receiver gets this activity as its HeadsetCallback, so plug events come back through
        // setMode.
        receiver = new HeadsetReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(receiver, filter);
    }

    /**
     * 停止监听耳机广播
     */
    private void unRegisterHeadset() {
        // Guarded so onDestroy does not try to unregister a receiver that was never created.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * 设置模式
     *
     * @param mode
     */
    @Override
    public void setMode(int mode) {
        // Headset mode turns the loudspeaker off and shows the off icon; any other mode turns it
        // on and shows the on icon, keeping the button in step with the route.
        if (mode == HeadsetReceiver.MODE_HEADSET) { //听筒
            callControl.setSpeaker(false);
            callAudioBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.call_vol_n);
        } else { //扬声器
            callControl.setSpeaker(true);
            callAudioBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.call_vol);
        }
    }


    /**
     * Built as a field on the main thread, so messages run on the main looper. Codes: 7 accept
     * inside a live room, 8 outgoing timeout, 1 end with cancel, 5 place the call after IM login,
     * 6 network error dialog, 2 end for balance while stamping the time, 3 plain end, 4 nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case  7:
                    acceptCallInLiving();
                    break;
                case 8:
                    // Message 8 is scheduled by sendCall after makeCall succeeds and is removed by
                    // CallEstablish, so it only fires if the call never connects; on success the
                    // activity closes.
                    CallManager.getInstance().callOvertime(mCallId, mCallType, FriendID, new ICallback() {
                        @Override
                        public void success() {
                            if (mHandler != null) {
                                mHandler.removeMessages(8);
                            }
                            finish();
                        }

                        @Override
                        public void fail() {

                        }
                    });
                    break;

                case  1:
                    CallManager.getInstance().endCall(mCallId, mCallType, FriendID,true);
                    break;

                case 5:
                    sendCall();
                    break;
                case 6:
                    callErrorTips(CallAudioActivity.this, "系统提示~", "网络异常，请稍后再拨!~");
                    break;
                case 2:
                    // Records when the call was stopped for lack of balance before ending it.
                    CallConfig.CALL_NO_BALANCE = System.currentTimeMillis();
                    endCall();
                    break;
                case 3:
                    endCall();
                    break;
                case 4:
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        mTRTCVideoLayout = findViewById(R.id.trtc_video_view_layout);
        ivBgView = findViewById(R.id.iv_bgheadpho);
        callAudioCenterView = findViewById(R.id.callAudioCenterView);
        callAudioBottomView = findViewById(R.id.callAudioBottomView);
        call_store = findViewById(R.id.call_store);
    }

    @Override
    protected void initData() {
        super.initData();
        // The call is audio only, so local video is muted from the start; this same CallControl is
        // later handed to the bottom views.
        callControl = new CallControl(CallAudioActivity.this);
        callControl.setMuteLocalVideo(true);

        getGiftData();

        // Used only by SendQuickReply to message the peer before rejecting.
        chatService = new ChatService( FriendID, TIMConversationType.C2C);

        // Both directions read the cached profile from OtherUserInfoDB first and fetch it on a
        // miss with only the friendly section requested ("Y"); the other header sections are "N".
        if(isCall==1){
            OtherUserModel model = OtherUserInfoDB.queryOtherUserInfo(FriendID);
            if (model != null){
                userInfoReqParam = GsonUtil.fromJson(model.json, OtherUserInfoReqParam.class);

            }else{
                OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                otherUserInfoReqParam.userid = FriendID;
                otherUserInfoReqParam.getphotoheader = "N";
                otherUserInfoReqParam.gettrendheader = "N";
                otherUserInfoReqParam.gethonorheader = "N";
                otherUserInfoReqParam.getgiftheader = "N";
                otherUserInfoReqParam.getfriendly = "Y";
                UserService userService = new UserService();
                userService.getUserinfo(otherUserInfoReqParam, new ReqCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam result) {
                        // Arrives after initData has already built the price text, so this result
                        // only serves later readers of the field.
                        userInfoReqParam = result;
                    }

                    @Override
                    public void onFail(int errcode, String errmsg) {

                    }
                });
            }
        }else{
            OtherUserModel model = OtherUserInfoDB.queryOtherUserInfo(FriendID);
            if (model != null){
                userInfoReqParam = GsonUtil.fromJson(model.json, OtherUserInfoReqParam.class);
            }else{
                OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                otherUserInfoReqParam.userid = FriendID;
                otherUserInfoReqParam.getphotoheader = "N";
                otherUserInfoReqParam.gettrendheader = "N";
                otherUserInfoReqParam.gethonorheader = "N";
                otherUserInfoReqParam.getgiftheader = "N";
                otherUserInfoReqParam.getfriendly = "Y";
                UserService userService = new UserService();
                userService.getUserinfo(otherUserInfoReqParam, new ReqCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam result) {
                        userInfoReqParam = result;
                        // Only the incoming branch redraws the blurred background from the fetched
                        // avatar once it arrives.
                        if (userInfoReqParam != null && !StringUtil.isEmpty(userInfoReqParam.headpho)) {
                            Glide.with(MiChatApplication.getContext())
                                    .load(userInfoReqParam.headpho)
                                    .placeholder(R.drawable.callvideo_headpho)
                                    .error(R.drawable.callvideo_headpho)
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(6, 3)))
                                    .into(ivBgView);
                        }
                    }

                    @Override
                    public void onFail(int errcode, String errmsg) {

                    }
                });
            }
        }

        String connect = getResources().getString(R.string.connect);
        String price = getResources().getString(R.string.price);
        String price_min = getResources().getString(R.string.price_min);
        String pay_me = getResources().getString(R.string.pay_me);
        String pay_her = getResources().getString(R.string.pay_her);
        String call_voice =  getResources().getString(R.string.call_voice);

        // Views, avatar and price are set up only when entryStatus is -1; any other value skips to
        // audio routing and the button wiring.
        if(entryStatus==-1){
            if (isCall == 1) { //主动
                callAudioBottomView.showCallingView();
                callAudioCenterView.setCallStatus(connect + "....");
                if (customParam != null) {
                    callAudioCenterView.bindData(customParam);
                    Glide.with(MiChatApplication.getContext())
                            .load(StringUtil.show(customParam.headpho))
                            .placeholder(R.drawable.callvideo_headpho)
                            .error(R.drawable.callvideo_headpho)
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(6, 3)))
                            .into(ivBgView);

                }
                // When isappcheck is not "1": for sex "2" the gift button is hidden and the user's
                // own sound price is shown; otherwise the gift button shows and the peer's
                // soundprice is used if the profile is loaded. The text is pay_me or pay_her, then
                // the number, price and price_min joined, e.g. pay_me + "10" + price + price_min.
                if (!MiChatApplication.isappcheck.equals("1")) {
                    if (UserSession.getUserSex().equals("2")) {
                        callAudioBottomView.hideGitf();
                        KLog.d("ylol>>>call   setCallPrice = "+pay_me+UserSession.getSoundPrice()+price+price_min);
                        callAudioCenterView.setCallPrice(pay_me+UserSession.getSoundPrice()+price+price_min);
                    } else {
                        callAudioBottomView.showGitf();
                        if (userInfoReqParam != null) {
                            KLog.d("ylol>>>call   setCallPrice2 = "+pay_her+userInfoReqParam.soundprice+price+price_min);
                            callAudioCenterView.setCallPrice(pay_her+userInfoReqParam.soundprice+price+price_min);
                        }
                    }
                } else {
                    // Review mode: gift and price are hidden and the status reads as a plain voice
                    // call.
                    callAudioBottomView.hideGitf();
                    callAudioCenterView.setCallPriceHide();
                    callAudioCenterView.setCallStatus(call_voice);
                }
            } else { //被动
                // Incoming side shows the answer/reject buttons; the avatar blur radius is 8 here
                // against 6 on the outgoing side.
                callAudioBottomView.showAcceptingView();
                callAudioCenterView.setCallStatus(connect + "....");
                if (customParam != null) {
                    callAudioCenterView.bindData(customParam);
                    Glide.with(MiChatApplication.getContext())
                            .load(StringUtil.show(customParam.headpho))
                            .placeholder(R.drawable.callvideo_headpho)
                            .error(R.drawable.callvideo_headpho)
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(8, 3)))
                            .into(ivBgView);
                }
                // Same three cases as the outgoing side, but the flag is read through
                // StringUtil.isTrue and each price line also needs the profile loaded.
                if (StringUtil.isTrue(MiChatApplication.isappcheck)) {
                    callAudioBottomView.hideGitf();
                    callAudioCenterView.setCallPriceHide();
                    callAudioCenterView.setCallStatus(call_voice);
                } else if (StringUtil.equals(UserSession.getUserSex(), "2")) {
                    callAudioBottomView.hideGitf();
                    if (userInfoReqParam != null) {
                        callAudioCenterView.setCallPrice(pay_me + UserSession.getSoundPrice() + price + price_min);
                    }
                } else {
                    callAudioBottomView.showGitf();
                    if (userInfoReqParam != null && !StringUtil.isEmpty(userInfoReqParam.soundprice)) {
                        callAudioCenterView.setCallPrice(pay_her + userInfoReqParam.soundprice + price + price_min);

                    }
                }
            }

        }


                 // Wired headset means earpiece; no headset, or no audioManager, means
                 // loudspeaker.
                 if (audioManager != null && audioManager.isWiredHeadsetOn() ){
                     callControl.setSpeaker(false);
                 }else{
                     callControl.setSpeaker(true);
                 }
                  callAudioBottomView.setCallControl(callControl);
                callAudioBottomView.callAcceptView.setCallControl(callControl);
         // All bottom-view buttons report through this single listener as an OperationType.
         callAudioBottomView.setOnControlListener(new OnControlListener() {
                    @Override
                    public void onControl(OperationType operationType) {
                        switch (operationType) {

                        // Only checks that the activity is still alive; this case does nothing
                        // else.
                        case QuickReply:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                                return;
                            }
                            break;
                        case SendGift:
                            showGiftWindow(FriendID, ivBgView, AppConstants.IMMODE_TYPE_VIDEO);
                            break;
                        // Reject does not end the call at once: it opens the quick-reply popup,
                        // and the call is rejected only after a reply is sent (SendQuickReply);
                        // its close button just dismisses the popup.
                        case Reject:
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }

                            final View quickreply_view = LayoutInflater.from(CallAudioActivity.this).inflate(R.layout.quickreply_popwindow, null);
                            handleLogic(quickreply_view, CallAudioActivity.this);
                            quickReplyWindow = new CustomPopWindow.PopupWindowBuilder(CallAudioActivity.this)
                                    .setView(quickreply_view)
                                    .enableBackgroundDark(true)
                                    .setBgDarkAlpha(0.7f)
                                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            Log.e("TAG", "onDismiss");
                                        }
                                    })
                                    .create()
                                    .showAtLocation(ivBgView, Gravity.CENTER, 0, 0);
                            break;
                        case Muted:
                            KLog.d("CallAudioActivity>>tlol>>>>点击了静音");
                            callControl.changeMic();
                            break;
                        case Hangup:

                            // Example: accept at t, hangup at t+1500 gives 1500, not above 2000,
                            // so the press is dropped; at t+2500 the call ends with the cancel
                            // flag.
                            if (System.currentTimeMillis() - lastClickAcceptTime > 2000) {
                                endCall(true);
                            }
                            break;
                        case Accept:
                            // The accept view is hidden first so it cannot be tapped again while
                            // the accept request is pending.
                            callAudioBottomView.callAcceptView.setVisibility(View.GONE);
                            acceptBefore();
                            break;
                        case LoudSpeaker:
                            if (callControl.isSpeaker()) {
                                callControl.setSpeaker(false);
                            } else {
                                callControl.setSpeaker(true);
                            }
                            break;
                        default:
                            break;


                    }
                }
        });

        // A fresh outgoing call is placed at once if IM is connected; otherwise the timer waits up
        // to 8 ticks and sends message 5 or 6.
        if(isCall==1 && entryStatus==-1){
            if(UserLoginService.getInstance().isConnected()){
                sendCall();
            }else{
                startWaitLoginIMResultTimer();
            }
        }

        // Auto-answer: the answer and reject buttons are hidden, and the accept is posted so it
        // runs after initData has returned, with the listeners already wired.
        if (isAnswer) {
            callAudioBottomView.callAcceptView.iv_answer.setVisibility(View.GONE);
            callAudioBottomView.callAcceptView.iv_reject.setVisibility(View.GONE);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    acceptBefore();
                }
            });
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        // The store icon reopens the recharge window, e.g. after the low-balance dialog was
        // cancelled.
        call_store.setOnClickListener(view -> showRechargeWindow());
    }

    /**
     * Only delegates to accept; the Accept button and auto-answer both come through here.
     */
    private void acceptBefore() {
            accept();
    }

    /**
     * 接听
     */
    private void accept() {
        // Stamped before the request so the Hangup debounce counts from the tap.
        lastClickAcceptTime = System.currentTimeMillis();
        acceptCall();


        InterceptCallUtils.cleanAcceptCallList();
    }

    /**
     * 直播间接听
     */
    private void acceptCallInLiving() {
        // Same steps as accept, reached through handler message 7, but wrapped in try so a failure
        // here cannot crash the screen; also clears LIVE_ACCEPT_NO_TOAST.
        try {
            lastClickAcceptTime = System.currentTimeMillis();
            acceptCall();

            InterceptCallUtils.cleanAcceptCallList();
            LiveConstants.LIVE_ACCEPT_NO_TOAST = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 拨打电话
     */
    private void sendCall() {
        // Only the caller places a call; message 5 can also reach here from the login wait timer.
        if (isCall==1) {
            // maxCallTime goes with the request. On success the timeout message 8 is scheduled
            // before entering the room; on failure unknowError handles it.
            CallManager.getInstance().makeCall(mCallId, mCallType, FriendID, maxCallTime, false, new ICallback() {
                @Override
                public void success() {
                    // 20秒内未接通则按超时处理
                    mHandler.sendEmptyMessageDelayed(8, CallConfig.CALL_OVER_TIME);

                    enterRoom();

                }

                @Override
                public void fail() {
                    unknowError();
                }
            });
        }

    }

    /**
     * 接听
     */
    protected void acceptCall() {
        // On success the room is entered. When CallConfig.isCall is 0, a check runs 3000 ms later:
        // if the state is still Calling and the TRTC listener is missing or not connected, the
        // peer is treated as gone and the call ends.
        CallManager.getInstance().acceptCall(mCallId, mCallType, FriendID,isUseCard, new ICallback() {
            @Override
            public void success() {
                enterRoom();
                if (CallConfig.isCall == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (CallConfig.isCall == 0 && CallConfig.callState == CallConfig.CallState.Calling && (mTRTCListener == null || !mTRTCListener.isConnect())) {
                                ToastUtil.showShortToastCenter("对方已挂断");
                                endCall();
                            }
                        }
                    }, 3000);
                }
            }

            @Override
            public void fail() {
                unknowError();
            }
        });
    }

    /**
     * 拒接
     */
    protected void rejectCall() {
        // The activity closes only after the server confirms the reject; a failure goes to
        // unknowError and the screen stays open.
        CallManager.getInstance().rejectCall(mCallId, mCallType, FriendID, new ICallback() {
            @Override
            public void success() {
                finish();
                isClickRejectOrEndCall = true;
            }

            @Override
            public void fail() {
                unknowError();
            }
        });
    }

    @Override
    public void rejectPermissions(){
        super.rejectPermissions();
        if (isCall==1){
            endCall(true);
        }else {
            rejectCall();
        }
    }

    /**
     * 开始计时
     */
    public void CallEstablish(int callId) {
        // Removing the timeout first keeps a call that connects late from being ended by message
        // 8. The call id is then stored in the activity, VoiceInVideoRecogUtils and CallConfig,
        // and the bottom view switches to the in-call controls.
        mHandler.removeMessages(8);
        EventBus.getDefault().post(new AudienceTakeTwoPlayEvent());
        mCallId = callId;
        VoiceInVideoRecogUtils.callRoomId = callId;
        CallConfig.callId = callId;
        callAudioBottomView.showCalledView();
        // Timer and audio capture errors are swallowed so a failure there does not stop an
        // established call.
        try {
            CallVideoUtils.getInstance().startCallTimer();
            CallVideoUtils.getInstance().getAudioDataAndZip();
        } catch (Exception ignore) {
        }

    }

    /**
     * 挂断
     */
    protected void endCall() {
        // Plain end with isCancel false, used by remote, timeout and balance paths.
        endCall(false);
    }

    /**
     * 挂断
     */
    protected void endCall(boolean isCancel) {
        // CallManager is told first, then the activity finishes; isCancel is true only for the
        // Hangup button and for refused permissions by the caller.
        CallManager.getInstance().endCall(mCallId, mCallType, FriendID,isCancel);
        finish();
        isClickRejectOrEndCall = true;
    }

    private ChatService chatService;

    /**
     * Text of the last quick reply picked in the popup.
     */
    private String qucikText;

    /**
     * Created each time Reject is pressed; SendQuickReply and the close button dismiss it.
     */
    private CustomPopWindow quickReplyWindow;

    /**
     * Only the last entry of the tip list is shown. Types "joke" and "notice" use white text and
     * "error" red, all with the same icon bounded to 60 by 54 px and padded 10 px from the text.
     */
    void showSystemMsgTipsView(CallSystemTipsBean msg) {
        if (msg == null) {
            return;
        }
        int size = msg.getData().size();
        if (size == 0) {
            return;
        }
        Drawable drawable = null;
        if (msg.getData().get(size - 1).getType().equals("joke")) {
            drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.live_take_two_tips_icon);
            callAudioCenterView.txt_audio_system_tips.setTextColor(Color.rgb(255, 255, 255));
        }
        if (msg.getData().get(size - 1).getType().equals("error")) {
            drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.live_take_two_tips_icon);
            callAudioCenterView.txt_audio_system_tips.setTextColor(Color.rgb(255, 0, 0));
        }
        if (msg.getData().get(size - 1).getType().equals("notice")) {
            drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.live_take_two_tips_icon);
            callAudioCenterView.txt_audio_system_tips.setTextColor(Color.rgb(255, 255, 255));
        }
        drawable.setBounds(0, 0, 60, 54);
        callAudioCenterView.txt_audio_system_tips.setVisibility(View.VISIBLE);
        callAudioCenterView.txt_audio_system_tips.setCompoundDrawablePadding(10);
        callAudioCenterView.txt_audio_system_tips.setCompoundDrawables(drawable, null, null, null);
        callAudioCenterView.txt_audio_system_tips.setText(msg.getData().get(size - 1).content);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so it cannot close the call screen; every other key gets the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 通话的心跳
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallHeartEvent event) {
        // On an OK heartbeat callHeartTimeout is set back to 45, and the heart timer is started
        // only if none is running, so repeated beats never create a second timer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event != null && event.isOK()) {
            CallVideoUtils.callHeartTimeout = 45;
            if (CallVideoUtils.callHeartTimer == null) {
                CallVideoUtils.getInstance().startHeartTimer();
            }
        }
    }

    /**
     * 系统消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallSystemTipsBean event) {
        if (event != null) {
            try {
                // Caught so a malformed tip cannot crash the call screen.
                showSystemMsgTipsView(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 聊天消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ChatMessageEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }
        ChatMessage chatMessage = event.getChatMessage();
        if (chatMessage == null) {
            return;
        }
        // Messages from anyone but the current peer are ignored; an audio-call action from the
        // peer ends this call.
        if (!chatMessage.getSender().equals(FriendID)) {//如果当前的聊天对象不是主页面的对象
            return;
        }
        if (JsonParse.getUserAction(chatMessage.getDesc()) == CustomMessage.ACTION_AUDIO_CALL) {
            endCall();
            return;
        }
        try {
            if (chatMessage.getType().equals(ChatMessage.MessageType.RECEIVE_TEXT)) {//如果是文字消息
                // A text message whose second element is custom with desc "1" opens a busy dialog;
                // both of its buttons end the call.
                if (chatMessage.getMessage().getElementCount() > 1 &&
                        chatMessage.getMessage().getElement(1).getType().equals(TIMElemType.Custom)) {//如果是自定义消息
                    TIMCustomElem timCustomElem = (TIMCustomElem) chatMessage.getMessage().getElement(1);
                    String action = timCustomElem.getDesc();
                    if (!StringUtil.isEmpty(action)) {
                        if (action.equals("1")) {
                            AlertDialog dialog = new AlertDialog(this);
                            String busy = getResources().getString(R.string.busy);
                            String confirm = getResources().getString(R.string.confirm);
                            String btn_close = getResources().getString(R.string.btn_close);
                            dialog.setTitle(busy);
                            dialog.setMsg(chatMessage.getDesc());
                            dialog.setPositiveButton(confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    endCall();
                                }
                            });
                            dialog.setNegativeButton(btn_close, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    endCall();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse failure is only logged; the call goes on.
            KLog.d(e.getMessage());
        }
    }

    /**
     * 监听TIM的各种状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TIMCallStateEvent event) {
        KLog.d("ylol>>>test  通话状态回调   data.status = "+event.status);
        // CONNECT starts the in-call state, HANG_UP only closes the screen, and a hang-up by the
        // other side shows a toast and also tells CallManager through endCall.
        if (event.status == TIMCallStateEvent.CONNECT) {
            CallEstablish(event.callid);
        } else if (event.status == TIMCallStateEvent.HANG_UP) {
            finish();
        } else if (event.status == TIMCallStateEvent.ONTHER_HANG_UP) {
            ToastUtil.showShortToastCenter(getResources().getString(R.string.other) + getResources().getString(R.string.tip_end_call));
            endCall();
            finish();
        }
    }

    /**
     * 监听各种通话事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallEvent event) {
        // A heartbeat timeout ends the call; a duration event updates the timer text and checks
        // the time limit.
        if (event.type == CallEvent.CALL_EVNET_HEART_TIMEOUT) {
            endCall();
            finish();
        } else if (event.type == CallEvent.CALL_EVNET_DURATION) {
            long time = event.time;
            if (time >= 60 * 60 * 1000) {
                CallConfig.timeStr = StringUtil.ms2HMS((int) time);
            } else {
                CallConfig.timeStr = StringUtil.ms2HMS((int) time);
            }
            callAudioCenterView.setCallStatus(getResources().getString(R.string.talk_time) + "：" + CallConfig.timeStr);
            // Only for sex "1". Example: 125000 ms gives 125 s; with maxCallTime 120 the limit is
            // hit. A callee is still let through while the seconds stay below freeMaxCallTime (5
            // if it does not parse); otherwise message 2 ends the call.
            if (StringUtil.equals(UserSession.getUserSex(), "1")) {
                long second = time / 1000;
                if (second >= maxCallTime) {
                    Log.i(TAG, "超过最大单次通话时长： " + time);
                    if (isCall == 0 && second < StringUtil.parseInteger(Config.freeMaxCallTime, 5)) {//后台配置时长
                        return;
                    }
                    mHandler.sendEmptyMessage(2 );
                }
            }
        }
    }

    /**
     * 余额变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageBalanceChangesEvent event) {
        if (event == null) {
            return;
        }
        String balance = event.getBalance();
        // An unparsable balance gives -1 and the event is ignored.
        int currentBalance = StringUtil.parseInteger(balance, -1);
        if (currentBalance == -1) {
            return;
        }
        // An unparsable price counts as 100; a zero or negative price leaves maxCallTime as it
        // was.
        int callPrice = StringUtil.parseInteger(price, 100);
        if (callPrice <= 0) {
            return;
        }
        // Integer division happens before the multiply: balance 250, price 100 gives 2 * 60 = 120
        // s; balance 99 gives 0.
        int currentMaxTime = currentBalance / callPrice * 60;
        if (currentMaxTime < 0) {
            return;
        }
        maxCallTime = currentMaxTime;

        KLog.d("ylol>>>MessageBalanceChangesEvent balance  = "+balance);
        KLog.d("ylol>>>MessageBalanceChangesEvent callPrice  = "+callPrice);
        KLog.d("ylol>>>MessageBalanceChangesEvent maxCallTime  = "+maxCallTime);

    }

    /**
     * 余额不足提示框
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageCallBalanceHint event) {
        // Only users of sex "1" get the low-balance prompt.
        if (event == null || !StringUtil.equals(UserSession.getUserSex(), "1")) {
            return;
        }

        MessageCallBalanceHint.MessageCallBalanceHintData data = event.getData();
        String type = event.getType();

        if (data == null || TextUtils.isEmpty(type)) {
            return;
        }
        int payWay = 0;//0未知 1wx 2ali 3wxali
        // Example: "alipay" gives 2, "wxpay" gives 1, a type holding both gives 3; a type holding
        // neither gives 0 and is ignored.
        if (type.contains("alipay")) {
            payWay = 2;
        }
        if (type.contains("wxpay")) {
            if (payWay == 2) {
                payWay = 3;
            } else {
                payWay = 1;
            }
        }
        if (payWay == 0) {
            return;
        }
        // Only WeChat-only hints use the WeChat tiers; 2 and 3 both use the Alipay tiers.
        if (payWay == 1) {
            balanceList = data.getWxpay();
        } else {
            balanceList = data.getAlipay();
        }
        if (balanceList == null || balanceList.size() == 0) {
            return;
        }
        // 如果超过4个充值档 则截取前4个
        if (balanceList != null && balanceList.size() > 4) {
            // subList returns a view backed by the hint's list, holding its first 4 tiers.
            balanceList = balanceList.subList(0, 4);
        }
        // Dropping the old window forces showRechargeWindow to rebuild it with the new tiers.
        if (rechargeWindow != null) {
            if (rechargeWindow.isShowing()) {
                rechargeWindow.dissmiss();
            }
            rechargeWindow = null;
        }

        // Confirm opens the recharge window; cancel reveals the store icon so the window can be
        // opened later.
        new CallRechargeDialog.Builder(this)
                .content(event.getText())
                .confirm(dialog -> {
                    dialog.dismiss();
                    showRechargeWindow();
                })
                .cancle(dialog -> {
                    call_store.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                })
                .build()
                .show();
    }

    /**
     * 充值Window
     */
    private void showRechargeWindow() {
        // WeChat pay and analytics are set up on every show; the dismiss listener calls
        // WxpayUtil.detach to match WxpayUtil.init.
        PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);
        UmengUtil.postUmeng("recharge_behavior_fast");
        WxpayUtil.init();
        // The window and its adapter are built on first use and again after a new tier list
        // arrives. Otherwise later calls reuse the same window.
        if (rechargeWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.app_layout_window_call_recharge, null);
            MyGridView gridView = contentView.findViewById(R.id.gridview);
            View viewAli = contentView.findViewById(R.id.view_alipay);
            View viewWx = contentView.findViewById(R.id.view_wechat);
            CallRechargeAdapter callRechargeAdapter = new CallRechargeAdapter(this, balanceList);
            gridView.setAdapter(callRechargeAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The selected tier lives in the adapter; pay reads the adapter's list and
                    // selection at the moment a pay button is tapped.
                    callRechargeAdapter.setSelectPosition(position);
                }
            });

            viewAli.setOnClickListener(view -> {
                pay("alipay", callRechargeAdapter.getList(), callRechargeAdapter.getSelectPosition());
            });

            viewWx.setOnClickListener(view -> {
                pay("wxpay", callRechargeAdapter.getList(), callRechargeAdapter.getSelectPosition());
            });

            rechargeWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setView(contentView)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.7f)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Dismissing the window always brings the store icon back.
                            call_store.setVisibility(View.VISIBLE);
                            WxpayUtil.detach();
                        }
                    })
                    .create();
        }
        if (rechargeWindow.isShowing() || !this.isDestroyed()) {
            rechargeWindow.dissmiss();
        }
        // Shown at the bottom over the background image, full width and wrapping its content
        // height.
        rechargeWindow.showAtLocation(ivBgView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 支付
     */
    private void pay(String payWay, List<MessageCallBalanceHint.PayModel> list, int position) {
        // An out-of-range position is ignored, e.g. size 4 and position 4 gives 3 < 4 and returns.
        if (list == null || list.size() - 1 < position) {
            return;
        }
        MessageCallBalanceHint.PayModel payModel = list.get(position);
        if (payModel == null) {
            return;
        }
        PayService payService = new PayService();
        // The server order decides the path: data starting with "http" opens a web view titled 充值;
        // otherwise Alipay gets the data string and WeChat gets a request built from payInfo.
        payService.getOrderInfo(payModel.getId(), payWay, new ReqCallback<PayInfo>() {
            @Override
            public void onSuccess(PayInfo payInfo) {
                String data = payInfo.data;
                if (!TextUtils.isEmpty(data) && data.startsWith("http")) {//url
                    UserIntentManager.navToWebViewActivity("", "充值", data, CallAudioActivity.this, "");
                } else if (StringUtil.equals(payWay, "alipay")) {
                    AlipayUtil.aliPay(CallAudioActivity.this, data, new AlipayResultListener() {
                        @Override
                        public void payResult(String msg) {
                            ToastUtil.showShortToastCenter(msg);
                        }
                    });
                } else if (StringUtil.equals(payWay, "wxpay")) {
                    WxpayUtil.weixinPay(PayInfo.getWeixinPayReq(payInfo), new WxpayResultListener() {
                        @Override
                        public void payResult(PayResp payResp) {
                            ToastUtil.showShortToastCenter("支付成功");
                        }

                        @Override
                        public void onError(int errorCode) {
                            ToastUtil.showShortToastCenter("支付失败");
                        }

                        @Override
                        public void onCancel() {
                            ToastUtil.showShortToastCenter("支付取消");
                        }

                        @Override
                        public void notSupport() {
                            ToastUtil.showShortToastCenter("没有安装微信,或版本太低");
                        }
                    });
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                ToastUtil.showShortToastCenter(errmsg);
            }
        });
    }

    /**
     * 快捷回复逻辑处理
     *
     * @param view
     */
    private void handleLogic(View view, Context context) {

        RoundButton quick1 = view.findViewById(R.id.rb_quick1);
        RoundButton quick2 = view.findViewById(R.id.rb_quick2);
        RoundButton quick3 = view.findViewById(R.id.rb_quick3);
        ImageButton img_close = view.findViewById(R.id.ib_close);

        // The three reply texts come from the "refusemessage" preferences, with built-in defaults
        // for keys that are not stored.
        SPUtil sputil = new SPUtil("refusemessage");
        String one = sputil.getString("refuseone", "现在不方便接电话");
        String two = sputil.getString("refusetwo", "请半小时后再打来");
        String three = sputil.getString("refusethree", "亲爱的 先送我礼物哦~");

        quick1.setText(one);
        quick2.setText(two);
        quick3.setText(three);

        View.OnClickListener click = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each reply button sends its current text; the close button only dismisses the
                // popup and leaves the call ringing.
                switch (v.getId()) {
                    case R.id.rb_quick1:
                        qucikText = quick1.getText().toString();
                        SendQuickReply(qucikText);
                        break;
                    case R.id.rb_quick2:
                        qucikText = quick2.getText().toString();
                        SendQuickReply(qucikText);
                        break;
                    case R.id.rb_quick3:
                        qucikText = quick3.getText().toString();
                        SendQuickReply(qucikText);
                        break;
                    case R.id.ib_close:
                        quickReplyWindow.dissmiss();
                        break;

                }
            }
        };

        quick1.setOnClickListener(click);
        quick2.setOnClickListener(click);
        quick3.setOnClickListener(click);
        img_close.setOnClickListener(click);

    }

    protected void SendQuickReply(String s) {

        // Success and failure both dismiss the popup and reject, so a failed message cannot leave
        // the call ringing.
        chatService.sendMessage(new TextMessage(s, 1), new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage result) {
                KLog.d(result);
                quickReplyWindow.dissmiss();
                rejectCall();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                KLog.d(errMsg);
                quickReplyWindow.dissmiss();
                rejectCall();
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Only logged; accuracy changes do not affect the screen.
        Log.i(TAG, "accuracy = " + accuracy);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // values[0] is the distance in centimetres: 1.0 or more counts as far and turns the
            // screen on, anything less turns it off.
            if (sensorEvent.values[0] >= 1.0) {
                ScreenManagerUtil.turnOnScreen(this);
            } else {
                ScreenManagerUtil.turnOffScreen(this);
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Teardown order: stop the heartbeat and mark the call left, stop EventBus delivery,
        // cancel the login timer and timeout message, stop sound and vibration, release the
        // screen, then the sensor and headset listeners; the app is started again if it is no
        // longer running, and super runs last.
        CallManager.getInstance().stopHeartService();
        CallManager.getInstance().setCallStateLeave();
        EventBus.getDefault().unregister(this);
        isClickRejectOrEndCall = false;
        stopWaitLoginIMResultTimer();
        mHandler.removeMessages(8);
        PlayMedia.stop();
        WriteLogFileUtil.writeFileToSD(TAG, "mediaPlayer audio release");
        MyVibrator.getInstance().stopVibrator();
        ScreenManagerUtil.releaseScreenResouse();

        if (mSenserManager != null) {
            mSenserManager.unregisterListener(this);
        }
        unRegisterHeadset();
        mic_open = false;
        if (!AppUtil.isRuning(MiChatApplication.getContext())) {
            AppUtil.startApp(getApplicationContext());
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Does not call super, so this only asks CallManager to end the call and does not close
        // the activity itself.
        CallManager.getInstance().endCall(mCallId, mCallType, FriendID);
    }

    public void startWaitLoginIMResultTimer() {
        // Any earlier timer is cancelled first, so only one runs at a time.
        stopWaitLoginIMResultTimer();
        waitLoginIMResult = new Timer();
        waitLoginIMResult.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so work goes to the main thread through mHandler. The
                // first tick comes at 100 ms, then one every 1000 ms.
                waitLoginIMTimeout--;
                // Connected on a tick: message 5 places the call, and stopping resets the count to
                // 8 so the check below does not also fire.
                if(waitLoginIMTimeout>0&& UserLoginService.getInstance().isConnected()) {
                    mHandler.sendEmptyMessage(5);
                    stopWaitLoginIMResultTimer();
                }


                 // Never connected: the eighth tick takes the count from 8 to 0 at about 7.1 s,
                 // the timer stops and message 6 shows the network error dialog.
                 if(waitLoginIMTimeout<=0){
                    stopWaitLoginIMResultTimer();
                     mHandler.sendEmptyMessage(6);

                }
            }
        }, 100, 1000);
    }

    void callErrorTips(Context context, String title, String text) {
        // Single-button dialog: its button dismisses the dialog and ends the call.
        new CustomOnlyButtonDialog(context, R.style.CustomOnlyButtonDialog, text, new CustomOnlyButtonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                endCall();
            }
        }).setTitle(title).setSubTitle(text).show();
    }
    /**
     * Cancels and forgets the timer and puts the countdown back to 8, so the next start gets the
     * full wait; does nothing when no timer exists.
     */
    public void stopWaitLoginIMResultTimer() {
        try {
            if (waitLoginIMResult != null) {
                waitLoginIMResult.cancel();
                waitLoginIMTimeout = 8;
                waitLoginIMResult = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }






}
