/*
 * Runs the full-screen video call screen for outgoing and incoming calls, from ringing through the
 * connected talk to teardown. initData picks the layout from isCall and entryStatus. It then
 * either sends the call at once or polls until IM login succeeds. Accepting and rejecting go
 * through CallManager, and a TIMCallStateEvent CONNECT switches the screen into the talking state.
 * EventBus subscribers deliver call duration, heartbeat, balance, recharge hints, system tips and
 * chat messages, and mHandler carries delayed and cross-thread actions such as the timeout message
 * 8. An idle timer hides the overlays, a proximity sensor switches the screen off and on, and
 * onDestroy releases what beforeCreate and onCreate registered.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.CustomOnlyButtonDialog;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.AudioFocusHelper;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.FloatWindowManager;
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
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.event.CallHeartEvent;
import com.mm.michat.call.event.TIMCallStateEvent;
import com.mm.michat.call.event.VideoChatEvent;
import com.mm.michat.call.ui.widget.CallAudioCenterView;
import com.mm.michat.call.ui.widget.CallRechargeDialog;
import com.mm.michat.call.ui.widget.CallVideoBottomView;
import com.mm.michat.call.ui.widget.CallVideoTopView;
import com.mm.michat.call.ui.widget.OnControlListener;
import com.mm.michat.call.ui.widget.trtc.CallTRTCVideoLayoutManager;
import com.mm.michat.call.util.manager.CallManager;
import com.mm.michat.call.util.manager.CallVideoUtils;
import com.mm.michat.chat.boardcast.HeadsetReceiver;
import com.mm.michat.chat.entity.CallSystemTipsBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.HeadsetCallback;
import com.mm.michat.chat.entity.OtherUserModel;
import com.mm.michat.chat.entity.TextMessage;
import com.mm.michat.chat.event.ActivityToBackOrFontEvent;
import com.mm.michat.chat.event.CallEvent;
import com.mm.michat.chat.event.ChatMessageEvent;
import com.mm.michat.chat.event.MessageBalanceChangesEvent;
import com.mm.michat.chat.event.MessageCallBalanceHint;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.chat.utils.manager.ChatService;
import com.mm.michat.chat.utils.manager.SendMessage;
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
import com.mm.michat.common.widget.instructseekbar.BubbleSeekBar;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.entity.XqMessBean;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.liveroom.event.AudienceTakeTwoPlayEvent;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.service.PayService;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频通话界面
 */
public class CallVideoActivity extends CallBaseActivity implements SensorEventListener, HeadsetCallback {
    private static final String TAG = CallVideoActivity.class.getSimpleName();

    private CallVideoTopView callVideoTopView;
    private CallAudioCenterView callVideoCenterView;
    private CallVideoBottomView callVideoBottomView;
    private LinearLayout llBeauty;

    /**
     * Holds the most recent tips bean, even an empty one, so that afterAcceptCallShowSystemTips
     * can reveal the tips layout once the call is accepted.
     */
    CallSystemTipsBean g_callSystemTipsBean = null;
    private LinearLayout layout_call_system_msg_tips;
    /**
     * Caps both the shared tips list and the text view array; initSystemMsgTipsView fills exactly
     * three slots, so raising this without adding views would index past the bound views.
     */
    int MAX_TIPS_SIZE = 3;
    TextView[] textTipsArray = new TextView[MAX_TIPS_SIZE];
    private BubbleSeekBar sb_beauty_progress;
    private BubbleSeekBar sb_Whitening_progress;
    private BubbleSeekBar sb_ruddinessLevel_progress;
    private ImageView ivBgView;
    private View view_card_circle_bg;
    private View view_video_card;
    private TextView tv_video_card_time;

    /**
     * Set true in CallEstablish and false in onDestroy. Together with entryStatus != -1 it decides
     * whether touches and typing restart the idle countdown, so overlays never auto-hide while the
     * call is still ringing.
     */
    boolean onCallEstablish = false;
    /**
     * Set to 1 when initData turns the speaker on because no wired headset is plugged in, and 0
     * otherwise; setMode overwrites it with the mode reported by HeadsetReceiver.
     */
    private int isHeadset = 0;
    private CustomPopWindow quickReplyWindow;
    private CustomPopWindow rechargeWindow;
    private String qucikText;
    private BroadcastReceiver receiver;

    private SensorManager mSenserManager;
    /**
     * Resource strings cached in initData and later joined for toasts, for example follow +
     * success after a successful follow, or other + tip_end_call when the peer hangs up.
     */
    String success, follow_p, follow, other, tip_end_call;
    int SCREEN_TOUCH_MAX_TIME = 5;
    /**
     * Seconds left before the overlays hide. Each timer tick subtracts one, stopTouchTimer puts it
     * back to SCREEN_TOUCH_MAX_TIME, and a system-tips event adds another SCREEN_TOUCH_MAX_TIME,
     * for example 2 becomes 7.
     */
    int remain_time = SCREEN_TOUCH_MAX_TIME;
    Timer screenTouchTimer = null;

    Timer waitLoginIMResult = null;
    /**
     * Seconds of IM-login polling left; startWaitLoginIMResultTimer counts it down once per second
     * and stopWaitLoginIMResultTimer puts it back to 8.
     */
    int waitLoginIMTimeout = 8;
    /**
     * Stamped in myAccept. A Hangup control within 2000 ms of this stamp is ignored, so a double
     * tap on the accept area cannot end the call it just answered.
     */
    private long lastClickAcceptTime = 0;
    /**
     * Peer profile, filled synchronously from the local OtherUserInfoDB JSON or later by the
     * UserService callback, so it can still be null when the incoming layout first reads it.
     */
    OtherUserInfoReqParam userInfoReqParam;
    /**
     * Recharge packages from the last MessageCallBalanceHint, trimmed to at most four;
     * showRechargeWindow hands this list to the adapter when it builds a new window.
     */
    private List<MessageCallBalanceHint.PayModel> balanceList;
    private long timer;
    /**
     * Last duration in milliseconds reported by any CallEvent. onDestroy opens the comment screen
     * when it exceeds three minutes.
     */
    public long callTime = 0;

    // 1、3: 结束通话 2: 余额不足结束通话 5: IM已连接，发起呼叫 6: 等待IM登录超时 8: 呼叫超时
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CallManager.getInstance().endCall(mCallId, mCallType, FriendID);
                    break;
                case 2:
                    // Posted by the CallEvent duration handler once maxCallTime is reached; the
                    // timestamp is stored before ending the call.
                    CallConfig.CALL_NO_BALANCE = System.currentTimeMillis();
                    endCall();
                    break;
                case 3:
                    endCall();
                    break;
                case 5:
                    sendCall();
                    break;
                case 6:
                    String title = getResources().getString(R.string.sys_tips);
                    String content = getResources().getString(R.string.net_unusual);
                    callErrorTips(CallVideoActivity.this, title, content);
                    break;
                case 8:
                    // Queued by sendCall CALL_OVER_TIME after the call is placed and removed by
                    // CallEstablish and endCall. If callOvertime reports failure the screen stays
                    // open.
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
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };


    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Window flags and the no-title feature are applied before super.beforeCreate; Android
        // only accepts requestWindowFeature before a content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.beforeCreate(savedInstanceState);
        ScreenManagerUtil.showWindow(this);

        ScreenManagerUtil.turnOnScreen(this);
        ScreenManagerUtil.unlockScreen();

        // The headset receiver and the proximity listener registered here are both released in
        // onDestroy.
        registerHeadset();

        initSensorManage();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy; every @Subscribe method
        // below depends on it.
        EventBus.getDefault().register(this);
        callTime = 0;
    }

    /**
     * Listens to the proximity sensor so onSensorChanged can switch the screen. A failure is only
     * printed, and the call carries on without proximity handling; mSenserManager stays null only
     * if getSystemService itself threw.
     */
    void initSensorManage() {
        try {
            mSenserManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            mSenserManager.registerListener(this, mSenserManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call_video;
    }

    /**
     * The receiver is given this activity as its HeadsetCallback, and plug events reach setMode
     * through it. unRegisterHeadset undoes this in onDestroy.
     */
    void registerHeadset() {
        receiver = new HeadsetReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(receiver, filter);
    }

    void unRegisterHeadset() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void initView() {
        // The order of the steps matters: layout_call_system_msg_tips has to be bound before
        // initSystemMsgTipsView reads its layout params. The beauty panel and its seek bars are
        // looked up inside the bottom view, not the activity layout.
        super.initView();

        // mTRTCVideoLayout is a field of the base activity; it is bound here to the video
        // container of this layout.
        mTRTCVideoLayout = (CallTRTCVideoLayoutManager) findViewById(R.id.trtc_video_view_layout);
        ivBgView = (ImageView) findViewById(R.id.iv_bgheadpho);

        callVideoTopView = (CallVideoTopView) findViewById(R.id.callVideoTopView);
        callVideoCenterView = (CallAudioCenterView) findViewById(R.id.callVideoCenterView);
        callVideoBottomView = (CallVideoBottomView) findViewById(R.id.callVideoBottomView);
        llBeauty = callVideoBottomView.findViewById(R.id.ll_beauty_setting);
        sb_beauty_progress = callVideoBottomView.findViewById(R.id.sb_beauty_progress);
        sb_Whitening_progress = callVideoBottomView.findViewById(R.id.sb_Whitening_progress);
        sb_ruddinessLevel_progress = callVideoBottomView.findViewById(R.id.sb_ruddinessLevel_progress);

        layout_call_system_msg_tips = (LinearLayout) findViewById(R.id.layout_call_system_msg_tips);
        view_video_card = findViewById(R.id.view_video_card);
        tv_video_card_time = findViewById(R.id.tv_video_card_time);
        view_card_circle_bg = findViewById(R.id.view_card_circle_bg);
        initSystemMsgTipsView();
    }

    @Override
    protected void initData() {
        super.initData();
        getGiftData();
        success = getResources().getString(R.string.success);
        follow_p = getResources().getString(R.string.follow_p);
        follow = getResources().getString(R.string.follow);
        other = getResources().getString(R.string.other);
        tip_end_call = getResources().getString(R.string.tip_end_call);

        WriteLogFileUtil.writeFileToSD(TAG, "initView");

        String price = getResources().getString(R.string.price);
        String price_min = getResources().getString(R.string.price_min);
        String pay_me = getResources().getString(R.string.pay_me);
        String connect = getResources().getString(R.string.connect);
        String call_video = getResources().getString(R.string.call_video);
        String pay_her = getResources().getString(R.string.pay_her);

        //获取对方数据
        try {
            // Both branches read the same cached profile first and fall back to the same request,
            // but only the incoming branch's async success path updates the price text, and only
            // when the local user's sex is "1". Any exception here is swallowed and the rest of
            // initData still runs.
            if (isCall == 1) {
                OtherUserModel otherUserInfoDB = OtherUserInfoDB.queryOtherUserInfo(FriendID);
                if (otherUserInfoDB != null) {
                    userInfoReqParam = GsonUtil.fromJson(otherUserInfoDB.json, OtherUserInfoReqParam.class);
                } else {
                    OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
                    reqParam.userid = FriendID;
                    reqParam.getphotoheader = "N";
                    reqParam.gettrendheader = "N";
                    reqParam.gethonorheader = "N";
                    reqParam.getgiftheader = "N";
                    reqParam.getfriendly = "Y";
                    new UserService().getUserinfo(reqParam, new ReqCallback<OtherUserInfoReqParam>() {
                        @Override
                        public void onSuccess(OtherUserInfoReqParam data) {
                            userInfoReqParam = data;
                        }

                        @Override
                        public void onFail(int code, String error) {
                        }
                    });
                }
            } else {
                OtherUserModel otherUserInfoDB = OtherUserInfoDB.queryOtherUserInfo(FriendID);
                if (otherUserInfoDB != null) {
                    userInfoReqParam = GsonUtil.fromJson(otherUserInfoDB.json, OtherUserInfoReqParam.class);
                } else {
                    OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
                    reqParam.userid = FriendID;
                    reqParam.getphotoheader = "N";
                    reqParam.gettrendheader = "N";
                    reqParam.gethonorheader = "N";
                    reqParam.getgiftheader = "N";
                    reqParam.getfriendly = "Y";
                    new UserService().getUserinfo(reqParam, new ReqCallback<OtherUserInfoReqParam>() {
                        @Override
                        public void onSuccess(OtherUserInfoReqParam data) {
                            userInfoReqParam = data;
                            if (StringUtil.equals(UserSession.getUserSex(), "1")) {
                                // The price line is built by plain concatenation: pay_her, then
                                // the peer's videoprice, then the price and price_min strings, for
                                // example pay_her + "100" + price + price_min.
                                callVideoCenterView.setCallPrice(pay_her + userInfoReqParam.videoprice + price + price_min);
                            }
                        }

                        @Override
                        public void onFail(int code, String error) {
                        }
                    });
                }
            }
        } catch (Exception ex) {

        }


        // Everything from here to the call send shares one try block, so an exception in view
        // setup also skips speaker setup and sendCall.
        try {
            // The seek bars start at the levels callControl currently reports; setBeauty only
            // attaches listeners later, so these initial values do not write back.
            sb_beauty_progress.setProgress(callControl.getBeautyLevel());
            sb_Whitening_progress.setProgress(callControl.getWhitenessLevel());
            sb_ruddinessLevel_progress.setProgress(callControl.getRuddinessLevel());
            callVideoBottomView.setCallControl(callControl);
            callVideoBottomView.callAcceptView.setCallControl(callControl);

            callVideoBottomView.setOnControlListener(new OnControlListener() {
                @Override
                public void onControl(OperationType type) {
                    KLog.d("tlol>>>setOnControlListener");
                    switch (type) {
                        // Hides the accept/reject view first, then goes through acceptBefore →
                        // myAccept, which also stamps lastClickAcceptTime.
                        case Accept://接受视频聊天
                            callVideoBottomView.callAcceptView.setVisibility(View.GONE);
                            acceptBefore();
                            break;
                        case Reject://拒绝视频聊天
                            // Reject does not reject at once: it opens the quick-reply popup, and
                            // the rejection is sent from SendQuickReply once a reply is chosen.
                            // isDestroyed only exists from API 17, hence the version check before
                            // using it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                                return;
                            }
                            View inflate = LayoutInflater.from(CallVideoActivity.this).inflate(R.layout.quickreply_popwindow, null);
                            handleLogic(inflate);   //逻辑处理
                            quickReplyWindow = new CustomPopWindow.PopupWindowBuilder(CallVideoActivity.this)
                                    .setView(inflate)
                                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                                    .setBgDarkAlpha(0.7f) // 控制亮度
                                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            Log.e("TAG", "onDismiss");
                                        }
                                    })
                                    .create()
                                    .showAtLocation(ivBgView, Gravity.CENTER, 0, 0);
                            break;
                        case SendGift://礼物
                            showGiftWindow(FriendID,ivBgView,AppConstants.IMMODE_TYPE_VIDEO);
                            break;
                        case Recharge://充值
                            showRechargeWindow();
                            break;
                        case QuickReply://快速回复
                            View inflate1 = LayoutInflater.from(CallVideoActivity.this).inflate(R.layout.quickreply_popwindow, null);
                            handleLogic(inflate1);   //逻辑处理
                            quickReplyWindow = new CustomPopWindow.PopupWindowBuilder(CallVideoActivity.this)
                                    .setView(inflate1)
                                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                                    .setBgDarkAlpha(0.7f) // 控制亮度
                                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            Log.e("TAG", "onDismiss");
                                        }
                                    })
                                    .create()
                                    .showAtLocation(ivBgView, Gravity.CENTER, 0, 0);
                            break;
                        case Hangup://挂断
                            // Hangups within two seconds of accepting are dropped; see
                            // lastClickAcceptTime.
                            if (System.currentTimeMillis() - lastClickAcceptTime > 2000) {
                                endCall();
                            }
                            break;
                        case Muted://静音
                            callControl.changeMic();
                            break;
                        case ChangeCamera://切换摄像头
                            callControl.switchCamera();
                            break;
                        case Beauty://美颜
                            // The Beauty control toggles the panel. Each time the panel opens,
                            // setBeauty installs fresh progress listeners on the three seek bars.
                            if (llBeauty.getVisibility() == View.GONE) {
                                llBeauty.setVisibility(View.VISIBLE);
                                setBeauty();
                            } else {
                                llBeauty.setVisibility(View.GONE);
                            }
                            break;
                        case Packup://收起摄像头
                            callControl.changeCamera();
                            break;
                        case LoudSpeaker://扬声器
                            // The speaker toggle only changes callControl; the loudspeaker icon is
                            // refreshed by setMode and CallEstablish, not here.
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

            // The ringing layout is configured only when entryStatus is -1; any other value leaves
            // the views as initView left them and also skips the speaker setup and sendCall below.
            if (entryStatus == -1) {

                if (isCall == 1) {// call out
                    if (isUseCard) {
                        callVideoCenterView.setCallCardHint("正在使用免费视频卡");
                    }
                    callVideoBottomView.showCallingView();
                    callVideoTopView.setVisibility(View.GONE);
                    ivBgView.setVisibility(View.GONE);
                    callVideoCenterView.bindData(customParam);
                    // When isappcheck is "1", gifts and the price are hidden and only the plain
                    // call_video status is shown, in both the outgoing and incoming branches.
                    if (MiChatApplication.isappcheck.equals("1")) {
                        callVideoBottomView.hideGitf();
                        callVideoCenterView.setCallPriceHide();
                        callVideoCenterView.setCallStatus(call_video);
                    } else {
                        // A sex "2" caller sees their own rate (pay_me + own video price); anyone
                        // else sees the peer's rate from customParam, and no price line at all if
                        // customParam is null.
                        if (UserSession.getUserSex().equals("2")) {
                            callVideoBottomView.hideGitf();
                            callVideoCenterView.setCallPrice(pay_me + UserSession.getVideoPrice() + price + price_min);
                        } else {
                            callVideoBottomView.showGitf();
                            if (customParam != null) {
                                callVideoCenterView.setCallPrice(pay_her + customParam.videoprice + price + price_min);
                            }
                        }
                    }
                } else {// call in
                    if (isUseCard) {
                        // CallConfig.videoCardTime is the free-card period in seconds; the
                        // CallEvent duration handler uses the same value for its countdown and
                        // billing offset.
                        callVideoCenterView.setCallCardHint("对方正在使用免费视频卡，" + CallConfig.videoCardTime + "秒后开始收费。");
                    }
                    callVideoTopView.showAcceptingView();
                    callVideoTopView.setVisibility(View.GONE);
                    callVideoBottomView.showAcceptingView();
                    callVideoCenterView.setVisibility(View.VISIBLE);
                    callVideoCenterView.bindData(customParam);

                    if (MiChatApplication.isappcheck.equals("1")) {
                        callVideoBottomView.hideGitf();
                        callVideoCenterView.setCallPriceHide();
                        callVideoCenterView.setCallStatus(call_video);
                    } else {
                        if (StringUtil.equals(UserSession.getUserSex(), "2")) {
                            callVideoCenterView.setCallPrice(pay_me + UserSession.getVideoPrice() + price + price_min);
                            callVideoBottomView.hideGitf();
                        } else {
                            callVideoBottomView.showGitf();
                            // userInfoReqParam may still be null if it has to come from the
                            // network; in that case the async callback sets the price for sex "1"
                            // users once the profile arrives.
                            if (userInfoReqParam != null) callVideoCenterView.setCallPrice(pay_her + userInfoReqParam.videoprice + price + price_min);
                        }
                        callVideoCenterView.setCallStatus(connect + "....");
                    }
                    // The incoming screen shows the peer's head photo as the background, with
                    // login_bg2 when loading fails; acceptCall hides this view.
                    Glide.with(this).load(customParam == null ? "" : customParam.headpho)
                            .error(R.drawable.login_bg2)
                            .into(ivBgView);
                }
            }

            initFollowView();

            // On entry the speaker is on unless a wired headset is plugged in. The icon and
            // isHeadset follow the same choice so the bottom view matches the audio route.
            if (entryStatus == -1) {
                if (!audioManager.isWiredHeadsetOn()) {
                    callControl.setSpeaker(true);
                    isHeadset = 1;
                    callVideoBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.call_vol);
                } else {
                    isHeadset = 0;
                    callControl.setSpeaker(false);
                    callVideoBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.call_vol_n);
                }
            }

            // An outgoing call is sent straight away when IM is connected; otherwise the poll
            // timer retries for up to eight seconds and then shows the network error dialog.
            if (isCall == 1 && entryStatus == -1) {
                if (UserLoginService.getInstance().isConnected()) {
                    sendCall();
                } else {
                    startWaitLoginIMResultTimer();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The context is wrapped in a WeakReference, so the SendMessage singleton does not keep
        // this activity reachable after it finishes.
        SendMessage.getInstance().bindData(FriendID, new WeakReference<Context>(CallVideoActivity.this));

        // For auto-answer the buttons are hidden and acceptBefore is posted to the main looper, so
        // it runs after initData and the rest of the current setup message have returned.
        if (isAnswer) {
            callVideoBottomView.callAcceptView.iv_answer.setVisibility(View.GONE);
            callVideoBottomView.callAcceptView.iv_reject.setVisibility(View.GONE);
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
        // Typing counts as activity: once the call is established, or for a non -1 entry, each
        // change restarts the idle countdown and shows the overlays again. The send button turns
        // grey while the text is empty and coloured otherwise.
        callVideoBottomView.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onCallEstablish || entryStatus != -1) {
                    startTouchTimer();
                    isHideOtherView(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                callVideoBottomView.tv_send.setBackgroundResource(TextUtils.isEmpty(string) ? R.drawable.base_bg_80b2b2b2_solid_20 : R.drawable.base_bg_f5365f_solid_20);
            }
        });
    }

    /**
     * Called with the mode HeadsetReceiver reports: MODE_HEADSET turns the speaker off, and any
     * other value turns it on, with the icon updated to match.
     */
    @Override
    public void setMode(int mode) {
        isHeadset = mode;
        if (isHeadset == HeadsetReceiver.MODE_HEADSET) {
            callControl.setSpeaker(false);
            callVideoBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.call_vol_n);
        } else {
            callControl.setSpeaker(true);
            callVideoBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.call_vol);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(VideoChatEvent videoChatEvent) {
        KLog.d("tlol>>>VideoChatEvent" + ">videoChatEvent.userId=" + videoChatEvent.userId);
        XqMessBean xqMessBean = new XqMessBean(customParam != null ? customParam.nickname : "", videoChatEvent.userId, "", "", "");
        callVideoBottomView.messageAdapter.add(xqMessBean);
        callVideoBottomView.easyrectclerview.scrollToPosition(callVideoBottomView.messageAdapter.getAllData().size() - 1);
    }

    /* 通话过程中对方引起的IM消息 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TIMCallStateEvent data) {
        // CONNECT moves into the talking state; HANG_UP closes the screen only if its callid
        // matches mCallId, so a stale event from another call is ignored; ONTHER_HANG_UP shows a
        // toast and ends the call no matter which callid it carries.
        if (data == null) return;
        KLog.d("ylol>>> callvideoactivity onEventBus  data.status = " + data.status);
        if (data.status == TIMCallStateEvent.CONNECT) { //通话接通
            callVideoCenterView.setVisibility(View.GONE);
            CallEstablish(data.callid);
        } else if (data.status == TIMCallStateEvent.HANG_UP) { // 对方挂断
            if (data.callid == mCallId) {
                finish();
            }
        } else if (data.status == TIMCallStateEvent.ONTHER_HANG_UP) {
            ToastUtil.showShortToastCenter(other + tip_end_call);
            endCall();
            finish();
        }
    }

    /**
     * Turns a connected call into the talking state. It cancels the timeout message 8, marks the
     * call established, syncs the speaker icon, starts the idle timer, stores callId in three
     * places, starts the call timer and switches the top and bottom views to their talking
     * layouts. Any exception is only printed.
     */
    public void CallEstablish(int callId) {
        try {
            mHandler.removeMessages(8);
            WriteLogFileUtil.writeFileToSD(TAG, "onCallEstablish callId = " + callId);
            EventBus.getDefault().post(new AudienceTakeTwoPlayEvent());
            onCallEstablish = true;
            if (callControl.isSpeaker()) {
                callVideoBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.call_vol);
            } else {
                callVideoBottomView.callAcceptView.iv_loudspeaker.setImageResource(R.drawable.call_vol_n);
            }

            startTouchTimer();
            mCallId = callId;
            VoiceInVideoRecogUtils.callRoomId = callId;
            CallConfig.callId = callId;

            CallVideoUtils.getInstance().startCallTimer();
            callVideoTopView.showCalledView();
            callVideoTopView.bindData(customParam);
            callVideoBottomView.showCalledView();

            CallVideoUtils.getInstance().getAudioDataAndZip();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * The views switch first, before CallManager answers. On success the room is entered, and for
     * a callee (CallConfig.isCall == 0) a check three seconds later ends the call with a toast if
     * the state is still Calling and the TRTC listener is missing or not connected.
     */
    protected void acceptCall() {
        try {
            ivBgView.setVisibility(View.GONE);
            callVideoTopView.bindData(customParam);
            callVideoTopView.setVisibility(View.VISIBLE);
            callVideoCenterView.setVisibility(View.INVISIBLE);
        } catch (Exception ex) {

        }

        CallManager.getInstance().acceptCall(mCallId, mCallType, FriendID, isUseCard, new ICallback() {
            @Override
            public void success() {
                enterRoom();
                if (CallConfig.isCall == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (CallConfig.isCall == 0 && CallConfig.callState == CallConfig.CallState.Calling) {
                                if (null == mTRTCListener || !mTRTCListener.isConnect()) {
                                    ToastUtil.showShortToastCenter("对方已挂断");
                                    endCall();
                                }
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
     * Removes a pending timeout message 8 first, so callOvertime cannot fire after this call has
     * already been ended.
     */
    protected void endCall() {
        if (mHandler != null) mHandler.removeMessages(8);
        endCall(false);
    }

    /**
     * isCallFail is passed through to CallManager; the outgoing permission-denied path and the
     * top-view hangup button pass true, while the plain endCall passes false.
     */
    protected void endCall(boolean isCallFail) {
        try {
            CallManager.getInstance().endCall(mCallId, mCallType, FriendID, isCallFail);
            finish();
            WriteLogFileUtil.writeFileToSD(TAG, "endCall = " + mCallId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The screen closes only when CallManager reports success; a failure goes to unknowError.
     */
    protected void rejectCall() {
        CallManager.getInstance().rejectCall(mCallId, mCallType, FriendID, new ICallback() {
            @Override
            public void success() {
                finish();
            }

            @Override
            public void fail() {
                unknowError();
            }
        });
    }

    /**
     * After the permission prompt is refused, a caller ends the call as failed and a callee sends
     * a rejection.
     */
    @Override
    public void rejectPermissions() {
        super.rejectPermissions();
        if (isCall == 1) {
            endCall(true);
        } else {
            rejectCall();
        }
    }

    /**
     * Does nothing for incoming calls. After makeCall succeeds it queues the timeout message 8
     * CALL_OVER_TIME ahead before entering the room, so an unanswered call is closed by the
     * handler.
     */
    private void sendCall() {
        if (isCall == 1) {
            CallManager.getInstance().makeCall(mCallId, mCallType, FriendID, maxCallTime, isUseCard, new ICallback() {
                @Override
                public void success() {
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
     * Binds the three tip views in slot order and places the tips block below the top view, with a
     * top margin that depends on screen width: 720 px or less gives 100, 1080 gives 150, and 1440
     * gives 160.
     */
    void initSystemMsgTipsView() {
        textTipsArray[0] = findViewById(R.id.txt_joke);
        textTipsArray[1] = findViewById(R.id.txt_error);
        textTipsArray[2] = findViewById(R.id.txt_notice);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_call_system_msg_tips.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.callVideoTopView);
        int width = getResources().getDisplayMetrics().widthPixels;
        if (width <= 720) {
            params.topMargin = 100;
        } else if (width > 720 && width <= 1080) {
            params.topMargin = 150;
        } else {
            params.topMargin = 160;
        }
    }

    /**
     * All three known types use the same icon. setCompoundDrawables needs bounds set beforehand,
     * so the drawable is sized to 60 by 54 px first and the slot is made visible.
     */
    void setTipIcon(int index, String type) {
        Drawable drawable = null;
        if (type.equals("joke")) {
            drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.live_take_two_tips_icon);
        }
        if (type.equals("error")) {
            drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.live_take_two_tips_icon);
        }
        if (type.equals("notice")) {
            drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.live_take_two_tips_icon);
        }
        drawable.setBounds(0, 0, 60, 54);
        textTipsArray[index].setVisibility(View.VISIBLE);
        textTipsArray[index].setCompoundDrawablePadding(5);
        textTipsArray[index].setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * The bean is stored even when empty, which hides the block. New items are appended to the
     * list held on CallSystemTipsBean and the oldest is dropped past three: with two stored and
     * two new, the list grows to four and then loses index 0. Slot i then shows item i, coloured
     * red for "error" and white for "joke" and "notice"; other types leave the slot unchanged.
     */
    void showSystemMsgTipsView(CallSystemTipsBean callSystemTipsBean) {
        g_callSystemTipsBean = callSystemTipsBean;
        if (callSystemTipsBean == null || callSystemTipsBean.getData() == null || callSystemTipsBean.getData().size() == 0) {
            layout_call_system_msg_tips.setVisibility(View.GONE);
            return;
        }
        int size = callSystemTipsBean.getData().size();
        layout_call_system_msg_tips.setVisibility(View.VISIBLE);
        for (int i = 0; i < size; i++) {
            CallSystemTipsBean.tips.add(callSystemTipsBean.getData().get(i));
            if (CallSystemTipsBean.tips.size() > MAX_TIPS_SIZE) {
                CallSystemTipsBean.tips.remove(0);
            }
        }
        int t_size = CallSystemTipsBean.tips.size();
        for (int i = 0; i < t_size; i++) {
            if (CallSystemTipsBean.tips.get(i).getType().equals("joke")) {
                textTipsArray[i].setText(CallSystemTipsBean.tips.get(i).content);
                textTipsArray[i].setTextColor(Color.rgb(255, 255, 255));
                setTipIcon(i, "joke");
            }
            if (CallSystemTipsBean.tips.get(i).getType().equals("error")) {
                textTipsArray[i].setText(CallSystemTipsBean.tips.get(i).content);
                textTipsArray[i].setTextColor(Color.rgb(255, 0, 0));
                setTipIcon(i, "error");
            }
            if (CallSystemTipsBean.tips.get(i).getType().equals("notice")) {
                textTipsArray[i].setText(CallSystemTipsBean.tips.get(i).content);
                textTipsArray[i].setTextColor(Color.rgb(255, 255, 255));
                setTipIcon(i, "notice");
            }
        }
    }

    /**
     * After accepting, the tips block is shown only if the last bean carried at least one item.
     */
    void afterAcceptCallShowSystemTips() {
        if (g_callSystemTipsBean == null || g_callSystemTipsBean.getData() == null) return;
        int size = g_callSystemTipsBean.getData().size();
        if (size > 0) {
            layout_call_system_msg_tips.setVisibility(View.VISIBLE);
        }
    }

    private void acceptBefore() {
        myAccept();
    }

    /**
     * 接听
     */
    private void myAccept() {
        acceptCall();
        lastClickAcceptTime = System.currentTimeMillis();
        InterceptCallUtils.cleanAcceptCallList();
        afterAcceptCallShowSystemTips();
    }

    /**
     * The follow label comes from the local follow state. A successful follow updates the cached
     * profile, relabels the button and disables further clicks; a failure only shows the server's
     * message. The top hangup icon ends the call with isCallFail set to true.
     */
    void initFollowView() {
        if (OtherUserInfoDB.isFollowFriend(FriendID)) {
            callVideoTopView.rb_follow.setText(follow_p);
        } else {
            callVideoTopView.rb_follow.setText(follow);
        }

        callVideoTopView.rb_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendshipService followService = new FriendshipService();
                followService.followUser(FriendID, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(FriendID, "Y");
                        callVideoTopView.rb_follow.setText(follow_p);
                        callVideoTopView.rb_follow.setClickable(false);
                        ToastUtil.showShortToastCenter(follow + success);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtil.showShortToastCenter(errMsg);
                    }
                });
            }
        });
        callVideoTopView.iv_hangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endCall(true);
            }
        });
    }

    /**
     * Posted to the UI thread because the idle timer calls it from a Timer thread. Hiding also
     * closes the soft keyboard; showing again does not bring back the centre view, which stays
     * gone during the call.
     */
    private void isHideOtherView(final boolean isHide) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isHide) {
                    callVideoTopView.setVisibility(View.INVISIBLE);
                    callVideoCenterView.setVisibility(View.GONE);
                    callVideoBottomView.setVisibility(View.GONE);
                    layout_call_system_msg_tips.setVisibility(View.GONE);
                    CommonUtils.hideSoftInput(callVideoBottomView.et);
                } else {
                    callVideoTopView.setVisibility(View.VISIBLE);
                    callVideoBottomView.setVisibility(View.VISIBLE);
                    layout_call_system_msg_tips.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Every touch restarts the idle countdown once the call is established or the entry was not
     * -1; ACTION_DOWN also reports user interaction before the window handles the event.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.i(TAG, "dispatchTouchEvent ");
        if (onCallEstablish || entryStatus != -1) {
            startTouchTimer();
            isHideOtherView(false);
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction(); // 当用户按下屏幕时，调用onUserInteraction()方法
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return onTouchEvent(ev);
        }

        return onTouchEvent(ev);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown max:" + keyCode);
        // The back key is consumed here, so it never reaches the default key handling during a
        // call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  // 监控返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ActivityToBackOrFontEvent toBackOrFontEvent) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Only an event whose isToBack is false moves this task to the background; events arriving
        // after finishing or destruction are ignored.
        if (!toBackOrFontEvent.isToBack) {
            moveTaskToBack(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallSystemTipsBean callSystemTipsBean) {
        WriteLogFileUtil.writeFileToSD(TAG, "callSystemTipsBean");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }
        Log.i(TAG, "onEventBus CallSystemTipsBean");
        if (callSystemTipsBean != null) {
            try {
                showSystemMsgTipsView(callSystemTipsBean);
                // Locks the activity, the same monitor the timer task and start/stopTouchTimer
                // use, so the extra seconds cannot interleave with a decrement.
                synchronized (this) {
                    remain_time += SCREEN_TOUCH_MAX_TIME;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ChatMessageEvent messageEvent) {
        WriteLogFileUtil.writeFileToSD(TAG, "ChatMessageEvent");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }
        ChatMessage chatMessage = messageEvent.getChatMessage();
        if (chatMessage == null) return;
        // Only messages from the current peer are handled. A video-call action from the peer ends
        // this call at once, before any other check.
        if (!chatMessage.getSender().equals(FriendID)) {
            return;
        }
        Log.i(TAG, "onEventBus1 FriendID =  " + FriendID + " getSender = " + chatMessage.getSender());
        WriteLogFileUtil.writeFileToSD(TAG, "onEventBus1 FriendID =  " + FriendID + " getSender = " + chatMessage.getSender());
        int userAction = JsonParse.getUserAction(chatMessage.getDesc());
        if(userAction == CustomMessage.ACTION_VIDEO_CALL)
            Log.i(TAG, "onEventBus1 userAction----- =  " + userAction);
        if (userAction == CustomMessage.ACTION_VIDEO_CALL) {
            Log.i(TAG, "onEventBus1 userAction =  " + userAction);
            WriteLogFileUtil.writeFileToSD(TAG, "onEventBus  userAction = " + userAction);
            endCall();
            return;
        }

        try {
            // A received text whose second element is a custom element with desc "1" opens a busy
            // dialog; both of its buttons end the call.
            if (chatMessage.getType().equals(ChatMessage.MessageType.RECEIVE_TEXT)) {
                if (chatMessage.getMessage().getElementCount() > 1) {
                    KLog.d("callaudio chatMessage", "chatMessage" + chatMessage.getMessage().getElement(1));
                    if (chatMessage.getMessage().getElement(1).getType().equals(TIMElemType.Custom)) {
                        TIMCustomElem customElem = (TIMCustomElem) chatMessage.getMessage().getElement(1);
                        String statusString = customElem.getDesc();
                        if (!StringUtil.isEmpty(statusString) && statusString.equals("1")) {
                            AlertDialog alertDialog = new AlertDialog(CallVideoActivity.this).builder();
                            String busy = getResources().getString(R.string.busy);
                            String confirm = getResources().getString(R.string.confirm);
                            alertDialog.setTitle(busy);
                            alertDialog.setMsg(chatMessage.getDesc());
                            alertDialog.setPositiveButton(confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    endCall();
                                }
                            });
                            alertDialog.setNegativeButton("关闭", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    endCall();
                                }
                            });
                            alertDialog.show();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            KLog.d(ex.getMessage());
        }
    }

    /**
     * Dragging changes the live level through getLevel, while releasing stores the raw progress in
     * the "defaultsetting" preferences under beauty, whiten or ruddiness.
     */
    private void setBeauty() {
        sb_beauty_progress.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                callControl.setBeautyLevel(getLevel(progress));
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
                SPUtil spUtil = new SPUtil("defaultsetting");
                spUtil.put("beauty", progress);
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {

            }
        });
        sb_Whitening_progress.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                callControl.setWhitenessLevel(getLevel(progress));
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
                SPUtil spUtil = new SPUtil("defaultsetting");
                spUtil.put("whiten", progress);
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {

            }
        });
        sb_ruddinessLevel_progress.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                callControl.setRuddinessLevel(getLevel(progress));
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
                SPUtil spUtil = new SPUtil("defaultsetting");
                spUtil.put("ruddiness", progress);
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {

            }
        });
        llBeauty.setVisibility(View.VISIBLE);
    }

    /**
     * The three reply texts come from the "refusemessage" preferences with built-in defaults.
     * Tapping one sends it and then rejects the call; the close button only dismisses the popup.
     */
    private void handleLogic(View contentView) {
        RoundButton quick1 = contentView.findViewById(R.id.rb_quick1);
        RoundButton quick2 = contentView.findViewById(R.id.rb_quick2);
        RoundButton quick3 = contentView.findViewById(R.id.rb_quick3);
        ImageButton ib_close = contentView.findViewById(R.id.ib_close);
        SPUtil spUtil = new SPUtil("refusemessage");
        quick1.setText(spUtil.getString("refuseone", "现在不方便接电话"));
        quick2.setText(spUtil.getString("refusetwo", "请半小时后再打来"));
        quick3.setText(spUtil.getString("refusethree", "亲爱的 先送我礼物哦~"));

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        quick1.setOnClickListener(clickListener);
        quick2.setOnClickListener(clickListener);
        quick3.setOnClickListener(clickListener);
        ib_close.setOnClickListener(clickListener);
    }

    /**
     * The popup is dismissed and the call rejected whether the message send succeeds or fails, so
     * a failed reply never leaves an incoming call ringing.
     */
    protected void SendQuickReply(String text) {
        new ChatService(FriendID, TIMConversationType.C2C)
                .sendMessage(new TextMessage(text, 1), new ReqCallback<ChatMessage>() {
                    @Override
                    public void onSuccess(ChatMessage data) {
                        KLog.d(data);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallHeartEvent data) {
        if (isFinishing() || isDestroyed() || data == null) return;

        // A good heartbeat resets the timeout counter to 45 and starts the heartbeat timer only if
        // none is running yet.
        if (data.isOK()) {
            CallVideoUtils.callHeartTimeout = 45;
            if (CallVideoUtils.callHeartTimer == null) {
                CallVideoUtils.getInstance().startHeartTimer();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallEvent data) {
        if (data == null) return;
        KLog.d(TAG, "ylol>>>call Event " + data.type + " callEvent time =" + data.time);
        callTime = data.time;
        // A heartbeat timeout ends and closes the call. For a duration event the elapsed time
        // minus the free-card period is shown: with a 30 s card, 45000 ms shows 15000 ms, and
        // 10000 ms clamps to 0 while the card countdown shows 30 - 10 = 20. The hour format starts
        // at 3600000 ms.
        if (data.type == CallEvent.CALL_EVNET_HEART_TIMEOUT) {
            endCall();
            finish();
        } else if (data.type == CallEvent.CALL_EVNET_DURATION) {
            timer = data.time;
            int time = (int) (isUseCard ? (timer - CallConfig.videoCardTime * 1000) : timer);
            if (time < 0) {
                time = 0;
            }
            CallConfig.timeStr = time >= 3600 * 1000 ? StringUtil.ms2HMS(time) : StringUtil.ms2MS(time);
            String talk_time = getResources().getString(R.string.talk_time);
            callVideoTopView.setCallStatus(talk_time + ":" + CallConfig.timeStr);
            if (isUseCard && timer < CallConfig.videoCardTime * 1000) {
                tv_video_card_time.setText(StringUtil.show((int) (CallConfig.videoCardTime - timer / 1000) + ""));
                view_card_circle_bg.setVisibility(View.VISIBLE);
                view_video_card.setVisibility(View.VISIBLE);
                callVideoTopView.tv_call_state.setVisibility(View.GONE);
            } else {
                view_card_circle_bg.setVisibility(View.GONE);
                view_video_card.setVisibility(View.GONE);
                callVideoTopView.tv_call_state.setVisibility(View.VISIBLE);
            }
            // For sex "1" users, reaching maxCallTime seconds queues message 2 so the call ends
            // for lack of balance. A callee is given at least freeMaxCallTime seconds (5 if it
            // does not parse) before this applies.
            if (StringUtil.equals(UserSession.getUserSex(), "1") && timer / 1000 >= maxCallTime) {
                Log.i(TAG, "超过最大单次通话时长： " + timer);
                if (isCall == 0) {
                    int freeTime = StringUtil.parseInteger(Config.freeMaxCallTime, 5);
                    if (timer / 1000 < freeTime) return;
                }
                mHandler.sendEmptyMessage(2);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageBalanceChangesEvent messageBalanceChangesEvent) {
        if (messageBalanceChangesEvent != null) {
            String balance = messageBalanceChangesEvent.getBalance();
            int balanceInt = StringUtil.parseInteger(balance, -1);
            if (balanceInt == -1) return;
            // maxCallTime is whole minutes of balance turned into seconds, using integer division:
            // a balance of 250 at price 100 gives 2 * 60 = 120. A balance that does not parse is
            // ignored, and a price that does not parse counts as 100.
            int callPrice = StringUtil.parseInteger(this.price, 100);
            if (callPrice > 0) {
                int maxCallTime = (balanceInt / callPrice) * 60;
                if (maxCallTime >= 0) {
                    this.maxCallTime = maxCallTime;
                    KLog.d("ylol>>>MessageBalanceChangesEvent balance " + " = " + balance);
                    KLog.d("ylol>>>MessageBalanceChangesEvent callPrice " + " = " + callPrice);
                    KLog.d("ylol>>>MessageBalanceChangesEvent maxCallTime " + " = " + this.maxCallTime);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageCallBalanceHint messageCallBalanceHint) {
        // Only sex "1" users get the recharge hint. A type containing only "wxpay" selects the
        // wxpay list; "alipay", alone or together with "wxpay", selects the alipay list; a type
        // with neither is ignored.
        if (messageCallBalanceHint == null || !StringUtil.equals(UserSession.getUserSex(), "1"))
            return;
        MessageCallBalanceHint.MessageCallBalanceHintData data = messageCallBalanceHint.getData();
        String type = messageCallBalanceHint.getType();
        if (data == null || TextUtils.isEmpty(type)) return;
        int curShowType = 0;
        if (type.contains("alipay")) {
            curShowType = 2;
        }
        if (type.contains("wxpay")) {
            if (curShowType == 2) {
                curShowType = 3;
            } else {
                curShowType = 1;
            }
        }
        if (curShowType == 0) {
            return;
        } else if (curShowType == 1) {
            balanceList = data.getWxpay();
        } else {
            balanceList = data.getAlipay();
        }
        // A missing or empty package list stops here, before the existing window is touched.
        if (balanceList == null || balanceList.size() == 0) return;
        if (balanceList != null && balanceList.size() > 4) {
            balanceList = balanceList.subList(0, 4);
        }
        // Any existing window is dismissed and dropped so that the next showRechargeWindow
        // rebuilds its adapter from the new list. Confirm opens the recharge window; cancel shows
        // the call store entry instead.
        if (rechargeWindow != null) {
            if (rechargeWindow.isShowing()) {
                rechargeWindow.dissmiss();
            }
            rechargeWindow = null;
        }
        new CallRechargeDialog.Builder(this)
                .content(messageCallBalanceHint.getText())
                .confirm(dialog -> {
                    dialog.dismiss();
                    showRechargeWindow();
                })
                .cancle(dialog -> {
                    callVideoBottomView.showCallStore();
                    dialog.dismiss();
                }).build().show();
    }

    private void showRechargeWindow() {
        // The payment SDKs are set up and an analytics event is posted on every call, before the
        // window is reused or built.
        PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);
        UmengUtil.postUmeng("recharge_behavior_fast");
        WxpayUtil.init();

        // The popup and its adapter are built on first use and again after a new package list
        // arrives. Otherwise later calls reuse the same window.
        if (null == rechargeWindow) {
            // Tapping a grid cell only records the selection; a payment starts when the user picks
            // Alipay or WeChat, using the adapter's list and selected position.
            View contentView = LayoutInflater.from(this).inflate(R.layout.app_layout_window_call_recharge, null);
            MyGridView gridView = contentView.findViewById(R.id.gridview);
            View view_alipay = contentView.findViewById(R.id.view_alipay);
            View view_wechat = contentView.findViewById(R.id.view_wechat);

            CallRechargeAdapter adapter = new CallRechargeAdapter(this, balanceList);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.setSelectPosition(position);
                }
            });
            view_alipay.setOnClickListener((View view) -> {
                pay("alipay", adapter.getList(), adapter.getSelectPosition());
            });
            view_wechat.setOnClickListener((View view) -> {
                pay("wxpay", adapter.getList(), adapter.getSelectPosition());
            });
            rechargeWindow = new CustomPopWindow.PopupWindowBuilder(this).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setView(contentView)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(0.7f) // 控制亮度
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (callVideoBottomView != null)
                                callVideoBottomView.showCallStore();
                        }
                    })
                    .create();
        }
        if (rechargeWindow.isShowing() || !isDestroyed()) {
            rechargeWindow.dissmiss();
        }
        rechargeWindow.showAtLocation(ivBgView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Returns early when the list is missing or the position is past the end: with four packages,
     * position 4 fails 3 < 4. An order result that starts with "http" opens a web page; otherwise
     * it is passed to the Alipay or WeChat SDK according to payType.
     */
    private void pay(String payType, List<MessageCallBalanceHint.PayModel> balanceList, int mSelectPosition) {
        if (balanceList == null || balanceList.size() - 1 < mSelectPosition) {
            return;
        }
        MessageCallBalanceHint.PayModel ele = balanceList.get(mSelectPosition);
        if (ele == null) return;
        new PayService().getOrderInfo(ele.getId(), payType, new ReqCallback<PayInfo>() {
            @Override
            public void onSuccess(PayInfo data) {
                String infoResult = data.data;
                if (!TextUtils.isEmpty(infoResult) && infoResult.startsWith("http")) {
                    UserIntentManager.navToWebViewActivity("", "充值", infoResult, CallVideoActivity.this, "");
                } else {
                    if (StringUtil.equals(payType, "alipay")) {
                        AlipayUtil.aliPay(CallVideoActivity.this, infoResult, new AlipayResultListener() {
                            @Override
                            public void payResult(String result) {
                                ToastUtil.showShortToastCenter(result);
                            }
                        });
                    } else if (StringUtil.equals(payType, "wxpay")) {
                        WxpayUtil.weixinPay(PayInfo.getWeixinPayReq(data), new WxpayResultListener() {
                            @Override
                            public void payResult(PayResp resp) {
                                ToastUtil.showShortToastCenter("支付成功");
                            }

                            @Override
                            public void onError(int errCode) {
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
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShortToastCenter(errMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        WriteLogFileUtil.writeFileToSD(TAG, "onDestroy");

        // Heartbeat and call state are stopped first, then ringing sound and vibration.
        // Unregistering from EventBus comes before the rest of the cleanup, so no subscriber runs
        // while views are being released.
        CallManager.getInstance().stopHeartService();
        CallManager.getInstance().setCallStateLeave();

        // 最后一次停止播放音乐和振动
        PlayMedia.stop();
        MyVibrator.getInstance().stopVibrator();
        EventBus.getDefault().unregister(this);

        // 3 * 60 * 1000 is 180000 ms, so a call reported at 181000 ms opens the comment screen for
        // this peer and call id.
        if (callTime > 3 * 60 * 1000) {
            HomeIntentManager.navToCommentActivity(FriendID, mCallId + "");
        }

        onCallEstablish = false;
        ScreenManagerUtil.releaseScreenResouse();
        stopTouchTimer();
        stopWaitLoginIMResultTimer();
        // All pending handler work is dropped here, including the timeout message 8 and any
        // message 5 or 6 the login poll may have queued.
        mHandler.removeCallbacksAndMessages(null);
        unRegisterHeadset();
        if (mSenserManager != null)
            mSenserManager.unregisterListener(this);
        WriteLogFileUtil.writeFileToSD(TAG, "onDestroy end");
        AudioFocusHelper.getInstance().destoryFocus();
        FloatWindowManager.getInstance().destoryDialog();
        // If the app is not running, it is started again as this screen goes away.
        if (!AppUtil.isRuning(MiChatApplication.getContext())) {
            AppUtil.startApp(getApplicationContext());
        }

        super.onDestroy();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(TAG, "accuracy = " + accuracy);
    }

    @Override
    public void onSensorChanged(SensorEvent se) {
        Log.i(TAG, "onSensorChanged");
        // A proximity reading of 1.0 or more is treated as far and turns the screen on; anything
        // lower turns it off.
        if (se.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            if (se.values[0] >= 1.0) {
                ScreenManagerUtil.turnOnScreen(this);
                Log.i(TAG, "onSensorChanged  leave");
            } else {
                ScreenManagerUtil.turnOffScreen(this);
                Log.i(TAG, "onSensorChanged  into");
            }
        }
    }

    /**
     * Any earlier timer is cancelled first. Each task keeps its own Timer in touchTimer and
     * returns if screenTouchTimer has since been replaced. The first tick comes after 100 ms and
     * then once per second, so from 5 the overlays hide at the fifth tick, about 4.1 s after the
     * start.
     */
    public synchronized void startTouchTimer() {
        KLog.d("ylol>>>>  startTouchTimer = " + System.currentTimeMillis());
        stopTouchTimer();
        final Timer touchTimer = new Timer();
        screenTouchTimer = touchTimer;
        screenTouchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (CallVideoActivity.this) {
                    if (screenTouchTimer != touchTimer) return;
                    remain_time--;
                    Log.i(TAG, "屏幕触摸 = " + remain_time);
                    if (remain_time <= 0) {
                        stopTouchTimer();
                        isHideOtherView(true);
                    }
                }
            }
        }, 100, 1000);
    }

    /**
     * remain_time goes back to its full value only when a timer was running, so this call also
     * resets the countdown that startTouchTimer begins.
     */
    public synchronized void stopTouchTimer() {
        try {
            if (screenTouchTimer != null) {
                screenTouchTimer.cancel();
                screenTouchTimer = null;
                remain_time = SCREEN_TOUCH_MAX_TIME;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a Timer thread and posts to mHandler rather than touching views. Each tick
     * decrements first: IM connection is accepted only while the counter is still above zero, and
     * with 8 the eighth tick, about 7.1 s in, reaches 0 and posts message 6.
     */
    public void startWaitLoginIMResultTimer() {
        stopWaitLoginIMResultTimer();
        waitLoginIMResult = new Timer();
        waitLoginIMResult.schedule(new TimerTask() {
            @Override
            public void run() {
                waitLoginIMTimeout--;
                if (waitLoginIMTimeout > 0 && UserLoginService.getInstance().isConnected()) {
                    mHandler.sendEmptyMessage(5);
                    stopWaitLoginIMResultTimer();
                }
                if (waitLoginIMTimeout <= 0) {
                    stopWaitLoginIMResultTimer();
                    mHandler.sendEmptyMessage(6);
                }
            }
        }, 100, 1000);
    }

    /**
     * A single-button dialog whose button both dismisses it and ends the call; it is used for the
     * IM-login timeout.
     */
    void callErrorTips(Context context, String title, String content) {
        new CustomOnlyButtonDialog(context, R.style.CustomOnlyButtonDialog, content,
                new CustomOnlyButtonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        endCall();
                    }
                }).setTitle(title).setSubTitle(content).show();
    }

    /**
     * The counter goes back to 8 only when a timer existed, so a later poll starts again with the
     * full count.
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

    /**
     * Back ends the call through CallManager without calling super, so the activity is not
     * finished here directly.
     */
    @Override
    public void onBackPressed() {
        CallManager.getInstance().endCall(mCallId, mCallType, FriendID);
    }

}
