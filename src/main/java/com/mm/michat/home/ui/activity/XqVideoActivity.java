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
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.mm.michat.base.utils.UmengUtil;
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
 * Screen for both the host and the viewers of one room: isZhubo, read from the intent in initView,
 * decides which branch almost every method takes. The sensor callbacks and the tile mute/fill
 * callbacks are empty, so the working overrides are enterRoom, exitRoom, the preview and render
 * methods and the stream-list helpers that drive TRTC.
 */
public class XqVideoActivity extends CallBaseActivity implements SensorEventListener, HeadsetCallback,
        TRTCVideoLayoutManager.IVideoLayoutListener {//视频布局操作接口

    private static final String TAG = "tlol>>>";

    /**美颜参数*/
    private float beauty_progress = 20.0F;
    private float Whitening_progress = 4.0F;

    /**TRTC相关变量*/
    private TRTCCloud mTRTCCloud;
    /**
     * Local TRTC entry data: the host enters its own numeric user id as room with anchor role,
     * viewers enter the parsed room as audience. switchRole flips role in place, so later checks
     * such as the one in showVideoPermission read the current role, not the starting one.
     */
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private TRTCCloudListener mTRTCListener;
    private TRTCVideoLayoutManager mTRTCVideoLayout;
    /**
     * Big streams that are currently rendered, at most one entry per user id and stream type,
     * because adds are guarded by isContainVideoStream and removals go through removeVideoStream.
     */
    private ArrayList<TRTCVideoStream> mTRTCVideoStreams;
    private int mAppScene;

    /**运行时权限请求码*/
    private final int REQUEST_VIDEO_PERMISSIONS = 4;
    /**
     * Request codes matched in onRequestPermissionsResult: 4 routes to showVideoPermission and 3
     * to showAudioPermission, while any other code is passed to the superclass.
     */
    private final int REQUEST_AUDIO_PERMISSIONS = 3;
    private final int REQUEST_VIDEOANDAUDIO_PERMISSIONS = 5;

    /**底部盒子*/
    EditText et;
    LinearLayout ll_bottom;
    //标题栏
    TextView tv_right,tv_title;

    //麦序头像
    CircleImageView civ_01,civ_02;
    TextView tv_more;
    EasyRecyclerView easyrectclerview;
    /**
     * Chat box entries shown at the bottom of the screen; initTitleBar is the only place that
     * appends, and XqMessageViewHolder renders each entry by its type string.
     */
    RecyclerArrayAdapter<XqMessBean> messageAdapter;

    /**嘉宾ID与红娘ID*/
    private String manId;
    /**
     * User ids of the guests on the female seat (here) and male seat (manId above); empty or null
     * means the seat is free. The guest's own device sets them in switchRole, every device sets
     * them in getSex from video callbacks, and the host reads them to decide between queueing and
     * agreeing.
     */
    private String womenId;
    /**
     * Host's user id, static so it is shared process-wide. It doubles as the TIM group id, as the
     * peer that incoming messages must belong to, and as the sender that isFromRoomAdmin always
     * trusts.
     */
    public static String zhuBoId;

    // 浮层按钮
    private ImageView mIvEnableAudio;
    private ImageView mIvEnableVideo;
    private boolean mIsEnableAudio;
    private boolean mIsEnableVideo;
    int mCallid;

    private CustomPopWindow sendGiftWindow;
    private SendGiftsViewPager sendGiftsViewPager;
    protected ChatGiftAnimation chatGiftAnimation;
    ImageView iv;
    int originalMode;
    public static AudioManager m_am = null;
    /**
     * True once camera permission is known to be granted on API 23+; initView only enters the room
     * at once when it is set, and an adminAgreeLink for this user only puts them on mic when it is
     * set.
     */
    boolean isGetVideo = false;
    private String roomName;

    /**加麦变量 和数据集合*/
    LinearLayout ll_add;
    ImageView iv_add_r,iv_add_l;
    TextView tv_red, tv_jia1;
    private TextView add;
    ImageView iv_red_gift, iv_man_gift, iv_lady_gift;
    LinearLayout ll_only_women, ll_only_red, ll_return_view, ll_only_man,ll_header_red,ll_header_man
            ,ll_big_info2,ll_header_women;
    RelativeLayout rl_big;
    View title_view;
    TextView tv_big_name1,tv_big_name2,tv_big_name3,
            tv_big_fans1,tv_big_fans2,tv_big_fans3,
            tv_name_red,tv_name_man,tv_name_women,
            tv_follow_red,tv_follow_man,tv_follow_women;
    CircleImageView cir_head_pho_red,cir_head_pho_man,cir_head_pho_women,cir_big_info3;
    /**
     * Half the screen width in pixels; showBig recomputes the same tile geometry from it that
     * initView builds from halfScreenWidth.
     */
    private int subWidth;
    /**
     * Static TRTC room number that also becomes the IM group id. The host uses its own user id, so
     * for the host room and zhuBoId hold the same digits; viewers parse it from the roomId extra.
     */
    public static int room;
    /**
     * Ids of current group members other than the local user and admins, rebuilt by getRoomList
     * and reconciled into roomUserList by showRoomList.
     */
    private ArrayList<String> roomList = new ArrayList<>();
    /**
     * True while the male seat is taken; the host queues a male linkRequest when it is set and
     * sends adminAgreeLink when it is clear.
     */
    private boolean manBit = false;
    /**
     * True while the enlarged layout is shown; trViewQuarter skips the small-mode headers while it
     * is set.
     */
    private boolean isBig = false;
    private CustomPopWindow quickReplyWindow;

    /**心跳计时*/
    MyRunnable mRunnable;
    /**
     * The heartbeat runnable (mRunnable above) is started for the host in initView and for a male
     * guest in switchRole when Config.inmic_time is positive; onDestroy removes it from mHandler.
     */
    private boolean isZhubo;
    boolean womenBit = false;
    /**
     * Static receiver role picked in showGitf: 1 host, 2 male guest, 3 female guest.
     */
    public static int sendGiftUser = 1;

    /**消息盒子*/
    String[] giftUserList;
    private String userid;
    /**
     * 0 while the text box is empty, so the bottom button opens the gift panel; 1 once text is
     * typed, so the button sends the text. changeImage is the only writer.
     */
    int isSendMessage = 0;
    TIMMessageListener timMessageListener;
    /**
     * Group conversation used by every sender; it stays null until createXqGroup or applyJoinGroup
     * succeeds, and each send is skipped while it is null.
     */
    TIMConversation conversation;
    private GiftsListsInfo giftsListInfo;

    FriendshipService friendshipService = new FriendshipService();

    /**按钮点击逻辑*/
    boolean isJoinRoom = false;
    /**
     * Admin ids joined by "&". Membership is tested by wrapping both sides: with "101&202&" the
     * test builds "&101&202&" and looks for "&202&", so an id only matches when it is followed by
     * "&" in the stored string.
     */
    String adminStrings = "";
    boolean isAdmin = false;

    /**计时*/
    int ti = 0;

    /**新加麦逻辑*/
    private int ruddinessLevel;
    /**
     * Remaining mic-kick allowance, total minus used from getUserTickNum; every mic-request path
     * requires it to be above zero, and a kick-off-mic report lowers it by one.
     */
    int tickNum = 5;
    int tickNumNew = 5;

    /**自动下麦*/
    boolean isAutoDownMic = false;//是否自动下麦
    /**
     * Auto-down limit counted in heartbeat beats of about 20 seconds: initView sets it to
     * Config.inmic_time × 3, so a value of 10 gives 30 beats, about ten minutes on mic.
     */
    int autoDownMicBeatLimit = 30;//麦序时间
    int autoDownMicBeatCount = 0;//时间累加
    /**
     * Main-looper handler used only to post the heartbeat runnable; its handleMessage adds
     * nothing.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private int beautyLevel;
    private int whitenessLevel;
    private boolean isFlashOn = true;
    /**
     * Set when adminAgreeLink arrives before camera permission, so that a later grant in
     * showVideoPermission goes on mic through addMic instead of calling enterRoom.
     */
    private boolean isUpMic = false;
    /**
     * Index into roomUserList of the row whose mute button was last tapped, computed as the
     * adapter position minus one for the header row.
     */
    int jinPostion = 0;
    //新增逻辑，判断性别
    private int getOnlineSex = 1;

    /**
     * Adapter of the member dialog, rebuilt on every showOnlineListDialog; getOnlineSex (above)
     * picks its source: 1 and 2 read onlineUserList of online men or women, 3 reads roomUserList
     * of room members.
     */
    RecyclerArrayAdapter<OnLineUser.ListBean> adapter;
    private Dialog dialog;
    List<OnLineUser.ListBean> onlineUserList;
    List<OnLineUser.ListBean> roomUserList = new ArrayList<>();
    boolean isYaoqing = false;
    /**
     * Users invited from the online list; a second tap on the same row sends the cancel message
     * and removes the id.
     */
    private List<String> yaoqingUserList = new ArrayList<>();

    /**
     * Scratch fields shared by initTitleBar, getSex and getUserInfo; each call overwrites them
     * with the latest profile lookup.
     */
    OtherUserModel m_OtherUserMode = null;
    OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
    private GiftsService giftsService = new GiftsService();

    /**
     * True when the user arrived through a room id carrying "&"; it selects "1" instead of "0" as
     * the isUp argument of every postMicState call.
     */
    boolean isPostMic = false;
    /**
     * isOnMic is true while the local user is an anchor guest; isMic is true while a linkRequest
     * has been sent and not cancelled, so the add button toggles between applying and cancelling.
     */
    boolean isOnMic = false;
    private boolean isMic = false;

    /**麦序数据*/
    private XqUpMicQueue xqUpMicQueue;
    List<XqMessBean> list = new ArrayList<>();
    /**
     * Host-side waiting queues; index 0 is promoted with adminAgreeLink when a seat frees, and
     * postMicQueue broadcasts both lists to viewers.
     */
    List<XqUpMicQueue.MaleBean> maleList = new ArrayList<>();
    List<XqUpMicQueue.FemaleBean> femaleList = new ArrayList<>();

    /**
     * True while the local user may send chat and audio; adminSendSilence targeting them sets it
     * false and mutes local audio, adminSendCancelSilence restores both.
     */
    boolean isSilence = true;
    String giftReceiverRole = "";

    /**
     * Makes the status bar translucent on API 19+, drops the title, wakes and unlocks the screen,
     * then starts both permission checks so that isGetVideo is already known when initView decides
     * whether to enter the room.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = this.getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Window features have to be requested before the content view is set, so this runs before
        // the superclass step.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);
        ScreenManagerUtil.showWindow(this);
        ScreenManagerUtil.turnOnScreen(this);
        ScreenManagerUtil.unlockScreen();
        // Audio runs first; it also sets isGetVideo when the camera is already granted, and the
        // camera check then asks only if it is not.
        this.checkAudioPermission();
        checkVideoPermission();
    }

    private void initAudioManager() {
        m_am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        originalMode = m_am.getMode();
        KLog.d("AudioManagerOndestoryMode","AudioManagerOndestoryMode-----"+m_am.getMode());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            m_am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            m_am.setMode(AudioManager.MODE_IN_CALL);
        }
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * On API 23+ asks for CAMERA only when it is missing, using code 4 so that the answer reaches
     * showVideoPermission; when it is already granted, it just sets isGetVideo. Below API 23
     * nothing here changes isGetVideo.
     */
    private void checkVideoPermission() {
        KLog.d(TAG+"1?checkVideoPermission>isGetVideo="+isGetVideo);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 摄像头权限
            List<String> permissions = new ArrayList<>();
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(
                    Manifest.permission.CAMERA)) {
                permissions.add(Manifest.permission.CAMERA);
            }

            // An empty list means the camera is already granted, so no dialog is shown and the
            // flag is set at once.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_VIDEO_PERMISSIONS);
            } else {
                KLog.d(TAG+"1?checkVideoPermission>isGetVideo="+isGetVideo);
                isGetVideo = true;
            }
        }
    }

    /**
     * Asks for RECORD_AUDIO with code 3 when it is missing, then independently marks the camera as
     * available if that permission is already held.
     */
    private void checkAudioPermission() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //录音权限
            List<String> permissions = new ArrayList<>();
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(
                   Manifest.permission.RECORD_AUDIO)) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_AUDIO_PERMISSIONS);
            }
            // The camera check is separate from the audio request, so isGetVideo is set even while
            // the audio dialog is still open.
            if (PackageManager.PERMISSION_GRANTED == checkSelfPermission(
                    Manifest.permission.CAMERA)) {
                isGetVideo = true;
            }
        }
    }

    /**
     * The grant arrays are not read; each show* method calls checkSelfPermission again, so the
     * outcome follows the real permission state rather than the dialog result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        KLog.d(TAG+"1?checkVideoPermission>requestCode="+requestCode);
        KLog.d(TAG+"1?checkVideoPermission>isGetVideo111="+isGetVideo);
        switch (requestCode) {
            case REQUEST_VIDEO_PERMISSIONS:
                showVideoPermission();
                break;
            case REQUEST_AUDIO_PERMISSIONS:
                showAudioPermission();
                break;
            default:super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    /**
     * Runs after the audio dialog; if recording is still denied it shows a dialog whose positive
     * button opens the app's permission page through parseWebViewTag with type=sound. Any
     * exception while building the dialog is only logged.
     */
    public void showAudioPermission() {
        //判读权限是否打开
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.RECORD_AUDIO))  {//校验是否已具有录音权限
                try {
                    final String appSetting = getResources().getString(R.string.profile_set);
                    final String set = getResources().getString(R.string.profile_set);
                    final String mic_no = getResources().getString(R.string.mic_no);
                    final String pps = getResources().getString(R.string.pps);
                    final String voice_permissions = getResources().getString(R.string.voice_permissions);
                    AlertDialog alertDialog = new AlertDialog(this).builder();
                    alertDialog.setTitle(mic_no);
                    alertDialog.setMsg(pps + getResources().getString(R.string.appname) + voice_permissions);
                    alertDialog.setPositiveButton( set+appSetting, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PaseJsonData.parseWebViewTag("in://power?type=sound",XqVideoActivity.this);
                        }
                    });
                    alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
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
     * Handles the camera answer. When granted it records that and either goes on mic, if an agree
     * message arrived earlier, or enters the room. When denied it drops an anchor back to audience
     * and shows a settings dialog.
     */
    public void showVideoPermission() {
        //判读权限是否打开
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PackageManager.PERMISSION_GRANTED == checkSelfPermission(Manifest.permission.CAMERA))  {//校验是否已具有相机权限
                    isGetVideo = true;
                    // isUpMic is only set by the adminAgreeLink branch, so a viewer who was agreed
                    // before granting the camera goes straight to addMic here.
                    if(isUpMic) {
                        addMic();
                    } else {
                        KLog.d("拿到权限了");
                        enterRoom();
                    }
            } else {
                isFlashOn = false;
                // CloseCam toggles the role through switchRole, so it must only run while the user
                // is an anchor; the role check keeps a viewer from being switched to anchor by a
                // denial.
                if (mTRTCParams != null && mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
                    CloseCam();
                }
                try {

                    AlertDialog alertDialog = new AlertDialog(XqVideoActivity.this).builder();
                    alertDialog.setTitle("摄像头启动失败");
                    alertDialog.setMsg("请检查手机设置中"+getResources().getString(R.string.appname)+"的相机权限");
                    alertDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PaseJsonData.parseWebViewTag("in://power?type=camera",XqVideoActivity.this);
                        }
                    });
                    alertDialog.setNegativeButton("取消", new View.OnClickListener() {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Tears the room down: stops IM delivery, leaves TRTC before releasing the shared instance,
     * closes the host's server record, stops the heartbeat, reports a seated guest as off mic,
     * then deletes or quits the group.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed first so that messages arriving during teardown no longer touch
        // views or call finish.
        TIMManager.getInstance().removeMessageListener(timMessageListener);
        // exitRoom uses mTRTCCloud, so it has to run before the listener is cleared and the shared
        // instance destroyed.
        exitRoom();
        mTRTCCloud.setListener(null);
        TRTCCloud.destroySharedInstance();
        if(isZhubo) {
            deleteServer();
        }
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
        // Only a user holding a seat reports type "2" (off mic); the isUp argument again follows
        // isPostMic.
        if(StringUtil.equals(UserSession.getUserid(),manId) || StringUtil.equals(UserSession.getUserid(),womenId)) {
            if(isPostMic) {
                postMicState(UserSession.getUserid(),"1","2");
            } else {
                postMicState(UserSession.getUserid(),"0","2");
            }
        }
        deleteOrQuitGroup();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds every view, sets the tile geometry from half the screen width, reads the intent to
     * decide between host and viewer, and builds the TRTC parameters and SDK. It enters the room
     * at once only if the camera is already granted; otherwise the permission callback enters
     * later.
     */
    @Override
    protected void initView() {
        super.initView();
        UmengUtil.postUmeng("live_behavior_blind_date");
        // Admin list used by isFromRoomAdmin, the member list filter and the chat renderer.
        adminStrings = UserSession.getUseradmin();
        KLog.d(TAG+">Config.inmic_time="+Config.inmic_time);
        // A positive server value replaces the default of 30 beats with three beats per unit,
        // matching the roughly 20-second heartbeat beat.
        if(Config.inmic_time>0) {
            autoDownMicBeatLimit = Config.inmic_time*3;
        }
        // The listener is only built here; onEnterRoom registers it, so no group message is
        // handled before the TRTC room is entered.
        initTimMessageListener();
        int halfScreenWidth = (DimenUtil.getScreenWidth(this))/2;
        this.subWidth = halfScreenWidth;

        // The layout manager needs the local user id to tell the local tile apart from remote ones
        // when it allocates views.
        mTRTCVideoLayout = (TRTCVideoLayoutManager) findViewById(R.id.trtc_video_view_layout);
        mTRTCVideoLayout.setMySelfUserId(UserSession.getUserid());
        mTRTCVideoLayout.setIVideoLayoutListener(this);
        et = (EditText) findViewById(R.id.et);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_right = (TextView)findViewById(R.id.tv_right);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //检测是否超出当天最大被踢次数
        friendshipService.getUserTickNum(UserSession.getUserid(), new ReqCallback<TickNumber>() {
            @Override
            public void onSuccess(TickNumber result) {
                // Allowances are total minus used: a total of 3 with 1 used leaves tickNum 2.
                // tickNumNew at or below zero only shows a toast and does not block entry.
                tickNum = (result.getTotal()-result.getNum());
                tickNumNew = (result.getKick_total()-result.getKick_num());
                if(tickNumNew<=0) {
                    ToastUtil.showLongToastCenter("您被踢的次数过多，请明天再来吧！");
                }
                KLog.d(TAG+"getUserTickNum>onSuccess>tickNum="+tickNum);
            }
            @Override
            public void onFail(int error, String message) {
                KLog.d(TAG+"getUserTickNum>onFail>message="+message);
            }
        });

        /**麦序头像*/
        civ_01 = (CircleImageView) findViewById(R.id.civ_01);
        civ_02 = (CircleImageView) findViewById(R.id.civ_02);
        tv_more = (TextView)findViewById(R.id.tv_more);

        easyrectclerview = (EasyRecyclerView) findViewById(R.id.easyrectclerview);
        LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(this);
        // Stacking from the end keeps the newest chat lines at the bottom, next to the input box.
        manager.setStackFromEnd(true);
        easyrectclerview.setLayoutManager(manager);
        messageAdapter = new RecyclerArrayAdapter<XqMessBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new XqMessageViewHolder(parent);
            }
        };
        easyrectclerview.setAdapter(messageAdapter);

        // The cached gift list is parsed right away, and the network refresh later replaces it and
        // pushes the result into sendGiftsViewPager, which is created on the next line.
        loadGiftData();
        sendGiftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());
        chatGiftAnimation = new ChatGiftAnimation(this);

        //底部按钮
        iv = (ImageView)findViewById(R.id.iv_send);

        /**加麦相关id*/
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        iv_add_r =  (ImageView) findViewById(R.id.iv_add_r);
        iv_add_l =  (ImageView) findViewById(R.id.iv_add_l);
        tv_red = (TextView) findViewById(R.id.tv_red);
        tv_jia1 = (TextView) findViewById(R.id.tv_jia1);
        iv_red_gift = (ImageView) findViewById(R.id.iv_red_gift);
        iv_man_gift = (ImageView)findViewById(R.id.iv_man_gift);
        iv_lady_gift = (ImageView) findViewById(R.id.iv_lady_gift);
        ll_only_women = (LinearLayout) findViewById(R.id.ll_only_women);
        ll_only_red = (LinearLayout) findViewById(R.id.ll_only_red);
        ll_return_view = (LinearLayout) findViewById(R.id.ll_return_view);
        rl_big = (RelativeLayout) findViewById(R.id.rl_big);

        title_view = findViewById(R.id.title_view);

        ll_only_man = (LinearLayout) findViewById(R.id.ll_only_man);

        ll_header_red= (LinearLayout) findViewById(R.id.ll_header_red);
        ll_header_man= (LinearLayout) findViewById(R.id.ll_header_man);
        ll_big_info2= (LinearLayout) findViewById(R.id.ll_big_info2);

        ll_header_women= (LinearLayout) findViewById(R.id.ll_header_women);

        //放大图的用户信息
        tv_big_name1 = (TextView)findViewById(R.id.tv_big_name1);
        tv_big_name2 = (TextView)findViewById(R.id.tv_big_name2);
        tv_big_name3 = (TextView)findViewById(R.id.tv_big_name3);
        tv_big_fans1 = (TextView)findViewById(R.id.tv_big_fans1);
        tv_big_fans2 = (TextView)findViewById(R.id.tv_big_fans2);
        tv_big_fans3 = (TextView)findViewById(R.id.tv_big_fans3);

        //缩小图用户信息
        tv_name_red = (TextView)findViewById(R.id.tv_name_red);
        tv_name_man = (TextView)findViewById(R.id.tv_name_man);
        tv_name_women = (TextView)findViewById(R.id.tv_name_women);

        tv_follow_red = (TextView)findViewById(R.id.tv_follow_red);
        tv_follow_man = (TextView)findViewById(R.id.tv_follow_man);
        tv_follow_women = (TextView)findViewById(R.id.tv_follow_women);
        cir_head_pho_red = (CircleImageView)findViewById(R.id.cir_head_pho_red);
        cir_head_pho_man = (CircleImageView)findViewById(R.id.cir_head_pho_man);
        cir_head_pho_women = (CircleImageView)findViewById(R.id.cir_head_pho_women);

        //放大图的头像
        cir_big_info3 = (CircleImageView)findViewById(R.id.cir_big_info3);

        //点击头像跳转到个人详情
        cir_head_pho_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeIntentManager.navToUserInfoDialogActivity(XqVideoActivity.this, zhuBoId);
            }
        });
        cir_head_pho_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!StringUtil.isEmpty(manId)) {
                    HomeIntentManager.navToUserInfoDialogActivity(XqVideoActivity.this, manId);
                }
            }
        });
        cir_head_pho_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!StringUtil.isEmpty(womenId)) {
                    HomeIntentManager.navToUserInfoDialogActivity(XqVideoActivity.this, womenId);
                }
            }
        });

        // Integer tile geometry: with halfScreenWidth 540, wall_height is 540/16 = 33, then ×20 =
        // 660, and wall_top is 540/4 = 135, then ×3 = 405. The guest headers sit 47dp below
        // wall_top, and the gift and label rows start at wall_height + wall_top = 1065.
        int wall_height = halfScreenWidth / 16 * 20;
        int wall_top = halfScreenWidth / 4 * 3;

        //缩小图，变量
        RelativeLayout.LayoutParams manLP = new RelativeLayout.LayoutParams(ll_header_man.getLayoutParams());
        manLP.topMargin = DimenUtil.dp2px(this,47 )+ wall_top;
        manLP.leftMargin = DimenUtil.dp2px(this,5);
        ll_header_man.setLayoutParams(manLP);

        RelativeLayout.LayoutParams womenLP = new RelativeLayout.LayoutParams(ll_header_women.getLayoutParams());
        womenLP.topMargin = DimenUtil.dp2px(this,47) + wall_top;
        // The female header is shifted by a full half width so that it sits over the right-hand
        // tile, while the male header uses the left edge.
        womenLP.leftMargin = halfScreenWidth + DimenUtil.dp2px(this,5);
        ll_header_women.setLayoutParams(womenLP);


        RelativeLayout.LayoutParams manGiftLP = new RelativeLayout.LayoutParams(iv_man_gift.getLayoutParams());
        manGiftLP.topMargin = wall_height + wall_top;
        manGiftLP.leftMargin = DimenUtil.dp2px(this,9);
        iv_man_gift.setLayoutParams(manGiftLP);

        RelativeLayout.LayoutParams onlyManLP = new RelativeLayout.LayoutParams(ll_only_man.getLayoutParams());
        onlyManLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        onlyManLP.topMargin = wall_height + wall_top;
        onlyManLP.rightMargin = halfScreenWidth + DimenUtil.dp2px(this,9);
        ll_only_man.setLayoutParams(onlyManLP);

        RelativeLayout.LayoutParams womenGiftLP = new RelativeLayout.LayoutParams(iv_lady_gift.getLayoutParams());
        womenGiftLP.topMargin = wall_height + wall_top;
        womenGiftLP.leftMargin = halfScreenWidth + DimenUtil.dp2px(this,9);
        iv_lady_gift.setLayoutParams(womenGiftLP);

        RelativeLayout.LayoutParams ladyGiftLP = new RelativeLayout.LayoutParams(tv_jia1.getLayoutParams());
        ladyGiftLP.topMargin = DimenUtil.dp2px(this,4);
        ladyGiftLP.leftMargin = halfScreenWidth + DimenUtil.dp2px(this,80);
        tv_jia1.setLayoutParams(ladyGiftLP);

        RelativeLayout.LayoutParams manOnlyWomenLP = new RelativeLayout.LayoutParams(ll_only_women.getLayoutParams());
        manOnlyWomenLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        manOnlyWomenLP.topMargin = wall_height + wall_top;
        manOnlyWomenLP.rightMargin = DimenUtil.dp2px(this,9);
        ll_only_women.setLayoutParams(manOnlyWomenLP);


        RelativeLayout.LayoutParams redLP = new RelativeLayout.LayoutParams(ll_header_red.getLayoutParams());
        redLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        redLP.topMargin = DimenUtil.dp2px(this,10) + wall_top;
        ll_header_red.setLayoutParams(redLP);

        RelativeLayout.LayoutParams redGiftLP = new RelativeLayout.LayoutParams(iv_red_gift.getLayoutParams());
        redGiftLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Right margin is (half width / 8) × 5 plus 6dp; with 540 that is 67 × 5 = 335 pixels plus
        // 6dp from the right edge.
        redGiftLP.rightMargin = (halfScreenWidth / 8) * 5 + DimenUtil.dp2px(this,6);
        redGiftLP.topMargin = DimenUtil.dp2px(this,46);
        iv_red_gift.setLayoutParams(redGiftLP);

        RelativeLayout.LayoutParams onlyRedLP = new RelativeLayout.LayoutParams(ll_only_red.getLayoutParams());
        // The host label starts halfway into wall_top, so 405 / 2 = 202 pixels plus 6dp with the
        // example width.
        onlyRedLP.leftMargin = wall_top / 2 + DimenUtil.dp2px(this,6);
        onlyRedLP.topMargin = DimenUtil.dp2px(this,46);
        ll_only_red.setLayoutParams(onlyRedLP);

        RelativeLayout.LayoutParams returnLP = new RelativeLayout.LayoutParams(ll_return_view.getLayoutParams());
        returnLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        returnLP.rightMargin = DimenUtil.dp2px(this,5);
        returnLP.topMargin = DimenUtil.dp2px(this,90);
        ll_return_view.setLayoutParams(returnLP);

        // The return button leaves the enlarged layout and tapping the female label enters it;
        // both go through showBig so the view set stays consistent with isBig.
        ll_return_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBig = false;
                showBig(isBig);
            }
        });
        ll_only_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBig = true;
                showBig(isBig);
            }
        });

        // Each gift icon opens the panel for its seat only when that seat has a user id, so
        // tapping an empty seat does nothing.
        iv_lady_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d(TAG+"womenId=" + womenId);
                if(!StringUtil.isEmpty(womenId)) {
                    showGitf(womenId);
                }
            }
        });

        iv_red_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d(TAG+"zhuBoId=" + zhuBoId);
                if(!StringUtil.isEmpty(zhuBoId)) {
                    showGitf(zhuBoId);
                }
            }
        });

        iv_man_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d(TAG+"manId=" + manId);
                if(!StringUtil.isEmpty(manId)) {
                    showGitf(manId);
                }
            }
        });

        // Only the host can invite. The left button fetches online men with filter "1";
        // getOnlineSex is changed only when the list is non-empty, so an empty result leaves the
        // previous dialog mode as it was and shows a toast.
        iv_add_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isZhubo) {
                    friendshipService.getOnlineList("1",new ReqCallback<OnLineUser>() {
                        @Override
                        public void onSuccess(OnLineUser result) {
                            // onlineUserList is replaced by every fetch and is also the list that
                            // QuickReplyViewHolder reads when an invite button is tapped.
                            onlineUserList = result.getList();
                            if(onlineUserList.size()>0) {
                                getOnlineSex = 1;
                                showOnlineListDialog();
                            } else {
                                ToastUtil.showLongToastCenter("暂时没有人在线哦！");
                            }
                        }

                        @Override
                        public void onFail(int error, String message) {

                        }
                    });
                }
            }
        });

        iv_add_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same as the left button but for online women, with filter "2" and dialog mode 2.
                if(isZhubo) {
                    friendshipService.getOnlineList("2",new ReqCallback<OnLineUser>() {
                        @Override
                        public void onSuccess(OnLineUser result) {
                            onlineUserList = result.getList();
                            if(onlineUserList.size()>0) {
                                getOnlineSex = 2;
                                showOnlineListDialog();
                            } else {
                                ToastUtil.showLongToastCenter("暂时没有人在线哦！");
                            }
                        }

                        @Override
                        public void onFail(int error, String message) {

                        }
                    });
                }
            }
        });
        // The watcher only checks whether the box is empty after each change, to swap the bottom
        // button between gift and send.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                KLog.d(TAG+"s="+s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                //s 变化后的所有字符
                if (s.toString().length() != 0) {
                    changeImage(1);
                } else {
                    changeImage(0);
                }
            }
        });

        // 获取intent数据
        room = Integer.parseInt(UserSession.getUserid());
        // room already holds the local user id parsed as an int, which stays the room for a host;
        // user ids therefore have to be decimal strings in int range or parseInt throws.
        isZhubo = getIntent().getBooleanExtra("isZhuBo", false);
        roomName = getIntent().getStringExtra("roomName");

        //设置标题
        tv_title.setText(roomName);

        // For viewers the userId extra is the host's id and becomes zhuBoId below; for the host it
        // is replaced by the local id.
        userid = getIntent().getStringExtra("userId");

        if (!isZhubo) {
            KLog.d(TAG+"getStringExtra=roomId==" + getIntent().getStringExtra("roomId"));

            // A trailing marker in the room id means the user came in through an invitation path:
            // "12345&" becomes "12345" with isJoinRoom set, and onEnterRoom then files a mic
            // request automatically.
            String roomdid = getIntent().getStringExtra("roomId");
            if(roomdid.contains("&")) {
                roomdid = roomdid.replace("&","");
                isJoinRoom = true;
            }
            room = Integer.parseInt(roomdid);
            //观众
            zhuBoId = userid;

            // Viewers who are not in the admin list lose the member list button; admins keep it
            // and can mute or kick from it.
            if(("&" + adminStrings).contains("&" + UserSession.getUserid() + "&")) {
                isAdmin = true;
            } else {
                tv_right.setVisibility(View.GONE);
            }

        } else {
            // The host always runs the heartbeat, which sends keep-alives; the null check keeps a
            // second runnable from being posted.
            if(mRunnable == null) {
                // 开启心跳计时
                mRunnable = new MyRunnable();
                mHandler.postDelayed(mRunnable, 0);
            }

            iv_add_l.setBackgroundResource(R.drawable.xq_add_bg1);
            iv_add_r.setBackgroundResource(R.drawable.xq_add_bg1);
            //主播
            userid = UserSession.getUserid();
            // For the host its own id is both the room owner and the gift receiver for the host
            // seat; the host's own gift icon is hidden so the host cannot gift itself.
            zhuBoId = UserSession.getUserid();
            iv_red_gift.setVisibility(View.GONE);
        }

        // 默认隐藏男嘉宾信息
        ll_header_man.setVisibility(View.GONE);
        // 默认隐藏女嘉宾信息
        ll_header_women.setVisibility(View.GONE);

        // 设置红娘信息
        bindUserInfo(zhuBoId,1);

        // Opens the member list, which fetches group members, filters them and shows the mute and
        // kick dialog.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRoomList();
            }
        });

        KLog.d(TAG+"room=" + room);
        // Both roles use the same SDK app id and session signature; only the room number and the
        // starting role differ, and switchRole later changes the role without reentering.
        if(isZhubo) {
            mTRTCParams = new TRTCCloudDef.TRTCParams(1400239565, UserSession.getUserid(), UserSession.getUsersig(), Integer.parseInt(UserSession.getUserid()), "", "");
            mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;
        } else {
            mTRTCParams = new TRTCCloudDef.TRTCParams(1400239565, UserSession.getUserid(), UserSession.getUsersig(), room, "", "");
            mTRTCParams.role = TRTCCloudDef.TRTCRoleAudience;
        }
        mTRTCVideoStreams = new ArrayList<TRTCVideoStream>();
        // 初始化TRTC SDK
        initTRTCSDK();

        // Without known camera permission the room is not entered here; showVideoPermission enters
        // after the grant, because isUpMic is still false at that point.
        if(isGetVideo) {
            enterRoom();
        }

        try {
            findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipsDialog();
                }
            });

            findViewById(R.id.tv_jiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            add = (TextView) findViewById(R.id.add_mic);
            // The add button has three states. On mic it leaves through CloseCam; with a request
            // pending it sends linkCancelRequest; otherwise it applies, women after a real-person
            // check (RZ "1") and with kick allowance left, everyone else after confirming the rose
            // cost, paid by sendGiftsRose, which then sends the request.
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KLog.d(TAG+">点击了上麦");
                    if(isOnMic) {
                        isFlashOn = false;
                        CloseCam();
                    } else {
                        if(isMic) {
                            //发送取消请求
                            postUpMic(UserSession.getUserSex(),UserSession.getUserid(),room,"linkCancelRequest");
                        } else {
                            //发送申请请求
                            if(StringUtil.equals(UserSession.getUserSex(),"2")) {
                                if(StringUtil.equals(UserSession.getRZ(),"1")) {//必须是真人认证
                                    KLog.d(TAG+"tickNum="+tickNum);
                                    // Women apply for free, but only while tickNum is above zero.
                                    if(tickNum>0) {//今天被踢的次数小于限制的值
                                        postUpMic(UserSession.getUserSex(),UserSession.getUserid(),room,"linkRequest");
                                    } else {
                                        ToastUtil.showShortToastCenter("被踢次数已超出当天被踢最大次数！");
                                    }
                                } else {
                                    ToastUtil.showLongToastCenter("必须通过真人认证才能申请上麦哦！");
                                }
                            } else {
                                AlertDialog alertDialog = new AlertDialog(XqVideoActivity.this).builder();
                                alertDialog.setMsg("申请上麦相亲（消费"+MiChatApplication.give_rose_num+"朵玫瑰）");
                                alertDialog.setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The allowance is checked again on confirm because
                                        // postMicState can lower tickNum while the dialog is open.
                                        if(tickNum>0) {
                                            sendGiftsRose(MiChatApplication.give_rose_num);
                                        } else {
                                            ToastUtil.showShortToastCenter("被踢次数已超出当天被踢最大次数！");
                                        }
                                    }
                                });
                                alertDialog.setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                        }
                    }
                }
            });

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickSend();
                }
            });

            // The host never applies for the mic; openCam only runs the camera permission check,
            // whose grant path calls enterRoom.
            if (isZhubo) {
                // 隐藏上麦按钮
                add.setVisibility(View.GONE);
                openCam();
            }
        } catch (Exception e) {
            KLog.d(TAG+"init error = " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Switches the video layout between enlarged and normal mode and swaps the overlay widgets to
     * match. The normal branch recomputes the gift icon positions from subWidth with the same
     * formulas as initView, because the enlarged branch moves the icons.
     */
    private void showBig(boolean isBig) {

        if (isBig) {
            // In enlarged mode the header, label and female gift widgets are hidden and the host
            // and male gift icons are moved to fixed 48dp offsets inside the left and right
            // halves.
            mTRTCVideoLayout.switchBigMode();
            // 放大状态

            title_view.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);

            ll_only_red.setVisibility(View.GONE);
            ll_only_women.setVisibility(View.GONE);
            ll_only_man.setVisibility(View.GONE);

            ll_header_women.setVisibility(View.GONE);
            ll_header_red.setVisibility(View.GONE);
            ll_header_man.setVisibility(View.GONE);

            rl_big.setVisibility(View.VISIBLE);
            ll_return_view.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams womenGiftLP = new RelativeLayout.LayoutParams(iv_red_gift.getLayoutParams());
            womenGiftLP.topMargin = DimenUtil.dp2px(this,48);
            womenGiftLP.leftMargin = DimenUtil.dp2px(this,48);
            iv_red_gift.setLayoutParams(womenGiftLP);

            RelativeLayout.LayoutParams manGiftLP = new RelativeLayout.LayoutParams(iv_man_gift.getLayoutParams());
            manGiftLP.topMargin = DimenUtil.dp2px(this,48);
            manGiftLP.leftMargin = subWidth + DimenUtil.dp2px(this,48);
            iv_man_gift.setLayoutParams(manGiftLP);

            iv_lady_gift.setVisibility(View.GONE);

        } else {
            // Returning to normal mode shows the female widgets and all headers unconditionally;
            // the next trViewQuarter call hides the ones whose seat is empty.
            mTRTCVideoLayout.switchMode();
            // 缩小状态
            title_view.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);

            // The member list button reappears only for the host and admins, matching the choice
            // made in initView.
            if(isZhubo || isAdmin) {
                tv_right.setVisibility(View.VISIBLE);
            }

            ll_only_women.setVisibility(View.VISIBLE);
            ll_header_women.setVisibility(View.VISIBLE);

            ll_header_red.setVisibility(View.VISIBLE);
            ll_header_man.setVisibility(View.VISIBLE);

            rl_big.setVisibility(View.GONE);
            ll_return_view.setVisibility(View.GONE);

            if(isZhubo) {
                iv_red_gift.setVisibility(View.VISIBLE);
            }

            int wall_height = subWidth / 16 * 20;
            int wall_top = subWidth / 4 * 3;

            RelativeLayout.LayoutParams womenGiftLP = new RelativeLayout.LayoutParams(iv_lady_gift.getLayoutParams());
            womenGiftLP.topMargin = wall_height + wall_top;
            womenGiftLP.leftMargin = subWidth + DimenUtil.dp2px(this,9);
            iv_lady_gift.setLayoutParams(womenGiftLP);

            RelativeLayout.LayoutParams manGiftLP = new RelativeLayout.LayoutParams(iv_man_gift.getLayoutParams());
            manGiftLP.topMargin = wall_height + wall_top;
            manGiftLP.leftMargin = DimenUtil.dp2px(this,9);
            iv_man_gift.setLayoutParams(manGiftLP);
        }
    }

    /**
     * Builds the TIM listener that drives room control. It handles one message at a time, keeps
     * only messages of the group whose peer is zhuBoId and whose sender is not the system account,
     * and then dispatches on the summary: gift, custom control JSON or plain chat. The custom
     * branches are independent substring checks on the description, not else-if.
     */
    private void initTimMessageListener() {
        timMessageListener = new TIMMessageListener() {//消息监听器
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                KLog.d(TAG, "onNewMessages(List<TIMMessage> list)=" + msgs.size());
                // A batch is split into single-message calls of the same method, so each message
                // passes through every check below on its own; the batch itself returns false.
                if (msgs.size() > 1) {
                    for (TIMMessage item : msgs) {
                        onNewMessages(Collections.singletonList(item));
                    }
                    return false;
                }
                TIMMessage msg = msgs.get(0);
                ChatMessage chatMessage = null;
                // Only the first element is converted, so a message with several elements is
                // judged by its first one.
                if (msg.getElementCount() >= 1) {
                    chatMessage = MessageFactory.getChatMessage(msg, 0);
                }

                // Group system notices matter only to the host: subtype 5 closes the room on that
                // side.
                if (StringUtil.equals("" + msg.getElement(0).getType(), "GroupSystem")) {
                    KLog.d(TAG + "onNewMessages>GroupSystem");
                    if(isZhubo) {
                        GroupMessageTipsBean groupMessageTipsBean = GsonUtil.fromJson(chatMessage.getSummary(), GroupMessageTipsBean.class);
                        int subtype = groupMessageTipsBean.getSubtype();
                        if (subtype == 5) {//解散
                            ToastUtil.showShortToastCenter("房间已解散！");
                            finish();
                        }
                    }
                }

                if (chatMessage.getMessage() != null) {
                    if (chatMessage.getMessage().getConversation() != null) {
                        // Restricting to the peer zhuBoId drops traffic from any other group or
                        // chat that the same TIM account receives.
                        if (StringUtil.equals(chatMessage.getMessage().getConversation().getPeer(), zhuBoId)) {
                            if(!StringUtil.equals(chatMessage.getMessage().getSender(),"@TIM#SYSTEM")) {//不是系统消息
                                //底部消息
                                KLog.d(TAG + "GroupidMseeage=" + chatMessage.getDesc());
                                // Gift broadcasts become chat lines of type "2", with total
                                // formatted as "count给receiverId"; XqMessageViewHolder splits that
                                // string on the first "给".
                                if (chatMessage.getSummary().contains("礼物消息")) {
                                    KLog.d(TAG + "GroupidMseeage=UserAction=800");
                                    XqGiftBean xqGiftBean = GsonUtil.fromJson(chatMessage.getDesc(), XqGiftBean.class);
                                    if (xqGiftBean != null) {
                                        KLog.d(TAG + "GroupidMseeage=xqGiftBean=getActionParam=" + xqGiftBean.getActionParam());
                                        if (xqGiftBean.getCustomInfo() != null) {
                                            KLog.d(TAG + "GroupidMseeage=xqGiftBean=getUserid=" + xqGiftBean.getCustomInfo().getUserid());
                                            KLog.d(TAG + "GroupidMseeage=xqGiftBean=getGifturl=" + xqGiftBean.getCustomInfo().getGifturl());
                                            KLog.d(TAG + "GroupidMseeage=xqGiftBean=getCount=" + xqGiftBean.getCustomInfo().getCount());
                                        }

                                        XqGiftBean.CustomInfoBean customInfo = xqGiftBean.getCustomInfo();
                                        if (customInfo != null) {
                                            initTitleBar(xqGiftBean.getActionParam(), "2", customInfo.getGifturl(), customInfo.getCount() + "给" + customInfo.getUserid());
                                        }
                                    }
                                } else if (chatMessage.getSummary().contains("自定义消息")) {
                                    KLog.d(TAG + "自定义消息=");
                                    // A linkRequest is handled only by the host. A free seat gets
                                    // an immediate adminAgreeLink to the requester; an occupied
                                    // seat puts the requester in the matching queue unless they
                                    // already hold the seat or are queued, and then the queue is
                                    // rebroadcast.
                                    if (chatMessage.getDesc().contains("linkRequest")) {
                                        KLog.d(TAG + "申请上麦=");
                                        if (isZhubo) {//我是红娘
                                            KLog.d(TAG + "申请上麦=isZhubo>manBit=" + manBit);
                                            XqUpMicReq xqUpMicReq = GsonUtil.fromJson(chatMessage.getDesc(), XqUpMicReq.class);
                                            if(xqUpMicReq!=null) {
                                                // Sex "1" selects the male queue and seat; any other
                                                // value, including a missing one, goes to the female
                                                // side.
                                                if(StringUtil.equals(xqUpMicReq.getSex(),"1")) {//请求的人是否男嘉宾
                                                    if(manBit) {//男嘉宾位置是否已有人
                                                        KLog.d(TAG + "男》有人下发麦序");
                                                        // A labelled loop that stops at the first queue
                                                        // entry with the same user id, so repeated requests
                                                        // from one user never add a second entry.
                                                        boolean notInQueue = true;
                                                        //是否已经在麦序中
                                                        man_a:for (XqUpMicQueue.MaleBean maleBeanList:maleList) {
                                                            if(maleBeanList!=null) {
                                                                if(StringUtil.equals(maleBeanList.getUserid(),xqUpMicReq.getUserid())) {
                                                                    notInQueue = false;
                                                                    break man_a;
                                                                }
                                                            }
                                                        }
                                                        if(!StringUtil.equals(manId,xqUpMicReq.getUserid()) ) {
                                                            if(notInQueue) {
                                                                XqUpMicQueue xqUpMicQueue = new XqUpMicQueue();
                                                                XqUpMicQueue.MaleBean maleBean = new XqUpMicQueue.MaleBean();
                                                                // The queue entry takes nickname and avatar from the
                                                                // local profile cache only; on a cache miss the user
                                                                // id is shown as the nickname with an empty icon.
                                                                OtherUserInfoReqParam  otherUserInfoReqParam = getUserInfo(xqUpMicReq.getUserid());
                                                                if(otherUserInfoReqParam!=null) {
                                                                    maleBean.setIconUrl(otherUserInfoReqParam.headpho);
                                                                    maleBean.setNickname(otherUserInfoReqParam.nickname);
                                                                } else {
                                                                    maleBean.setIconUrl("");
                                                                    maleBean.setNickname(xqUpMicReq.getUserid());
                                                                }
                                                                maleBean.setUserid(xqUpMicReq.getUserid());
                                                                maleList.add(maleBean);
                                                                xqUpMicQueue.setMale(maleList);
                                                                // postMicQueue first drops the current seat holders
                                                                // from both queues and then sends the full queue to
                                                                // the group.
                                                                postMicQueue();//重新推送麦序
                                                            }
                                                        }
                                                    }else {
                                                        KLog.d(TAG + "男》同意上麦");
                                                        postUpMic(xqUpMicReq.getSex(),xqUpMicReq.getUserid(),room,"adminAgreeLink");
                                                    }
                                                } else {
                                                    if (womenBit) {//女嘉宾位置是否已有人
                                                        KLog.d(TAG + "女》有人下发麦序");
                                                        boolean notInQueue = true;
                                                        woman_a:for (XqUpMicQueue.FemaleBean femaleBeanList:femaleList) {
                                                            if(femaleBeanList!=null) {
                                                                if(StringUtil.equals(femaleBeanList.getUserid(),xqUpMicReq.getUserid())) {
                                                                    notInQueue = false;
                                                                    break woman_a;
                                                                }
                                                            }
                                                        }
                                                        if(!StringUtil.equals(womenId,xqUpMicReq.getUserid()) ) {
                                                           if(notInQueue) {
                                                               XqUpMicQueue xqUpMicQueue = new XqUpMicQueue();
                                                               XqUpMicQueue.FemaleBean femaleBean = new XqUpMicQueue.FemaleBean();
                                                               OtherUserInfoReqParam  otherUserInfoReqParam = getUserInfo(xqUpMicReq.getUserid());
                                                               if(otherUserInfoReqParam!=null) {
                                                                   femaleBean.setIconUrl(otherUserInfoReqParam.headpho);
                                                                   femaleBean.setNickname(otherUserInfoReqParam.nickname);
                                                               } else {
                                                                   femaleBean.setIconUrl("");
                                                                   femaleBean.setNickname(xqUpMicReq.getUserid());
                                                               }
                                                               femaleBean.setUserid(xqUpMicReq.getUserid());
                                                               femaleList.add(femaleBean);
                                                               xqUpMicQueue.setFemale(femaleList);
                                                               postMicQueue();//重新推送麦序
                                                           }
                                                        }
                                                    } else {
                                                        KLog.d(TAG + "女》同意上麦");
                                                        postUpMic(xqUpMicReq.getSex(),xqUpMicReq.getUserid(),room,"adminAgreeLink");
                                                    }
                                                }
                                            }
                                        }
                                    }


                                    // A cancel is honoured only when the sender is the user named
                                    // in the payload. The host frees a seat and promotes the queue
                                    // head when a seated guest cancels, or otherwise removes the
                                    // user from their queue; viewers only clear the seat the
                                    // canceller held.
                                    if (chatMessage.getDesc().contains("linkCancelRequest")) {//请求取消上麦
                                        KLog.d(TAG + "linkCancelRequest>");
                                        XqUpMicReq xqUpMicReq = GsonUtil.fromJson(chatMessage.getDesc(), XqUpMicReq.class);
                                        if(xqUpMicReq!=null && StringUtil.equals(chatMessage.getMessage().getSender(), xqUpMicReq.getUserid())) {
                                            if(isZhubo) {
                                                // The seated male guest cancelled: the seat is
                                                // cleared, the first queued man receives
                                                // adminAgreeLink, and the overlays are redrawn from
                                                // manBit and womenBit.
                                                if (StringUtil.equals(xqUpMicReq.getUserid(),manId)) {//请求取消的人男嘉宾
                                                    KLog.d(TAG + "linkCancelRequest>男嘉宾");
                                                    //下麦序第一个
                                                    manBit = false;
                                                    KLog.d(TAG + "manBit=" + manBit);
                                                    if(maleList.size()>0) {
                                                        //有人下发上麦
                                                        postUpMic("1",maleList.get(0).getUserid(),room,"adminAgreeLink");
                                                    }
                                                    if(womenBit) {
                                                        trViewQuarter(2);
                                                    } else {
                                                        trViewQuarter(1);
                                                    }
                                                    // Returning here skips the remaining custom checks
                                                    // for this message, which is fine because a cancel
                                                    // payload carries no other keyword.
                                                    return true;
                                                } else if (StringUtil.equals(xqUpMicReq.getUserid(),womenId)) {
                                                    KLog.d(TAG + "linkCancelRequest>女嘉宾");
                                                    womenBit = false;
                                                    if(manBit) {
                                                        trViewQuarter(4);
                                                    } else {
                                                        trViewQuarter(1);
                                                    }
                                                    if(femaleList.size()>0) {
                                                        //有人下发上麦
                                                        postUpMic("2",femaleList.get(0).getUserid(),room,"adminAgreeLink");
                                                    }
                                                    return true;
                                                } else {
                                                    // A queued user withdrew: only their first matching
                                                    // entry is removed from the queue of their sex
                                                    // before the queue is rebroadcast.
                                                    if(StringUtil.equals(xqUpMicReq.getSex(),"1")) {
                                                        for (int i =0;i<maleList.size();i++) {
                                                            XqUpMicQueue.MaleBean maleBean = maleList.get(i);
                                                            if(maleBean!=null) {
                                                                if(StringUtil.equals(maleBean.getUserid(),xqUpMicReq.getUserid())) {
                                                                    maleList.remove(i);
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        for (int i =0;i<femaleList.size();i++) {
                                                            XqUpMicQueue.FemaleBean femaleBean = femaleList.get(i);
                                                            if(femaleBean!=null) {
                                                                if(StringUtil.equals(femaleBean.getUserid(),xqUpMicReq.getUserid())) {
                                                                    femaleList.remove(i);
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                    postMicQueue();//重新推送麦序
                                                }
                                            } else {
                                                //关闭上麦通道
                                                if(!StringUtil.isEmpty(manId)) {
                                                    // Viewers mirror the seat change locally so that
                                                    // their overlays update without waiting for the
                                                    // video callback.
                                                    if (StringUtil.equals(manId,xqUpMicReq.getUserid())) {
                                                        manBit = false;
                                                        KLog.d(TAG + "manBit=" + manBit);
                                                        trViewQuarter(2);
                                                    }
                                                }

                                                if(!StringUtil.isEmpty(womenId)) {
                                                    if (StringUtil.equals(womenId,xqUpMicReq.getUserid())) {
                                                        womenBit = false;
                                                        trViewQuarter(4);
                                                    }
                                                }

                                            }

                                        }
                                    }
                                    // An agree counts only when it comes from the host or an admin
                                    // and names the local user. With the camera available the user
                                    // reports state "1" and goes on mic through addMic; without it
                                    // they are asked for the camera and the pending request is
                                    // reset.
                                    if (chatMessage.getDesc().contains("adminAgreeLink")
                                            && isFromRoomAdmin(chatMessage.getMessage().getSender())) {
                                        KLog.d(TAG + "同意申请上麦>上去咯");
                                        KLog.d(TAG + "1?checkVideoPermission>manId="+manId);
                                        KLog.d(TAG + "1?checkVideoPermission>womenId="+womenId);
                                        XqUpMicReq xqUpMicReq = GsonUtil.fromJson(chatMessage.getDesc(), XqUpMicReq.class);
                                        if(xqUpMicReq!=null) {
                                            if(StringUtil.equals(UserSession.getUserid(),xqUpMicReq.getUserid()) ) {
                                                KLog.d(TAG + "1?checkVideoPermission>isGetVideo="+isGetVideo);
                                                if(isGetVideo) {
                                                    if (StringUtil.equals(UserSession.getUserSex(), "2")) {
                                                        // A woman who already holds the female seat ignores
                                                        // a repeated agree, and the real-person check is
                                                        // repeated here because the agree can arrive without
                                                        // the client-side check.
                                                        if (!StringUtil.equals(UserSession.getUserid(), womenId)) {
                                                            if (StringUtil.equals(UserSession.getRZ(), "1")) {
                                                                if(isPostMic) {
                                                                    postMicState(UserSession.getUserid(), "1", "1");
                                                                } else {
                                                                    postMicState(UserSession.getUserid(), "0", "1");
                                                                }
                                                                addMic();
                                                            } else {
                                                                ToastUtil.showLongToastCenter("必须通过真人认证才能申请上麦哦！");
                                                            }
                                                        } else {
                                                            KLog.d(TAG + "1?checkVideoPermission>isGetVideo="+"2");
                                                        }
                                                    } else {
                                                        // A man already holding the male seat ignores a
                                                        // repeated agree; otherwise he reports the state and
                                                        // goes on mic.
                                                        if (!StringUtil.equals(UserSession.getUserid(), manId)) {
                                                            if(isPostMic) {
                                                                postMicState(UserSession.getUserid(), "1", "1");
                                                            } else {
                                                                postMicState(UserSession.getUserid(), "0", "1");
                                                            }
                                                            addMic();
                                                        } else {
                                                            KLog.d(TAG + "1?checkVideoPermission>isGetVideo="+"1");
                                                            KLog.d(TAG+"1?checkVideoPermission>manId="+manId);
                                                        }
                                                    }
                                                } else {
                                                    // isUpMic makes the later grant in
                                                    // showVideoPermission call addMic, and the button is
                                                    // reset so the user can apply again if the grant
                                                    // never comes.
                                                    ToastUtil.showLongToastCenter("请开启摄像头权限！");
                                                    isUpMic = true;
                                                    checkVideoPermission();//开启权限
                                                    add.setText("申请相亲");
                                                    isMic = false;
                                                }
                                            }
                                        }
                                    }

                                    // Only the host itself can close the room this way: the sender
                                    // and the payload user id must both equal zhuBoId.
                                    if (chatMessage.getDesc().contains("HnQuitRoom")
                                            && StringUtil.equals(chatMessage.getMessage().getSender(), zhuBoId)) {//红娘自己退群解散
                                        KLog.d(TAG + "HnQuitRoom");
                                        XqUpMicReq xqUpMicReq = GsonUtil.fromJson(chatMessage.getDesc(), XqUpMicReq.class);
                                        if(xqUpMicReq!=null) {
                                            if(StringUtil.equals(zhuBoId,xqUpMicReq.getUserid())) {
                                                ToastUtil.showShortToastCenter("红娘已退出房间，相亲解散！");
                                                finish();
                                            }
                                        }
                                    }

                                    // Mute and unmute are announced to everybody as system lines,
                                    // but only the targeted user flips isSilence and the local
                                    // audio mute.
                                    if (chatMessage.getDesc().contains("adminSendCancelSilence")
                                            && isFromRoomAdmin(chatMessage.getMessage().getSender())) {
                                        XqJinYan xqJinYan = GsonUtil.fromJson(chatMessage.getDesc(), XqJinYan.class);
                                        if(xqJinYan!=null) {
                                            initTitleBar(xqJinYan.getUserid(), "0", "已被管理员解除禁言", "");
                                            if(StringUtil.equals(xqJinYan.getUserid(),UserSession.getUserid())) {
                                                isSilence = true;
                                                mTRTCCloud.muteLocalAudio(false);
                                            }
                                        }
                                    }
                                    if (chatMessage.getDesc().contains("adminSendSilence")
                                            && isFromRoomAdmin(chatMessage.getMessage().getSender())) {
                                        XqJinYan xqJinYan = GsonUtil.fromJson(chatMessage.getDesc(), XqJinYan.class);
                                        if(xqJinYan!=null) {
                                            initTitleBar(xqJinYan.getUserid(), "0", "已被管理员禁言", "");
                                            if(StringUtil.equals(xqJinYan.getUserid(),UserSession.getUserid())) {
                                                isSilence = false;
                                                mTRTCCloud.muteLocalAudio(true);
                                            }
                                        }
                                    }

                                    // A kick targeting the local user is reported with type "4"
                                    // when they hold no seat, and postMicState then closes the
                                    // screen; a seated user is dropped to audience and reported
                                    // with type "3", which lowers tickNum.
                                    if (chatMessage.getDesc().contains("adminSendTick")
                                            && isFromRoomAdmin(chatMessage.getMessage().getSender())) {//管理员踢人房间
                                        XqJinYan xqJinYan = GsonUtil.fromJson(chatMessage.getDesc(), XqJinYan.class);
                                        if(xqJinYan!=null) {
                                            if(StringUtil.equals(xqJinYan.getUserid(),UserSession.getUserid())) {//如果我是被踢用户
                                                if(!(StringUtil.equals(UserSession.getUserid(),manId)
                                                        || StringUtil.equals(UserSession.getUserid(),womenId))) {//不需要下麦
                                                    initTitleBar(xqJinYan.getUserid(), "0", "已被管理员踢出", "");
                                                    ToastUtil.showLongToastCenter("您已被管理员踢出房间！");
                                                    postMicState(UserSession.getUserid(), "0", "4");//被踢出房间用户
                                                } else {
                                                    initTitleBar(xqJinYan.getUserid(), "0", "管理员踢下麦", "");
                                                    // The kicked user is seated, so they are an anchor,
                                                    // and CloseCam can toggle them back to audience.
                                                    CloseCam();
                                                    postMicState(UserSession.getUserid(), "0", "3");//被踢下麦用户
                                                }
                                            }
                                        }
                                    }
                                    // Queue broadcasts only update the two preview avatars, and
                                    // each viewer sees the queue of their own sex: size 1 shows
                                    // one avatar, 2 shows both, 3 or more also shows the "more"
                                    // label.
                                    if (chatMessage.getDesc().contains("adminSendLink")
                                            && isFromRoomAdmin(chatMessage.getMessage().getSender())) {
                                        KLog.d(TAG + "adminSendLink");
                                        xqUpMicQueue = GsonUtil.fromJson(chatMessage.getDesc(), XqUpMicQueue.class);
                                        if (xqUpMicQueue != null) {
                                            if(StringUtil.equals(UserSession.getUserSex(),"1")) {//是男用户
                                                KLog.d(TAG + "adminSendLink>xqUpMicQueue.getMale().size()=" + xqUpMicQueue.getMale().size());
                                                civ_01.setVisibility(View.GONE);
                                                civ_02.setVisibility(View.GONE);
                                                tv_more.setVisibility(View.GONE);
                                                if(xqUpMicQueue.getMale().size()>0) {
                                                    civ_01.setVisibility(View.VISIBLE);
                                                    // Image loads are skipped once the activity is
                                                    // destroyed, since the listener can still fire
                                                    // during teardown.
                                                    if (!isDestroyed()) {
                                                        RequestOptions mRequestOptions = new RequestOptions().error(R.drawable.head_default)
                                                                .priority(Priority.LOW)
                                                                .skipMemoryCache(false)
                                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                                .dontAnimate();
                                                        GlideUtils.loadImageViewOptions(XqVideoActivity.this, xqUpMicQueue.getMale().get(0).getIconUrl(), mRequestOptions, civ_01);
                                                    }

                                                    if(xqUpMicQueue.getMale().size()>1) {
                                                        civ_02.setVisibility(View.VISIBLE);
                                                        if (!isDestroyed()) {
                                                            RequestOptions mRequestOptions = new RequestOptions().error(R.drawable.head_default)
                                                                    .priority(Priority.LOW)
                                                                    .skipMemoryCache(false)
                                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                                    .dontAnimate();
                                                            GlideUtils.loadImageViewOptions(XqVideoActivity.this, xqUpMicQueue.getMale().get(1).getIconUrl(), mRequestOptions, civ_02);
                                                        }
                                                        if(xqUpMicQueue.getMale().size()>2) {
                                                            tv_more.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                }
                                            } else {
                                                civ_01.setVisibility(View.GONE);
                                                civ_02.setVisibility(View.GONE);
                                                tv_more.setVisibility(View.GONE);
                                                KLog.d(TAG + "adminSendLink>xqUpMicQueue.getFemale().size()=" + xqUpMicQueue.getFemale().size());
                                                if(xqUpMicQueue.getFemale().size()>0) {
                                                    civ_01.setVisibility(View.VISIBLE);
                                                    if (!isDestroyed()) {
                                                        RequestOptions mRequestOptions = new RequestOptions().error(R.drawable.head_default)
                                                                .priority(Priority.LOW)
                                                                .skipMemoryCache(false)
                                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                                .dontAnimate();
                                                        GlideUtils.loadImageViewOptions(XqVideoActivity.this, xqUpMicQueue.getFemale().get(0).getIconUrl(), mRequestOptions, civ_01);
                                                    }

                                                    if(xqUpMicQueue.getFemale().size()>1) {
                                                        civ_02.setVisibility(View.VISIBLE);
                                                        if (!isDestroyed()) {
                                                            RequestOptions mRequestOptions = new RequestOptions().error(R.drawable.head_default)
                                                                    .priority(Priority.LOW)
                                                                    .skipMemoryCache(false)
                                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                                    .dontAnimate();
                                                            GlideUtils.loadImageViewOptions(XqVideoActivity.this, xqUpMicQueue.getFemale().get(1).getIconUrl(), mRequestOptions, civ_02);
                                                        }
                                                        if(xqUpMicQueue.getFemale().size()>2) {
                                                            tv_more.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    KLog.d(TAG + "!chatMessage.getSummary().contains(\"系统消息\"");
                                    // Plain text becomes a chat line of type "1" from its sender,
                                    // unless the summary marks it as a system notice.
                                    if (!chatMessage.getSummary().contains("系统消息")) {
                                        initTitleBar(chatMessage.getMessage().getSender(), "1", chatMessage.getSummary(), "");
                                    }
                                }
                            }
                        }
                    }
                }

                // Returning false leaves the message available to other TIM listeners; only the
                // cancel branches return true.
                return false;
            }
        };
    }

    /**
     * The host is always an admin. Other senders must appear in adminStrings under the "&"
     * wrapping rule, and an empty sender is never trusted.
     */
    private boolean isFromRoomAdmin(String sender) {
        if (StringUtil.isEmpty(sender)) {
            return false;
        }
        return StringUtil.equals(sender, zhuBoId) || ("&" + adminStrings).contains("&" + sender + "&");
    }

    /**
     * Configures capture, beauty, audio route, mirroring and encoder settings, then enters the
     * TRTC room. Only an anchor starts preview and microphone here; viewers enter silent and go
     * live later through switchRole.
     */
    @Override
    public void enterRoom() {
        // Custom capture is turned off so that the SDK camera feeds both the local preview and the
        // encoder.
        mTRTCCloud.enableCustomVideoCapture(false);

        mTRTCCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);

        if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {//主播
            startLocalPreview(true);
            mIsEnableVideo = true;
            mIsEnableAudio = true;
            mTRTCCloud.startLocalAudio();
            mIsEnableAudio = true;
        } else {
            mIsEnableAudio = false;
            mIsEnableVideo = false;
        }

        // Beauty, whiteness and ruddiness come from the "defaultsetting" preferences, 50 each when
        // unset.
        beautyLevel = new SPUtil("defaultsetting").getInt("beauty",50);
        whitenessLevel = new SPUtil("defaultsetting").getInt("whiten",50);
        ruddinessLevel =  new SPUtil("defaultsetting").getInt("ruddiness",50);

        mTRTCCloud.setBeautyStyle(1, beautyLevel, whitenessLevel, ruddinessLevel);
        mTRTCCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
        // Speaker output is forced, since the room is watched with the phone held away, not at the
        // ear.
        mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);

        enableVideoEncMirror(true);

        setTRTCCloudParam();

        // The result arrives in onEnterRoom, which goes on to create or join the IM group;
        // mAppScene is passed as the scene.
        mTRTCCloud.enterRoom(mTRTCParams, mAppScene);
    }

    private void enableVideoEncMirror(boolean enable) {
        mTRTCCloud.setVideoEncoderMirror(enable);
    }

    /**
     * Encoder settings: the host and every user whose sex is not "2" get resolution code 5, women
     * guests get code 108, all at 15 fps, 600 kbps and portrait. The G-sensor is disabled so that
     * rotating the phone does not rotate the sent picture.
     */
    @Override
    public void setTRTCCloudParam() {

        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        if(isZhubo || !UserSession.getUserSex().equals("2")) {
            encParam.videoResolution = 5;
        } else {
            encParam.videoResolution = 108;
        }

        encParam.videoFps = 15;
        encParam.videoBitrate = 600;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        mTRTCCloud.setVideoEncoderParam(encParam);

        mTRTCCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
    }

    /**
     * Stops preview first so the local tile is returned to the layout, then leaves the room if the
     * SDK exists.
     */
    @Override
    public void exitRoom() {
        startLocalPreview(false);
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
    }

    @Override
    public void startLocalPreview(boolean isStarted) {
        startSDKLocalPreview(isStarted);
    }

    /**
     * Starting allocates a tile for the local user id with stream type 0, passing the session sex
     * parsed as an int for placement; if no tile is free, a toast is shown and no preview starts.
     * Stopping ends preview and returns the same tile.
     */
    @Override
    public void startSDKLocalPreview(boolean isStarted) {
        if (isStarted) {
            TXCloudVideoView localVideoView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId, 0,Integer.parseInt(UserSession.getUserSex()));
            if (localVideoView != null) {
                mTRTCCloud.startLocalPreview(true, localVideoView);
            } else {
                Toast.makeText(this, "无法找到一个空闲的 View 进行预览，本地预览失败。", Toast.LENGTH_SHORT).show();
            }
        } else {
            mTRTCCloud.stopLocalPreview();
            mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, 0);
        }
    }

    /**
     * Installs the TRTC listener on the shared instance. Entering the room triggers the group
     * step, the host leaving closes the screen, and video availability changes decide seats and
     * rendering.
     */
    @Override
    public void initTRTCSDK() {
        mTRTCListener = new TRTCCloudListener() {
            @Override
            public void onError(int i, String s, Bundle bundle) {
                super.onError(i, s, bundle);
                KLog.d(TAG,"TRTCCloudListener>onError>s="+s);
                KLog.d(TAG,"TRTCCloudListener>onError>i="+i);

            }

            // After the TRTC room is entered, the host registers the room with the server and
            // creates the group; a viewer joins the host's group and on success fetches the
            // conversation and, if invited, files a request at once. The message listener is added
            // for both roles.
            @Override
            public void onEnterRoom(long l) {
                super.onEnterRoom(l);
                KLog.d(TAG,"TRTCCloudListener>onEnterRoom>s="+l);

                if(isZhubo) {//红娘
                    upDateServer();
                    createXqGroup();
                } else {
                    TIMGroupManager.getInstance().applyJoinGroup(zhuBoId, "", new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            KLog.d(TAG, "TRTCCloudListener>applyJoinGroup>onError=" + s);
                            ToastUtil.showLongToastCenter("进入房间失败，请刷新重试！");
                            finish();
                        }

                        @Override
                        public void onSuccess() {
                            mTRTCVideoLayout.switchMode();
                            getConver();

                            // Invited women send linkRequest at once; invited men get the rose
                            // confirmation, and isJoinRoom is cleared first so that addMic will
                            // not ask a second time.
                            if(isJoinRoom) {
                                isPostMic = true;
                                if(StringUtil.equals(UserSession.getUserSex(),"2")) {
                                    if(tickNum>0) {
                                        postUpMic(UserSession.getUserSex(),UserSession.getUserid(),room,"linkRequest");
                                    } else {
                                        ToastUtil.showShortToastCenter("被踢次数已超出当天被踢最大次数！");
                                    }
                                } else {
                                    isJoinRoom = false;
                                    AlertDialog alertDialog = new AlertDialog(XqVideoActivity.this).builder();
                                    alertDialog.setMsg("申请上麦相亲（消费"+MiChatApplication.give_rose_num+"朵玫瑰）");
                                    alertDialog.setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if(tickNum>0) {
                                                sendGiftsRose(MiChatApplication.give_rose_num);
                                            } else {
                                                ToastUtil.showShortToastCenter("被踢次数已超出当天被踢最大次数！");
                                            }
                                        }
                                    });
                                    alertDialog.setNegativeButton("取消", new View.OnClickListener() {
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
                TIMManager.getInstance().addMessageListener(timMessageListener);//添加消息监听器
            }

            // When the host's TRTC user leaves, every other participant closes the screen.
            @Override
            public void onUserExit(String userId, int reason) {
                super.onUserExit(userId, reason);
                KLog.d(TAG,"TRTCCloudListener>onUserExit>s="+userId);
                if(StringUtil.equals(userId,zhuBoId)) {
                    ToastUtil.showShortToastCenter("红娘已解散此次相亲！解散房间！");
                    finish();
                }
            }

            // On the host's device, a seated guest's video stopping counts as leaving: the queue
            // head of that sex gets adminAgreeLink and the leaver is removed from the queue. Then,
            // on every device, non-host users go through getSex and the host's own stream is
            // rendered directly.
            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                KLog.i(TAG, "onUserVideoAvailable: userId = " + userId + " available = " + available);
                KLog.i(TAG, "onUserVideoAvailable: userId = " + userId + " isZhubo = " + isZhubo);
                KLog.d(TAG+"linkCancelRequest>1");
                if (isZhubo) {
                    KLog.d(TAG+"linkCancelRequest>12");
                    if(!available) {
                        KLog.d(TAG+"linkCancelRequest>123");
                        KLog.d(TAG+"linkCancelRequest>userId="+userId);

                        KLog.d(TAG+"linkCancelRequest>manId="+manId);
                        KLog.d(TAG+"linkCancelRequest>womenId="+womenId);
                        if (StringUtil.equals(userId,manId)) {//请求取消的人男嘉宾
                            KLog.d(TAG + "linkCancelRequest>男嘉宾");
                            //下麦序第一个
                            if(maleList.size()>0) {
                                //有人下发上麦
                                postUpMic("1",maleList.get(0).getUserid(),room,"adminAgreeLink");
                            }
                            // The iterator removes every queued entry for the leaver, not just the
                            // first, and does so after the promotion, so the promoted head is read
                            // before any removal.
                            Iterator<XqUpMicQueue.MaleBean> iterator_m = maleList.iterator();
                            while (iterator_m.hasNext()) {
                                XqUpMicQueue.MaleBean maleBeanList = iterator_m.next();
                                if(maleBeanList!=null) {
                                    if(StringUtil.equals(maleBeanList.getUserid(),userId)) {
                                        iterator_m.remove();
                                    }
                                }
                            }
                        }
                        if (StringUtil.equals(userId,womenId)) {
                            KLog.d(TAG + "linkCancelRequest>女嘉宾");
                            if(femaleList.size()>0) {
                                //有人下发上麦
                                postUpMic("2",femaleList.get(0).getUserid(),room,"adminAgreeLink");
                            }
                            Iterator<XqUpMicQueue.FemaleBean> iterator_f = femaleList.iterator();
                            while (iterator_f.hasNext()) {
                                XqUpMicQueue.FemaleBean femaleBeanList = iterator_f.next();
                                if(femaleBeanList!=null) {
                                    if(StringUtil.equals(femaleBeanList.getUserid(),userId)) {
                                        iterator_f.remove();
                                    }
                                }
                            }
                        }
                    }
                }

                // Guests need a sex lookup to choose a seat and tile, while the host's tile is
                // rendered with sex hint 2 and never recycled.
                if (!StringUtil.equals(userId, zhuBoId)) {
                    getSex(userId,available);
                } else {
                    TRTCVideoStream videoStream = new TRTCVideoStream();
                    videoStream.userId = userId;
                    videoStream.streamType = TRTCCloudDef.TRTCVideoStreamTypeBig;
                    startSDKRender(userId, available,2);
                    if (available) {//有视频（上麦）
                        if (!isContainVideoStream(userId, TRTCCloudDef.TRTCVideoStreamTypeBig)) {
                            mTRTCVideoStreams.add(videoStream);
                            KLog.i("tlol>>>", "addVideoStream " + videoStream.userId + ", stream " + TRTCCloudDef.TRTCVideoStreamTypeBig + ", size " + mTRTCVideoStreams.size());
                        } else {
                            KLog.i("tlol>>>", "onUserVideoAvailable: already contains video");
                        }
                    } else {
                        removeVideoStream(userId, TRTCCloudDef.TRTCVideoStreamTypeBig);
                    }
                    updateCloudMixtureParams();
                    mTRTCVideoLayout.updateVideoStatus(userId, available);
                }
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                KLog.i("tlol>>>", "onUserVideoAvailable: userId = " + userId + " available = " + available);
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

        // The same shared instance is released in onDestroy after its listener is cleared.
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.setListener(mTRTCListener);
    }

    /**
     * Creates the AVChatRoom group for the host, with the room number as group id; because room
     * holds the host's user id, this equals zhuBoId, which viewers join and all senders address.
     */
    private void createXqGroup() {
        TIMGroupManager.CreateGroupParam createGroupParam = new TIMGroupManager.CreateGroupParam("AVChatRoom", roomName);
        createGroupParam.setGroupId(room+"");
        TIMGroupManager.getInstance().createGroup(createGroupParam, new TIMValueCallBack<String>() {//创建回调
            @Override
            public void onError(int code, String desc) {
                KLog.d(TAG+">createGroup>onError="+desc);
                KLog.d(TAG+">createGroup>onError>i="+code);
                // On error code 10025 the host stays and only the layout switches; every other
                // error shows a toast and closes the screen.
                if(code==10025) {
                    mTRTCVideoLayout.switchMode();
                } else {
                    ToastUtil.showLongToastCenter("房间创建失败，请稍后再试！");
                    finish();
                }
            }
            @Override
            public void onSuccess(String s) {
                KLog.d(TAG+">createGroup>onSuccess="+s);
                // Success switches the layout and fetches the conversation, after which the host's
                // control messages can be sent.
                mTRTCVideoLayout.switchMode();
                getConver();//获取会话，用作发送消息
            }
        });
    }

    /**
     * Fetches the group conversation for zhuBoId; all senders in this class read the field this
     * fills.
     */
    private void getConver() {
        conversation = TIMManager.getInstance().getConversation(//获取群聊会话
                TIMConversationType.Group,  //会话类型：群聊
                zhuBoId);                      //群组ID
    }


    private void deleteOrQuitGroup() {
        TIMCallBack callBack = new TIMCallBack() {//回调
            @Override
            public void onError(int code, String desc) {
                KLog.d(TAG+">deleteGroup>onError="+desc);
            }
            @Override
            public void onSuccess() {
                KLog.d(TAG+">deleteGroup>onSuccess=");
            }
        };
        // The host deletes the group, which ends it for everyone; a viewer only leaves it. Both
        // outcomes are only logged.
        if(isZhubo) {
            TIMGroupManager.getInstance().deleteGroup(zhuBoId, callBack);
        } else {
            TIMGroupManager.getInstance().quitGroup(zhuBoId, callBack);
        }}

    @Override
    public void onClickItemMuteAudio(String userId, boolean isMute) {
    }

    @Override
    public void onClickItemMuteVideo(String userId, int streamType, boolean isMute) {
    }

    @Override
    public void onClickItemFill(String userId, int streamType, boolean isFill) {
    }

    @Override
    public void setMode(int isPlay) {}

    /**
     * Shows or hides a remote user's big stream. Showing reuses the user's tile or allocates one
     * with the sex hint (1 male, 2 female), sets fill modes and starts the remote view; hiding
     * stops it and returns the tile, except for the host's tile, which stays allocated.
     */
    @Override
    public void startSDKRender(String userId, boolean isShowRender,int sex) {
        KLog.d(TAG+"startSDKRender>sex="+sex);
            if (isShowRender) {
                TXCloudVideoView renderView = mTRTCVideoLayout.findCloudViewView(userId, TRTCCloudDef.TRTCVideoStreamTypeBig);
                if (renderView == null) {
                    renderView = mTRTCVideoLayout.allocCloudVideoView(userId, TRTCCloudDef.TRTCVideoStreamTypeBig,sex);
                }
                if (renderView != null) {
                    // The debug margin and both fill modes are set before startRemoteView, so the
                    // first frame already uses fill mode.
                    mTRTCCloud.setDebugViewMargin(userId, new TRTCCloud.TRTCViewMargin(0f, 0f, 0.1f, 0.0f));
                    mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                    mTRTCCloud.setRemoteSubStreamViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                    mTRTCCloud.startRemoteView(userId, renderView);
                }
            } else {
                mTRTCCloud.stopRemoteView(userId);
                if(!StringUtil.equals(userId,zhuBoId)) {
                    mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTCVideoStreamTypeBig);
                }
            }
    }

    /**
     * Linear search matching both user id and stream type; entries with null ids are skipped.
     */
    @Override
    public boolean isContainVideoStream(String userId, int streamType) {
        for (TRTCVideoStream videoStream : mTRTCVideoStreams) {
            if (videoStream != null && videoStream.userId != null) {
                if (StringUtil.equals(videoStream.userId, userId) && videoStream.streamType == streamType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes only the first match, which is enough because adds are deduplicated; an unknown
     * stream leaves the list unchanged.
     */
    @Override
    public void removeVideoStream(String userId, int streamType) {
        int targetIndex = -1;
        for (int index = 0; index < mTRTCVideoStreams.size(); ++index) {
            TRTCVideoStream videoStream = mTRTCVideoStreams.get(index);
            if (videoStream != null && videoStream.userId != null) {
                if (StringUtil.equals(videoStream.userId, userId) && videoStream.streamType == streamType) {
                    targetIndex = index;
                    break;
                }
            }
        }
        if (targetIndex != -1) {
            mTRTCVideoStreams.remove(targetIndex);
            TXLog.i("tlol>>>", "removeVideoStream " + userId + ", stream " + streamType + ", size " + mTRTCVideoStreams.size());
        }
    }

    /**
     * Sends a cloud mix layout with a single user: the local user at 0,0 filling the whole 368×640
     * canvas at 15 fps and 800 kbps, with 48 kHz mono audio at 64 kbps. mTRTCVideoStreams is not
     * read here, so each call sends the same layout.
     */
    @Override
    public void updateCloudMixtureParams() {
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();  // 1. 创建推流config
        config.appId = 0;          // 2. 配置config的appId
        config.bizId = 0;          // 3. 配置config的bizId
        config.videoWidth = 368;   // 4. 配置混流画面宽度
        config.videoHeight = 640;   // 5. 配置混流画面高度
        config.videoGOP = 1;        // 6. 配置混流的GOP
        config.videoFramerate = 15; // 7. 配置混流的帧率
        config.videoBitrate = 800;  // 8. 配置混流的码率
        config.audioSampleRate = 48000; // 9. 配置混流的音频采样率
        config.audioBitrate = 64;       // 10. 配置音频码率
        config.audioChannels = 1;       // 11. 配置音频声道数
        TRTCCloudDef.TRTCMixUser anchor = new TRTCCloudDef.TRTCMixUser(); // 12. 创建用户列表
        anchor.userId = mTRTCParams.userId; // 13. 配置主播id
        anchor.zOrder = 0;                  // 14. 配置主播layer
        anchor.x = 0;                       // 15. 配置主播x坐标
        anchor.y = 0;                       // 16. 配置主播y坐标
        anchor.width = 368;                 // 17. 配置主播宽度
        anchor.height = 640;                // 18. 配置主播高度
        config.mixUsers = new ArrayList<>();  // 19. 创建混流用户列表并赋值到推流config中
        config.mixUsers.add(anchor);          // 20. 将主播加入到混流用户列表中
        mTRTCCloud.setMixTranscodingConfig(config); // 21. 配置TRTC的云端混流转码参数
    }

    /**
     * Fetches a profile without photo, trend, honour, gift or friendliness headers and fills one
     * seat's widgets: type 1 host, 2 male guest, 3 female guest. A failed fetch leaves the widgets
     * as they were.
     */
    private void bindUserInfo(final String Id,int type) {
        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
        otherUserInfoReqParam.userid = Id;
        otherUserInfoReqParam.getphotoheader = "N";
        otherUserInfoReqParam.gettrendheader = "N";
        otherUserInfoReqParam.gethonorheader = "N";
        otherUserInfoReqParam.getgiftheader = "N";
        otherUserInfoReqParam.getfriendly = "N";

        new UserService().getUserinfo(otherUserInfoReqParam,new ReqCallback<OtherUserInfoReqParam>() {

            @Override
            public void onSuccess(OtherUserInfoReqParam result) {
                switch (type) {//type 1:红娘 2：男 3：女
                    case 1:
                        tv_name_red.setText(result.nickname);
                        tv_big_name1.setText(result.nickname);
                        // Age and area text: age 25 with area "广东深圳" gives "25岁,广东", the first two
                        // characters of the area; an empty area gives just "25岁".
                        String redAgeArea = "";
                        if (StringUtil.isEmpty(result.area)) {
                            redAgeArea = result.age + "岁";
                        } else {
                            redAgeArea = result.age + "岁," + result.area.substring(0, 2);
                        }
                        tv_big_fans1.setText(redAgeArea);
                        cir_head_pho_red.loadHead(result.headpho);
                        // The host's follow button only hides itself when tapped; no follow
                        // request is sent for the host.
                        tv_follow_red.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_follow_red.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case 2:
                        tv_name_man.setText(result.nickname);
                        cir_head_pho_man.loadHead(result.headpho);

                        tv_big_name2.setText(result.nickname);
                        String manAgeArea = "";
                        if (StringUtil.isEmpty(result.area)) {
                            manAgeArea = result.age + "岁";
                        } else {
                            manAgeArea = result.age + "岁," + result.area.substring(0, 2);
                        }
                        tv_big_fans2.setText(manAgeArea);

                        // The follow button is hidden for guests of the local user's own sex, and
                        // also once the guest is already followed ("Y").
                        if (StringUtil.equals(UserSession.getUserSex(), result.sex)) {
                            tv_follow_man.setVisibility(View.GONE);
                        }
                        if(StringUtil.equals(result.isfollow,"Y")) {
                            tv_follow_man.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                            tv_follow_man.setVisibility(View.GONE);
                        } else {
                            // Following sends the request and hides the button only on success; a
                            // failure shows the server message and leaves the button visible.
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
                                        public void onFail(int error, String message) {
                                            ToastUtil.showLongToastCenter(message);
                                        }
                                    });

                                }
                            });
                        }
                        break;
                    case 3:
                        tv_name_women.setText(result.nickname);
                        cir_head_pho_women.loadHead(result.headpho);
                        cir_big_info3.loadHead(result.headpho);
                        tv_big_name3.setText(result.nickname);
                        String womenAgeArea = "";
                        if (StringUtil.isEmpty(result.area)) {
                            womenAgeArea = result.age + "岁";
                        } else {
                            womenAgeArea = result.age + "岁," + result.area.substring(0, 2);
                        }
                        tv_big_fans3.setText(womenAgeArea);

                        if (StringUtil.equals(UserSession.getUserSex(), result.sex)) {
                            tv_follow_women.setVisibility(View.GONE);
                        }
                        if(StringUtil.equals(result.isfollow,"Y")) {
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
                                        public void onFail(int error, String message) {
                                            ToastUtil.showLongToastCenter(message);
                                        }
                                    });
                                }
                            });
                        }
                        break;
                }

            }

            @Override
            public void onFail(int error, String message) {
            }
        });
    }

    /**
     * Asks to dissolve the room (host) or leave it (viewer); confirming calls finish, and the
     * actual cleanup happens in onDestroy.
     */
    private void TipsDialog() {
        AlertDialog alertDialog = new AlertDialog(this).builder();
        alertDialog.setTitle("温馨提示");
        if(isZhubo) {
            alertDialog.setMsg("是否解散房间");
        } else {
            alertDialog.setMsg("是否退出房间");
        }

        alertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        alertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    /**
     * Reports the local user as off mic with type "2", then toggles the role. Because switchRole
     * flips the role, callers must only call this while the user is an anchor.
     */
    private void CloseCam() {
        if(isPostMic) {
            postMicState(UserSession.getUserid(),"1","2");//普通用户下麦
        } else {
            postMicState(UserSession.getUserid(),"0","2");//普通用户下麦
        }

        switchRole();
    }

    /**
     * Fetches the group's members; with more than one member, which includes the local user, it
     * rebuilds roomList without the local user and admins and opens the member dialog, otherwise
     * it shows a toast.
     */
    private void getRoomList() {
        TIMValueCallBack callBack = new TIMValueCallBack<List<TIMGroupMemberInfo>> (){
            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                for(TIMGroupMemberInfo info : timGroupMemberInfos){
                    //输出群成员信息
                    Log.d(TAG, "user: " + info.getUser() + "join time: " + info.getJoinTime() + "role: " + info.getRole());
                }
                KLog.d(TAG+"有人N="+timGroupMemberInfos.size());
                if(timGroupMemberInfos.size()>1) {
                    roomList.clear();
                    for (TIMGroupMemberInfo info:timGroupMemberInfos) {
                        if(info!=null) {
                            KLog.d(TAG+"有人="+info.getUser());
                            KLog.d(TAG+"有人getRole="+info.getRole());
                            // 排除自己和管理员
                            if(!StringUtil.equals(info.getUser(),UserSession.getUserid())
                                    && !("&" + adminStrings).contains("&" + info.getUser() + "&")) {
                                roomList.add(info.getUser());
                            }
                        }
                    }
                    showRoomList();
                } else {
                    ToastUtil.showShortToastCenter("暂时还没有人进来哦，快去邀请吧");
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        };
        // The group id is zhuBoId, the same id under which the host created the group.
        TIMGroupManager.getInstance().getGroupMembers(zhuBoId, callBack);
    }

    /**
     * Reconciles roomUserList with roomList, so rows already shown keep their mute flag. Rows of
     * users who left are dropped, and new ids are added only when their profile is in the local
     * cache, with mute set to "0"; uncached users are left out.
     */
    private void showRoomList() {
        Iterator<OnLineUser.ListBean> roomIterator = roomUserList.iterator();
        while (roomIterator.hasNext()) {
            if (!roomList.contains(roomIterator.next().getUserid())) {
                roomIterator.remove();
            }
        }
        for (String userId:roomList) {
            boolean isExist = false;//默认当前用户ID不存在
            for (OnLineUser.ListBean list: roomUserList) {
                if(list!=null) {
                    if(StringUtil.equals(list.getUserid(),userId)) {
                        isExist = true;//存在当前用户ID
                    }
                }
            }
            if(!isExist) {
                OtherUserInfoReqParam otherUserInfoReqParam = getUserInfo(userId);
                if(otherUserInfoReqParam!=null) {
                    OnLineUser.ListBean listBean = new OnLineUser.ListBean();
                    listBean.setIsJin("0");//未禁言
                    listBean.setHeadpho(otherUserInfoReqParam.headpho);
                    listBean.setNickname(otherUserInfoReqParam.nickname);//列表
                    listBean.setUserid(userId);
                    listBean.setUsername(otherUserInfoReqParam.nickname);
                    roomUserList.add(listBean);
                }
            }
        }
        // Mode 3 makes the dialog title read as the room list, take its rows from roomUserList and
        // show mute and kick buttons instead of invite.
        getOnlineSex = 3;
        showOnlineListDialog();
    }

    /**
     * Member join/leave tips from the group: getError carries the user id and isJoin a text that
     * contains "Join" for joins. Non-admins get a system line either way; on a leave the host also
     * drops the user from both queues and rebroadcasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GroupTipsEvent groupTipsEvent) {
        KLog.d(TAG+"收到群员进出消息》》》userID="+groupTipsEvent.getError());
        KLog.d(TAG+"收到群员进出消息》》》userID="+groupTipsEvent.isJoin());

        if(groupTipsEvent.isJoin().contains("Join")) {
            if(!("&" + adminStrings).contains("&" + groupTipsEvent.getError() + "&")) {
                initTitleBar(groupTipsEvent.getError(), "0", "进入了房间","");
            }
        } else {
            if(!("&" + adminStrings).contains("&" + groupTipsEvent.getError() + "&")) {
                initTitleBar(groupTipsEvent.getError(), "0", "退出了房间","");
            }

            // Each queue loses only the first entry for the leaver; the queue is rebroadcast even
            // when nothing was removed.
            if(isZhubo) {
                for (int i = 0; i < maleList.size(); i++) {
                    XqUpMicQueue.MaleBean maleBean = maleList.get(i);
                    if(maleBean!=null) {
                        if(StringUtil.equals(maleBean.getUserid(),groupTipsEvent.getError())) {
                            maleList.remove(i);
                            break;
                        }
                    }
                }

                for (int i = 0; i < femaleList.size(); i++) {
                    XqUpMicQueue.FemaleBean femaleBean = femaleList.get(i);
                    if(femaleBean!=null) {
                        if(StringUtil.equals(femaleBean.getUserid(),groupTipsEvent.getError())) {
                            femaleList.remove(i);
                            break;
                        }
                    }
                }

                postMicQueue();//重新推送麦序
            }
        }

    }

    /**
     * Sends {sex, userid, Ext, roomid} as a custom element to the group. The add button text
     * changes right away, "申请相亲" for a cancel and "取消申请" otherwise, while isMic changes only when
     * the send succeeds. Without a conversation only a log line is written.
     */
    private void postUpMic(String userSex,String userid,int room ,String trpe) {
        String data = "";
        //定义消息
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject json = new JSONObject();
            json.put("sex",userSex);
            json.put("userid",userid);
            json.put("Ext", trpe);

            json.put("roomid",room);

            data = json.toString();
            KLog.d(TAG+"data=" + data);
        } catch (Exception e) {
            KLog.d(TAG+"Exception=" + e);
            e.printStackTrace();
        }

        // A cancel also clears isJoinRoom, so addMic will not ask for the rose fee again for an
        // earlier invitation.
        if(StringUtil.equals(trpe,"linkCancelRequest")) {
            add.setText("申请相亲");
            isJoinRoom = false;
        } else {
            add.setText("取消申请");
        }
        elem.setData(data.getBytes());//自定义消息数据

        //构造消息
        TIMMessage message = new TIMMessage();
        //向TIMMessage添加Element，添加的Element不能超过9个
        message.addElement(elem);
        if (conversation != null) {
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    KLog.d(TAG+"conversation.sendMessage+" + desc);
                    KLog.d(TAG+"conversation.sendMessage+" + code);
                }

                @Override
                public void onSuccess(TIMMessage msg) {
                    // On success an agree changes nothing locally, a cancel clears isMic and any
                    // other type sets it, which the add button reads to choose between applying
                    // and cancelling.
                    if(StringUtil.equals(trpe,"adminAgreeLink")) {
                        KLog.d(TAG+"同意上麦请求");
                    } else if(StringUtil.equals(trpe,"linkCancelRequest")) {
                        KLog.d(TAG+"取消申请上麦成功");
                        isMic = false;
                    }  else {
                        KLog.d(TAG+"申请上麦成功");
                        isMic = true;
                    }
                }
            });
        } else {
            KLog.d(TAG+"conversation=null");
        }
    }


    /**
     * Sends an admin action {userid, Ext, roomid} to the group; the targeted user's listener
     * applies it. Success shows a toast picked by type, and every type other than mute and kick is
     * reported as unmuted.
     */
    private void postjin(String userId ,int room,String type) {
        String data1 = "";
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject json = new JSONObject();
            json.put("userid",userId);
            json.put("Ext",type);
            json.put("roomid",room);

            data1 = json.toString();
            KLog.d(TAG+"data=" + data1);
        } catch (Exception e) {
            KLog.d(TAG+"Exception=" + e);
            e.printStackTrace();
        }
        elem.setData(data1.getBytes());//自定义消息数据

        //构造消息
        TIMMessage message = new TIMMessage();
        //向TIMMessage添加Element，添加的Element不能超过9个
        message.addElement(elem);

        if (conversation != null) {
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    KLog.d(TAG+"sendMessage>onError="+desc);
                    KLog.d(TAG+"sendMessage>onError="+code);

                }

                @Override
                public void onSuccess(TIMMessage msg) {
                    if(StringUtil.equals(type, "adminSendSilence")) {
                        ToastUtil.showLongToastCenter("禁言成功！");
                    } else if(StringUtil.equals(type, "adminSendTick")) {
                        ToastUtil.showLongToastCenter("已踢出！");
                    } else {
                        ToastUtil.showLongToastCenter("解禁成功！");
                    }
                }
            });
        }


    }

    private void showP() {
        showOnlineListDialog();
    }



    /**
     * Shows the member dialog. handleLogic fills the inflated view first, and the dialog window's
     * content is replaced with it after show, so the dialog uses this layout instead of the
     * builder's default.
     */
    private void showOnlineListDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_denaillist, null);
        handleLogic(view);

        dialog = builder.create();
        dialog.show();
        //使用window.setContentView,替换整个对话框窗口的布局
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(view);
    }

    /**
     * Builds a fresh adapter each time with a header row whose title and close button depend on
     * getOnlineSex, then loads rows from roomUserList in mode 3 and from onlineUserList otherwise.
     * The header takes position 0, so row holders subtract one to index their list.
     */
    private void handleLogic(View view){

        EasyRecyclerView easyrectclerview = (EasyRecyclerView) view.findViewById(R.id.easyrectclerview);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        easyrectclerview.addItemDecoration(new DividerDecoration(Color.parseColor("#f1f1f1"), DimenUtil.dp2px(this,1)));
        easyrectclerview.setLayoutManager(manager);
        adapter = new RecyclerArrayAdapter<OnLineUser.ListBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new QuickReplyViewHolder(parent);
            }
        };

        RecyclerArrayAdapter.ItemView itemView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View header = LayoutInflater.from(XqVideoActivity.this).inflate(R.layout.item_online_header, null);
                return header;
            }

            @Override
            public void onBindView(View headerView) {
                TextView title = (TextView) headerView.findViewById(R.id.tv_title);
                if(getOnlineSex==1) {
                    title.setText("在线男嘉宾");
                } else if(getOnlineSex==2) {
                    title.setText("在线女嘉宾");
                } else {
                    title.setText("房间列表");
                }
                headerView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        };
        easyrectclerview.setAdapter(adapter);

        adapter.addHeader(itemView);

        if(getOnlineSex==3) {
            adapter.addAll(roomUserList);
        } else {
            adapter.addAll(onlineUserList);
        }

    }

    /**
     * @param userid  用户ID
     * @param type    0:系统消息 1：普通聊天 2：礼物广播
     * @param message 消息文本
     * @param total   礼物数量及接收者
     */
    void initTitleBar(String userid, String type, String message,String total) {
        // Appends a chat line for userid: type "0" system, "1" chat, "2" gift with total
        // "count给receiverId". A cached profile adds the line at once; otherwise the profile is
        // fetched and the line is added only if the fetch succeeds, so a failed lookup drops it.
        KLog.d(TAG+"initTitleBar>type="+type);
        //先去数据库查
        try {
            // The local profile database is read first so that repeated senders need no network
            // call.
            m_OtherUserMode = OtherUserInfoDB.queryOtherUserInfo(userid);

            if (m_OtherUserMode != null) {
                otherUserInfoReqParam = new Gson().fromJson(m_OtherUserMode.json, OtherUserInfoReqParam.class);
                if (otherUserInfoReqParam != null) {
                        // Only gift lines carry total; the other types use the constructor without
                        // it.
                        if(StringUtil.equals(type,"2")) {
                            messageAdapter.add(new XqMessBean(otherUserInfoReqParam.nickname,
                                    message,  type, total,otherUserInfoReqParam.headpho, otherUserInfoReqParam.userid));
                        } else {
                            messageAdapter.add(new XqMessBean(otherUserInfoReqParam.nickname,
                                    message,  type, otherUserInfoReqParam.headpho, otherUserInfoReqParam.userid));
                        }
                }
            } else {
                OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                otherUserInfoReqParam.userid = userid;
                otherUserInfoReqParam.getphotoheader = "N";
                otherUserInfoReqParam.gettrendheader = "N";
                otherUserInfoReqParam.gethonorheader = "N";
                otherUserInfoReqParam.getgiftheader = "N";
                // Unlike the seat lookups, this request asks for friendliness data ("Y").
                otherUserInfoReqParam.getfriendly = "Y";

                new UserService().getUserinfo(otherUserInfoReqParam, new ReqCallback<OtherUserInfoReqParam> () {

                    @Override
                    public void onSuccess(OtherUserInfoReqParam result) {
                        // The fetched profile replaces the shared field before the line is built,
                        // so later reads of that field see this user.
                        XqVideoActivity.this.otherUserInfoReqParam = result;
                            if(StringUtil.equals(type,"2")) {
                                //2：礼物广播
                                messageAdapter.add(new XqMessBean(XqVideoActivity.this.otherUserInfoReqParam.nickname,
                                        message,  type, total,XqVideoActivity.this.otherUserInfoReqParam.headpho, XqVideoActivity.this.otherUserInfoReqParam.userid));
                            } else {
                                //type 0:系统消息 1：普通聊天
                                messageAdapter.add(new XqMessBean(XqVideoActivity.this.otherUserInfoReqParam.nickname,
                                        message,  type, XqVideoActivity.this.otherUserInfoReqParam.headpho, XqVideoActivity.this.otherUserInfoReqParam.userid));
                            }

                    }

                    @Override
                    public void onFail(int error, String message) {

                    }
                });
            }
        } catch (Exception e) {
            KLog.e(TAG+"Exception=" + e);
            e.printStackTrace();
        }
        // The list scrolls to the last entry present now; a line added by the asynchronous fetch
        // arrives after this scroll.
        easyrectclerview.scrollToPosition(messageAdapter.getAllData().size()-1);
    }

    /**
     * Registers the host's room with the server under "addlive" with its name and number once the
     * TRTC room is entered; the result is only logged.
     */
    private void upDateServer() {
        friendshipService.getDenialList1("addlive", roomName, room+"", new ReqCallback<XqItem> () {
            @Override
            public void onSuccess(XqItem result) {
                KLog.d(TAG+"deleteServer onSuccess = " + result.getContent());
            }

            @Override
            public void onFail(int error, String message) {
                KLog.d(TAG+"error=" + error);
                KLog.d(TAG+"message=" + message);
            }
        });
    }

    /**
     * Closes the room record on the server with "close" and an empty name, called from onDestroy
     * for the host only.
     */
    private void deleteServer() {
        friendshipService.getDenialList1("close","",room+"",new ReqCallback<XqItem> () {
            @Override
            public void onSuccess(XqItem result) {
                KLog.d(TAG+"deleteServer onSuccess = " + result.getContent());
            }

            @Override
            public void onFail(int error, String message) {
                KLog.d(TAG+"deleteServer onFail = " + message);
            }
        });
    }

    /**
     * Gift balance refresh: it is skipped once the screen is finishing or destroyed, and a
     * non-empty money value is pushed into the gift panel.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(RefreshOtherUserInfoEvent message) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if(isFinishing() || isDestroyed()) {
                return;
            }
        }
        KLog.d(TAG+">送礼物回调！RefreshOtherUserInfo！");
        if (message != null) {
            SendGiftBean sendGiftBean = message.getSendGiftBean();
            if (sendGiftBean != null) {
                if (!StringUtil.isEmpty(sendGiftBean.money)) {
                    KLog.d(TAG + ">送礼物回调！RefreshOtherUserInfo！sendGiftBean.money=" + sendGiftBean.money);
                    if (sendGiftsViewPager != null) {
                        sendGiftsViewPager.setMoneyData(sendGiftBean.money);
                    }
                }
            }
        }
    }

    /**
     * Gift panel sends its group element through this event, and it goes out on the room
     * conversation, so every viewer's listener sees it as a gift broadcast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendGiftsEvent.GiftGroupMessage giftGroupMessage) {
        KLog.d(TAG+">giftGroupMessage");
        if(giftGroupMessage.getElem()!=null) {
            sendGiftGroupMessage(giftGroupMessage.getElem());
        } else {
            KLog.d(TAG+">giftGroupMessage==null！！1");
        }
    }


    /**
     * After a local gift, animation type 1 closes the gift window, the sender's own chat line is
     * added, because the group broadcast is not shown to the sender here, and the animation runs.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendGiftsEvent.GiftsAnimation giftAnimation) {
        if(giftAnimation.getAnimationType() == 1) {
            sendGiftWindow.dissmiss();
        }

        KLog.d(TAG+">送礼物回调！！1giftAnimation.getClassName()="+giftAnimation.getClassName());
        // userid was set by showGitf to the chosen receiver, so the line reads like the broadcasts
        // from other users: "count给receiverId".
        initTitleBar(UserSession.getUserid(), "2", giftAnimation.getClassName(),giftAnimation.getCount()+"给"+userid);
        showGiftAnimation(giftAnimation.getBitmap());
        KLog.d(TAG+">送礼物回调！！2");

    }

    /**
     * Plays the gift animation over the whole screen; the view is attached to the content root the
     * first time only, detected by having no parent.
     */
    private void showGiftAnimation(Bitmap bitmap) {
        chatGiftAnimation.setGiftResource(bitmap);
        chatGiftAnimation.m_viewCallBack = new FastCallBack() {
            @Override
            public void callback(int type, Object obj) {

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
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        chatGiftAnimation.start(true);
    }
    /**
     * Wraps the panel's element in a message and sends it to the group; without a conversation
     * nothing is sent, and failures are only logged.
     */
    private void sendGiftGroupMessage(TIMCustomElem elem) {

        //消息
        final TIMMessage message = new TIMMessage();
        //向TIMMessage添加Element，添加的Element不能超过9个
        message.addElement(elem);

        if (conversation != null) {
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    KLog.d(TAG+"sendGiftGroupMessage>onError="+desc);
                }

                @Override
                public void onSuccess(TIMMessage msg) {
                    KLog.d(TAG+"sendGiftGroupMessage>onSuccess="+msg.getSender());
                }
            });
        }

    }

    /**
     * Opens the gift panel for userid1 and records the receiver's role. The checks run in order
     * male, female, host, so the last match wins; an id matching no seat keeps the previous role
     * and sendGiftUser values.
     */
    private void showGitf(String userid1) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if(isFinishing() || isDestroyed()) {
                return;
            }
        }

        // userid is shared state: the gift animation handler later reads it to build the local
        // gift line.
        userid = userid1;
        if(!StringUtil.isEmpty(manId)) {
            if(StringUtil.equals(userid,manId)) {
                giftReceiverRole = "男嘉宾";
                sendGiftUser = 2;
            }
        }

        if(!StringUtil.isEmpty(womenId)) {
            if(StringUtil.equals(userid,womenId)) {
                giftReceiverRole = "女嘉宾";
                sendGiftUser = 3;
            }
        }

        if(!StringUtil.isEmpty(zhuBoId)) {
            if(StringUtil.equals(userid,zhuBoId)) {
                giftReceiverRole ="红娘";
                sendGiftUser = 1;
            }
        }
        // Panel height is three quarters of the width minus 32dp, plus 61dp: a 1080 pixel screen
        // at density 3 gives (1080 − 96) / 4 × 3 = 738, plus 183, which is 921 pixels.
        int popupHeight_xq = ((DimenUtil.getScreenWidth(this)-DimenUtil.dp2px(this,32))/4*3) + DimenUtil.dp2px(this,61);
        sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .size(DimenUtil.getScreenWidth(this), popupHeight_xq)
                .setView(sendGiftsViewPager)
                .enableBackgroundDark(false)              //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)                   //控制亮度
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                    }
                })

                .create()
                .showAtLocation(iv, Gravity.BOTTOM, 0, 0);
            // The panel gets data only when a gift list exists, from the cache or the network;
            // otherwise it opens with whatever it held before.
            if (!TextUtils.isEmpty(userid)) {
                if (giftsListInfo != null) {
                    sendGiftsViewPager.addData(giftsListInfo, userid, AppConstants.IMMODE_TYPE_XQ);
                }
            }
    }

    /**
     * Loads the gift list from the "michat_systemsetting" cache keyed by the list API and call
     * mode, then refreshes it from the server; the refresh replaces giftsListInfo and feeds the
     * panel with the local user id.
     */
    private void loadGiftData() {
        SPUtil spUtil = new SPUtil("michat_systemsetting");
        String json = spUtil.getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, "");
        giftsListInfo = GiftsListsInfo.PaseJsonData(json);
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, UserSession.getUserid(), new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo giftsListsInfo) {
                giftsListInfo = giftsListsInfo;
                sendGiftsViewPager.addData(giftsListInfo, UserSession.getUserid(), AppConstants.IMMODE_TYPE_XQ);
            }

            @Override
            public void onFail(int error, String message) {

            }
        });

    }

    /**
     * The bottom button opens the gift panel when the text box is empty, for the female guest in
     * enlarged mode and for the host otherwise; with text it sends the text as group chat unless
     * the user is muted.
     */
    private void clickSend() {

        if(isSendMessage==0) {
            if(giftUserList!=null) {
                userid = giftUserList[0];
            }

            // In enlarged mode the panel targets the female guest; in normal mode it targets the
            // host.
            if(isBig) {
                showGitf(womenId);
            } else {
                showGitf(zhuBoId);
            }

        } else {
            String content = et.getText().toString();
            if(StringUtil.isEmpty(content)) {
                return;
            }
            if(isSilence) {
                et.setText("");
                // The local line is added before sending, so the sender sees their text even if
                // the send fails, and the box is cleared first.
                initTitleBar(UserSession.getUserid(), "1", content,"");

                //1、消息
                TIMMessage msg = new TIMMessage();
                //2、文本消息
                TIMTextElem elem = new TIMTextElem();
                elem.setText(content);

                // addElement returns non-zero when the element is refused, and then nothing is
                // sent.
                if (msg.addElement(elem) != 0) {
                    Log.d(TAG, "addElement failed");
                    return;
                }
                if (conversation != null) {
                    conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {

                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                        }
                    });
                }
            } else {
                ToastUtil.showLongToastCenter("您已被管理员禁言！");
            }
        }

    }

    /**
     * Sends a private invite to one user: action code 1795, the room number as actionParam and the
     * room name as custom info, through the SendMessage singleton bound to that user.
     */
    private void SendYaoQing(String userId) {
        KLog.d(TAG+"sendMess userId="+userId);
        KLog.d(TAG+"sendMess roomName="+roomName);
        KLog.d(TAG+"sendMess room="+room);
        YaoQingBean yaoQingBean = new YaoQingBean();
        yaoQingBean.setActionParam(""+room);
        yaoQingBean.setUserAction(1795);
        yaoQingBean.setCustomInfo(new CustomInfoBean(roomName));
        SendMessage.getInstance().bindData(userId, new WeakReference<Context>(this));
        SendMessage.getInstance().sendCustomMsg(yaoQingBean);
    }

    /**
     * Same as SendYaoQing but with action code 1797, sent when the host taps an invited row again.
     */
    private void SendYaoQingCancel(String userId) {
        KLog.d(TAG+"sendMess userId="+userId);
        KLog.d(TAG+"sendMess roomName="+roomName);
        KLog.d(TAG+"sendMess room="+room);
        YaoQingBean yaoQingBean = new YaoQingBean();
        yaoQingBean.setActionParam(""+room);
        yaoQingBean.setUserAction(1797);
        yaoQingBean.setCustomInfo(new CustomInfoBean(roomName));
        SendMessage.getInstance().bindData(userId, new WeakReference<Context>(this));
        SendMessage.getInstance().sendCustomMsg(yaoQingBean);
    }

    /**
     * Sends a keep-alive for this room from the host's heartbeat.
     */
    private void SendHeart(String userId) {
        SendKeepAliveMessage.sendXqMsg(room+"");
    }

    /**
     * Redraws both seats from manBit and womenBit: a taken seat hides its add button, shows its
     * widgets and reloads its profile; a free seat shows the add button and hides the widgets.
     */
    public void trViewQuarter(int type) {
        KLog.d(TAG+"manBit="+manBit);
        KLog.d(TAG+"womenBit="+womenBit);
        if(manBit) {
            iv_add_l.setVisibility(View.INVISIBLE);
            // Small-mode headers follow the seat only outside enlarged mode, so showBig stays in
            // charge of them while it is enlarged.
            if(!isBig) {
                ll_header_man.setVisibility(View.VISIBLE);
            }
            ll_big_info2.setVisibility(View.VISIBLE);
            iv_man_gift.setVisibility(View.VISIBLE);
            // Each redraw of a taken seat sends a fresh profile request.
            bindUserInfo(manId,2);
        } else {
            iv_add_l.setVisibility(View.VISIBLE);
            if(!isBig) {
                ll_header_man.setVisibility(View.GONE);
            }
            ll_big_info2.setVisibility(View.GONE);
            iv_man_gift.setVisibility(View.GONE);

        }

        if(womenBit) {
            KLog.e(TAG+"womenId>>="+womenId);
            bindUserInfo(womenId,3);

            if(!isBig) {
                ll_header_women.setVisibility(View.VISIBLE);
                ll_only_women.setVisibility(View.VISIBLE);
                iv_lady_gift.setVisibility(View.VISIBLE);
            }
            iv_add_r.setVisibility(View.INVISIBLE);
        } else {
            if(!isBig) {
                ll_header_women.setVisibility(View.GONE);
                ll_only_women.setVisibility(View.GONE);
                iv_lady_gift.setVisibility(View.GONE);
            }
            iv_add_r.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 0 shows the gift icon and marks gift mode; any other value shows the send icon and marks
     * text mode.
     */
    private void changeImage(int type) {
        if (type == 0) {
            iv.setImageResource(R.drawable.call_gift);
            isSendMessage = 0;
        } else{
            iv.setImageResource(R.drawable.send);
            isSendMessage = 1;
        }
    }

    private void openCam() {
        checkVideoPermission();//开启权限
    }

    /**
     * Toggles the local user between audience and anchor. Going up starts preview and mic, claims
     * the seat for the user's sex and may start the auto-down timer; going down stops both, frees
     * the seat and resets the timer. Each call flips the role, so callers must know the current
     * one.
     */
    private void switchRole() {
        if (mTRTCParams == null) {
            return;
        }
        int newRole;
        if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            newRole = TRTCCloudDef.TRTCRoleAudience;
        } else {
            newRole = TRTCCloudDef.TRTCRoleAnchor;
        }
        if (mTRTCCloud != null) {
            mTRTCCloud.switchRole(newRole);
        }
        // The role field is updated after the SDK call, so the branch below reads the new role.
        mTRTCParams.role = newRole;

        KLog.d(TAG+"mTRTCParams.role=20");

        // On going up, the request flags are cleared and isOnMic set, so the add button now means
        // leaving the mic.
        if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {//主播
            startLocalPreview(true);
            mIsEnableVideo = true;
            mIsEnableAudio = true;
            mTRTCCloud.startLocalAudio();
            mIsEnableAudio = true;
            add.setText("下麦");
            isJoinRoom = false;
            isMic = false;
            isOnMic = true;
            // Women take the female seat with no time limit; men take the male seat and, when
            // inmic_time is positive, count heartbeat beats toward the auto-down limit.
            if(StringUtil.equals(UserSession.getUserSex(),"2")) {
                womenBit = true;
                womenId = UserSession.getUserid();
                trViewQuarter(2);
            } else {
                // A male viewer has no heartbeat yet, so one is started here; the host already
                // runs its own.
                if (Config.inmic_time > 0) {
                    isAutoDownMic = true;
                    if (mRunnable == null) {
                        // 开启心跳计时
                        mRunnable = new MyRunnable();
                        mHandler.postDelayed(mRunnable, 0);
                    }
                }
                //男上
                manBit = true;
                KLog.d(TAG+"manBit="+manBit);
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
            //下麦
            if(StringUtil.equals(UserSession.getUserSex(),"2")) {
                // Leaving clears the seat id to empty rather than null, so the empty-string checks
                // elsewhere see a free seat.
                womenBit = false;
                womenId = "";
                trViewQuarter(2);
            } else {
                manBit = false;
                KLog.d(TAG+"manBit="+manBit);
                manId = "";
                // The beat count restarts from zero so a later turn on mic gets the full time.
                isAutoDownMic = false;
                autoDownMicBeatCount = 0;
                trViewQuarter(4);
            }
        }
    }

    /**
     * Moves an agreed user onto the mic. With a zero rose price it switches at once; an invited
     * man is first asked to pay, and confirming sends a fresh linkRequest after payment instead of
     * switching; everyone else switches directly.
     */
    private void addMic() {
        KLog.d(TAG+"=| addMic  ");
        if(MiChatApplication.give_rose_num == 0) {
            switchRole();
        } else {
            if(isJoinRoom) {
                if(StringUtil.equals(UserSession.getUserSex(),"1")) {
                    AlertDialog alertDialog = new AlertDialog(XqVideoActivity.this).builder();
                    alertDialog.setMsg("红娘邀请您上麦（消费"+MiChatApplication.give_rose_num+"朵玫瑰）");
                    alertDialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(tickNum>0) {
                                sendGiftsRose(MiChatApplication.give_rose_num);
                            } else {
                                ToastUtil.showShortToastCenter("被踢次数已超出当天被踢最大次数！");
                            }
                        }
                    });
                    alertDialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    switchRole();
                }
            } else {
                switchRole();
            }
        }
    }

    private void sendGiftsRose(int num) {

        List<GiftsListsInfo.GiftBean> giftBeen = new ArrayList<>();
        boolean isList = true;
        // Only the first entry of allgifts is used, whichever the map yields first in iteration.
        for(Map.Entry<String, List<GiftsListsInfo.GiftBean>> data : giftsListInfo.allgifts.entrySet()){
            if(isList) {
                giftBeen = data.getValue();
                isList = false;
            }
        }
        // The second gift of that first list is the one sent, so that list needs at least two
        // gifts.
        GiftsListsInfo.GiftBean giftBean = giftBeen.get(1);
        GiftsService giftsService1 = new GiftsService();
        // Sends num units of that gift to the host; success then files the mic request, so the
        // request follows payment.
        giftsService1.sendGift(zhuBoId,giftBean.id,num+"", AppConstants.IMMODE_TYPE_XQ,"0", new ReqCallback<SendGiftBean> () {
            @Override
            public void onSuccess(SendGiftBean result) {
                postUpMic(UserSession.getUserSex(),UserSession.getUserid(),room,"linkRequest");
            }

            @Override
            public void onFail(int error, String message) {
                KLog.d(TAG+"sendGift>message=" + message);
                KLog.d(TAG+"sendGift>error=" + error);
                // Error 502 shows a balance toast and passes the server message to
                // parseWebViewTag; any other error shows the message.
                if (error == 502) { //502 余额不足 (需要充值)
                    ToastUtil.showShortToastCenter("花朵余额不足");
                    PaseJsonData.parseWebViewTag(message,XqVideoActivity.this);
                } else {
                    ToastUtil.showShortToastCenter(message);
                }
            }
        });
    }

    /**
     * Heartbeat that reposts itself every second and counts elapsed milliseconds in ti. Every 20
     * runs, about 20 seconds, it sends the host's keep-alive and, for a timed male guest, counts
     * one beat toward the auto-down limit.
     */
    private class MyRunnable implements Runnable {//心跳计时
        @Override
        public void run() {
            ti+=1000;
            // The first run is posted with no delay, so the first beat comes at the 20th run,
            // about 19 seconds in, and each later beat about 20 seconds after the previous one.
            if(ti<20000) {
                mHandler.postDelayed(this, 1000);
            } else {
                if(isZhubo) {
                    SendHeart(new SPUtil("sys_setting").getString("systemuser", ""));
                }
                ti = 0;
                KLog.d(TAG+">isAutoDownMic="+isAutoDownMic);
                if(isAutoDownMic) {
                    KLog.d(TAG+">isAutoDownMicNum1="+autoDownMicBeatCount);
                    KLog.d(TAG+">isAutoDownMicNum="+autoDownMicBeatLimit);
                    autoDownMicBeatCount+=1;
                    // With the default limit of 30 beats, the guest is dropped after about ten
                    // minutes on mic; CloseCam toggles the role back to audience.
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
     * Reports a mic state to the server for this room: type "1" up, "2" down, "3" kicked off mic,
     * "4" kicked out; isUp carries "1" or "0" from isPostMic.
     */
    private void postMicState(String userId,String isUp,String type) {
        friendshipService.postMicState(userId,isUp,type,room+"",new ReqCallback<String>() {

            @Override
            public void onSuccess(String result) {
                KLog.d(TAG+"postMicState>onSuccess="+result);
                KLog.d(TAG+"postMicState>isUp="+type);
                // Only a confirmed kick off mic lowers the local allowance that guards later
                // requests.
                if(StringUtil.equals(type,"3")) {//被踢下麦
                    tickNum-=1;
                }

                if(StringUtil.equals(type,"4")) {//踢出房间
                    tickNumNew-=1;
                    finish();
                }
            }

            @Override
            public void onFail(int error, String message) {
                KLog.d(TAG+"postMicState>onFail="+message);
                // A kicked-out user leaves the screen whether or not the report succeeds.
                if(StringUtil.equals(type,"4")) {//被踢出房间用户
                    finish();
                }
            }
        });
    }


    /**
     * Drops the current seat holders from the queues, first match per queue, then sends the queue
     * to the group. The payload is the Gson form of an XqUpMicQueue with male, female, Ext
     * "adminSendLink" and roomid, which viewers parse back and detect by that Ext text.
     */
    private void postMicQueue() {
        maleList:for (int i = 0;i<maleList.size();i++) {
            XqUpMicQueue.MaleBean maleBean = maleList.get(i);
            if(maleBean!=null) {
                KLog.d(TAG+"postMicQueue>manid="+manId);
                KLog.d(TAG+"postMicQueue>maleList.get(i).getUserid()="+maleList.get(i).getUserid());
                if(StringUtil.equals(maleBean.getUserid(),manId)) {
                    maleList.remove(i);
                    break maleList;
                }
            }
        }

        femaleList:for (int i = 0;i<femaleList.size();i++) {
            XqUpMicQueue.FemaleBean femaleBean = femaleList.get(i);
            if(femaleBean!=null) {
                KLog.d(TAG+"postMicQueue>womenId="+womenId);
                KLog.d(TAG+"postMicQueue>getUserid="+femaleBean.getUserid());
                if(StringUtil.equals(femaleBean.getUserid(),womenId)) {
                    femaleList.remove(i);
                    break femaleList;
                }
            }
        }

        String data = "";
        //定义消息
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONArray mJsonArray = new JSONArray(maleList);
            KLog.d(TAG+"maleList="+maleList.size());
            for (int i = 0; i<maleList.size();i++) {
                JSONObject objectList = new JSONObject();
                objectList.put("userid",maleList.get(i).getUserid());
                objectList.put("iconUrl",maleList.get(i).getIconUrl());
                objectList.put("nickname",maleList.get(i).getNickname());
                mJsonArray.put(i,objectList);
            }

            Map<String, Object> map = new HashMap<>();
            map.put("male",mJsonArray);
            map.put("female",mJsonArray);

            JSONObject json = new JSONObject(map);

            Gson gson = new Gson();
            String xqFemaleJson = gson.toJson(maleList);
            json.put("female",xqFemaleJson);

            json.put("Ext","adminSendLink");
            json.put("roomid",room);

            XqUpMicQueue xqUpMicQueue = new XqUpMicQueue();
            xqUpMicQueue.setMale(maleList);
            xqUpMicQueue.setFemale(femaleList);
            xqUpMicQueue.setExt("adminSendLink");
            xqUpMicQueue.setRoomid(room+"");
            // data is taken from the Gson serialization of the queue object; if anything above
            // throws, data stays empty and an empty element is still sent.
            data = gson.toJson(xqUpMicQueue);
            KLog.d(TAG+"data=" + data);
        } catch (Exception e) {
            KLog.d(TAG+"Exception=" + e);
            e.printStackTrace();
        }

        elem.setData(data.getBytes());//自定义消息数据

        //构造消息
        TIMMessage message = new TIMMessage();
        //向TIMMessage添加Element，添加的Element不能超过9个
        message.addElement(elem);
        if (conversation != null) {
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(TIMMessage msg) {
                }
            });
        }

    }

    /**
     * Decides a remote user's seat from their sex, "2" female and anything else male, then renders
     * or removes their tile and updates the stream list and layout. A cached profile runs this at
     * once; otherwise it runs after a profile fetch, and a failed fetch leaves the user unplaced.
     */
    private void getSex(String userid,boolean available) {

        m_OtherUserMode = OtherUserInfoDB.queryOtherUserInfo(userid);

        if (m_OtherUserMode != null) {
            otherUserInfoReqParam = GsonUtil.fromJson(m_OtherUserMode.json,OtherUserInfoReqParam.class);
            if (otherUserInfoReqParam != null) {
               // Availability sets the seat id and flag, and unavailability clears them, so the
               // video callback alone keeps the seats in step on every device.
               if(StringUtil.equals(otherUserInfoReqParam.sex,"2")) {//女
                   if(available) {
                       womenId = userid;
                       womenBit = true;
                   } else {
                       womenBit = false;
                       womenId = "";
                   }
                   trViewQuarter(2);
               } else{//男
                   if(available) {
                       manId = userid;
                       manBit = true;
                       KLog.d(TAG+"manBit="+manBit);
                   } else {
                       manId = "";
                       manBit = false;
                       KLog.d(TAG+"manBit="+manBit);
                   }
                   trViewQuarter(4);
               }
                TRTCVideoStream videoStream = new TRTCVideoStream();
                videoStream.userId = userid;
                videoStream.streamType = TRTCCloudDef.TRTCVideoStreamTypeBig;
                // The sex hint passed to the layout is 2 for women and 1 for everyone else.
                int sex = 2;
                if(StringUtil.equals(otherUserInfoReqParam.sex,"2")) {
                    sex = 2;
                } else {
                    sex = 1;
                }
                KLog.d(TAG+"OtherUserInfoDB>sex="+sex);
                startSDKRender(userid, available,sex);
                if (available) {// 有视频
                    if (!isContainVideoStream(userid, TRTCCloudDef.TRTCVideoStreamTypeBig)) {
                        mTRTCVideoStreams.add(videoStream);
                        KLog.i("tlol>>>", "addVideoStream " + videoStream.userId + ", stream " + TRTCCloudDef.TRTCVideoStreamTypeBig + ", size " + mTRTCVideoStreams.size());
                    } else {
                        KLog.i("tlol>>>", "onUserVideoAvailable: already contains video");
                    }
                } else {
                    removeVideoStream(userid, TRTCCloudDef.TRTCVideoStreamTypeBig);
                }
                updateCloudMixtureParams();
                mTRTCVideoLayout.updateVideoStatus(userid, available);
            }
        } else {
            // The fetch variant repeats the cached branch but takes the seat id from the returned
            // profile and the render id from the callback argument.
            OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
            otherUserInfoReqParam.userid = userid;
            otherUserInfoReqParam.getphotoheader = "N";
            otherUserInfoReqParam.gettrendheader = "N";
            otherUserInfoReqParam.gethonorheader = "N";
            otherUserInfoReqParam.getgiftheader = "N";
            otherUserInfoReqParam.getfriendly = "Y";

            new UserService().getUserinfo(otherUserInfoReqParam,new ReqCallback<OtherUserInfoReqParam>() {

                @Override
                public void onSuccess(OtherUserInfoReqParam result) {
                    if (result == null) {
                        return;
                    }
                    if(StringUtil.equals(result.sex,"2")) {//女
                        if(available) {
                            womenId = result.userid;
                            womenBit = true;
                        } else {
                            womenBit = false;
                            womenId = "";
                        }
                        trViewQuarter(2);
                    } else{//男
                        if(available) {
                            manId = result.userid;
                            manBit = true;
                            KLog.d(TAG+"manBit="+manBit);
                        } else {
                            manId = "";
                            manBit = false;
                            KLog.d(TAG+"manBit="+manBit);
                        }
                        trViewQuarter(4);
                    }

                    TRTCVideoStream videoStream = new TRTCVideoStream();
                    videoStream.userId = userid;
                    videoStream.streamType = TRTCCloudDef.TRTCVideoStreamTypeBig;
                    int sex = 2;
                    if(StringUtil.equals(result.sex,"2")) {
                        sex = 2;
                    } else {
                        sex = 1;
                    }
                    KLog.d(TAG+"getUserinfo>sex="+sex);
                    startSDKRender(userid, available,sex);
                    if (available) {// 有视频
                        if (!isContainVideoStream(userid, TRTCCloudDef.TRTCVideoStreamTypeBig)) {
                            mTRTCVideoStreams.add(videoStream);
                            KLog.i("tlol>>>", "addVideoStream " + videoStream.userId + ", stream " + TRTCCloudDef.TRTCVideoStreamTypeBig + ", size " + mTRTCVideoStreams.size());
                        } else {
                            KLog.i("tlol>>>", "onUserVideoAvailable: already contains video");
                        }
                    } else {
                        removeVideoStream(userid, TRTCCloudDef.TRTCVideoStreamTypeBig);
                    }
                    updateCloudMixtureParams();
                    mTRTCVideoLayout.updateVideoStatus(userid, available);
                }

                @Override
                public void onFail(int error, String message) {

                }
            });
        }

        KLog.d(TAG+"womenId="+womenId);
        KLog.d(TAG+"manId="+manId);

        // The host rebroadcasts the queue right away; when the profile had to be fetched, this
        // runs before the seat ids change, so the queue is built from the previous seat holders.
        if (isZhubo) {
            postMicQueue();//推送麦序
        }

    }

    /**
     * Returns the cached profile of userid, or null when it is not cached or cannot be parsed; it
     * never calls the network, and it overwrites the shared profile fields.
     */
    private OtherUserInfoReqParam getUserInfo(String userid) {

        try {
            m_OtherUserMode = OtherUserInfoDB.queryOtherUserInfo(userid);

            if (m_OtherUserMode != null) {
                otherUserInfoReqParam = new Gson().fromJson(m_OtherUserMode.json, OtherUserInfoReqParam.class);
                if (otherUserInfoReqParam != null) {
                    return otherUserInfoReqParam;
                }
            }
        } catch (Exception e) {
            KLog.e(TAG+"Exception=" + e);
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_xq;
    }

    /**
     * Row of the member dialog. In modes 1 and 2 it shows an invite toggle; in mode 3 it shows a
     * mute toggle and a kick button whose label depends on whether the user holds a seat.
     */
    public class QuickReplyViewHolder extends BaseViewHolder<OnLineUser.ListBean> {

        private TextView tv_name, tv_yao,tv_jin,tv_ti;
        private ImageView iv_photo;

        public QuickReplyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_online);
            tv_name = $(R.id.tv_name);
            iv_photo = $(R.id.iv_photo);
            tv_yao = $(R.id.tv_yao);
            tv_jin = $(R.id.tv_jin);
            tv_ti = $(R.id.tv_ti);
        }

        @Override
        public void setData(final OnLineUser.ListBean data) {
            tv_name.setText(data.getNickname());

            RequestOptions mRequestOptions = new RequestOptions().error(R.drawable.head_default)
                    .priority(Priority.LOW)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate();
            GlideUtils.loadImageViewOptions(XqVideoActivity.this,data.getHeadpho(),mRequestOptions,iv_photo,1);
            //邀请
            tv_yao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked row is looked up in onlineUserList by adapter position minus the
                    // header, not through the bound data, so the list must still match the
                    // dialog's rows.
                    String yaoUserId = onlineUserList.get(getAdapterPosition()-1).getUserid();
                    // A second tap cancels the invite; isYaoqing stays true while any invite is
                    // open.
                    if(yaoqingUserList.contains(yaoUserId)) {
                        SendYaoQingCancel(yaoUserId);
                        yaoqingUserList.remove(yaoUserId);
                        isYaoqing = !yaoqingUserList.isEmpty();
                        tv_yao.setText("邀请");
                    } else {
                        SendYaoQing(yaoUserId);
                        yaoqingUserList.add(yaoUserId);
                        isYaoqing = true;
                        tv_yao.setText("取消邀请");
                    }
                }
            });

            //禁言
            tv_jin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mute toggles use roomUserList by position, and the stored flag goes "0" to
                    // "1" and back so that reopening the dialog shows the right label.
                    jinPostion = getAdapterPosition()-1;
                    OnLineUser.ListBean listBean = roomUserList.get(jinPostion);
                    if(listBean!=null) {
                        if(StringUtil.equals(listBean.getIsJin(),"0")) {
                            //发送禁言
                            postjin(data.getUserid(),room,"adminSendSilence");
                            listBean.setIsJin("1");
                            roomUserList.set(jinPostion,listBean);
                            tv_jin.setText("解禁");
                        } else {
                            //发送解禁
                            postjin(data.getUserid(),room,"adminSendCancelSilence");
                            listBean.setIsJin("0");
                            roomUserList.set(jinPostion,listBean);
                            tv_jin.setText("禁言");
                        }
                    }
                }
            });

            //踢下麦
            if(data!=null) {
                // Seated users are labelled for removal from the mic, others for removal from the
                // room; both send the same adminSendTick, and the target's device picks the
                // outcome.
                if (StringUtil.equals(data.getUserid(), manId)
                        || StringUtil.equals(data.getUserid(), womenId)) {
                    tv_ti.setText("踢下麦");
                } else {
                    tv_ti.setText("踢出");
                }
            }

            tv_ti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //发送踢出
                    postjin(data.getUserid(),room,"adminSendTick");
                }
            });

            // getOnlineSex decides which buttons a row shows: invite for the online lists, mute
            // and kick for the room list, where the mute label follows the stored flag.
            switch (getOnlineSex) {//1 男用户列表 2 女用户列表 3 房间列表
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
                    if(data!=null) {
                        if(StringUtil.equals(data.getIsJin(),"0")) {
                            tv_jin.setText("禁言");
                        } else {
                            tv_jin.setText("解禁");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Renders one chat line by type: "2" gift lines show the gift image and "X count给role", "0"
     * system lines are yellow unless they are join/leave notices, and "1" chat lines are red and
     * labelled as admin for admins and white otherwise. The avatar opens the sender's profile
     * unless the sender is an admin.
     */
    class XqMessageViewHolder extends BaseViewHolder<XqMessBean> {

        TextView tv_name, tv_red;
        ImageView iv_right;
        CircleImageView circleImageView;

        public XqMessageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_xq_mess);
            tv_name = $(R.id.tv_name);
            tv_red = $(R.id.tv_red);
            iv_right = $(R.id.iv_right);
            circleImageView = $(R.id.civ);
        }

        @Override
        public void setData(final XqMessBean AllListInfo) {
            if (!StringUtil.isEmpty(AllListInfo.getType())) {
                if (StringUtil.equals(AllListInfo.getType(), "2")) {//type 0:系统消息 1：普通聊天 2：礼物广播

                    String total = AllListInfo.getTotal();

                    // total has the form "count给receiverId": "3给1001" gives position 1, receiver
                    // "1001" and prefix "3给", shown as "X3给" plus the role. Without "给" the
                    // position is −1, so the receiver is the whole string and the prefix is empty.
                    int position = total.indexOf("给");
                    String receiverId = total.substring(position+1,total.length());

                    KLog.d(TAG+"礼物接受者id="+receiverId);
                    KLog.d(TAG+"男嘉宾="+manId);
                    KLog.d(TAG+"女嘉宾="+womenId);
                    KLog.d(TAG+"红娘="+zhuBoId);

                    // Checks run male, female, host, so the host role wins when ids overlap, and a
                    // receiver matching no seat keeps the previous role text.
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

                    RequestOptions mRequestOptions = new RequestOptions().error(R.drawable.head_default)
                            .priority(Priority.LOW)
                            .skipMemoryCache(true)
                            .dontAnimate();
                    GlideUtils.loadImageViewOptions(XqVideoActivity.this,AllListInfo.getMessage(),mRequestOptions,iv_right,1);
                    KLog.d(TAG+"AllListInfo.getIcon()="+ AllListInfo.getMessage());

                    tv_name.setText(AllListInfo.getName()+"：送");
                    tv_red.setText("X"+total.substring(0, position+1)+giftReceiverRole);
                    tv_name.setTextColor(Color.WHITE);
                    tv_red.setTextColor(Color.WHITE);

                    iv_right.setVisibility(View.VISIBLE);
                } else {
                    iv_right.setVisibility(View.GONE);

                    if (StringUtil.equals(AllListInfo.getType(), "0")) {
                        tv_name.setText(AllListInfo.getName());
                        tv_red.setText(AllListInfo.getMessage());
                        // Join and leave notices end with "了房间" and stay white; other system
                        // notices such as mute and kick lines turn yellow.
                        if(!AllListInfo.getMessage().contains("了房间")) {
                            tv_name.setTextColor(Color.YELLOW);
                            tv_red.setTextColor(Color.YELLOW);
                        } else {
                            tv_name.setTextColor(Color.WHITE);
                            tv_red.setTextColor(Color.WHITE);
                        }

                    } else {

                        // Admin lines replace the sender's name with a fixed label so admins are
                        // not identified by nickname.
                        if(("&" + adminStrings).contains("&" + AllListInfo.getUserId() + "&")) {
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

                RequestOptions mRequestOptions = new RequestOptions().error(R.drawable.head_default)
                        .priority(Priority.LOW)
                        .skipMemoryCache(true)
                        .dontAnimate();
                GlideUtils.loadImageViewOptions(XqVideoActivity.this,AllListInfo.getIcon(),mRequestOptions,circleImageView,1);
                circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Admin avatars do not open a profile, matching the hidden admin name.
                        if(!("&" + adminStrings).contains("&" + AllListInfo.getUserId() + "&")) {
                            HomeIntentManager.navToUserInfoDialogActivity(XqVideoActivity.this, AllListInfo.getUserId());
                        }
                    }
                });
            }
        }
    }

    /**
     * One rendered stream: whose it is and which stream type, matched as a pair by
     * isContainVideoStream and removeVideoStream.
     */
    private static class TRTCVideoStream {
        public String userId;
        public int streamType;
    }
}
