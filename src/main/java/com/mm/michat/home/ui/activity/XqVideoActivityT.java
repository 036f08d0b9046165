/*
 * Runs a live video room with one room owner and at most one male and one female guest on camera,
 * using the TRTC SDK for audio and video and an IM group for chat and signalling. Intent extras
 * decide the role: the owner enters TRTC as anchor, registers the room with the server and creates
 * the group, while a viewer enters as audience and joins the group. Once the IM listener is
 * registered in onEnterRoom, JSON custom messages drive the seats: requests, cancels, approvals,
 * queue broadcasts, mutes, kicks and owner exit. The owner keeps the waiting queues maleList and
 * femaleList and rebroadcasts them through postMicQueue. Taking or leaving a seat flips the TRTC
 * role in switchRole, and remote video availability updates manId/womenId and manBit/womenBit,
 * which trViewQuarter turns into the header layout.
 */
package com.mm.michat.home.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.animal.giftanimal.ChatGiftAnimation;
import com.mm.michat.animal.giftanimal.FastCallBack;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.ScreenManagerUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.call.ui.activity.CallBaseActivity;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomInfoBean;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.entity.HeadsetCallback;
import com.mm.michat.chat.entity.MessageFactory;
import com.mm.michat.chat.entity.OtherUserModel;
import com.mm.michat.chat.entity.YaoQingBean;
import com.mm.michat.chat.event.SendGiftsEvent;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.chat.ui.widget.emoticons.SendGiftsViewPager;
import com.mm.michat.chat.utils.manager.SendKeepAliveMessage;
import com.mm.michat.chat.utils.manager.SendMessage;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.common.widget.CustomPopWindow;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.instructseekbar.BubbleSeekBar;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.GroupMessageTipsBean;
import com.mm.michat.home.entity.OnLineUser;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.entity.TickNumber;
import com.mm.michat.home.entity.XqGiftBean;
import com.mm.michat.home.entity.XqJinYan;
import com.mm.michat.home.entity.XqMessBean;
import com.mm.michat.home.entity.XqUpMicQueue;
import com.mm.michat.home.entity.XqUpMicReq;
import com.mm.michat.home.event.GroupTipsEvent;
import com.mm.michat.home.event.RefreshOtherUserInfoEvent;
import com.mm.michat.home.service.GiftsService;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.liveroom.ui.widget.trtc.widget.TRTCVideoLayoutManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.XqItem;
import com.mm.michat.personal.service.UserService;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sensor and headset callbacks are implemented as no-ops. The layout-manager listener is used so
 * the video grid can call back into this activity. Most state lives in instance fields declared at
 * the bottom of the class and is shared between the IM listener, TRTC callbacks and click
 * handlers, all of which run on the main thread.
 */
public class XqVideoActivityT extends CallBaseActivity implements SensorEventListener, HeadsetCallback,
        TRTCVideoLayoutManager.IVideoLayoutListener {
    /**
     * Numeric id of the room. The owner sets it to its own user id and a viewer to the "roomId"
     * extra once any "&" is stripped. It becomes the audience TRTC room id, the id of the group
     * the owner creates, and the "roomid" field in every signalling payload. Integer.parseInt
     * throws if the id is not numeric.
     */
    public static int room;
    /**
     * User id of the room owner. For the owner it is its own id, and for a viewer it is the
     * "userId" extra. Every group call (join, quit, delete, member list, conversation) addresses
     * the group by this id, and isRoomManager trusts a sender that matches it.
     */
    public static String zhuBoId;
    /**
     * Set by initAudioManager, which also records the mode it replaces in originalMode.
     */
    public static AudioManager m_am;
    /**
     * Written by showGitf: 1 when the gift target is the owner, 2 for the male guest, 3 for the
     * female guest. It starts at 1.
     */
    public static int sendGiftUser = 1;
    private static final String TAG = "tlol>>>";
    // TRTC SDKAppID
    private static final int SDK_APP_ID = 0;
    /**
     * Request codes for runtime permission prompts; onRequestPermissionsResult routes the camera
     * code to showVideoPermission and the audio code to showAudioPermission.
     */
    private final int REQUEST_VIDEO_PERMISSIONS = 4;
    private final int REQUEST_AUDIO_PERMISSIONS = 3;
    private final int REQUEST_VIDEOANDAUDIO_PERMISSIONS = 5;
    /**
     * Obtained from TRTCCloud.sharedInstance in initTRTCSDK, so initTRTCSDK must run before
     * enterRoom, switchRole or any mute call. onDestroy clears its listener and destroys the
     * shared instance.
     */
    private TRTCCloud mTRTCCloud;//SDK 核心类 TRTCCloud
    /**
     * Set in enterRoom and switchRole to match whether this user is currently publishing as
     * anchor.
     */
    private boolean mIsEnableVideo, mIsEnableAudio;//是否开启视频
    private ImageView mIvEnableAudio;
    private ImageView mIvEnableVideo;
    /**
     * Grid container that hands out and recycles one TXCloudVideoView per (user, stream type).
     * allocCloudVideoView also receives a sex value, which startSDKRender passes through.
     */
    private TRTCVideoLayoutManager mTRTCVideoLayout;//九宫格布局容器
    /**
     * Bookkeeping of (userId, streamType) pairs whose main stream is currently available.
     * isContainVideoStream keeps it free of duplicates, and removeVideoStream drops entries when a
     * stream disappears.
     */
    private ArrayList<TRTCVideoStream> mTRTCVideoStreams;
    private TRTCCloudListener mTRTCListener;//事件回调
    /**
     * Built in initView with the role chosen from the isZhuBo extra. switchRole later rewrites
     * role so that CloseCam and enterRoom see the current role.
     */
    private TRTCCloudDef.TRTCParams mTRTCParams;//进房参数
    /**
     * Passed as the scene argument of mTRTCCloud.enterRoom and never assigned in this class, so it
     * keeps its int default.
     */
    private int mAppScene;
    /**
     * True while a linkRequest has been sent and not yet answered or cancelled. The add button
     * reads it to decide whether a click should send a cancel instead of a new request. postUpMic
     * sets it only on send success, and it is cleared on cancel, when the seat is taken in
     * switchRole, or when the camera is missing at approval time.
     */
    private boolean isMic = false;
    /**
     * Chat list; initTitleBar appends rows through messageAdapter and scrolls to the end.
     */
    EasyRecyclerView easyrectclerview; //显示聊天消息
    RecyclerArrayAdapter<XqMessBean> messageAdapter;
    /**
     * Chat input. Its text watcher switches the send button between gift mode and text mode
     * through changeImage.
     */
    EditText et;
    private float beauty_progress = 20;
    private float Whitening_progress = 4;
    private BubbleSeekBar sb_beauty_progress;
    private BubbleSeekBar sb_Whitening_progress;
    /**
     * Call id slot; nothing in this class assigns or reads it.
     */
    int mCallid;//通话id

    /**
     * Window flags and the no-title feature are applied before the superclass hook, because
     * Android only accepts requestWindowFeature before any content is added. The screen is then
     * woken and unlocked so the room can show over the lock screen.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.beforeCreate(savedInstanceState);

        ScreenManagerUtil.showWindow(XqVideoActivityT.this);//显示到锁屏之上
        ScreenManagerUtil.turnOnScreen(XqVideoActivityT.this);//唤醒屏幕
        ScreenManagerUtil.unlockScreen();//滑动解锁屏
        // Both checks may raise a runtime prompt. checkAudioPermission also sets isGetVideo when
        // the camera is already granted, and that flag is what initView tests before calling
        // enterRoom. Below API 23 neither check changes isGetVideo.
        checkAudioPermission();
        checkVideoPermission();
    }

    /**
     * Saves the current audio mode in originalMode and switches to communication mode (in-call
     * mode before Honeycomb) so voice routing follows call rules. The volume keys then adjust the
     * voice-call stream rather than media volume.
     */
    private void initAudioManager() {
        m_am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        originalMode = m_am.getMode();
        KLog.d("AudioManagerOndestoryMode", "AudioManagerOndestoryMode-----" + m_am.getMode());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            m_am.setMode(AudioManager.MODE_IN_CALL);
        }
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL); // 音量键控制通话音量
    }

    /**
     * Collects CAMERA only when it is not yet granted. A non-empty list triggers
     * requestPermissions with the video code, whose answer arrives in onRequestPermissionsResult
     * and then showVideoPermission. If the camera is already granted, it only sets isGetVideo and
     * does not itself enter the room or take a seat.
     */
    private void checkVideoPermission() {
        KLog.d("tlol>>>1?checkVideoPermission>" + "isGetVideo=" + isGetVideo);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        } else {
            List<String> permissions = new ArrayList<String>();
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_VIDEO_PERMISSIONS);
            } else {
                KLog.d("tlol>>>1?checkVideoPermission>" + "isGetVideo=" + isGetVideo);
                isGetVideo = true;
            }
        }
    }

    /**
     * Requests RECORD_AUDIO under the audio code when it is missing. It then checks CAMERA without
     * requesting it, only to set isGetVideo early when the camera is already allowed.
     */
    private void checkAudioPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        } else {
            List<String> permissions = new ArrayList<String>();
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_AUDIO_PERMISSIONS);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            } else {
                isGetVideo = true;
            }

        }
    }

    /**
     * grantResults are not read: the show* methods call checkSelfPermission again, so the outcome
     * is read from the system's current permission state. Unknown request codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        KLog.d("tlol>>>1?checkVideoPermission>" + "requestCode=" + requestCode);
        KLog.d("tlol>>>1?checkVideoPermission>" + "isGetVideo111=" + isGetVideo);
        // Each case ends in a break, so a camera answer never also triggers the audio dialog.
        switch (requestCode) {
            case REQUEST_VIDEO_PERMISSIONS:
                showVideoPermission();
                break;
            case REQUEST_AUDIO_PERMISSIONS:
                showAudioPermission();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void showAudioPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

        } else {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                try {
                    String setPermission = getResources().getString(R.string.profile_set);
                    String set = getResources().getString(R.string.profile_set);
                    String no = getResources().getString(R.string.mic_no);
                    String pps = getResources().getString(R.string.pps);
                    String permission = getResources().getString(R.string.voice_permissions);

                    final AlertDialog alertDialog = new AlertDialog(this).builder();
                    alertDialog.setTitle(no);
                    alertDialog.setMsg(pps + getResources().getString(R.string.appname) + permission);
                    alertDialog.setPositiveButton(set + setPermission, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PaseJsonData.parseWebViewTag("in://power?type=sound", XqVideoActivityT.this);
                        }
                    });
                    alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } catch (Exception e) {
                    KLog.e(e.getMessage());
                }
            }
        }
    }

    /**
     * Runs after the camera prompt returns. On grant it sets isGetVideo and then either resumes a
     * pending seat approval (isUpMic, set when an adminAgreeLink arrived without a camera) through
     * addMic, or enters the TRTC room. On denial it steps the user down through CloseCam and
     * offers the camera settings link.
     */
    public void showVideoPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

        } else {
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                isGetVideo = true;
                // isUpMic is only set by the adminAgreeLink branch of the message listener, so
                // this path completes an approval that was deferred for the permission prompt.
                if (isUpMic) {
                    addMic();
                } else {
                    KLog.d("拿到权限了");
                    enterRoom();
                }


            } else {
                // Denial path: CloseCam reports the down state to the server and, for an anchor,
                // switches back to audience, so a user without a camera never stays in the anchor
                // role.
                isFlashOn = false;
                CloseCam();
                try {
                    final com.mm.framework.actionsheet.AlertDialog alertDialog = new com.mm.framework.actionsheet.AlertDialog(this).builder();
                    alertDialog.setTitle("摄像头启动失败");
                    alertDialog.setMsg("请检查手机设置中" + getResources().getString(R.string.appname) + "的相机权限");
                    alertDialog.setPositiveButton("立即设置", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PaseJsonData.parseWebViewTag("in://power?type=camera", XqVideoActivityT.this);
                        }
                    });
                    alertDialog.setNegativeButton("取消", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } catch (Exception e) {
                    KLog.e(e.getMessage());
                }
            }
        }
    }

    /**
     * The sensor and setMode callbacks are required by the implemented interfaces and deliberately
     * do nothing on this screen.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void setMode(int mode) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    /**
     * Room name from the "roomName" extra. It is shown as the title, used as the group name in
     * createXqGroup, sent to the server in upDateServer, and carried in invitations.
     */
    private String roomName;

    /**
     * Teardown order: leave TRTC and release the shared SDK instance so no further callbacks reach
     * this activity, detach the IM listener, let the owner close the room on the server, stop the
     * heartbeat runnable, report a seated guest as leaving, then delete or quit the group and
     * unregister from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitRoom();
        // Clearing the listener before destroySharedInstance keeps late SDK callbacks from
        // touching views of a finished activity.
        mTRTCCloud.setListener(null);
        TRTCCloud.destroySharedInstance();
        TIMManager.getInstance().removeMessageListener(timMessageListener);
        if (isZhubo) {
            deleteServer();
        }
        // Nulling the runnable after removing it lets the null checks in initView and switchRole
        // know that no heartbeat is posted.
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
        // Only a user who holds a seat reports the "2" state. The joinType is "1" when the user
        // came in through an invite link (isPostMic is set at group join when isJoinRoom was true)
        // and "0" otherwise.
        if (StringUtil.equals(UserSession.getUserid(), manId) || StringUtil.equals(UserSession.getUserid(), womenId)) {
            if (isPostMic) {
                postMicState(UserSession.getUserid(), "1", "2");
            } else {
                postMicState(UserSession.getUserid(), "0", "2");
            }
        }
        deleteOrQuitGroup();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires every view, reads the intent extras to pick the owner or viewer path, builds the TRTC
     * entry parameters, initializes the SDK and enters the room if the camera is already allowed.
     * Anything after the try block that throws is only logged, so a failure there can leave
     * buttons unwired.
     */
    @Override
    protected void initView() {
        super.initView();
        // Admin ids joined with "&". Every membership test in this class checks ("&" +
        // adminStrings).contains("&" + id + "&"). For example "101&202&" with id "202" gives
        // "&101&202&", which contains "&202&"; only ids followed by "&" can match.
        adminStrings = UserSession.getUseradmin();
        KLog.d("tlol>>>>Config.inmic_time=" + Config.inmic_time);
        // The limit counts heartbeats, and MyRunnable produces one about every 20 s, so inmic_time
        // * 3 beats is inmic_time minutes. Example: inmic_time 5 gives 15 beats, about 300 s on
        // mic. A value of 0 or less keeps the default 30 beats, about 10 minutes.
        if (Config.inmic_time > 0) {
            autoDownMicBeatLimit = Config.inmic_time * 3;
        }
        // Only creates the listener object; it is added to TIMManager in onEnterRoom and removed
        // in onDestroy.
        initTimMessageListener();
        // Half the screen width, used below to place headers and gift icons.
        // updateCloudMixtureParams later overwrites this field with 90, but all placement here
        // runs before that.
        subWidth = DimenUtil.getScreenWidth(this) / 2;
        mTRTCVideoLayout = (TRTCVideoLayoutManager) findViewById(R.id.trtc_video_view_layout);//拿到九宫格布局容器
        mTRTCVideoLayout.setMySelfUserId(UserSession.getUserid());
        mTRTCVideoLayout.setIVideoLayoutListener(this);
        et = (EditText) findViewById(R.id.et);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Fetches the user's daily allowances. tickNum becomes total minus num: total 5 and num 2
        // leave 3, and a request to take a seat is only sent while tickNum > 0. tickNumNew comes
        // from the kick counters and only triggers a warning toast when it is 0 or less. Until the
        // answer arrives both keep their field default of 5.
        friendshipService.getUserTickNum(UserSession.getUserid(),new ReqCallback<TickNumber>() {
            @Override
            public void onSuccess(TickNumber result) {
                tickNum = result.getTotal() - result.getNum();
                tickNumNew = result.getKick_total() - result.getKick_num();
                if(tickNumNew<=0){
                    ToastUtil.showLongToastCenter("您被踢的次数过多，请明天再来吧！");
                }
                KLog.d("tlol>>>getUserTickNum>onSuccess>tickNum="+tickNum);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                KLog.d("tlol>>>getUserTickNum>onFail>message="+msg);
            }
        });
        civ_01 = (CircleImageView) findViewById(R.id.civ_01);
        civ_02 = (CircleImageView) findViewById(R.id.civ_02);
        tv_more = (TextView) findViewById(R.id.tv_more);

        easyrectclerview = (EasyRecyclerView) findViewById(R.id.easyrectclerview);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        // Stacking from the end keeps the newest chat rows at the bottom of the list.
        layoutManager.setStackFromEnd(true);
        easyrectclerview.setLayoutManager(layoutManager);
        messageAdapter = new RecyclerArrayAdapter<XqMessBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new XqMessageViewHolder(parent);
            }
        };

        easyrectclerview.setAdapter(messageAdapter);
        // loadGiftData's network callback uses sendGiftsViewPager, which is created on the next
        // line. This works because the callback is delivered after initView has returned.
        loadGiftData();
        sendGiftsViewPager = new SendGiftsViewPager(this, this.getSupportFragmentManager());
        chatGiftAnimation = new ChatGiftAnimation(this);
        iv = (ImageView) findViewById(R.id.iv_send);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        iv_add_r = (ImageView) findViewById(R.id.iv_add_r);
        iv_add_l = (ImageView) findViewById(R.id.iv_add_l);

        tv_red = (TextView) findViewById(R.id.tv_red);
        iv_red_gift = (ImageView) findViewById(R.id.iv_red_gift);
        iv_man_gift = (ImageView) findViewById(R.id.iv_man_gift);
        iv_lady_gift = (ImageView) findViewById(R.id.iv_lady_gift);
        ll_header_red = (LinearLayout) findViewById(R.id.ll_header_red);
        ll_header_man = (LinearLayout) findViewById(R.id.ll_header_man);
        ll_header_women = (LinearLayout) findViewById(R.id.ll_header_women);
        tv_name_red = (TextView) findViewById(R.id.tv_name_red);
        tv_name_man = (TextView) findViewById(R.id.tv_name_man);
        tv_name_women = (TextView) findViewById(R.id.tv_name_women);
        tv_follow_red = (TextView) findViewById(R.id.tv_follow_red);
        tv_follow_man = (TextView) findViewById(R.id.tv_follow_man);
        tv_follow_women = (TextView) findViewById(R.id.tv_follow_women);
        cir_head_pho_red = (CircleImageView) findViewById(R.id.cir_head_pho_red);
        cir_head_pho_man = (CircleImageView) findViewById(R.id.cir_head_pho_man);
        cir_head_pho_women = (CircleImageView) findViewById(R.id.cir_head_pho_women);
        cir_head_pho_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeIntentManager.navToUserInfoDialogActivity(XqVideoActivityT.this, zhuBoId);
            }
        });
        cir_head_pho_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isEmpty(manId))
                    HomeIntentManager.navToUserInfoDialogActivity(XqVideoActivityT.this, manId);
            }
        });
        cir_head_pho_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isEmpty(womenId))
                    HomeIntentManager.navToUserInfoDialogActivity(XqVideoActivityT.this, womenId);
            }
        });
        // Positions the owner and female-guest headers by margin. The same MarginLayoutParams
        // object is reused, but each FrameLayout.LayoutParams copies it, so changing mlp
        // afterwards does not move the earlier view. With a 1080 px screen, subWidth is 540: the
        // owner header sits at left 290 px and the female header at left 560 px. The male header
        // keeps its XML position.
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ll_header_red.getLayoutParams());
        mlp.leftMargin = subWidth / 2 + 20;
        mlp.topMargin = DimenUtil.dp2px(this, 153);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mlp);
        ll_header_red.setLayoutParams(layoutParams);
        mlp.leftMargin = subWidth + 20;
        mlp.topMargin = DimenUtil.dp2px(this, 343);
        layoutParams = new FrameLayout.LayoutParams(mlp);
        ll_header_women.setLayoutParams(layoutParams);
        iv_lady_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("tlol>>>womenId=" + womenId);
                if (!StringUtil.isEmpty(womenId))
                    showGitf(womenId);
            }
        });
        iv_red_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("tlol>>>zhuBoId=" + zhuBoId);
                if (!StringUtil.isEmpty(zhuBoId))
                    showGitf(zhuBoId);
            }
        });
        iv_man_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("tlol>>>manId=" + manId);
                if (!StringUtil.isEmpty(manId))
                    showGitf(manId);
            }
        });
        // Owner gift icon left margin is subWidth * 1.5 - 100; for a 1080 px screen that is 540 +
        // 270 - 100 = 710 px.
        ViewGroup.MarginLayoutParams mlpZhubo = new ViewGroup.MarginLayoutParams(iv_red_gift.getLayoutParams());
        mlpZhubo.leftMargin = subWidth + subWidth / 2-100;
        FrameLayout.LayoutParams layoutParamsZhubo = new FrameLayout.LayoutParams(mlpZhubo);
        iv_red_gift.setLayoutParams(layoutParamsZhubo);

        // The owner label copies the icon's params and then overrides them to left subWidth / 2 +
        // 20 and top 20, which is 290 px and 20 px on a 1080 px screen.
        FrameLayout.LayoutParams layoutParamsZhuboTv = new FrameLayout.LayoutParams(mlpZhubo);
        layoutParamsZhuboTv.leftMargin = subWidth / 2+20;
        layoutParamsZhuboTv.topMargin = 20;
        tv_red.setLayoutParams(layoutParamsZhuboTv);
        // Male and female gift icons share top subWidth + 55 (595 px on a 1080 px screen). Their
        // lefts are subWidth - 120 (420 px) and 2 * subWidth - 120 (960 px).
        ViewGroup.MarginLayoutParams mlp1 = new ViewGroup.MarginLayoutParams(iv_man_gift.getLayoutParams());
        mlp1.leftMargin = subWidth -120;
        mlp1.topMargin = subWidth + 55;
        FrameLayout.LayoutParams layoutParamsMan = new FrameLayout.LayoutParams(mlp1);
        FrameLayout.LayoutParams layoutParamsLady = new FrameLayout.LayoutParams(mlp1);
        iv_man_gift.setLayoutParams(layoutParamsMan);
        layoutParamsLady.leftMargin = subWidth + subWidth -120;
        iv_lady_gift.setLayoutParams(layoutParamsLady);
        // Only the owner can act here: it fetches online users with argument "1" and sets
        // getOnlineSex to 1 before opening the dialog, so the dialog title and row buttons match
        // the male list. An empty list only shows a toast, and failures are ignored.
        iv_add_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isZhubo)
                    friendshipService.getOnlineList("1", new ReqCallback<OnLineUser>() {
                        @Override
                        public void onSuccess(OnLineUser result) {
                            onlineUserList = result.getList();
                            if (onlineUserList.size() > 0) {
                                getOnlineSex = 1;
                                showOnlineListDialog();
                            } else {
                                ToastUtil.showLongToastCenter("暂时没有人在线哦！");
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {

                        }
                    });
            }
        });
        // Same as the left add button, using argument "2" and getOnlineSex 2 for the female list.
        iv_add_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isZhubo)
                    friendshipService.getOnlineList("2", new ReqCallback<OnLineUser>() {
                        @Override
                        public void onSuccess(OnLineUser result) {
                            onlineUserList = result.getList();
                            if (onlineUserList.size() > 0) {
                                getOnlineSex = 2;
                                showOnlineListDialog();
                            } else {
                                ToastUtil.showLongToastCenter("暂时没有人在线哦！");
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {

                        }
                    });

            }
        });
        // afterTextChanged is the only callback that acts: a non-empty input switches the button
        // to send mode and an empty one back to gift mode, which decides what clickSend does.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                KLog.d("tlol>>>s=" + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() != 0) {
                    changeImage(1);
                } else {
                    changeImage(0);
                }
            }
        });
        // The owner path keeps this value, which parses its own user id. A viewer overwrites it
        // just below with the parsed roomId extra.
        room = Integer.parseInt(UserSession.getUserid());
        isZhubo = getIntent().getBooleanExtra("isZhuBo", false);
        roomName = getIntent().getStringExtra("roomName");
        tv_title.setText(roomName);
        userid = getIntent().getStringExtra("userId");
        if (!isZhubo) {
            KLog.d("tlol>>>getStringExtra=roomId==" + getIntent().getStringExtra("roomId"));
            // A viewer must receive a "roomId" extra, since contains is called on it directly. An
            // "&" in the id marks entry through an invitation: for "12345&" the room becomes 12345
            // and isJoinRoom is set, which later triggers an automatic seat request after the
            // group is joined.
            String roomId = getIntent().getStringExtra("roomId");
            if (roomId.contains("&")) {
                roomId = roomId.replace("&", "");
                isJoinRoom = true;
            }
            room = Integer.parseInt(roomId);
            zhuBoId = userid;// 观众：红娘的userid为传入的userId
            // Admins keep tv_right, which opens the member list for muting and kicking. Other
            // viewers have it hidden.
            if (("&" + adminStrings).contains("&" + UserSession.getUserid() + "&")) {
                isAdmin = true;
            } else {
                tv_right.setVisibility(View.GONE);
            }
        } else {
            // The owner starts the 1 s ticker immediately so room heartbeats are sent every 20
            // ticks. The owner's own gift icon is hidden.
            if (mRunnable == null) {
                mRunnable = new MyRunnable();
                mHandler.postDelayed(mRunnable, 0);
            }
            iv_add_l.setBackgroundResource(R.drawable.xq_add_bg1);
            iv_add_r.setBackgroundResource(R.drawable.xq_add_bg1);
            userid = UserSession.getUserid(); //如果是主播 则 初始化 全局userid=自己的userid
            zhuBoId = UserSession.getUserid();
            iv_red_gift.setVisibility(View.GONE);
        }
        // Guest headers stay hidden until a guest's video becomes available and trViewQuarter
        // shows them. bindUserInfo type 1 fills the owner header.
        ll_header_man.setVisibility(View.GONE);
        ll_header_women.setVisibility(View.GONE);

        bindUserInfo(zhuBoId, 1);

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRoomList();
            }
        });
        KLog.d("tlol>>>room=" + room);
        // The owner enters TRTC as anchor in the room numbered by its own user id, the same value
        // as room. A viewer enters as audience in the parsed roomId. Both sign in with the
        // session's user signature.
        if (isZhubo) {
            mTRTCParams = new TRTCCloudDef.TRTCParams(SDK_APP_ID, UserSession.getUserid(),
                    UserSession.getUsersig(), Integer.parseInt(UserSession.getUserid()), "", "");
            mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;//主播的权利
        } else {
            mTRTCParams = new TRTCCloudDef.TRTCParams(SDK_APP_ID, UserSession.getUserid(),
                    UserSession.getUsersig(), room, "", "");
            mTRTCParams.role = TRTCCloudDef.TRTCRoleAudience;
        }
        // The stream list must exist before any TRTC callback arrives. initTRTCSDK must also
        // precede enterRoom, which dereferences mTRTCCloud.
        mTRTCVideoStreams = new ArrayList<TRTCVideoStream>();//TRTCVideoStream 的列表数据源
        initTRTCSDK();//初始化SDK
        // Without camera permission, the room is entered later from showVideoPermission once the
        // prompt returns granted.
        if (isGetVideo) {
            enterRoom();//进入房间
        }

        try {
            //返回键：弹出退出提示
            findViewById(R.id.iv_return).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TipsDialog();
                }
            });
            findViewById(R.id.tv_jiao).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            //申请上麦 / 下麦
            add = (TextView) findViewById(R.id.add_mic);
            // Click outcome depends on state. A seated user steps down through CloseCam. A pending
            // request is withdrawn with linkCancelRequest. Otherwise a sex "2" user needs RZ "1"
            // and tickNum > 0 and sends linkRequest directly, while other users confirm a rose
            // cost and sendGiftsRose sends the request only after the gift succeeds.
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    KLog.d("tlol>>>>点击了上麦");
                    if (isOnMic) {
                        isFlashOn = false;
                        CloseCam();
                    } else if (isMic) {
                        postUpMic(UserSession.getUserSex(), UserSession.getUserid(), room, "linkCancelRequest");
                    } else {
                        if (StringUtil.equals(UserSession.getUserSex(), "2")) {
                            if (StringUtil.equals(UserSession.getRZ(), "1")) {
                                KLog.d("tlol>>>tickNum="+tickNum);
                                if(tickNum>0) {
                                    postUpMic(UserSession.getUserSex(), UserSession.getUserid(), room, "linkRequest");
                                }else{
                                    ToastUtil.showShortToastCenter("被踢次数已超出当天被踢最大次数！");
                                }
                            } else {
                                ToastUtil.showLongToastCenter("必须通过真人认证才能申请上麦哦！");
                            }
                        } else {
                            final AlertDialog alertDialog = new AlertDialog(XqVideoActivityT.this).builder();
                            alertDialog.setMsg("申请上麦相亲（消费" + MiChatApplication.give_rose_num + "朵玫瑰）");
                            alertDialog.setPositiveButton("确定", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(tickNum>0) {
                                        sendGiftsRose(MiChatApplication.give_rose_num);
                                    }else{
                                        ToastUtil.showShortToastCenter("被踢次数已超出当天被踢最大次数！");
                                    }
                                }
                            });
                            alertDialog.setNegativeButton("取消", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();

                        }

                    }

                }
            });
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickSend();
                }
            });

            // The owner never requests a seat, so the button is hidden and openCam only makes sure
            // camera permission is in place.
            if (isZhubo) {
                add.setVisibility(View.GONE);
                openCam();
            }
        } catch (Exception e) {
            KLog.d("tlol>>>" + "init error = " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Builds the IM listener that turns incoming group messages into chat rows and seat changes.
     * Each message is handled on its own, only its first element is read, and only messages whose
     * conversation peer is zhuBoId are acted on.
     */
    private void initTimMessageListener() {
        timMessageListener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                KLog.d("tlol>>>", "onNewMessages(List<TIMMessage> list)=" + list.size());
                // Batches are split into single-element lists and fed back through this method, so
                // the code below only ever handles list.get(0). Returning false leaves the
                // messages for any further listeners the SDK calls.
                if (list.size() > 1) {
                    for (TIMMessage item : list) {
                        onNewMessages(Collections.singletonList(item));
                    }
                    return false;
                }
                TIMMessage sumMessage = list.get(0);
                ChatMessage chatMessage = null;
                if (sumMessage.getElementCount() >= 1) {
                    chatMessage = MessageFactory.getChatMessage(sumMessage, 0);
                }
                TIMElem elem = sumMessage.getElement(0);
                //获取消息的类型
                String str = elem.getType() + "";
                // Group system elements are checked by the element type's string form. Only the
                // owner reads their summary, and subtype 5 is handled as the room being dissolved:
                // a toast, then finish.
                if (StringUtil.equals(str, "GroupSystem")) {
                    KLog.d("tlol>>>onNewMessages>GroupSystem");
                    if (isZhubo) {
                        GroupMessageTipsBean groupMessageTipsBean = GsonUtil.fromJson(chatMessage.getSummary(), GroupMessageTipsBean.class);
                        if (groupMessageTipsBean.getSubtype() == 5) {
                            ToastUtil.showShortToastCenter("房间已解散！");
                            finish();
                        }
                    }
                }

                ChatMessage lastMessage = chatMessage;
                TIMMessage msg = lastMessage.getMessage();
                if (msg != null && msg.getConversation() != null) {
                    // Messages from other conversations and those sent by "@TIM#SYSTEM" are
                    // ignored, so only user traffic in this room's group reaches the branches
                    // below.
                    if (StringUtil.equals(msg.getConversation().getPeer(), zhuBoId)) {//如果id是相同的 就显示 最后一条，发送消息人的信息，及消息
                        if (!StringUtil.equals(lastMessage.getMessage().getSender(), "@TIM#SYSTEM")) {
                            KLog.d("tlol>>>GroupidMseeage=" + chatMessage.getDesc());
                            // Gift rows: the desc parses into XqGiftBean, and initTitleBar gets
                            // the action param as user id, type "2", the gift image URL as message
                            // and "count给receiver" as total. XqMessageViewHolder later splits that
                            // total at "给"; for example "3给10086" names receiver 10086.
                            if (chatMessage.getSummary().contains("礼物消息")) {
                                KLog.d("tlol>>>GroupidMseeage=" + "UserAction=" + 800);
                                XqGiftBean xqGiftBean = GsonUtil.fromJson(chatMessage.getDesc(), XqGiftBean.class);
                                if (xqGiftBean != null) {
                                    KLog.d("tlol>>>GroupidMseeage=" + "xqGiftBean=" + "getActionParam=" + xqGiftBean.getActionParam());
                                    if (xqGiftBean.getCustomInfo() != null) {
                                        KLog.d("tlol>>>GroupidMseeage=" + "xqGiftBean=" + "getUserid=" + xqGiftBean.getCustomInfo().getUserid());
                                        KLog.d("tlol>>>GroupidMseeage=" + "xqGiftBean=" + "getGifturl=" + xqGiftBean.getCustomInfo().getGifturl());
                                        KLog.d("tlol>>>GroupidMseeage=" + "xqGiftBean=" + "getCount=" + xqGiftBean.getCustomInfo().getCount());
                                    }
                                    XqGiftBean.CustomInfoBean customInfoBean = xqGiftBean.getCustomInfo();
                                    if (customInfoBean != null)
                                        initTitleBar(xqGiftBean.getActionParam(), "2", customInfoBean.getGifturl(), customInfoBean.getCount() + "给" + customInfoBean.getUserid());
                                }
                            } else if (chatMessage.getSummary().contains("自定义消息")) {
                                KLog.d("tlol>>>自定义消息=");
                                // Only the owner handles seat requests. If the requester's seat
                                // side is already taken (manBit or womenBit), the requester is
                                // appended to that side's waiting queue and the queue is
                                // rebroadcast. If the side is free, an adminAgreeLink is sent
                                // straight back. Any sex other than "1" takes the female side.
                                if (chatMessage.getDesc().contains("linkRequest")) {
                                    KLog.d("tlol>>>申请上麦=");
                                    if (isZhubo) {
                                        KLog.d("tlol>>>申请上麦=" + "isZhubo>" + "manBit=" + manBit);
                                        XqUpMicReq xqUpMicReq = GsonUtil.fromJson(chatMessage.getDesc(), XqUpMicReq.class);
                                        if (xqUpMicReq != null) {
                                            if (StringUtil.equals(xqUpMicReq.getSex(), "1")) {
                                                if (manBit) {
                                                    KLog.d("tlol>>>男》有人下发麦序");
                                                    // A requester is skipped if already queued or
                                                    // already the seated male guest, so repeated
                                                    // requests do not create duplicate queue entries.
                                                    boolean canAdd = true;
                                                    for (XqUpMicQueue.MaleBean maleBean : maleList) {
                                                        if (maleBean != null) {
                                                            if (StringUtil.equals(maleBean.getUserid(), xqUpMicReq.getUserid())) {
                                                                canAdd = false;
                                                            }
                                                        }
                                                    }
                                                    if (StringUtil.equals(manId, xqUpMicReq.getUserid())) {
                                                        canAdd = false;
                                                    }
                                                    if (canAdd) {
                                                        XqUpMicQueue xqUpMicQueue = new XqUpMicQueue();
                                                        XqUpMicQueue.MaleBean maleBean = new XqUpMicQueue.MaleBean();
                                                        // The queue entry uses the locally cached profile
                                                        // when there is one; otherwise the nickname falls
                                                        // back to the user id and the icon is empty.
                                                        OtherUserInfoReqParam otherUserInfoReqParam = getUserInfo(xqUpMicReq.getUserid());
                                                        if (otherUserInfoReqParam != null) {
                                                            maleBean.setIconUrl(otherUserInfoReqParam.headpho);
                                                            maleBean.setNickname(otherUserInfoReqParam.nickname);
                                                        } else {
                                                            maleBean.setIconUrl("");
                                                            maleBean.setNickname(xqUpMicReq.getUserid());
                                                        }
                                                        maleBean.setUserid(xqUpMicReq.getUserid());
                                                        maleList.add(maleBean);
                                                        xqUpMicQueue.setMale(maleList);
                                                        postMicQueue();
                                                    }
                                                } else {
                                                    KLog.d("tlol>>>男》同意上麦");
                                                    postUpMic(xqUpMicReq.getSex(), xqUpMicReq.getUserid(), room, "adminAgreeLink");
                                                }
                                            } else {
                                                if (womenBit) {
                                                    KLog.d("tlol>>>女》有人下发麦序");
                                                    boolean girl = true;
                                                    for (XqUpMicQueue.FemaleBean femaleBean : femaleList) {
                                                        if (femaleBean != null) {
                                                            if (StringUtil.equals(femaleBean.getUserid(), xqUpMicReq.getUserid())) {
                                                                girl = false;
                                                            }
                                                        }
                                                    }
                                                    if (StringUtil.equals(womenId, xqUpMicReq.getUserid())) {
                                                        girl = false;
                                                    }
                                                    if (girl) {
                                                        XqUpMicQueue xqUpMicQueue = new XqUpMicQueue();
                                                        final XqUpMicQueue.FemaleBean femaleBean = new XqUpMicQueue.FemaleBean();
                                                        OtherUserInfoReqParam otherUserInfoReqParam = getUserInfo(xqUpMicReq.getUserid());
                                                        if (otherUserInfoReqParam != null) {
                                                            femaleBean.setIconUrl(otherUserInfoReqParam.headpho);
                                                            femaleBean.setNickname(otherUserInfoReqParam.nickname);
                                                        } else {
                                                            femaleBean.setIconUrl("");
                                                            femaleBean.setNickname(xqUpMicReq.getUserid());
                                                        }
                                                        femaleBean.setUserid(xqUpMicReq.getUserid());
                                                        femaleList.add(femaleBean);
                                                        xqUpMicQueue.setFemale(femaleList);
                                                        postMicQueue();
                                                    }
                                                } else {
                                                    KLog.d("tlol>>>女》同意上麦");
                                                    postUpMic(xqUpMicReq.getSex(), xqUpMicReq.getUserid(), room, "adminAgreeLink");
                                                }
                                            }
                                        }
                                    }
                                }
                                // A cancel is honoured only when the IM sender equals the userid
                                // inside the payload, so one user cannot cancel on another's
                                // behalf.
                                if (chatMessage.getDesc().contains("linkCancelRequest")) {//申请取消上麦效验
                                    KLog.d("tlol>>>linkCancelRequest>");
                                    XqUpMicReq xqUpMicReq = GsonUtil.fromJson(chatMessage.getDesc(), XqUpMicReq.class);
                                    if (xqUpMicReq != null && StringUtil.equals(msg.getSender(), xqUpMicReq.getUserid())) {
                                        if (isZhubo) {
                                            // The owner handles a seated guest's cancel by freeing
                                            // that seat, offering it to the head of the matching
                                            // queue with adminAgreeLink, and redrawing. return
                                            // true ends handling and stops further listeners from
                                            // seeing the message.
                                            if (StringUtil.equals(xqUpMicReq.getUserid(), manId)) {
                                                KLog.d("tlol>>>linkCancelRequest>男嘉宾");
                                                manBit = false;
                                                KLog.d("tlol>>>manBit=" + manBit);
                                                if (maleList.size() > 0) {
                                                    postUpMic("1", maleList.get(0).getUserid(), room, "adminAgreeLink");
                                                }
                                                if (womenBit) {
                                                    // trViewQuarter does not read its argument; it
                                                    // redraws purely from manBit and womenBit.
                                                    trViewQuarter(2);
                                                } else {
                                                    trViewQuarter(1);
                                                }
                                                return true;
                                            } else if (StringUtil.equals(xqUpMicReq.getUserid(), womenId)) {
                                                KLog.d("tlol>>>linkCancelRequest>女嘉宾");
                                                womenBit = false;
                                                if (manBit) {
                                                    trViewQuarter(4);
                                                } else {
                                                    trViewQuarter(1);
                                                }
                                                if (femaleList.size() > 0) {
                                                    postUpMic("2", femaleList.get(0).getUserid(), room, "adminAgreeLink");
                                                }
                                                return true;
                                            }
                                            // A cancel from someone who is only waiting removes
                                            // the first matching queue entry and rebroadcasts the
                                            // shortened queue.
                                            if (StringUtil.equals(xqUpMicReq.getSex(), "1")) {
                                                for (int i = 0; i < maleList.size(); i++) {
                                                    XqUpMicQueue.MaleBean maleBean = maleList.get(i);
                                                    if (maleBean != null) {
                                                        if (StringUtil.equals(maleBean.getUserid(), xqUpMicReq.getUserid())) {
                                                            maleList.remove(i);
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (int i = 0; i < femaleList.size(); i++) {
                                                    XqUpMicQueue.FemaleBean femaleBean = femaleList.get(i);
                                                    if (femaleBean != null) {
                                                        if (StringUtil.equals(femaleBean.getUserid(), xqUpMicReq.getUserid())) {
                                                            femaleList.remove(i);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            postMicQueue();
                                        } else {
                                            // Viewers only mirror the freed seat locally; the
                                            // queue itself belongs to the owner.
                                            if (!StringUtil.isEmpty(manId)) {
                                                if (StringUtil.equals(manId, xqUpMicReq.getUserid())) {
                                                    manBit = false;
                                                    KLog.d("tlol>>>manBit=" + manBit);
                                                    trViewQuarter(2);
                                                }
                                            }
                                            if (!StringUtil.isEmpty(womenId)) {
                                                if (StringUtil.equals(womenId, xqUpMicReq.getUserid())) {
                                                    womenBit = false;
                                                    trViewQuarter(4);
                                                }
                                            }
                                        }
                                    }

                                }
                                // Approvals count only from the owner or an admin and only for the
                                // addressed user. With camera permission, a female user must not
                                // already be the female guest and must have RZ "1". A male user
                                // must not already be the male guest. The eligible user reports
                                // state "1" with their joinType and then takes the seat through
                                // addMic.
                                if (chatMessage.getDesc().contains("adminAgreeLink") && isRoomManager(msg.getSender())) {//同意申请上麦效验，是否能上普通麦
                                    KLog.d("tlol>>>同意申请上麦>上去咯");
                                    KLog.d("tlol>>>1?checkVideoPermission>" + "manId=" + manId);
                                    KLog.d("tlol>>>1?checkVideoPermission>" + "womenId=" + womenId);
                                    XqUpMicReq xqUpMicReq = GsonUtil.fromJson(chatMessage.getDesc(), XqUpMicReq.class);
                                    if (xqUpMicReq != null) {
                                        if (StringUtil.equals(UserSession.getUserid(), xqUpMicReq.getUserid())) {
                                            KLog.d("tlol>>>1?checkVideoPermission>" + "isGetVideo=" + isGetVideo);
                                            if (isGetVideo) {
                                                if (StringUtil.equals(UserSession.getUserSex(), "2")) {
                                                    if (!StringUtil.equals(UserSession.getUserid(), womenId)) {
                                                        if (StringUtil.equals(UserSession.getRZ(), "1")) {
                                                            if (isPostMic) {
                                                                postMicState(UserSession.getUserid(), "1", "1");
                                                            } else {
                                                                postMicState(UserSession.getUserid(), "0", "1");
                                                            }
                                                            addMic();
                                                        } else {
                                                            ToastUtil.showLongToastCenter("必须通过真人认证才能申请上麦哦！");
                                                        }
                                                    } else {
                                                        KLog.d("tlol>>>1?checkVideoPermission>" + "isGetVideo=" + 2);
                                                    }
                                                } else {
                                                    if (!StringUtil.equals(UserSession.getUserid(), manId)) {
                                                        if (isPostMic) {
                                                            postMicState(UserSession.getUserid(), "1", "1");
                                                        } else {
                                                            postMicState(UserSession.getUserid(), "0", "1");
                                                        }
                                                        addMic();
                                                    } else {
                                                        KLog.d("tlol>>>1?checkVideoPermission>" + "isGetVideo=" + 1);
                                                        KLog.d("tlol>>>1?checkVideoPermission>" + "manId=" + manId);
                                                    }
                                                }
                                            } else {
                                                // Without camera permission the approval is parked:
                                                // isUpMic makes showVideoPermission call addMic
                                                // after a grant, and the button and isMic return to
                                                // the no-request state.
                                                ToastUtil.showLongToastCenter("请开启摄像头权限！");
                                                isUpMic = true;
                                                checkVideoPermission();
                                                add.setText("申请相亲");
                                                isMic = false;
                                            }
                                        }
                                    }
                                }
                                // The owner's exit notice closes the room for everyone, but only
                                // when the payload names zhuBoId and the sender is a room manager.
                                if (chatMessage.getDesc().contains("HnQuitRoom")) {//红娘退出房间
                                    KLog.d("tlol>>>HnQuitRoom");
                                    XqUpMicReq xqUpMicReq = GsonUtil.fromJson(chatMessage.getDesc(), XqUpMicReq.class);
                                    if (xqUpMicReq != null) {
                                        if (StringUtil.equals(zhuBoId, xqUpMicReq.getUserid()) && isRoomManager(msg.getSender())) {
                                            ToastUtil.showShortToastCenter("红娘已退出房间，相亲解散！");
                                            finish();
                                        }
                                    }

                                }
                                // Unmuting posts a notice row for everyone. For the target it sets
                                // isSilence back to true, which clickSend treats as allowed to
                                // chat, and unmutes local audio.
                                if (chatMessage.getDesc().contains("adminSendCancelSilence") && isRoomManager(msg.getSender())) {//解除禁言
                                    XqJinYan xqJinYan = GsonUtil.fromJson(chatMessage.getDesc(), XqJinYan.class);
                                    if (xqJinYan != null) {
                                        initTitleBar(xqJinYan.getUserid(), "0", "已被管理员解除禁言", "");
                                        if (StringUtil.equals(xqJinYan.getUserid(), UserSession.getUserid())) {
                                            isSilence = true;
                                            mTRTCCloud.muteLocalAudio(false);
                                        }
                                    }

                                }
                                // Muting posts a notice row for everyone. For the target it sets
                                // isSilence to false, which makes clickSend refuse text, and mutes
                                // the local microphone in TRTC.
                                if (chatMessage.getDesc().contains("adminSendSilence") && isRoomManager(msg.getSender())) {//禁言
                                    XqJinYan xqJinYan = GsonUtil.fromJson(chatMessage.getDesc(), XqJinYan.class);
                                    if (xqJinYan != null) {
                                        initTitleBar(xqJinYan.getUserid(), "0", "已被管理员禁言", "");
                                        if (StringUtil.equals(xqJinYan.getUserid(), UserSession.getUserid())) {
                                            isSilence = false;
                                            mTRTCCloud.muteLocalAudio(true);
                                        }
                                    }

                                }
                                // A kick only acts on the named user. A seated guest is stepped
                                // down and reports "3", which lowers tickNum on success. Anyone
                                // else reports "4", and postMicState then finishes the activity
                                // whether or not the report succeeds.
                                if (chatMessage.getDesc().contains("adminSendTick") && isRoomManager(msg.getSender())) {//踢下麦或踢出房间
                                    XqJinYan xqJinYan = GsonUtil.fromJson(chatMessage.getDesc(), XqJinYan.class);
                                    if (xqJinYan != null) {
                                        if (StringUtil.equals(xqJinYan.getUserid(), UserSession.getUserid())) {
                                            if (StringUtil.equals(UserSession.getUserid(), manId) || StringUtil.equals(UserSession.getUserid(), womenId)) {
                                                initTitleBar(xqJinYan.getUserid(), "0", "管理员踢下麦", "");
                                                CloseCam();
                                                postMicState(UserSession.getUserid(), "0", "3");
                                            } else {
                                                initTitleBar(xqJinYan.getUserid(), "0", "已被管理员踢出", "");
                                                ToastUtil.showLongToastCenter("您已被管理员踢出房间！");
                                                postMicState(UserSession.getUserid(), "0", "4");
                                            }
                                        }
                                    }
                                }
                                // Queue broadcasts are accepted from any sender in the group. A
                                // viewer keeps the latest queue and shows only the side matching
                                // their own sex: up to two avatars, with tv_more visible once that
                                // side has more than two. For example, three queued males show
                                // civ_01, civ_02 and tv_more.
                                if (chatMessage.getDesc().contains("adminSendLink")) {//麦序更新
                                    KLog.d("tlol>>>adminSendLink");
                                    xqUpMicQueue = GsonUtil.fromJson(chatMessage.getDesc(), XqUpMicQueue.class);
                                    if (xqUpMicQueue != null) {
                                        if (StringUtil.equals(UserSession.getUserSex(), "1")) {
                                            KLog.d("tlol>>>adminSendLink>" + "xqUpMicQueue.getMale().size()=" + xqUpMicQueue.getMale().size());
                                            civ_01.setVisibility(View.GONE);
                                            civ_02.setVisibility(View.GONE);
                                            tv_more.setVisibility(View.GONE);
                                            if (xqUpMicQueue.getMale().size() > 0) {
                                                civ_01.setVisibility(View.VISIBLE);
                                                // isDestroyed is checked before each Glide load
                                                // because Glide rejects loads started for a
                                                // destroyed activity.
                                                if (!isDestroyed()) {
                                                    RequestOptions options = new RequestOptions()
                                                            .error(R.drawable.head_default)
                                                            .priority(Priority.LOW)
                                                            .skipMemoryCache(false)
                                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                            .dontAnimate();
                                                    GlideUtils.loadImageViewOptions(XqVideoActivityT.this, xqUpMicQueue.getMale().get(0).getIconUrl(), options, civ_01);
                                                }
                                                if (xqUpMicQueue.getMale().size() > 1) {
                                                    civ_02.setVisibility(View.VISIBLE);
                                                    if (!isDestroyed()) {
                                                        RequestOptions options = new RequestOptions()
                                                                .error(R.drawable.head_default)
                                                                .priority(Priority.LOW)
                                                                .skipMemoryCache(false)
                                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                                .dontAnimate();
                                                        GlideUtils.loadImageViewOptions(XqVideoActivityT.this, xqUpMicQueue.getMale().get(1).getIconUrl(), options, civ_02);
                                                    }
                                                    if (xqUpMicQueue.getMale().size() > 2) {
                                                        tv_more.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        } else {
                                            civ_01.setVisibility(View.GONE);
                                            civ_02.setVisibility(View.GONE);
                                            tv_more.setVisibility(View.GONE);
                                            KLog.d("tlol>>>adminSendLink>" + "xqUpMicQueue.getFemale().size()=" + xqUpMicQueue.getFemale().size());
                                            if (xqUpMicQueue.getFemale().size() > 0) {
                                                civ_01.setVisibility(View.VISIBLE);
                                                if (!isDestroyed()) {
                                                    RequestOptions options = new RequestOptions()
                                                            .error(R.drawable.head_default)
                                                            .priority(Priority.LOW)
                                                            .skipMemoryCache(false)
                                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                            .dontAnimate();
                                                    GlideUtils.loadImageViewOptions(XqVideoActivityT.this, xqUpMicQueue.getFemale().get(0).getIconUrl(), options, civ_01);
                                                }
                                                if (xqUpMicQueue.getFemale().size() > 1) {
                                                    civ_02.setVisibility(View.VISIBLE);
                                                    if (!isDestroyed()) {
                                                        RequestOptions options = new RequestOptions()
                                                                .error(R.drawable.head_default)
                                                                .priority(Priority.LOW)
                                                                .skipMemoryCache(false)
                                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                                .dontAnimate();
                                                        GlideUtils.loadImageViewOptions(XqVideoActivityT.this, xqUpMicQueue.getFemale().get(1).getIconUrl(), options, civ_02);
                                                    }
                                                    if (xqUpMicQueue.getFemale().size() > 2) {
                                                        tv_more.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        }

                                    }

                                }
                            } else {
                                KLog.d("tlol>>>!chatMessage.getSummary().contains(\"系统消息\"");
                                if (!chatMessage.getSummary().contains("系统消息")) {
                                    initTitleBar(chatMessage.getMessage().getSender(), "1", chatMessage.getSummary(), "");
                                }
                            }
                        }
                    }

                }
                return false;
            }
        };

    }

    /**
     * Only an anchor starts camera preview and microphone before entering, so a viewer joins
     * silently and publishes only after switchRole. Beauty levels come from the "defaultsetting"
     * preferences with 50 as default. Audio is routed to the speaker, encoder mirroring and
     * encoder settings are applied, and the room result arrives later in onEnterRoom.
     */
    @Override
    public void enterRoom() {
        mTRTCCloud.enableCustomVideoCapture(false);
        mTRTCCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
        if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            startLocalPreview(true);
            mIsEnableVideo = true;//打开视频
            mIsEnableAudio = true;//打开麦克风
            mTRTCCloud.startLocalAudio();
            mIsEnableAudio = true;
        }else{
            mIsEnableAudio = false;
            mIsEnableVideo = false;
        }
        beautyLevel = new SPUtil("defaultsetting").getInt("beauty", 50);
        whitenessLevel = new SPUtil("defaultsetting").getInt("whiten", 50);
        ruddinessLevel = new SPUtil("defaultsetting").getInt("ruddiness", 50);

        mTRTCCloud.setBeautyStyle(1, beautyLevel, whitenessLevel, ruddinessLevel);
        mTRTCCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
        mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        enableVideoEncMirror(true);//开启编码镜像


        setTRTCCloudParam();//设置默认清晰度
        mTRTCCloud.enterRoom(mTRTCParams, mAppScene);//进入房间
    }

    private void enableVideoEncMirror(boolean enable) {
        mTRTCCloud.setVideoEncoderMirror(enable);
    }

    /**
     * Portrait encoding at 15 fps and 600 kbps, with the gravity sensor disabled so the encoded
     * orientation never follows device rotation.
     */
    @Override
    public void setTRTCCloudParam() {
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = 7;
        encParam.videoFps = 15;
        encParam.videoBitrate = 600;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;

        mTRTCCloud.setVideoEncoderParam(encParam);
        mTRTCCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
    }

    /**
     * Local preview is stopped and its view recycled before leaving the room, so the grid slot is
     * freed even when the SDK instance is about to be destroyed.
     */
    @Override
    public void exitRoom() {
        startLocalPreview(false);
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
    }

    @Override
    public void startLocalPreview(boolean frontCamera) {
        startSDKLocalPreview(frontCamera);
    }

    /**
     * The flag means both start or stop and front camera: true starts the front-camera preview in
     * a view allocated for the local user (the session sex is parsed as an int for the
     * allocation), and false stops the preview and recycles that view. If the grid has no free
     * view, a toast reports that the local preview failed.
     */
    @Override
    public void startSDKLocalPreview(boolean frontCamera) {
        boolean isFrontCamera = frontCamera;
        if (frontCamera) {
            TXCloudVideoView localVideoView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, Integer.parseInt(UserSession.getUserSex()));
            if (localVideoView != null) {
                mTRTCCloud.startLocalPreview(isFrontCamera, localVideoView);
            } else {
                Toast.makeText(this, "无法找到一个空闲的 View 进行预览，本地预览失败。", Toast.LENGTH_SHORT).show();
            }
        } else {
            mTRTCCloud.stopLocalPreview();
            mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        }
    }

    /**
     * Builds the TRTC callbacks and attaches them to the shared SDK instance. Entering the room
     * triggers group setup, remote video changes drive seat state, and the owner leaving TRTC
     * closes the room.
     */
    @Override
    public void initTRTCSDK() {

        //实现相关回调事件
        mTRTCListener = new TRTCCloudListener() {
            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                super.onError(errCode, errMsg, extraInfo);
                KLog.d(TAG, "TRTCCloudListener>onError>s=" + errMsg);
                KLog.d(TAG, "TRTCCloudListener>onError>i=" + errCode);
            }

            // The entry result value is only logged. The owner then registers the room on the
            // server and creates the group, and a viewer applies to join the group with id
            // zhuBoId. The IM listener is registered in either case, so signalling is only handled
            // after TRTC entry.
            @Override
            public void onEnterRoom(long result) {
                super.onEnterRoom(result);
                KLog.d(TAG, "TRTCCloudListener>onEnterRoom>s=" + result);
                if (isZhubo) {
                    upDateServer();
                    createXqGroup();
                } else {
                    // A failed join closes the screen, since every signal depends on the group. On
                    // success the grid mode is switched and the conversation is fetched, so sends
                    // stop being skipped.
                    TIMGroupManager.getInstance().applyJoinGroup(zhuBoId, "", new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            //接口返回了错误码code和错误描述desc，可用于定位请求失败原因
                            KLog.d(TAG, "TRTCCloudListener>applyJoinGroup>onError=" + desc);
                            ToastUtil.showLongToastCenter("进入房间失败，请刷新重试！");
                            finish();

                        }

                        @Override
                        public void onSuccess() {
                            mTRTCVideoLayout.switchMode();
                            getConver();
                            // Entry through an invitation requests a seat at once. A sex "2" user
                            // sends linkRequest if tickNum > 0. Other users clear isJoinRoom and
                            // confirm the rose cost first.
                            if (isJoinRoom) {
                                isPostMic = true;
                                if (StringUtil.equals(UserSession.getUserSex(), "2")) {
                                    if(tickNum>0) {
                                         postUpMic(UserSession.getUserSex(), UserSession.getUserid(), room, "linkRequest");
                                    }else{
                                        ToastUtil.showShortToastCenter("被踢次数已超出当天被踢最大次数！");
                                    }
                                }else{
                                    isJoinRoom = false;
                                    final AlertDialog alertDialog = new AlertDialog(XqVideoActivityT.this).builder();
                                    alertDialog.setMsg("申请上麦相亲（消费" + MiChatApplication.give_rose_num + "朵玫瑰）");
                                    alertDialog.setPositiveButton("确定", new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if(tickNum>0) {
                                                sendGiftsRose(MiChatApplication.give_rose_num);
                                            }else{
                                                ToastUtil.showShortToastCenter("被踢次数已超出当天被踢最大次数！");
                                            }
                                        }
                                    });
                                    alertDialog.setNegativeButton("取消", new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                }

                            }
                            KLog.d(TAG, "TRTCCloudListener>applyJoinGroup>onSuccess=");
                        }
                    });
                }
                TIMManager.getInstance().addMessageListener(timMessageListener);


            }

            @Override
            public void onExitRoom(int s) {
                super.onExitRoom(s);
                KLog.d(TAG, "TRTCCloudListener>onExitRoom>s=" + s);
            }

            @Override
            public void onUserEnter(String s) {
                super.onUserEnter(s);
                KLog.d(TAG, "TRTCCloudListener>onUserEnter>s=" + s);
            }

            // The owner leaving the TRTC room ends the session for every viewer.
            @Override
            public void onUserExit(String s, int reason) {
                super.onUserExit(s, reason);
                KLog.d(TAG, "TRTCCloudListener>onUserExit>s=" + s);
                if (StringUtil.equals(s, zhuBoId)) {
                    ToastUtil.showShortToastCenter("红娘已解散此次相亲！解散房间！");
                    finish();
                }
            }

            // On the owner's device, a seated guest losing video frees the seat: the head of that
            // side's queue gets adminAgreeLink and the departed user is removed from the queue
            // with an iterator. Rendering then splits: non-owner users go through getSex to find
            // their seat, while the owner's stream is rendered here with sex argument 2.
            @Override
            public void onUserVideoAvailable(String userId, boolean available) {//远端用户是否存在可播放的主路画面（一般用于摄像头）
                KLog.i(TAG, "onUserVideoAvailable: userId = " + userId + " available = " + available);
                KLog.i(TAG, "onUserVideoAvailable: userId = " + userId + " isZhubo = " + isZhubo);
                KLog.d(TAG + "linkCancelRequest>1");
                if (isZhubo) {
                    KLog.d(TAG + "linkCancelRequest>12");
                    if (!available) {
                        KLog.d(TAG + "linkCancelRequest>123");
                        KLog.d(TAG + "linkCancelRequest>userId=" + userId);
                        KLog.d(TAG + "linkCancelRequest>manId=" + manId);
                        KLog.d(TAG + "linkCancelRequest>womenId=" + womenId);
                        if (StringUtil.equals(userId, manId)) {
                            KLog.d(TAG + "linkCancelRequest>男嘉宾");
                            if (maleList.size() > 0) {
                                postUpMic("1", maleList.get(0).getUserid(), room, "adminAgreeLink");
                            }
                            Iterator<XqUpMicQueue.MaleBean> maleIterator = maleList.iterator();
                            while (maleIterator.hasNext()) {
                                XqUpMicQueue.MaleBean maleBean = maleIterator.next();
                                if (maleBean != null) {
                                    if (StringUtil.equals(maleBean.getUserid(), userId)) {
                                        maleIterator.remove();
                                    }
                                }
                            }
                        }
                        if (StringUtil.equals(userId, womenId)) {
                            KLog.d(TAG + "linkCancelRequest>女嘉宾");
                            if (femaleList.size() > 0) {
                                postUpMic("2", femaleList.get(0).getUserid(), room, "adminAgreeLink");
                            }
                            Iterator<XqUpMicQueue.FemaleBean> femaleIterator = femaleList.iterator();
                            while (femaleIterator.hasNext()) {
                                XqUpMicQueue.FemaleBean femaleBean = femaleIterator.next();
                                if (femaleBean != null) {
                                    if (StringUtil.equals(femaleBean.getUserid(), userId)) {
                                        femaleIterator.remove();
                                    }
                                }
                            }
                        }
                    }
                }
                // Remote users other than the owner need their sex resolved (possibly by a network
                // call) before their view can be allocated, which getSex handles.
                if(!StringUtil.equals(userId, zhuBoId)) {
                    getSex(userId, available);
                }else {
                    final TRTCVideoStream streamItem = new TRTCVideoStream();
                    streamItem.userId = userId;
                    streamItem.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
                    startSDKRender(userId, available, 2);
                    if (available) {//添加或更新视频主流数据源
                        // The pair is only added when absent, so repeated availability callbacks
                        // for the same user do not grow the list.
                        if (!isContainVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)) {
                            mTRTCVideoStreams.add(streamItem);
                            KLog.i(TAG, "addVideoStream " + streamItem.userId + ", stream "
                                    + TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG + ", size " + mTRTCVideoStreams.size());
                        } else {
                            KLog.i(TAG, "onUserVideoAvailable: already contains video");
                        }
                    } else {//移除视频主流数据源
                        removeVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                    }
                    updateCloudMixtureParams();//更新布局
                    mTRTCVideoLayout.updateVideoStatus(userId, available);//更新主流状态
                }

            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {//远端用户是否发过可播放的音频
                KLog.i(TAG, "onUserVideoAvailable: userId = " + userId + " available = " + available);
            }

            @Override
            public void onCameraDidReady() {
                super.onCameraDidReady();
            }

            @Override
            public void onMicDidReady() {
                super.onMicDidReady();
            }

            @Override
            public void onAudioRouteChanged(int newRoute, int oldRoute) {
                super.onAudioRouteChanged(newRoute, oldRoute);
            }
        };
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.setListener(mTRTCListener);//设置事件回调
    }

    /**
     * Creates an AVChatRoom group named roomName with id room. Error 10025 is handled by switching
     * the grid mode and staying in the room without fetching the conversation. Any other error
     * shows a toast and finishes.
     */
    private void createXqGroup() {
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("AVChatRoom", roomName);
        param.setGroupId("" + room);
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                KLog.d("tlol>>>>createGroup>onError=" + desc);
                KLog.d("tlol>>>>createGroup>onError>i=" + code);
                if (code == 10025) {
                    mTRTCVideoLayout.switchMode();
                } else {
                    ToastUtil.showLongToastCenter("房间创建失败，请稍后再试！");
                    finish();
                }
            }

            @Override
            public void onSuccess(String groupId) {
                KLog.d("tlol>>>>createGroup>onSuccess=" + groupId);
                mTRTCVideoLayout.switchMode();
                getConver();
            }
        });
    }

    /**
     * Every sender in this class checks conversation for null and skips sending until this has
     * run.
     */
    private void getConver() {
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group,   //会话类型：群聊
                zhuBoId);
    }

    /**
     * Results are only logged, because onDestroy has already run by the time they arrive.
     */
    private void deleteOrQuitGroup() {
        //主播解散群，观众退出群
        TIMCallBack timCallBack = new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                KLog.d("tlol>>>>deleteGroup>onError=" + s);
            }

            @Override
            public void onSuccess() {
                KLog.d("tlol>>>>deleteGroup>onSuccess=");
            }
        };
        if (isZhubo) {
            TIMGroupManager.getInstance().deleteGroup(zhuBoId, timCallBack);
        } else {
            TIMGroupManager.getInstance().quitGroup(zhuBoId, timCallBack);
        }
    }

    /**
     * Reuses the user's existing view or allocates one with the given sex value, then sets the
     * debug margin and fill modes before starting the remote view. When video stops, the stream is
     * stopped, but the owner's view is not recycled, so the owner's tile keeps its slot.
     */
    @Override
    public void startSDKRender(String userId, boolean available, int sex) {
        KLog.d("tlol>>>startSDKRender>sex=" + sex);
        if (available) {
            TXCloudVideoView remoteVideoView = mTRTCVideoLayout.findCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            if (remoteVideoView == null) {
                remoteVideoView = mTRTCVideoLayout.allocCloudVideoView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, sex);
            }
            if (remoteVideoView != null) {
                mTRTCCloud.setDebugViewMargin(userId, new TRTCCloud.TRTCViewMargin(0, 0, 0.1f, 0));
                mTRTCCloud.setRemoteViewFillMode(userId, 0);
                mTRTCCloud.setRemoteSubStreamViewFillMode(userId, 0);

                mTRTCCloud.startRemoteView(userId, remoteVideoView);
            }
        } else {
            mTRTCCloud.stopRemoteView(userId);
            if (!StringUtil.equals(userId, zhuBoId))
                mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        }
    }

    /**
     * Linear scan that skips null entries and entries with a null userId; it matches on both user
     * and stream type.
     */
    @Override
    public boolean isContainVideoStream(String userid, int streamType) {
        for (TRTCVideoStream item : mTRTCVideoStreams) {
            if (item == null || item.userId == null) {
                continue;
            }
            if (StringUtil.equals(item.userId, userid) && item.streamType == streamType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first match, which is enough because additions are de-duplicated.
     */
    @Override
    public void removeVideoStream(String userid, int streamType) {
        int targetIndex = -1;
        for (int i = 0; i < mTRTCVideoStreams.size(); i++) {
            TRTCVideoStream item = mTRTCVideoStreams.get(i);
            if (item == null || item.userId == null) {
                continue;
            }
            if (StringUtil.equals(item.userId, userid) && item.streamType == streamType) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex != -1) {
            mTRTCVideoStreams.remove(targetIndex);
            TXLog.i(TAG, "removeVideoStream " + userid + ", stream " + streamType + ", size " + mTRTCVideoStreams.size());
        }
    }

    /**
     * Grid item callbacks from the layout manager are not acted on in this screen.
     */
    @Override
    public void onClickItemFill(String id, int streamType, boolean isFill) {

    }

    @Override
    public void onClickItemMuteAudio(String id, boolean isMuteAudio) {

    }

    @Override
    public void onClickItemMuteVideo(String id, int streamType, boolean isMuteVideo) {

    }

    /**
     * Rebuilds the cloud mix config on every video availability change: a 368x640 canvas at 15
     * fps, GOP 1 and 800 kbps, with 48 kHz mono audio at 64 kbps. Only the local user is added,
     * full frame at zOrder 0. It also writes 90 into subWidth, a field that initView used for view
     * placement.
     */
    @Override
    public void updateCloudMixtureParams() {
        subWidth = 90;
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.appId = 0;//腾讯云直播的appid
        config.bizId = 0;//腾讯云直播的bizid
        int AVCONFIG_VIDEO_WIDTH = 368;
        int AVCONFIG_VIDEO_HEIGHT = 640;
        int AVCONFIG_VIDEO_FPS = 15;
        int AVCONFIG_VIDEO_GOP = 1;
        int AVCONFIG_VIDEO_BITRATE = 800;
        int AVCONFIG_AUDIO_SAMPLERATE = 48000;
        int AVCONFIG_AUDIO_BITRATE = 64;
        int AVCONFIG_AUDIO_CHANNELS = 1;
        config.videoWidth = AVCONFIG_VIDEO_WIDTH;
        config.videoHeight = AVCONFIG_VIDEO_HEIGHT;
        config.videoGOP = AVCONFIG_VIDEO_GOP;
        config.videoFramerate = AVCONFIG_VIDEO_FPS;
        config.videoBitrate = AVCONFIG_VIDEO_BITRATE;
        config.audioSampleRate = AVCONFIG_AUDIO_SAMPLERATE;
        config.audioBitrate = AVCONFIG_AUDIO_BITRATE;
        config.audioChannels = AVCONFIG_AUDIO_CHANNELS;
        TRTCCloudDef.TRTCMixUser local = new TRTCCloudDef.TRTCMixUser();
        local.userId = mTRTCParams.userId;//本地摄像机的userid
        local.zOrder = 0;//本地摄像机位于最底层
        local.x = 0;
        local.y = 0;
        local.width = AVCONFIG_VIDEO_WIDTH;
        local.height = AVCONFIG_VIDEO_HEIGHT;
        config.mixUsers = new ArrayList<>();
        config.mixUsers.add(local);
        mTRTCCloud.setMixTranscodingConfig(config);
    }

    OtherUserModel m_OtherUserMode = null;
    OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();

    /**
     * Fills one header: type 1 is the owner, 2 the male guest, 3 the female guest. A cached
     * profile is bound at once; otherwise a minimal profile request is made and bound in its
     * callback. The follow button is hidden when the profile's sex equals the viewer's or the user
     * is already followed. Otherwise a click follows the user and hides the button on success.
     */
    private void bindUserInfo(final String Id, final int type) {
        // getUserInfo also writes the shared m_OtherUserMode and otherUserInfoReqParam fields;
        // this local variable shadows the field.
        OtherUserInfoReqParam otherUserInfoReqParam = getUserInfo(Id);
        if (otherUserInfoReqParam == null) {
            OtherUserInfoReqParam otherUserInfoReqParam1 = new OtherUserInfoReqParam();
            otherUserInfoReqParam1.userid = Id;
            otherUserInfoReqParam1.getphotoheader = "N";
            otherUserInfoReqParam1.gettrendheader = "N";
            otherUserInfoReqParam1.gethonorheader = "N";
            otherUserInfoReqParam1.getgiftheader = "N";
            otherUserInfoReqParam1.getfriendly = "N";
            UserService userService = new UserService();
            userService.getUserinfo(otherUserInfoReqParam1, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam result) {
                    switch (type) {
                        case 1:
                            tv_name_red.setText(result.nickname);
                            RequestOptions options = new RequestOptions()
                                    .error(R.drawable.head_default)
                                    .priority(Priority.LOW)
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate();
                            GlideUtils.loadImageViewOptions(XqVideoActivityT.this, result.headpho, options, cir_head_pho_red, 1);
                            if (StringUtil.equals(UserSession.getUserSex(), result.sex)) {
                                tv_follow_red.setVisibility(View.GONE);
                            }
                            if (StringUtil.equals(result.isfollow, "Y")) {
                                tv_follow_red.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                                tv_follow_red.setVisibility(View.GONE);
                            } else {
                                tv_follow_red.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        friendshipService.followUser(Id, new ReqCallback<String>() {
                                            @Override
                                            public void onSuccess(String result) {
                                                tv_follow_red.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                                                tv_follow_red.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onFail(int errorCode, String msg) {
                                            }
                                        });
                                    }
                                });
                            }
                            break;
                        case 2:
                            tv_name_man.setText(result.nickname);
                            RequestOptions options1 = new RequestOptions()
                                    .error(R.drawable.head_default)
                                    .priority(Priority.LOW)
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate();
                            GlideUtils.loadImageViewOptions(XqVideoActivityT.this, result.headpho, options1, cir_head_pho_man, 1);
                            if (StringUtil.equals(UserSession.getUserSex(), result.sex)) {
                                tv_follow_man.setVisibility(View.GONE);
                            }
                            if (StringUtil.equals(result.isfollow, "Y")) {
                                tv_follow_man.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                                tv_follow_man.setVisibility(View.GONE);
                            } else {
                                tv_follow_man.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        friendshipService.followUser(Id, new ReqCallback<String>() {
                                            @Override
                                            public void onSuccess(String result) {
                                                tv_follow_man.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                                                tv_follow_man.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onFail(int errorCode, String msg) {
                                                ToastUtil.showLongToastCenter(msg);
                                            }
                                        });
                                    }
                                });
                            }
                            break;
                        case 3:
                            tv_name_women.setText(result.nickname);
                            RequestOptions options2 = new RequestOptions()
                                    .error(R.drawable.head_default)
                                    .priority(Priority.LOW)
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate();
                            GlideUtils.loadImageViewOptions(XqVideoActivityT.this, result.headpho, options2, cir_head_pho_women, 1);
                            if (StringUtil.equals(UserSession.getUserSex(), result.sex)) {
                                tv_follow_women.setVisibility(View.GONE);
                            }
                            if (StringUtil.equals(result.isfollow, "Y")) {
                                tv_follow_women.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                                tv_follow_women.setVisibility(View.GONE);
                            } else {
                                tv_follow_women.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        friendshipService.followUser(Id, new ReqCallback<String>() {
                                            @Override
                                            public void onSuccess(String result) {
                                                tv_follow_women.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                                                tv_follow_women.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onFail(int errorCode, String msg) {
                                                ToastUtil.showLongToastCenter(msg);
                                            }
                                        });
                                    }
                                });
                            }
                            break;
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {

                }
            });

        } else {
            switch (type) {
                case 1:
                    tv_name_red.setText(otherUserInfoReqParam.nickname);
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.head_default)
                            .priority(Priority.LOW)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate();
                    GlideUtils.loadImageViewOptions(this, otherUserInfoReqParam.headpho, options, cir_head_pho_red, 1);
                    if (StringUtil.equals(UserSession.getUserSex(), otherUserInfoReqParam.sex)) {
                        tv_follow_red.setVisibility(View.GONE);
                    }
                    if (StringUtil.equals(otherUserInfoReqParam.isfollow, "Y")) {
                        tv_follow_red.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                        tv_follow_red.setVisibility(View.GONE);
                    } else {
                        tv_follow_red.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                friendshipService.followUser(Id, new ReqCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        tv_follow_red.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                                        tv_follow_red.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onFail(int errorCode, String msg) {
                                    }
                                });
                            }
                        });
                    }
                    break;
                case 2:
                    tv_name_man.setText(otherUserInfoReqParam.nickname);
                    RequestOptions options1 = new RequestOptions()
                            .error(R.drawable.head_default)
                            .priority(Priority.LOW)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate();
                    GlideUtils.loadImageViewOptions(this, otherUserInfoReqParam.headpho, options1, cir_head_pho_man, 1);
                    if (StringUtil.equals(UserSession.getUserSex(), otherUserInfoReqParam.sex)) {
                        tv_follow_man.setVisibility(View.GONE);
                    }
                    if (StringUtil.equals(otherUserInfoReqParam.isfollow, "Y")) {
                        tv_follow_man.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                        tv_follow_man.setVisibility(View.GONE);
                    } else {
                        tv_follow_man.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                friendshipService.followUser(Id, new ReqCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        tv_follow_man.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                                        tv_follow_man.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onFail(int errorCode, String msg) {
                                        ToastUtil.showLongToastCenter(msg);
                                    }
                                });
                            }
                        });
                    }
                    break;
                case 3:
                    tv_name_women.setText(otherUserInfoReqParam.nickname);
                    RequestOptions options2 = new RequestOptions()
                            .error(R.drawable.head_default)
                            .priority(Priority.LOW)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate();
                    GlideUtils.loadImageViewOptions(this, otherUserInfoReqParam.headpho, options2, cir_head_pho_women, 1);
                    if (StringUtil.equals(UserSession.getUserSex(), otherUserInfoReqParam.sex)) {
                        tv_follow_women.setVisibility(View.GONE);
                    }
                    if (StringUtil.equals(otherUserInfoReqParam.isfollow, "Y")) {
                        tv_follow_women.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                        tv_follow_women.setVisibility(View.GONE);
                    } else {
                        tv_follow_women.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                friendshipService.followUser(Id, new ReqCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        tv_follow_women.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                                        tv_follow_women.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onFail(int errorCode, String msg) {
                                        ToastUtil.showLongToastCenter(msg);
                                    }
                                });
                            }
                        });
                    }
                    break;
            }
        }


    }

    /**
     * Confirming only finishes the activity; leaving TRTC, closing the room and quitting the group
     * all happen in onDestroy.
     */
    private void TipsDialog() {
        final AlertDialog alertDialog = new AlertDialog(this).builder();
        alertDialog.setTitle("温馨提示");
        if (isZhubo) {
            alertDialog.setMsg("是否解散房间");
        } else {
            alertDialog.setMsg("是否退出房间");
        }

        alertDialog.setPositiveButton("确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        alertDialog.setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Reports the "2" state with the user's joinType. Only an anchor is switched back through
     * switchRole, which toggles the role, so calling this as audience does not promote anyone.
     */
    private void CloseCam() {
        if (isPostMic) {
            postMicState(UserSession.getUserid(), "1", "2");
        } else {
            postMicState(UserSession.getUserid(), "0", "2");
        }
        if (mTRTCParams != null && mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            switchRole();
        }
    }

    /**
     * Main-looper handler used only to schedule MyRunnable; its handleMessage adds nothing.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Member ids from the last getRoomList result, excluding self and admins. showRoomList
     * reconciles roomUserList against it.
     */
    private ArrayList<String> roomList = new ArrayList<>();//房间人员列表

    /**
     * Ticks once per second and reschedules itself until onDestroy removes it. Every 20th tick (ti
     * reaches 20000 ms) it sends the owner's room heartbeat, resets ti and, while isAutoDownMic is
     * set, counts one beat toward autoDownMicBeatLimit. At the limit the user is stepped down
     * through CloseCam with a toast. With the default limit of 30 that happens after about 10
     * minutes.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            ti = ti + 1000;
            if (ti < 20000) {
                mHandler.postDelayed(this, 1000);
            } else {
                if (isZhubo) {
                    SendHeart(new SPUtil("sys_setting").getString("systemuser", ""));
                }
                ti = 0;
                KLog.d("tlol>>>>isAutoDownMic=" + isAutoDownMic);
                if (isAutoDownMic) {
                    KLog.d("tlol>>>>isAutoDownMicNum1=" + autoDownMicBeatCount);
                    KLog.d("tlol>>>>isAutoDownMicNum=" + autoDownMicBeatLimit);
                    autoDownMicBeatCount++;
                    if (autoDownMicBeatCount >= autoDownMicBeatLimit) {
                        CloseCam();
                        isAutoDownMic = false;
                        autoDownMicBeatCount = 0;
                        ToastUtil.showLongToastCenter("麦序时间已到，如需继续上麦，请点申请");
                    }
                }
                mHandler.postDelayed(this, 1000);
            }
        }
    }

    /**
     * Fetches the group's member list. A result of one member is treated as only the caller being
     * present, so a toast replaces the dialog. Otherwise roomList is rebuilt without self and
     * admins and shown in room-list mode.
     */
    private void getRoomList() {
        TIMValueCallBack cb = new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> result) {
                //参数为群里的所有成员信息
                for (TIMGroupMemberInfo timGroupMemberInfo : result) {
                    Log.d(TAG, "user: " + timGroupMemberInfo.getUser() + "join time: " + timGroupMemberInfo.getJoinTime() + "role: " + timGroupMemberInfo.getRole());
                }
                KLog.d(TAG + "有人N=" + result.size());
                if (result.size() > 1) {
                    roomList.clear();
                    for (TIMGroupMemberInfo timGroupMemberInfo : result) {
                        if (timGroupMemberInfo != null) {

                            KLog.d(TAG + "有人=" + timGroupMemberInfo.getUser());
                            KLog.d(TAG + "有人getRole=" + timGroupMemberInfo.getRole());
                            if (!StringUtil.equals(timGroupMemberInfo.getUser(), UserSession.getUserid())) {
                                if (!("&" + adminStrings).contains("&" + timGroupMemberInfo.getUser() + "&")) {
                                    roomList.add(timGroupMemberInfo.getUser());
                                }

                            }
                        }
                    }
                    showRoomList();
                } else {
                    ToastUtil.showShortToastCenter("暂时还没有人进来哦，快去邀请吧");
                }
            }
        };
        TIMGroupManager
                .getInstance()
                .getGroupMembers(zhuBoId, cb);
    }

    /**
     * Reconciles roomUserList with roomList so mute flags survive between openings. For example,
     * with roomUserList [A (muted), B] and roomList [A, C], B is dropped, A keeps isJin "1", and C
     * is added with "0", but only if C's profile is cached locally. Uncached members are left out
     * of the dialog.
     */
    private void showRoomList() {
        Iterator<OnLineUser.ListBean> roomIterator = roomUserList.iterator();
        while (roomIterator.hasNext()) {
            if (!roomList.contains(roomIterator.next().getUserid())) {
                roomIterator.remove();
            }
        }
        for (String s1 : roomList) {
            boolean notAdded = true;
            for (OnLineUser.ListBean listBean : roomUserList) {
                if (listBean != null) {
                    if (StringUtil.equals(listBean.getUserid(), s1)) {
                        notAdded = false;
                    }
                }
            }
            if (notAdded) {
                OtherUserInfoReqParam otherUserInfoReqParam = getUserInfo(s1);
                if (otherUserInfoReqParam != null) {
                    OnLineUser.ListBean listBean = new OnLineUser.ListBean();
                    listBean.setIsJin("0");
                    listBean.setHeadpho(otherUserInfoReqParam.headpho);
                    listBean.setNickname(otherUserInfoReqParam.nickname);
                    listBean.setUserid(s1);
                    listBean.setUsername(otherUserInfoReqParam.nickname);
                    roomUserList.add(listBean);
                }

            }
        }
        getOnlineSex = 3;
        showOnlineListDialog();
    }

    /**
     * Group join and leave notices. The user id comes from getError(), and isJoin() returns a
     * string tested for "Join". Non-admins get an entered or left row. On the owner's device a
     * leaver is also removed from both waiting queues (first match each) and the queue is
     * rebroadcast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GroupTipsEvent event) {
        KLog.d(TAG + "收到群员进出消息》》》userID=" + event.getError());
        KLog.d(TAG + "收到群员进出消息》》》userID=" + event.isJoin());
        if (event.isJoin().contains("Join")) {
            if (!("&" + adminStrings).contains("&" + event.getError() + "&")) {
                initTitleBar(event.getError(), "0", "进入了房间", "");
            }

        } else {
            if (!("&" + adminStrings).contains("&" + event.getError() + "&")) {
                initTitleBar(event.getError(), "0", "退出了房间", "");
            }
            if (isZhubo) {
                for (int i = 0; i < maleList.size(); i++) {
                    XqUpMicQueue.MaleBean maleBean = maleList.get(i);
                    if (maleBean != null) {
                        if (StringUtil.equals(maleBean.getUserid(), event.getError())) {
                            maleList.remove(i);
                            break;
                        }
                    }
                }
                for (int i = 0; i < femaleList.size(); i++) {
                    XqUpMicQueue.FemaleBean femaleBean = femaleList.get(i);
                    if (femaleBean != null) {
                        if (StringUtil.equals(femaleBean.getUserid(), event.getError())) {
                            femaleList.remove(i);
                            break;
                        }
                    }
                }
                postMicQueue();
            }

        }
    }

    /**
     * Sends a seat-signalling payload with sex, userid, Ext = type and roomid, for example sex
     * "1", userid "10086", Ext "linkRequest" and roomid 12345. The button label changes before the
     * send, but isMic changes only on success, and an adminAgreeLink send leaves isMic untouched.
     * With no conversation yet, nothing is sent.
     */
    private void postUpMic(String sex, String UserId, int roomId, final String type) {
        String data = "";
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject json = new JSONObject();
            json.put("sex", sex);
            json.put("userid", UserId);
            json.put("Ext", type);
            json.put("roomid", roomId);
            data = json.toString();
            KLog.d("tlol>>>data=" + data);
        } catch (Exception e) {
            KLog.d("tlol>>>Exception=" + e);
            e.printStackTrace();
        }
        // A cancel also clears isJoinRoom, so an invited user who withdraws is not treated as
        // invited later in addMic.
        if (StringUtil.equals(type, "linkCancelRequest")) {
            add.setText("申请相亲");
            isJoinRoom = false;
        } else {
            add.setText("取消申请");
        }

        elem.setData(data.getBytes());
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);

        if (conversation != null) {
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    KLog.d(TAG + "conversation.sendMessage+" + desc);
                    KLog.d(TAG + "conversation.sendMessage+" + code);
                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    if (StringUtil.equals(type, "adminAgreeLink")) {
                        KLog.d(TAG + "同意上麦请求");
                    } else {
                        if (StringUtil.equals(type, "linkCancelRequest")) {
                            KLog.d(TAG + "取消申请上麦成功");
                            isMic = false;
                        } else {
                            isMic = true;
                            KLog.d(TAG + "申请上麦成功");
                        }
                    }

                }
            });
        } else {
            KLog.d(TAG + "conversation=null");
        }


    }

    /**
     * Sends a moderation payload with userid, Ext = type and roomid but no sex. The success toast
     * is chosen by type: silence, kick, and anything else is treated as unmute.
     */
    private void postjin(String UserId, int roomId, final String type) {
        String data = "";
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject json = new JSONObject();
            json.put("userid", UserId);
            json.put("Ext", type);
            json.put("roomid", roomId);
            data = json.toString();
            KLog.d("tlol>>>data=" + data);
        } catch (Exception e) {
            KLog.d("tlol>>>Exception=" + e);
            e.printStackTrace();
        }

        elem.setData(data.getBytes());
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);

        if (conversation != null) {
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    KLog.d(TAG + "sendMessage>onError=" + desc);
                    KLog.d(TAG + "sendMessage>onError=" + code);
                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    if (StringUtil.equals(type, "adminSendSilence")) {
                        ToastUtil.showLongToastCenter("禁言成功！");
                    } else {
                        if (StringUtil.equals(type, "adminSendTick")) {
                            ToastUtil.showLongToastCenter("已踢出！");
                        } else {
                            ToastUtil.showLongToastCenter("解禁成功！");
                        }
                    }
                }
            });
        }
    }

    private Dialog dialog;

    /**
     * Alias that opens the same dialog as the add buttons and the room list.
     */
    private void showP() {
        showOnlineListDialog();
    }

    /**
     * Builds a fresh view and adapter on every call and replaces the dialog's content after show.
     * The dialog field always points to the latest dialog, which the header's close button
     * dismisses.
     */
    private void showOnlineListDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.activity_denaillist, null);
        handleLogic(popupWindowView);
        dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(popupWindowView);
    }

    RecyclerArrayAdapter<OnLineUser.ListBean> adapter;

    /**
     * The header is added as adapter position 0, so row holders subtract 1 from getAdapterPosition
     * to index the data list. getOnlineSex picks both the title and the source: roomUserList for
     * 3, otherwise onlineUserList.
     */
    private void handleLogic(View popupWindowView) {
        EasyRecyclerView easyrectclerview = (EasyRecyclerView) popupWindowView.findViewById(R.id.easyrectclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        easyrectclerview.addItemDecoration(
                new DividerDecoration(Color.parseColor("#f1f1f1"), DimenUtil.dp2px(this, 1)));
        easyrectclerview.setLayoutManager(layoutManager);
        adapter = new RecyclerArrayAdapter<OnLineUser.ListBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new QuickReplyViewHolder(parent);
            }
        };
        RecyclerArrayAdapter.ItemView itemView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View headView = LayoutInflater.from(XqVideoActivityT.this).inflate(R.layout.item_online_header, null);
                return headView;
            }

            @Override
            public void onBindView(View headerView) {
                TextView tv_title = (TextView) headerView.findViewById(R.id.tv_title);

                if (getOnlineSex == 1) {
                    tv_title.setText("在线男嘉宾");
                } else {
                    if (getOnlineSex == 2) {
                        tv_title.setText("在线女嘉宾");
                    } else {
                        tv_title.setText("房间列表");
                    }
                }
                headerView.findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

            }
        };
        easyrectclerview.setAdapter(adapter);
        adapter.addHeader(itemView);
        if (getOnlineSex == 3) {
            adapter.addAll(roomUserList);
        } else {
            adapter.addAll(onlineUserList);
        }
    }


    /**
     * Appends one chat row for userid. Type "2" gift rows carry the total used for the receiver
     * label, and other types omit it. A cached profile is added at once. Otherwise the profile is
     * fetched and the row appears when the callback runs, possibly after rows added later. The
     * scroll at the end runs immediately, before any fetched row exists. Exceptions from the DB or
     * Gson are only logged.
     */
    void initTitleBar(String userid, String type, String messag, String total) {
        KLog.d(TAG + "initTitleBar>type=" + type);
        try {
            m_OtherUserMode = OtherUserInfoDB.queryOtherUserInfo(userid);

            if (m_OtherUserMode != null) {
                // This writes the shared otherUserInfoReqParam field, which getUserInfo and getSex
                // also overwrite, so its value is whatever the latest lookup stored.
                otherUserInfoReqParam = new Gson().fromJson(m_OtherUserMode.json, OtherUserInfoReqParam.class);
                if (otherUserInfoReqParam != null) {
                    if (StringUtil.equals(type, "2")) {

                        messageAdapter.add(new XqMessBean(otherUserInfoReqParam.nickname, messag, type, total, otherUserInfoReqParam.headpho, otherUserInfoReqParam.userid));
                    } else {
                        messageAdapter.add(new XqMessBean(otherUserInfoReqParam.nickname, messag, type, otherUserInfoReqParam.headpho, otherUserInfoReqParam.userid));
                    }

                }
            } else {
                OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
                reqParam.userid = userid;
                reqParam.getphotoheader = "N";
                reqParam.gettrendheader = "N";
                reqParam.gethonorheader = "N";
                reqParam.getgiftheader = "N";
                reqParam.getfriendly = "Y";
                UserService userService = new UserService();
                userService.getUserinfo(reqParam, new ReqCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam result) {
                        otherUserInfoReqParam = result;
                        if (StringUtil.equals(type, "2")) {
                            messageAdapter.add(new XqMessBean(otherUserInfoReqParam.nickname, messag, type, total, otherUserInfoReqParam.headpho, otherUserInfoReqParam.userid));
                        } else {
                            messageAdapter.add(new XqMessBean(otherUserInfoReqParam.nickname, messag, type, otherUserInfoReqParam.headpho, otherUserInfoReqParam.userid));
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });

            }
        } catch (Exception e) {
            KLog.e(TAG + "Exception=" + e);
            e.printStackTrace();
        }
        easyrectclerview.scrollToPosition(messageAdapter.getAllData().size() - 1);


    }


    /**
     * Binds one chat row; the row's type picks the layout of name, text, colours and gift image.
     */
    class XqMessageViewHolder extends BaseViewHolder<XqMessBean> {
        TextView tv_name = (TextView) $(R.id.tv_name);
        TextView tv_red = (TextView) $(R.id.tv_red);
        ImageView iv_right = (ImageView) $(R.id.iv_right);
        CircleImageView circleImageView = (CircleImageView) $(R.id.civ);

        public XqMessageViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_xq_mess);
        }

        @Override
        public void setData(final XqMessBean AllListInfo) {
            if (!StringUtil.isEmpty(AllListInfo.getType())) {
                if (StringUtil.equals(AllListInfo.getType(), "2")) {

                    // total has the form "count给receiverId". For "3给10086", the receiver is
                    // "10086" and the label text becomes "X3给" plus the role. If "给" is missing,
                    // indexOf returns -1 and the whole total is treated as the receiver id.
                    String total = AllListInfo.getTotal();
                    String receiverId = total.substring(total.indexOf("给") + 1, total.length());
                    KLog.d("tlol>>>礼物接受者id=" + receiverId);
                    KLog.d("tlol>>>男嘉宾=" + manId);
                    KLog.d("tlol>>>女嘉宾=" + womenId);
                    KLog.d("tlol>>>红娘=" + zhuBoId);
                    // The owner check runs last, so it wins if ids coincide. giftReceiverRole is a
                    // shared field that is not reset here, so when the receiver matches none of
                    // the three ids, the label from the previous assignment is shown.
                    if (!StringUtil.isEmpty(manId)) {
                        if (StringUtil.equals(receiverId, manId)) {
                            giftReceiverRole = "男嘉宾";
                        }
                    }
                    if (!StringUtil.isEmpty(womenId)) {
                        if (StringUtil.equals(receiverId, womenId)) {
                            giftReceiverRole = "女嘉宾";
                        }
                    }
                    if (!StringUtil.isEmpty(zhuBoId)) {
                        if (StringUtil.equals(receiverId, zhuBoId)) {
                            giftReceiverRole = "红娘";
                        }
                    }
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.head_default)
                            .priority(Priority.LOW)
                            .skipMemoryCache(true)
                            .dontAnimate();
                    // For gift rows the message field holds the gift image URL and is loaded into
                    // iv_right rather than shown as text.
                    GlideUtils.loadImageViewOptions(XqVideoActivityT.this, AllListInfo.getMessage(), options, iv_right, 1);
                    KLog.d("tlol>>>" + "AllListInfo.getIcon()=" + AllListInfo.getMessage());
                    tv_name.setText(AllListInfo.getName() + "：送");
                    tv_red.setText("X" + total.substring(0, total.indexOf("给") + 1) + giftReceiverRole);
                    tv_name.setTextColor(Color.WHITE);
                    tv_red.setTextColor(Color.WHITE);
                    iv_right.setVisibility(View.VISIBLE);
                } else {
                    iv_right.setVisibility(View.GONE);
                    // Type "0" rows are notices: yellow for mute, unmute and kick notices, white
                    // when the text contains "了房间" (the enter and leave notices).
                    if (StringUtil.equals(AllListInfo.getType(), "0")) {
                        tv_name.setText(AllListInfo.getName());
                        tv_red.setText(AllListInfo.getMessage());
                        if (!AllListInfo.getMessage().contains("了房间")) {
                            tv_name.setTextColor(Color.YELLOW);
                            tv_red.setTextColor(Color.YELLOW);
                        } else {
                            tv_name.setTextColor(Color.WHITE);
                            tv_red.setTextColor(Color.WHITE);
                        }
                    } else {
                        // Chat rows sent by an admin are labelled as the administrator in red
                        // instead of showing the sender's nickname.
                        if (("&" + adminStrings).contains("&" + AllListInfo.getUserId() + "&")) {
                            tv_name.setText("管理员：");
                            tv_red.setText(AllListInfo.getMessage());
                            tv_name.setTextColor(Color.RED);
                            tv_red.setTextColor(Color.RED);
                        } else {
                            tv_name.setText(AllListInfo.getName() + "：");
                            tv_red.setText(AllListInfo.getMessage());
                            tv_name.setTextColor(Color.WHITE);
                            tv_red.setTextColor(Color.WHITE);
                        }

                    }
                }
                RequestOptions options1 = new RequestOptions()
                        .error(R.drawable.head_default)
                        .priority(Priority.LOW)
                        .skipMemoryCache(true)
                        .dontAnimate();
                GlideUtils.loadImageViewOptions(XqVideoActivityT.this, AllListInfo.getIcon(), options1, circleImageView, 1);

                // Admin avatars do not open a profile.
                circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!("&" + adminStrings).contains("&" + AllListInfo.getUserId() + "&")) {
                            HomeIntentManager.navToUserInfoDialogActivity(XqVideoActivityT.this, AllListInfo.getUserId());
                        }
                    }
                });

            }


        }
    }



    /**
     * One row of the moderation dialog. getOnlineSex decides whether it offers invite toggling
     * (male or female online lists) or mute and kick (room list).
     */
    public class QuickReplyViewHolder extends BaseViewHolder<OnLineUser.ListBean> {
        private TextView tv_name;
        private ImageView iv_photo;
        private TextView tv_yao;
        private TextView tv_jin;
        private TextView tv_ti;
        /**
         * Lives on the holder and is not reset in setData, so the invite or cancel toggle follows
         * the holder object rather than the row's user.
         */
        private boolean isYaoqing;

        public QuickReplyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_online);
            tv_name = $(R.id.tv_name);
            iv_photo = $(R.id.iv_photo);
            tv_yao = $(R.id.tv_yao);
            tv_jin = $(R.id.tv_jin);
            tv_ti = $(R.id.tv_ti);

        }

        @Override
        public void setData(final OnLineUser.ListBean message) {
            tv_name.setText(message.getNickname());
            RequestOptions options1 = new RequestOptions()
                    .error(R.drawable.head_default)
                    .priority(Priority.LOW)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate();
            GlideUtils.loadImageViewOptions(XqVideoActivityT.this, message.getHeadpho(), options1, iv_photo, 1);
            // Indexes onlineUserList with the adapter position minus the header row. The invite or
            // cancel is sent to that user through a one-to-one custom message.
            tv_yao.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isYaoqing) {
                        SendYaoQingCancel(onlineUserList.get(getAdapterPosition() - 1).getUserid());
                        isYaoqing = false;
                        tv_yao.setText("邀请");
                    } else {
                        SendYaoQing(onlineUserList.get(getAdapterPosition() - 1).getUserid());
                        isYaoqing = true;
                        tv_yao.setText("取消邀请");
                    }
                }
            });
            // Flips the row's isJin flag in roomUserList (adapter position minus the header) and
            // sends the matching mute or unmute payload for the row's user. The label updates
            // immediately without waiting for send success.
            tv_jin.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    jinPostion = getAdapterPosition() - 1;
                    OnLineUser.ListBean listBean = roomUserList.get(jinPostion);
                    if (listBean != null) {
                        if (StringUtil.equals(listBean.getIsJin(), "0")) {
                            postjin(message.getUserid(), room, "adminSendSilence");
                            listBean.setIsJin("1");
                            roomUserList.set(jinPostion, listBean);
                            tv_jin.setText("解禁");
                        } else {
                            postjin(message.getUserid(), room, "adminSendCancelSilence");
                            listBean.setIsJin("0");
                            roomUserList.set(jinPostion, listBean);
                            tv_jin.setText("禁言");
                        }

                    }
                }
            });
            // Seated guests are offered removal from the seat, other members removal from the
            // room. Both send adminSendTick, and the target's listener decides which applies.
            if (message != null && (StringUtil.equals(message.getUserid(), manId) || StringUtil.equals(message.getUserid(), womenId))) {
                tv_ti.setText("踢下麦");
            } else {
                tv_ti.setText("踢出");
            }
            tv_ti.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    postjin(message.getUserid(), room, "adminSendTick");
                }
            });
            switch (getOnlineSex) {
                case 1:
                    tv_yao.setVisibility(View.VISIBLE);
                    tv_ti.setVisibility(View.GONE);
                    tv_jin.setVisibility(View.GONE);
                    break;
                case 2:
                    tv_yao.setVisibility(View.VISIBLE);
                    tv_ti.setVisibility(View.GONE);
                    tv_jin.setVisibility(View.GONE);
                    break;
                case 3:
                    tv_yao.setVisibility(View.GONE);
                    tv_ti.setVisibility(View.VISIBLE);
                    tv_jin.setVisibility(View.VISIBLE);

                    if (message != null && StringUtil.equals(message.getIsJin(), "0")) {
                        tv_jin.setText("禁言");
                    } else {
                        tv_jin.setText("解禁");
                    }
                    break;
            }


        }

    }

    /**
     * Tells the server that the room is live, passing the "addlive" action with roomName and room;
     * the result is only logged.
     */
    private void upDateServer() {

        friendshipService.getDenialList1("addlive", roomName, room + "", new ReqCallback<XqItem>() {
            @Override
            public void onSuccess(XqItem result) {
                KLog.d(TAG + "deleteServer onSuccess = " + result.getContent());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                KLog.d(TAG + "error=" + errorCode);
                KLog.d(TAG + "message=" + msg);
            }
        });

    }


    /**
     * Counterpart of upDateServer, called from onDestroy on the owner's device with the "close"
     * action for room.
     */
    private void deleteServer() {

        friendshipService.getDenialList1("close", "", room + "", new ReqCallback<XqItem>() {
            @Override
            public void onSuccess(XqItem result) {
                KLog.d(TAG + "deleteServer onSuccess = " + result.getContent());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                KLog.d(TAG + "deleteServer onFail = " + msg);
            }
        });

    }

    private GiftsListsInfo giftsListInfo;
    protected ChatGiftAnimation chatGiftAnimation;//礼物父控件
    private boolean isZhubo;
    String[] giftUserList;

    /**
     * Refreshes the balance shown in the gift panel after a gift. isFinishing and isDestroyed are
     * checked first so the panel is not touched after the activity is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void RefreshOtherUserInfo(RefreshOtherUserInfoEvent event) {//刷新金币花朵显示并更新数据源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed())
                return;
        }
        KLog.d(TAG + ">送礼物回调！RefreshOtherUserInfo！");

        if (event != null) {
            SendGiftBean sendGiftBean = event.getSendGiftBean();
            if (sendGiftBean != null && !StringUtil.isEmpty(sendGiftBean.money)) {
                KLog.d(TAG + ">送礼物回调！RefreshOtherUserInfo！" + "sendGiftBean.money=" + sendGiftBean.money);
                if (sendGiftsViewPager != null)
                    sendGiftsViewPager.setMoneyData(sendGiftBean.money);
            }

        }
    }

    /**
     * Assigns a remote user whose video changed to a seat. Sex "2" takes the female seat and
     * anything else, including a missing sex, the male seat. The seat's id and flag are set when
     * video starts and cleared to "" when it stops, then the video is rendered, the stream list,
     * mix and grid status are updated, and the owner rebroadcasts the queue. On the network path
     * the broadcast runs before the callback sets the seat.
     */
    private void getSex(final String userId, final boolean b) {

        m_OtherUserMode = OtherUserInfoDB.queryOtherUserInfo(userId);
        if (m_OtherUserMode != null) {
            int sex;
            // Uses the cached profile when present, so seat assignment is synchronous for known
            // users.
            otherUserInfoReqParam = GsonUtil.fromJson(m_OtherUserMode.json, OtherUserInfoReqParam.class);
            if (otherUserInfoReqParam != null) {
                if (StringUtil.equals(otherUserInfoReqParam.sex, "2")) {
                    if (b) {
                        womenId = userId;
                        womenBit = true;
                    } else {
                        womenBit = false;
                        womenId = "";
                    }
                    trViewQuarter(2);
                    sex = 2;
                } else {
                    if (b) {
                        manId = userId;
                        manBit = true;
                        KLog.d("tlol>>>manBit=" + manBit);
                    } else {
                        manId = "";
                        manBit = false;
                        KLog.d("tlol>>>manBit=" + manBit);
                    }
                    trViewQuarter(4);
                    sex = 1;
                }
                final TRTCVideoStream streamItem = new TRTCVideoStream();
                streamItem.userId = userId;
                streamItem.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
                KLog.d("tlol>>>OtherUserInfoDB>sex=" + sex);
                startSDKRender(userId, b, sex);
                if (b) {//添加或更新视频主流数据源
                    if (!isContainVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)) {
                        mTRTCVideoStreams.add(streamItem);
                        KLog.i(TAG, "addVideoStream " + streamItem.userId + ", stream "
                                + TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG + ", size " + mTRTCVideoStreams.size());
                    } else {
                        KLog.i(TAG, "onUserVideoAvailable: already contains video");
                    }
                } else {//移除视频主流数据源
                    removeVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                }
                updateCloudMixtureParams();//更新布局
                mTRTCVideoLayout.updateVideoStatus(userId, b);//更新主流状态
            }

        } else {
            // Uncached users are fetched. Nothing happens on failure, so their video is not
            // rendered and no seat is assigned.
            OtherUserInfoReqParam otherUserInfoReqParam1 = new OtherUserInfoReqParam();
            otherUserInfoReqParam1.userid = userId;
            otherUserInfoReqParam1.getphotoheader = "N";
            otherUserInfoReqParam1.gettrendheader = "N";
            otherUserInfoReqParam1.gethonorheader = "N";
            otherUserInfoReqParam1.getgiftheader = "N";
            otherUserInfoReqParam1.getfriendly = "Y";
            UserService userService = new UserService();
            userService.getUserinfo(otherUserInfoReqParam1, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam result) {

                    if (result == null) return;
                    int sex;
                    if (StringUtil.equals(result.sex, "2")) {
                        if (b) {
                            womenId = result.userid;
                            womenBit = true;
                        } else {
                            womenBit = false;
                            womenId = "";
                        }
                        trViewQuarter(2);
                        sex = 2;
                    } else {
                        if (b) {
                            manId = result.userid;
                            manBit = true;
                            KLog.d("tlol>>>manBit=" + manBit);
                        } else {
                            manId = "";
                            manBit = false;
                            KLog.d("tlol>>>manBit=" + manBit);
                        }
                        trViewQuarter(4);
                        sex = 1;
                    }
                    final TRTCVideoStream streamItem = new TRTCVideoStream();
                    streamItem.userId = userId;
                    streamItem.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
                    KLog.d("tlol>>>getUserinfo>sex=" + sex);
                    startSDKRender(userId, b, sex);
                    if (b) {//添加或更新视频主流数据源
                        if (!isContainVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)) {
                            mTRTCVideoStreams.add(streamItem);
                            KLog.i(TAG, "addVideoStream " + streamItem.userId + ", stream "
                                    + TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG + ", size " + mTRTCVideoStreams.size());
                        } else {
                            KLog.i(TAG, "onUserVideoAvailable: already contains video");
                        }
                    } else {//移除视频主流数据源
                        removeVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                    }
                    updateCloudMixtureParams();//更新布局
                    mTRTCVideoLayout.updateVideoStatus(userId, b);//更新主流状态
                }

                @Override
                public void onFail(int errorCode, String msg) {

                }
            });


        }
        KLog.d("tlol>>>womenId=" + womenId);
        KLog.d("tlol>>>manId=" + manId);
        if (isZhubo) {
            postMicQueue();
        }
    }

    /**
     * Fired after a gift is sent. Animation type 1 closes the gift popup. The row is appended with
     * the current gift target in userid, then the gift bitmap is animated.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendGiftsEvent.GiftsAnimation event) {
        if (event.getAnimationType() == 1) {
            sendGiftWindow.dissmiss();
        }
        KLog.d(TAG + ">送礼物回调！！1giftAnimation.getClassName()=" + event.getClassName());
        initTitleBar(UserSession.getUserid(), "2", event.getClassName(), event.getCount() + "给" + userid);
        showGiftAnimation(event.getBitmap());
        KLog.d(TAG + ">送礼物回调！！2");
    }
    /**
     * The animation view is added to the content only once (a view with a parent cannot be added
     * again). The start is also posted so it runs once the view has been laid out.
     */
    private void showGiftAnimation(Bitmap bitmap) {
        chatGiftAnimation.setGiftResource(bitmap);
        chatGiftAnimation.m_viewCallBack = new FastCallBack() {
            @Override
            public void callback(int widget, Object item) {
            }
        };
        chatGiftAnimation.post(new Runnable() {
            @Override
            public void run() {
                chatGiftAnimation.start(true);
            }
        });
        if (chatGiftAnimation.getParent() == null) {
            addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        chatGiftAnimation.start(true);
    }
    /**
     * Relays a gift element built elsewhere to the group so other members see the gift row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendGiftsEvent.GiftGroupMessage giftGroupMessage) {
        KLog.d("tlol>>>>giftGroupMessage");
        if (giftGroupMessage.getElem() != null) {
            sendGiftGroupMessage(giftGroupMessage.getElem());
        } else {
            KLog.d("tlol>>>>giftGroupMessage==null！！1");
        }
    }
    /**
     * Sends nothing until the conversation exists, and failures are only logged.
     */
    private void sendGiftGroupMessage(TIMCustomElem elemData2) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elemData2);
        if (conversation != null) {
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    KLog.d(TAG + "sendGiftGroupMessage>onError=" + desc);
                }
                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    KLog.d(TAG + "sendGiftGroupMessage>onSuccess=" + msg.getSender());
                }
            });
        }
    }

    /**
     * Records the target in userid and its role label, then opens the gift panel at the bottom.
     * Panel height is (screenWidth - 32dp) / 4 * 3 + 61dp in integer arithmetic: at 1080 px wide
     * and density 3, (1080 - 96) / 4 = 246, times 3 is 738, plus 183 gives 921 px. Gift data is
     * only bound when a target is known and gifts have loaded.
     */
    private void showGitf(String userid) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (this.isFinishing() || this.isDestroyed())
                return;
        }
        this.userid = userid;
        if (!StringUtil.isEmpty(manId)) {
            if (StringUtil.equals(userid, manId)) {
                giftReceiverRole = "男嘉宾";
                sendGiftUser = 2;
            }
        }
        if (!StringUtil.isEmpty(womenId)) {
            if (StringUtil.equals(userid, womenId)) {
                giftReceiverRole = "女嘉宾";
                sendGiftUser = 3;
            }
        }
        // The owner check runs last, so if ids coincide the owner's label and sendGiftUser value
        // of 1 win.
        if (!StringUtil.isEmpty(zhuBoId)) {
            if (StringUtil.equals(userid, zhuBoId)) {
                giftReceiverRole = "红娘";
                sendGiftUser = 1;
            }
        }
        int menuHeight = (DimenUtil.getScreenWidth(this) - DimenUtil.dp2px(this, 32)) / 4 * 3 + DimenUtil.dp2px(this, 61);
        sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .size(DimenUtil.getScreenWidth(this), menuHeight)
                .setView(sendGiftsViewPager)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.7f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                    }
                })
                .create()
                .showAtLocation(iv, Gravity.BOTTOM, 0, 0);
        if (!TextUtils.isEmpty(userid) && giftsListInfo != null) {
            sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_XQ);
        }
    }
    /**
     * Seeds giftsListInfo from the cached JSON stored under the call-mode gift key so
     * sendGiftsRose and showGitf have data before the network answers. It then refreshes from the
     * server and binds the result to the panel with the user's own id as target.
     */
    private void loadGiftData() {
        giftsListInfo = GiftsListsInfo.PaseJsonData(new SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, ""));
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, UserSession.getUserid(), new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo result) {
                giftsListInfo = result;
                sendGiftsViewPager.addData(giftsListInfo, UserSession.getUserid(), AppConstants.IMMODE_TYPE_XQ);
            }
            @Override
            public void onFail(int errorCode, String msg) {
            }
        });
    }

    /**
     * With an empty input (isSendMessage 0), the button opens the gift panel for the owner;
     * showGitf then replaces userid with zhuBoId, so the giftUserList assignment does not decide
     * the target. With text, a user allowed to chat sees it echoed locally as a type "1" row and
     * then sent as a group text message. A muted user gets a toast and the text stays in the
     * input.
     */
    private void clickSend() {
        if (isSendMessage == 0) {
            if (giftUserList != null) {
                userid = giftUserList[0];
            }
            showGitf(zhuBoId);
        } else {
            String msg = et.getText().toString();
            if (StringUtil.isEmpty(msg)) {
                return;
            }
            if (isSilence) {
                et.setText("");
                initTitleBar(UserSession.getUserid(), "1", msg, "");
                TIMMessage message = new TIMMessage();
                TIMTextElem elemData1 = new TIMTextElem();
                elemData1.setText(msg);
                // addElement returns 0 on success. On any other value the send is abandoned, but
                // the row was already echoed.
                if (message.addElement(elemData1) != 0) {
                    Log.d(TAG, "addElement failed");
                    return;
                }
                if (conversation != null)
                    conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {

                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {

                        }
                    });
            } else {
                ToastUtil.showLongToastCenter("您已被管理员禁言！");
            }
        }
    }

    //邀请用户进入相亲房间
    private void SendYaoQing(String userId) {
        KLog.d("tlol>>>sendMess userId=" + userId);
        KLog.d("tlol>>>sendMess roomName=" + roomName);
        KLog.d("tlol>>>sendMess room=" + room);
        YaoQingBean yaoQingBean = new YaoQingBean();
        yaoQingBean.setActionParam(String.valueOf(room));
        yaoQingBean.setUserAction(1795);
        yaoQingBean.setCustomInfo(new CustomInfoBean(roomName));
        SendMessage.getInstance().bindData(userId, new WeakReference<Context>(this));
        SendMessage.getInstance().sendCustomMsg(yaoQingBean);
    }

    //取消邀请
    private void SendYaoQingCancel(String userId) {
        KLog.d("tlol>>>sendMess userId=" + userId);
        KLog.d("tlol>>>sendMess roomName=" + roomName);
        KLog.d("tlol>>>sendMess room=" + room);
        YaoQingBean yaoQingBean = new YaoQingBean();
        yaoQingBean.setActionParam(String.valueOf(room));
        yaoQingBean.setUserAction(1797);
        yaoQingBean.setCustomInfo(new CustomInfoBean(roomName));
        SendMessage.getInstance().bindData(userId, new WeakReference<Context>(this));
        SendMessage.getInstance().sendCustomMsg(yaoQingBean);
    }

    //房间心跳
    private void SendHeart(String systemUser) {
        SendKeepAliveMessage.sendXqMsg("" + room);
    }

    //根据男女嘉宾上麦状态刷新头像区域
    public void trViewQuarter(int type) {
        KLog.d("tlol>>>manBit=" + manBit);
        KLog.d("tlol>>>womenBit=" + womenBit);
        if (manBit) {
            iv_add_l.setVisibility(View.INVISIBLE);
            ll_header_man.setVisibility(View.VISIBLE);
            bindUserInfo(manId, 2);
        } else {
            iv_add_l.setVisibility(View.VISIBLE);
            ll_header_man.setVisibility(View.GONE);
        }
        if (womenBit) {
            KLog.e("tlol>>>womenId>>=" + womenId);
            bindUserInfo(womenId, 3);
            ll_header_women.setVisibility(View.VISIBLE);
            iv_add_r.setVisibility(View.INVISIBLE);
        } else {
            ll_header_women.setVisibility(View.GONE);
            iv_add_r.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isSendMessage is the only input clickSend uses to pick gift mode (0) or text mode (1).
     */
    private void changeImage(int type) {
        if (type == 0) {
            iv.setImageResource(R.drawable.call_gift);
            isSendMessage = 0;
        } else {
            iv.setImageResource(R.drawable.send);
            isSendMessage = 1;
        }
    }

    /**
     * The owner's camera start depends only on permission here; preview itself begins in enterRoom
     * for the anchor role.
     */
    private void openCam() {
        checkVideoPermission();
    }

    //在主播与观众角色之间切换（上麦 / 下麦）
    private void switchRole() {
        if (mTRTCParams == null) {
            return;
        }
        int role;
        if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            role = TRTCCloudDef.TRTCRoleAudience;
        } else {
            role = TRTCCloudDef.TRTCRoleAnchor;
        }
        if (mTRTCCloud != null) {
            mTRTCCloud.switchRole(role);
        }
        mTRTCParams.role = role;
        KLog.d("tlol>>>mTRTCParams.role=20");
        if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            startLocalPreview(true);
            mIsEnableVideo = true;
            mIsEnableAudio = true;
            mTRTCCloud.startLocalAudio();
            mIsEnableAudio = true;
            add.setText("下麦");
            isJoinRoom = false;
            isMic = false;
            isOnMic = true;
            if (StringUtil.equals(UserSession.getUserSex(), "2")) {
                womenBit = true;
                womenId = UserSession.getUserid();
                trViewQuarter(2);
            } else {
                if (Config.inmic_time > 0) {
                    isAutoDownMic = true;
                    // The ticker is created only if none is posted, so the owner's running
                    // heartbeat ticker is reused rather than duplicated.
                    if (mRunnable == null) {
                        mRunnable = new MyRunnable();
                        mHandler.postDelayed(mRunnable, 0);
                    }
                }
                manBit = true;
                KLog.d("tlol>>>manBit=" + manBit);
                manId = UserSession.getUserid();
                trViewQuarter(4);
            }
        } else {
            mIsEnableAudio = false;
            mIsEnableVideo = false;
            startLocalPreview(false);
            mTRTCCloud.stopLocalAudio();
            add.setText("申请相亲");
            isOnMic = false;
            if (StringUtil.equals(UserSession.getUserSex(), "2")) {
                womenBit = false;
                womenId = "";
                trViewQuarter(2);
            } else {
                manBit = false;
                KLog.d("tlol>>>manBit=" + manBit);
                manId = "";
                isAutoDownMic = false;
                autoDownMicBeatCount = 0;
                trViewQuarter(4);
            }
        }
    }

    /**
     * A rose cost of 0 switches straight to anchor. An invited male (isJoinRoom with sex "1") must
     * confirm paying the rose cost, and that path sends a new linkRequest after the gift instead
     * of switching role. Everyone else switches directly.
     */
    private void addMic() {
        KLog.d("tlol>>>=| addMic  ");
        if (MiChatApplication.give_rose_num == 0) {
            switchRole();
        } else if (isJoinRoom && StringUtil.equals(UserSession.getUserSex(), "1")) {
            final AlertDialog alertDialog = new AlertDialog(this).builder();
            alertDialog.setMsg("红娘邀请您上麦（消费" + MiChatApplication.give_rose_num + "朵玫瑰）");
            alertDialog.setPositiveButton("确定", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tickNum > 0) {
                        sendGiftsRose(MiChatApplication.give_rose_num);
                    } else {
                        ToastUtil.showShortToastCenter("被踢次数已超出当天被踢最大次数！");
                    }
                }
            });
            alertDialog.setNegativeButton("取消", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        } else {
            switchRole();
        }
    }

    //送玫瑰给红娘后申请上麦
    private void sendGiftsRose(int count) {
        List<GiftsListsInfo.GiftBean> giftBeans = new ArrayList<>();
        boolean isFirst = true;
        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : giftsListInfo.allgifts.entrySet()) {
            if (isFirst) {
                giftBeans = entry.getValue();
                isFirst = false;
            }
        }
        GiftsListsInfo.GiftBean giftBean = giftBeans.get(1);
        new GiftsService().sendGift(zhuBoId, giftBean.id, "" + count, AppConstants.IMMODE_TYPE_XQ, "0", new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean result) {
                postUpMic(UserSession.getUserSex(), UserSession.getUserid(), room, "linkRequest");
            }

            @Override
            public void onFail(int errorCode, String msg) {
                KLog.d("tlol>>>sendGift>message=" + msg);
                KLog.d("tlol>>>sendGift>error=" + errorCode);
                if (errorCode == 502) {
                    ToastUtil.showShortToastCenter("花朵余额不足");
                    PaseJsonData.parseWebViewTag(msg, XqVideoActivityT.this);
                } else {
                    ToastUtil.showShortToastCenter(msg);
                }
            }
        });
    }

    //上报上麦状态，isUp 为 "3" 表示被踢下麦，"4" 表示被踢出房间
    private void postMicState(String userId, String joinType, final String isUp) {
        friendshipService.postMicState(userId, joinType, isUp, "" + room, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                KLog.d("tlol>>>postMicState>onSuccess=" + result);
                KLog.d("tlol>>>postMicState>isUp=" + isUp);
                if (StringUtil.equals(isUp, "3")) {
                    tickNum--;
                }
                if (StringUtil.equals(isUp, "4")) {
                    tickNumNew--;
                    finish();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                KLog.d("tlol>>>postMicState>onFail=" + msg);
                if (StringUtil.equals(isUp, "4")) {
                    finish();
                }
            }
        });
    }

    //下发麦序
    private void postMicQueue() {
        for (int i = 0; i < maleList.size(); i++) {
            XqUpMicQueue.MaleBean maleBean = maleList.get(i);
            if (maleBean != null) {
                KLog.d("tlol>>>postMicQueue>manid=" + manId);
                KLog.d("tlol>>>postMicQueue>maleList.get(i).getUserid()=" + maleList.get(i).getUserid());
                if (StringUtil.equals(maleBean.getUserid(), manId)) {
                    maleList.remove(i);
                    break;
                }
            }
        }
        for (int i = 0; i < femaleList.size(); i++) {
            XqUpMicQueue.FemaleBean femaleBean = femaleList.get(i);
            if (femaleBean != null) {
                KLog.d("tlol>>>postMicQueue>womenId=" + womenId);
                KLog.d("tlol>>>postMicQueue>getUserid=" + femaleBean.getUserid());
                if (StringUtil.equals(femaleBean.getUserid(), womenId)) {
                    femaleList.remove(i);
                    break;
                }
            }
        }
        String data = "";
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONArray maleArray = new JSONArray(maleList);
            KLog.d("tlol>>>maleList=" + maleList.size());
            for (int i = 0; i < maleList.size(); i++) {
                JSONObject maleJson = new JSONObject();
                maleJson.put("userid", maleList.get(i).getUserid());
                maleJson.put("iconUrl", maleList.get(i).getIconUrl());
                maleJson.put("nickname", maleList.get(i).getNickname());
                maleArray.put(i, maleJson);
            }
            Map<String, Object> map = new HashMap<>();
            map.put("male", maleArray);
            map.put("female", maleArray);
            JSONObject json = new JSONObject(map);
            Gson gson = new Gson();
            json.put("female", gson.toJson(maleList));
            json.put("Ext", "adminSendLink");
            json.put("roomid", room);
            XqUpMicQueue queue = new XqUpMicQueue();
            queue.setMale(maleList);
            queue.setFemale(femaleList);
            queue.setExt("adminSendLink");
            queue.setRoomid(String.valueOf(room));
            // Only this Gson serialization becomes the payload. If anything above throws, data
            // stays empty and an empty custom element is still sent.
            data = gson.toJson(queue);
            KLog.d("tlol>>>data=" + data);
        } catch (Exception e) {
            KLog.d("tlol>>>Exception=" + e);
            e.printStackTrace();
        }
        elem.setData(data.getBytes());
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        if (conversation != null) {
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                }
            });
        }
    }

    //消息发送者是否为红娘或管理员
    private boolean isRoomManager(String sender) {
        if (StringUtil.isEmpty(sender)) {
            return false;
        }
        return StringUtil.equals(sender, zhuBoId) || (adminStrings != null && ("&" + adminStrings).contains("&" + sender + "&"));
    }

    //从本地数据库读取用户信息
    private OtherUserInfoReqParam getUserInfo(String userId) {
        try {
            m_OtherUserMode = OtherUserInfoDB.queryOtherUserInfo(userId);
            if (m_OtherUserMode != null) {
                otherUserInfoReqParam = new Gson().fromJson(m_OtherUserMode.json, OtherUserInfoReqParam.class);
                if (otherUserInfoReqParam != null) {
                    return otherUserInfoReqParam;
                }
            }
        } catch (Exception e) {
            KLog.e("tlol>>>Exception=" + e);
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_xq;
    }

    /**
     * Created in initTimMessageListener, added in onEnterRoom and removed in onDestroy.
     */
    TIMMessageListener timMessageListener;
    /**
     * Group conversation for zhuBoId. It stays null until the group is created or joined, and
     * every send path skips while it is null.
     */
    TIMConversation conversation;

    /**
     * Key of one tracked stream in mTRTCVideoStreams: the user id plus the TRTC stream type.
     */
    private static class TRTCVideoStream {
        public String userId;
        public int streamType;
    }

    //一些 UI 控件
    ImageView iv;
    ImageView iv_lady_gift;
    ImageView iv_man_gift;
    ImageView iv_red_gift;
    TextView tv_red;
    LinearLayout ll_header_red;
    LinearLayout ll_header_man;
    LinearLayout ll_header_women;
    LinearLayout ll_bottom;
    TextView tv_name_red;
    TextView tv_name_man;
    TextView tv_name_women;
    TextView tv_follow_red;
    TextView tv_follow_man;
    TextView tv_follow_women;
    CircleImageView cir_head_pho_red;
    CircleImageView cir_head_pho_man;
    CircleImageView cir_head_pho_women;
    TextView tv_more;
    CircleImageView civ_01;
    CircleImageView civ_02;
    TextView tv_title;
    private CustomPopWindow sendGiftWindow;
    private TextView add;

    private CustomPopWindow quickReplyWindow;
    private int ruddinessLevel;
    private SendGiftsViewPager sendGiftsViewPager;
    /**
     * Latest queue received from an adminSendLink broadcast, used to draw the waiting avatars.
     */
    private XqUpMicQueue xqUpMicQueue;
    /**
     * manBit and womenBit mark whether the male and female seats are taken; manId and womenId hold
     * the occupant's id. The ids start as null and become "" when a seat is freed.
     */
    private boolean manBit;
    boolean womenBit;
    int originalMode;
    /**
     * True once camera permission is known to be granted. It gates enterRoom in initView and seat
     * approval in the listener.
     */
    boolean isGetVideo = false;
    /**
     * True while this user publishes as a seated guest; the add button then steps down instead of
     * requesting.
     */
    boolean isOnMic = false;
    int isSendMessage;
    FriendshipService friendshipService = new FriendshipService();
    /**
     * Set when the room id carried "&" (entry through an invitation). It makes the group-join
     * callback request a seat at once, and is cleared by a cancel, by taking a seat, or on the
     * male confirm path.
     */
    boolean isJoinRoom = false;
    String adminStrings = "";
    boolean isAdmin = false;
    /**
     * Milliseconds counted by MyRunnable, reset to 0 at each 20000 ms beat.
     */
    int ti = 0;
    /**
     * tickNum and tickNumNew default to 5 until getUserTickNum answers. postMicState decrements
     * them after kick reports.
     */
    int tickNum=5;
    int tickNumNew=5;
    /**
     * isAutoDownMic arms the step-down count for a seated male; autoDownMicBeatCount counts 20 s
     * beats toward autoDownMicBeatLimit and is reset whenever the seat is left.
     */
    boolean isAutoDownMic = false;
    int autoDownMicBeatLimit = 30;
    int autoDownMicBeatCount = 0;
    /**
     * Filled by the add buttons' online-list fetch, so modes 1 and 2 of the dialog are only opened
     * after it is set.
     */
    List<OnLineUser.ListBean> onlineUserList;
    /**
     * Kept across dialog openings so mute flags set in the room list persist; showRoomList
     * reconciles it with the latest member ids.
     */
    List<OnLineUser.ListBean> roomUserList = new ArrayList<>();
    private int beautyLevel;
    private int whitenessLevel;
    private boolean isFlashOn = true;
    /**
     * Gift target id: showGitf sets it and the gift animation row names it as receiver. For a
     * viewer it starts as the owner's id from the intent.
     */
    private String userid;
    private String womenId;
    private String manId;
    private int subWidth;
    MyRunnable mRunnable;
    /**
     * Set when an approval arrived without camera permission, so showVideoPermission takes the
     * seat after a grant instead of re-entering the room.
     */
    private boolean isUpMic;
    int jinPostion = 0;

    /**
     * Dialog mode: 1 male online list, 2 female online list, 3 room members. It picks the header
     * title, the data source and which row buttons are visible.
     */
    private int getOnlineSex = 1;
    boolean isYaoqing = false;
    ImageView iv_add_r;
    ImageView iv_add_l;
    TextView tv_right;
    /**
     * Shared between showGitf and XqMessageViewHolder, so each writes the label the other may
     * later show.
     */
    String giftReceiverRole="";
    LinearLayout ll_add;
    /**
     * True means the user may chat and has an unmuted microphone. Mute messages set it false and
     * unmute messages set it back to true.
     */
    boolean isSilence=true;
    private GiftsService giftsService = new GiftsService();
    /**
     * Set at group join when the user entered through an invitation; it makes every seat-state
     * report use joinType "1".
     */
    boolean isPostMic = false;
    List<XqMessBean> list = new ArrayList<>();
    /**
     * Owner-side waiting queues in arrival order. Index 0 is offered the seat when it frees, and
     * postMicQueue broadcasts both lists.
     */
    List<XqUpMicQueue.MaleBean> maleList = new ArrayList<>();
    List<XqUpMicQueue.FemaleBean> femaleList = new ArrayList<>();

}
