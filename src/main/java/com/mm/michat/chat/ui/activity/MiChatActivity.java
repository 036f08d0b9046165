/*
 * Runs a one-to-one chat screen. The peer arrives as an OtherUserInfoReqParam intent extra; the
 * list, title bar and emoticon keyboard are then built, and the list is filled from the table
 * named ChatMessageDB.tableNamePrefix plus the peer id. Text, image, location, gift and custom
 * sends go through the SendMessage singleton bound to mAdapter. Voice and video go through
 * SendMessageVoiceUtils and SendMessageVideoUtils when the peer's profile enables uploads.
 * AdapterEvent posts with states such as success, failed, voicesuccess and videofailed rewrite the
 * matching MessageBean, and ChatMessageEvent posts become new rows at the start of the list.
 * Static fields such as m_am, wakeLock, jumpFlag and call_desc outlive one instance, and
 * destoryRes clears wakeLock, jumpFlag and call_desc.
 */
package com.mm.michat.chat.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.mm.framework.permissions.EasyPermissions;
import com.mm.framework.widget.RoundImageView;
import com.mm.michat.R;
import com.mm.michat.app.Foreground;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.ConfirmDialog;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.AudioFocusHelper;
import com.mm.michat.base.utils.ClipboardManagerUtils;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.FileUtil;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.JsonParse;
import com.mm.michat.base.utils.MediaUtil;
import com.mm.michat.base.utils.Mp3TrackAudioUtils;
import com.mm.michat.base.utils.PlayMedia;
import com.mm.michat.base.utils.ProgressDialogUtils;
import com.mm.michat.base.utils.RecordPcmUtils;
import com.mm.michat.base.utils.RecorderUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.SendMessageVideoUtils;
import com.mm.michat.base.utils.SendMessageVoiceUtils;
import com.mm.michat.base.utils.ServiceUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.TimeUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.base.utils.UploadFileService;
import com.mm.michat.base.utils.WriteLogFileUtil;
import com.mm.michat.base.utils.impush.IMEventService;
import com.mm.michat.base.utils.rom.SetChatUnreadDistanceUtils;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.call.util.manager.CallIntentManager;
import com.mm.michat.call.util.manager.CallVideoUtils;
import com.mm.michat.chat.adapter.ChatUnreadUserTopAdapter;
import com.mm.michat.chat.adapter.MsgListAdapter;
import com.mm.michat.chat.boardcast.HeadsetReceiver;
import com.mm.michat.chat.entity.AdapterEvent;
import com.mm.michat.chat.entity.CallCheck;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomGiftInfo;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.entity.HeadsetCallback;
import com.mm.michat.chat.entity.LocationInfoBean;
import com.mm.michat.chat.entity.MessageVideoBean;
import com.mm.michat.chat.entity.MessageVoiceBean;
import com.mm.michat.chat.entity.OtherUserModel;
import com.mm.michat.chat.entity.VoiceMessage;
import com.mm.michat.chat.entity.XiaoMishuMsgBean;
import com.mm.michat.chat.event.CancelMessageEvent;
import com.mm.michat.chat.event.ChatMessageEvent;
import com.mm.michat.chat.event.ChatToChat;
import com.mm.michat.chat.event.CloseMichatActivity;
import com.mm.michat.chat.event.ConversionUnReadTop;
import com.mm.michat.chat.event.CustomCallRecordEvent;
import com.mm.michat.chat.event.DemandPhoEvent;
import com.mm.michat.chat.event.ReadReceiptEvent;
import com.mm.michat.chat.event.SendGiftMessageEvent;
import com.mm.michat.chat.event.SendGiftsEvent;
import com.mm.michat.chat.event.UpdateVoiceDownloadPath;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.chat.ui.widget.VoiceSendingView;
import com.mm.michat.chat.ui.widget.emoticons.Constants;
import com.mm.michat.chat.ui.widget.emoticons.EmojiBean;
import com.mm.michat.chat.ui.widget.emoticons.MichatMoreGridView;
import com.mm.michat.chat.ui.widget.emoticons.QqEmoticonsKeyBoard;
import com.mm.michat.chat.ui.widget.emoticons.QqEmoticonsUtil;
import com.mm.michat.chat.ui.widget.emoticons.SendGiftsViewPager;
import com.mm.michat.chat.ui.widget.emoticons.SendPicGridView;
import com.mm.michat.chat.ui.widget.emoticons.SimpleQqGridView;
import com.mm.michat.chat.ui.widget.keyboard.data.EmoticonEntity;
import com.mm.michat.chat.ui.widget.keyboard.interfaces.EmoticonClickListener;
import com.mm.michat.chat.ui.widget.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.widget.keyboard.widget.FuncLayout;
import com.mm.michat.chat.utils.manager.ChatService;
import com.mm.michat.chat.utils.manager.ResendMessage;
import com.mm.michat.chat.utils.manager.RevokeMessage;
import com.mm.michat.chat.utils.manager.SendMessage;
import com.mm.michat.common.KeepLiveService.LiveServiceA;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.common.dialog.CustomDialog;
import com.mm.michat.common.imageloader.ImageLoader;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.utils.PictureSelectorUtil;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.service.GiftsService;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.home.ui.fragment.SessionListsFragment;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.event.LiveTakeTwoCloseEvent;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.new_message_db.ChatMessageDB;
import com.mm.michat.new_message_db.ConversionDB;
import com.mm.michat.new_message_db.MessageBean;
import com.mm.michat.new_message_db.MessageBigType;
import com.mm.michat.new_message_db.MessageDBUtils;
import com.mm.michat.new_message_db.MessageStatus;
import com.mm.michat.personal.entity.DemandPhoBean;
import com.mm.michat.personal.entity.PersonalInfo;
import com.mm.michat.personal.event.DenialEvent;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.mm.michat.recognizer.RecogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Des : 聊天页面
 */
@SuppressLint("WrongConstant")
public class MiChatActivity extends GiftBaseActivity implements FuncLayout.OnFuncKeyBoardListener, SensorEventListener, HeadsetCallback {
    /**
     * Chat screen for one peer, friendPersonalInfo.userid. It loads history from ChatMessageDB in
     * pages, takes updates over EventBus, records and sends voice, images and video, and starts
     * calls. Its resources are released once, through releaseOnce.
     */
    private static final String TAG = MiChatActivity.class.getSimpleName();
    /**
     * Keys of the launching intent read in getIntentData. That method also reads the extras
     * "data", a text sent once after setup, and "userId".
     */
    public static final String EXTRA_DEFAULT_MSG = "default_msg";
    public static final String EXTRA_PERSONAL_INFO = "personal_info";
    public static final String CONVERSATION_INDEX = "Conversation_index";
    /**
     * Pixel sizes set by setImmerseLayout. title_height is 55dp. statusBar_Height is the system
     * status bar height, or 20dp when none can be read.
     */
    public int statusBar_Height;
    public int title_height;
    public static MiChatActivity m_MiChatActivity = null;
    /**
     * Static, so it outlives this screen. startCall sets it to 0 when a call starts from a message
     * tap, and the CustomCallRecordEvent handler and destoryRes set it back to -1.
     */
    public static int jumpFlag = -1;
    /**
     * Static text used as the description of the call-record custom message sent in the
     * CustomCallRecordEvent handler; destoryRes empties it.
     */
    public static String call_desc = "";

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_headbg)
    ImageView ivHeadbg;
    @BindView(R.id.iv_more)
    ImageView Iv_more;
    @BindView(R.id.iv_follow)
    ImageView Iv_follow;
    @BindView(R.id.txt_follow_tips)
    TextView txt_follow_tips;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_frienddetail)
    TextView tvFrienddetail;
    @BindView(R.id.ll_add_friend)
    public LinearLayout ll_add_friend;
    @BindView(R.id.add_friend)
    TextView add_friend;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rltitlebar;
    @BindView(R.id.msg_list)
    MessageListView msg_listview;
    @BindView(R.id.voiceSendingView)
    VoiceSendingView voiceSendingView;
    @BindView(R.id.ek_bar)
    QqEmoticonsKeyBoard ekBar;
    @BindView(R.id.ll_loading_more)
    LinearLayout ll_loading_more;
    @BindView(R.id.layout_top_unread)
    LinearLayout layout_top_unread;
    @BindView(R.id.ll_hintcontent)
    RelativeLayout llHintcontent;
    @BindView(R.id.ll_warncontent)
    RelativeLayout llWarncontent;
    @BindView(R.id.tv_warntext)
    MarqueeView tvWarntext;
    /**
     * Built in initData for the C2C conversation with the peer and set to null in destoryRes. That
     * is why the read-receipt calls in onResume and in the ChatMessageEvent handler test it for
     * null first.
     */
    private ChatService chatService;
    /**
     * The headset-plug receiver created by RegisterHeadset. unRegisterHeadset nulls it, so a
     * second call skips unregisterReceiver.
     */
    private BroadcastReceiver receiver;
    /**
     * Static AudioManager fetched in getIntentData. onResume, onKeyDown and messageClick use it,
     * so they depend on getIntentData having reached that line.
     */
    public static AudioManager m_am = null;
    public static PowerManager powerManager = null;
    private SensorManager mSenserManager;
    /**
     * Last headset mode delivered to setMode by HeadsetReceiver.
     */
    private int isHeadset = 0;
    /**
     * Static proximity screen-off lock, created with powerManager in initSensorManage.
     * setScreenOff acquires it and recreates it when null; setScreenOn and releaseDeviceManager
     * release it with reference counting off and then null it.
     */
    public static PowerManager.WakeLock wakeLock = null;

    /**
     * The peer. It is filled from EXTRA_PERSONAL_INFO and replaced by the server profile in
     * getHttpCallbackInfo and in messageClick. Its userid names the message table, keys the draft,
     * and filters the AdapterEvent, DenialEvent, SendGiftMessageEvent, ReadReceiptEvent and
     * ChatMessageEvent handlers.
     */
    private OtherUserInfoReqParam friendPersonalInfo;
    private String defaultMsg;
    /**
     * Becomes true after the first non-empty page, so loadData performs its animated scroll to the
     * bottom once per screen.
     */
    boolean scrollToBottom = false;
    private MsgListAdapter<MessageBean> mAdapter;
    /**
     * Static slot that the SendGiftMessageEvent handler fills with a CustomMessage carrying the
     * gift, with the current user as sender.
     */
    private static ChatMessage message = null;
    public OtherUserInfoReqParam getFriendPersonalInfo() {
        return friendPersonalInfo;
    }
    /**
     * Ticks recordDuration once a second between startRecordTimer and stopRecordTimer.
     */
    Timer recordTimer = null;
    /**
     * Drives the send-timeout sweep started by startUpdateMsgStatus; updateTimePeriod below counts
     * its elapsed seconds in steps of 30.
     */
    Timer updateMsgStatusTimer = null;
    int updateTimePeriod = 0;
    /**
     * Whole seconds of the current voice recording. The timer thread writes it, and the UI thread
     * reads it when the talk button is released.
     */
    int recordDuration = 0;
    /**
     * Position handed in with CONVERSATION_INDEX, -1 when absent; destoryRes posts it on EventBus
     * as a String.
     */
    private int conversation_index = -1;
    private GiftsListsInfo giftsListInfo;
    private GiftsService giftsService = new GiftsService();
    private String intentData;
    /**
     * Offset for the next ChatMessageDB.queryRecord page. It is taken from the adapter's item
     * count, so a page continues after the rows already shown.
     */
    int message_db_positon = 0;
    OtherUserModel m_OtherUserMode = null;
    /**
     * Peer profile behind the follow, blacklist and system-user decisions. It starts as an empty
     * instance, takes the cached JSON in initTitleBar and then the server result in
     * getHttpCallbackInfo.
     */
    OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
    String userId;
    /**
     * RecorderUtil used by startRecord when baidu_record_is_userd is set; stopRecord and
     * destoryRes stop it.
     */
    private RecorderUtil recorder = new RecorderUtil();
    /**
     * The demand-photo message whose reply is being picked. It is set before the picker opens with
     * request 912, and cleared after a successful upload, a failed upload or a cancelled pick.
     */
    MessageBean remandPhoMessageBean;
    @SuppressLint("RestrictedApi")
    public FragmentManager getThisFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Gift panel, created in initView before initEmoticonsKeyBoardBar registers it as keyboard
     * panel 2.
     */
    SendGiftsViewPager sendGiftsViewPager;
    /**
     * Three slots for the top strip of other unread chats. setTopUnreadUser uses list positions as
     * slot indexes, so a fourth entry throws IndexOutOfBoundsException; that method catches it
     * after filling the first three slots.
     */
    int unReadUserMaxNum = 3;
    RoundImageView[] roundImageView = new RoundImageView[unReadUserMaxNum];
    RelativeLayout[] unread_top_layout = new RelativeLayout[unReadUserMaxNum];
    TextView[] unReadNum = new TextView[unReadUserMaxNum];
    ChatUnreadUserTopAdapter chatUnreadUserTopAdapter;
    /**
     * Time of the last accepted press on the PCM path, or of the last release on the recorder
     * path. It feeds the 500 ms and 200 ms repeat guards.
     */
    long lastEncRecordTime = 0;
    /**
     * Set once by releaseOnce. It is distinct from Activity.isDestroyed(), which the event
     * handlers call.
     */
    private boolean isDestroyed = false;

    /**
     * delay_handler and delay_runnable hide the follow tip after its delay. The runnable nulls
     * both when done, and destoryRes checks them for null.
     */
    Handler delay_handler = new Handler();
    Runnable delay_runnable;
    /**
     * Slot index tapped in the unread strip; -1 means no tap. onDestroy posts ChatToChat for that
     * entry when the index is between 0 and the list size.
     */
    private int chatToChatIndex = -1;
    /**
     * False on the tip runnable's first run and true afterwards, which makes the second run hide
     * the tip.
     */
    boolean txt_follow_tips_flag = false;

    Context mContext = this;

    /**
     * Main-thread dispatcher for work started on timer threads. what 0 refreshes the chronometer
     * text; 1 runs stopRecord(false), so the recording is sent rather than cancelled; 2 runs the
     * send-timeout sweep; 3 hands the MessageVoiceBean in obj to SendMessageVoiceUtils.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    voiceSendingView.chronometer_timer.setText(TimeUtil.get_minute_second_foramt(recordDuration));
                    break;
                case 1:
                    stopRecord(false);
                    break;
                case 2:
                    updateMsgStatusSendTimeout();
                    break;
                case 3:
                    MessageVoiceBean messageVoiceBean = (MessageVoiceBean) msg.obj;
                    SendMessageVoiceUtils.getInstance().addListAndDispose(messageVoiceBean);
                    break;
            }
        }
    };

    public static MiChatActivity getMiChatActivityInstance() {
        if (m_MiChatActivity == null) {
            m_MiChatActivity = new MiChatActivity();
        }
        return m_MiChatActivity;
    }

    public MiChatActivity() {
    }
    /**
     * ButterKnife binds after super.onCreate. The EventBus registration made here is removed in
     * destoryRes, which runs once through releaseOnce.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResId() {
        WriteLogFileUtil.writeFileToSD(TAG, "getLayoutResId = activity_michat");
        return R.layout.activity_michat;
    }

    /**
     * Window.setFlags keeps only the bits of the first argument that lie inside the mask.
     * FLAG_TRANSLUCENT_STATUS shares no bit with FLAG_FULLSCREEN, so this call clears
     * FLAG_FULLSCREEN and leaves the status bar flags unchanged. setImmerseLayout adds
     * translucency later with addFlags.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * On KitKat and later, makes the status bar translucent and stretches the given bar so its
     * content sits below the status bar. The height becomes title_height plus statusBar_Height,
     * and the same amount is used as top padding. Example: at 3x density with a 72 px status bar,
     * 55dp gives 165 px, so the bar is 237 px tall with 72 px padding. When no system height is
     * found, 20dp is used. Older versions leave the view unchanged.
     */
    protected void setImmerseLayout(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBar_Height = getStatusBarHeight(getBaseContext());
            title_height = DimenUtil.dp2px(this, 55);
            if (statusBar_Height > 0) {
                view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, title_height + statusBar_Height));
                view.setPadding(0, statusBar_Height, 0, 0);
            } else {
                statusBar_Height = DimenUtil.dp2px(MiChatApplication.getContext(), 20);
                view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, title_height + statusBar_Height));
                view.setPadding(0, statusBar_Height, 0, 0);
            }
        }
    }

    /**
     * Reads the framework dimen status_bar_height by name. A missing identifier or a thrown lookup
     * returns 0, which setImmerseLayout treats as its fallback case.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            //获取status_bar_height资源的ID
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            KLog.e(e.getMessage());
            result = 0;
        }
        return result;
    }

    /**
     * All reads share one try. When EXTRA_PERSONAL_INFO is missing, the first userid access throws
     * and the catch prints it; m_am, the volume stream and isFriend are then left unset.
     */
    @Override
    protected void getIntentData() {
        try {
            friendPersonalInfo = (OtherUserInfoReqParam) getIntent().getParcelableExtra(EXTRA_PERSONAL_INFO);
            intentData = getIntent().getStringExtra("data");
            defaultMsg = getIntent().getStringExtra(EXTRA_DEFAULT_MSG);
            userId = getIntent().getStringExtra("userId");
            conversation_index = getIntent().getIntExtra(CONVERSATION_INDEX, -1);
            KLog.d("ylol>>>michat  friendPersonalInfo = " + friendPersonalInfo);
            KLog.d("ylol>>>michat  defaultMsg = " + defaultMsg);
            KLog.d("ylol>>>michat  userId = " + userId);
            KLog.d("ylol>>>michat  conversation_index = " + conversation_index);
            WriteLogFileUtil.writeFileToSD(TAG, "getIntentData friendPersonalInfo = " + friendPersonalInfo.userid);
            m_am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            SPUtil mSpUtil = new SPUtil("sys_setting");
            String systemuser = mSpUtil.getString("systemuser", "");
            // isFriend becomes true when the peer id equals an entry of
            // MiChatApplication.sessionList or the stored systemuser id. Both tests sit inside the
            // loop, so an empty sessionList leaves isFriend false in either case.
            for(String s : MiChatApplication.sessionList){
                KLog.d("tlol>>>s="+s);
                KLog.d("tlol>>>userId="+friendPersonalInfo.userid);
                if(friendPersonalInfo.userid.equals(s)||friendPersonalInfo.userid.equals(systemuser)){
                    isFriend = true;
                    KLog.d("tlol>>>isFriend="+isFriend);
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. initListView creates mAdapter before initEmoticonsKeyBoardBar adds
     * listeners that scroll it, and sendGiftsViewPager exists before it is added as a keyboard
     * panel. initTitleBar sets voice_compatibility_version and issystemuser from the cache before
     * the keyboard setup and setTitleBarStyle read them.
     */
    @Override
    protected void initView() {
        UmengUtil.postUmeng("chat_behavior_home");
        WriteLogFileUtil.writeFileToSD(TAG, "initView");
        giftsListInfo =new GiftsListsInfo();
        sendGiftsViewPager = new SendGiftsViewPager(MiChatActivity.this,getThisFragmentManager());
        initListView();
        initTitleBar();
        initEmoticonsKeyBoardBar();
        setImmerseLayout(rltitlebar);
        setTitleBarStyle();
        setTopUnreadUser(true);
        // Marks this peer as the open chat for the session list; destoryRes sets it back to an
        // empty string.
        SessionListsFragment.current_chat_userId = friendPersonalInfo.userid;
        ConversionDB.updataConversonChecktime(friendPersonalInfo.userid);
        SetChatUnreadDistanceUtils.messageBean_s = null;

    }

    /**
     * Rebuilds warnList from the profile's notices. Empty strings are skipped, and each line is
     * coloured with bgverify4 from its second character to its end, so the first character keeps
     * the default colour. Example: "!Beware" gets the colour on "Beware". A null list leaves the
     * previous warnList unchanged.
     */
    private void initWarnStringList(List<String> warnstrings){
        if (warnstrings==null){
            return;
        }
        warnList.clear();
        for (int i = 0; i <warnstrings.size(); i++) {
            String str1=warnstrings.get(i);
            if(TextUtils.isEmpty(str1)){
                continue;
            }
            SpannableString ss2=new SpannableString(str1);
            ss2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bgverify4)), 1, warnstrings.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            warnList.add(ss2);
        }
    }

    /**
     * Runs after initView, because it uses mAdapter and sendGiftsViewPager. A single try covers
     * every step, so a throw skips the steps after it. The intentData text is sent only after
     * SendMessage.bindData has attached this peer and adapter.
     */
    @Override
    protected void initData() {
        try {
            chatService = new ChatService(friendPersonalInfo.userid, TIMConversationType.C2C);
            Config.currentChatId = friendPersonalInfo.userid;
            loadData(false);
            loadGiftData();
            SPUtil mSpUtil = new SPUtil("sys_setting");
            String systemuser = mSpUtil.getString("systemuser", "");
            // The stored systemuser id is compared with the logged-in user; when they match, no
            // server read receipt is sent.
            if (!UserSession.getUserid().equals(systemuser)){
                chatService.readMessages(TIMManager.getInstance().getConversation(TIMConversationType.C2C,friendPersonalInfo.userid));
            }
            setDraft();
            SendMessage.getInstance().bindData(friendPersonalInfo.userid, new WeakReference<Context>(this), mAdapter);
            RecogUtils.getInstance().initVoiceRecognizer(this);
            RegisterHeadset();
            initSensorManage();
            if (!TextUtils.isEmpty(intentData)) {
                SendMessage.getInstance().sendTextMsg(intentData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog whose positive button opens the phone-binding screen and whose negative button
     * dismisses it.
     */
    private void Tips() {
        AlertDialog alertDialog = new AlertDialog(this).builder();
        alertDialog.setMsg("您还未认证手机绑定，需要绑定手机");
        alertDialog.setPositiveButton("去绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIntentManager.navToBindPhoneActivit(MiChatActivity.this);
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

    /**
     * Uses issystemuser as set by initTitleBar. The system user gets the primary-colour bar, a
     * white back arrow and more icon, a larger nickname, and no detail line or follow icon. Anyone
     * else gets only a transparent immersive bar.
     */
    public void setTitleBarStyle() {
        if (issystemuser) {
            titleBar.setTitleBarBackColor(R.color.colorPrimary);
            ivHeadbg.setBackgroundColor(Color.parseColor("#f5f5f5"));
            setImmersive(getResources().getColor(R.color.colorPrimary), false);
            rltitlebar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tvFrienddetail.setVisibility(View.GONE);
            tvNickname.setTextColor(getResources().getColor(R.color.colorPrimaryBgTextColor));
            tvNickname.setTextSize(18);
            ivBack.setImageResource(R.drawable.app_arrow_left_white);
            Iv_more.setImageResource(R.drawable.ic_userinfo_more);
            Iv_follow.setVisibility(View.GONE);
        } else {
            setImmersive(getResources().getColor(R.color.transparent0), false);
        }
    }


    /**
     * With is1st, the three slots are looked up and hidden. Entry i of unReadUserTopListBeanList
     * then fills slot i: it is shown unless it is the current peer, its avatar is loaded by Glide,
     * and its count is capped, e.g. 150 shows "99+" and 99 shows "99". Slots past the end of the
     * list keep their earlier state, so a refresh with fewer entries leaves those slots as they
     * were.
     */
    public void setTopUnreadUser(boolean is1st) {
        try {
            if (is1st) {
                roundImageView[0] = (RoundImageView) findViewById(R.id.riv_userheader00);
                roundImageView[1] = (RoundImageView) findViewById(R.id.riv_userheader11);
                roundImageView[2] = (RoundImageView) findViewById(R.id.riv_userheader22);
                unReadNum[0] = (TextView) findViewById(R.id.txt_unread00);
                unReadNum[1] = (TextView) findViewById(R.id.txt_unread11);
                unReadNum[2] = (TextView) findViewById(R.id.txt_unread22);

                unread_top_layout[0] = (RelativeLayout) findViewById(R.id.unread_top_layout00);
                unread_top_layout[1] = (RelativeLayout) findViewById(R.id.unread_top_layout11);
                unread_top_layout[2] = (RelativeLayout) findViewById(R.id.unread_top_layout22);
                for (int i = 0; i < unReadUserMaxNum; i++) {
                    unread_top_layout[i].setVisibility(View.GONE);
                }
            }

            if (MiChatApplication.unReadUserTopListBeanList == null || MiChatApplication.unReadUserTopListBeanList.size() == 0)
                return;

            for (int i = 0; i < MiChatApplication.unReadUserTopListBeanList.size(); i++) {

                if (!MiChatApplication.unReadUserTopListBeanList.get(i).getUserId().equals(friendPersonalInfo.userid)) {
                    unread_top_layout[i].setVisibility(View.VISIBLE);
                } else {
                    unread_top_layout[i].setVisibility(View.GONE);
                }
                // The view id is overwritten with the slot index so the click can recover it.
                // finish() only schedules destruction, so setting chatToChatIndex after it still
                // happens before onDestroy posts ChatToChat.
                roundImageView[i].setId(i);
                roundImageView[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            finish();
                            WriteLogFileUtil.writeFileToSD(TAG, "roundImageView is click");
                            chatToChatIndex = v.getId();
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // High priority, no animation, no memory cache, only the final image on disk, and
                // the default head on error.
                RequestOptions options = new RequestOptions()
                        .priority(Priority.HIGH)//优先级
                        .dontAnimate()
                        .skipMemoryCache(true)//跳过内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//只缓存最终的图片
                        .error(R.drawable.head_default);

                GlideUtils.loadImageViewOptions(
                        MiChatActivity.this,
                        MiChatApplication.unReadUserTopListBeanList.get(i).getUserHead(),
                        options,
                        roundImageView[i]
                );
                if (MiChatApplication.unReadUserTopListBeanList.get(i).getUnReadNum() <= 99) {
                    unReadNum[i].setText("" + MiChatApplication.unReadUserTopListBeanList.get(i).getUnReadNum());
                } else {
                    unReadNum[i].setText("99+");
                }
            }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears Glide's memory through GlideUtils whenever the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        GlideUtils.GuideClearMemory(this);
    }

    /**
     * Runs on every resume and starts by hiding the follow icon. The tip for a peer with sex "2"
     * depends on the icon being visible at that point.
     */
    private void initFollowView() {
        Iv_follow.setVisibility(View.GONE);
        try {
            if(otherUserInfoReqParam != null){
                if (otherUserInfoReqParam.isfollow.equals("Y")) {
                    Iv_follow.setVisibility(View.GONE);
                }else {
                    if(issystemuser){
                        Iv_follow.setVisibility(View.GONE);
                    }
                }

                if(otherUserInfoReqParam.sex != null && otherUserInfoReqParam.sex.equals("2")){
                    if(Iv_follow.getVisibility() == View.VISIBLE){
                        txt_follow_tips.setVisibility(View.VISIBLE);
                        txt_follow_tips.bringToFront();
                        // Two-step runnable. The first run posts itself again after 5000 ms and
                        // sets txt_follow_tips_flag. The second run hides the tip, removes the
                        // callback and nulls delay_handler and delay_runnable, so the tip shows
                        // for about five seconds.
                        delay_runnable = new Runnable() {
                            @Override
                            public void run() {
                                if(txt_follow_tips_flag){
                                    txt_follow_tips.setVisibility(View.GONE);
                                    if(delay_handler != null && delay_runnable != null) {
                                        delay_handler.removeCallbacks(delay_runnable);
                                        delay_handler = null;
                                        delay_runnable = null;
                                    }
                                }else{
                                    delay_handler.postDelayed(delay_runnable,5000);
                                }
                                txt_follow_tips_flag = true;
                            }
                        };
                        runOnUiThread(delay_runnable);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills the title from the profile cached in OtherUserInfoDB, then always asks the server
     * through getHttpCallbackInfo, whose callback sets the same fields again. Without a cached
     * row, only the request is made.
     */
    void initTitleBar() {
        if (friendPersonalInfo != null) {
            m_OtherUserMode = OtherUserInfoDB.queryOtherUserInfo(friendPersonalInfo.userid);
        }
        if (m_OtherUserMode != null) {
            otherUserInfoReqParam = GsonUtil.fromJson(m_OtherUserMode.json, OtherUserInfoReqParam.class);
            if (otherUserInfoReqParam != null) {
                String[] values = new String[2];
                values[0] = otherUserInfoReqParam.nickname;

                setTopTitleBar(values);
                // msgvoiceupload "1" selects the upload path for voice, where a PCM recording is
                // queued to SendMessageVoiceUtils. msgvideoupload "1" does the same for video. Any
                // other value selects RecorderUtil or the recognizer for voice and sendUGCMessage
                // for video.
                if (StringUtil.equals(otherUserInfoReqParam.msgvoiceupload, "1")) {
                    voice_compatibility_version = true;
                } else {
                    voice_compatibility_version = false;
                }
                if (StringUtil.equals(otherUserInfoReqParam.msgvideoupload, "1")) {
                    video_compatibility_version = true;
                } else {
                    video_compatibility_version = false;
                }
                String val = "";
                if (otherUserInfoReqParam.friendInfo != null) {
                    val = "亲密度：“" + otherUserInfoReqParam.friendInfo.friendly + "”," + otherUserInfoReqParam.friendInfo.friendtitle + "关系 (" + otherUserInfoReqParam.friendInfo.nexttitle + ")";
                } else {
                    val = "亲密度：" + otherUserInfoReqParam.friendly + " (" + otherUserInfoReqParam.friendtitle + ")";
                }
                values[1] = val;
                // issystemuser is only ever switched on, here and in the server callback; no code
                // in this class sets it back to false.
                if (otherUserInfoReqParam != null && otherUserInfoReqParam.verify.equals("4")) {
                    issystemuser = true;
                }
                if (otherUserInfoReqParam != null && otherUserInfoReqParam.warning_notice != null)
                    initWarnStringList(otherUserInfoReqParam.warning_notice);
                // Applies the cached blacklist state, which also refreshes the warning marquee
                // through setWarnStatus.
                setBlackStatus(otherUserInfoReqParam.isblack.equals("Y"));
            }
        }
        getHttpCallbackInfo();
    }

    /**
     * Requests the profile with intimacy data and without the photo, trend, honour and gift
     * headers. On success, otherUserInfoReqParam and friendPersonalInfo both refer to the returned
     * object, and the title, the voice and video flags and the video button are refreshed.
     * Failures are ignored, so the cached values stay.
     */
    private void getHttpCallbackInfo() {
        OtherUserInfoReqParam request = new OtherUserInfoReqParam();
        request.userid = friendPersonalInfo.userid;
        request.getphotoheader = "N";
        request.gettrendheader = "N";
        request.gethonorheader = "N";
        request.getgiftheader = "N";
        request.getfriendly = "Y";
        UserService userService = new UserService();
        userService.getUserinfo(request, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam data) {
                otherUserInfoReqParam = data;
                friendPersonalInfo = data;
                String[] values = new String[2];
                values[0] = otherUserInfoReqParam.nickname;
                setTopTitleBar(values);
                if (otherUserInfoReqParam.msgvoiceupload.equals("1")) {
                    voice_compatibility_version = true;
                } else {
                    voice_compatibility_version = false;
                }
                if (otherUserInfoReqParam.msgvideoupload.equals("1")) {
                    video_compatibility_version = true;
                } else {
                    video_compatibility_version = false;
                }

                // Runs the keyboard setup again so the talk button gets the listener that matches
                // the refreshed voice_compatibility_version.
                initEmoticonsKeyBoardBar();
                String val = "";
                if (otherUserInfoReqParam.friendInfo != null) {
                    val = "亲密度：“" + otherUserInfoReqParam.friendInfo.friendly + "”," + otherUserInfoReqParam.friendInfo.friendtitle + "关系 (" + otherUserInfoReqParam.friendInfo.nexttitle + ")";
                } else {
                    val = "亲密度：" + otherUserInfoReqParam.friendly + " (" + otherUserInfoReqParam.friendtitle + ")";
                }
                values[1] = val;
                otherUserInfoReqParam = data;
                if (otherUserInfoReqParam != null && otherUserInfoReqParam.verify.equals("4")) {
                    issystemuser = true;
                }
                if (otherUserInfoReqParam != null && otherUserInfoReqParam.warning_notice != null)
                    initWarnStringList(otherUserInfoReqParam.warning_notice);
                setBlackStatus(otherUserInfoReqParam.isblack.equals("Y"));
                ekBar.updateVideoImg(otherUserInfoReqParam);
            }
            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }


    /**
     * Displays values[0], the nickname, in the title bar.
     */
    void setTopTitleBar(String[] values) {
        tvNickname.setText(values[0]);
    }

    /**
     * Hides the add-friend bar for the type IMMODE_TYPE_MESSAGE_ADD_FRIEND, which the add-friend
     * button passes to ChooseGiftCountDialog. Other types change nothing.
     */
    @Override
    protected void giftType(String type) {
        if (StringUtil.equals(type, AppConstants.IMMODE_TYPE_MESSAGE_ADD_FRIEND)) {
            ll_add_friend.setVisibility(View.GONE);
        }
    }

    /**
     * The delete key removes text through QqEmoticonsUtil.delClick, and a big-image emoticon does
     * nothing here. An EmojiBean or EmoticonEntity inserts its text at the cursor. Null objects
     * and empty text are ignored.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                QqEmoticonsUtil.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * Marks the local conversation row as read. It is called on resume, for peer messages while
     * the app is in front, and once more during destoryRes.
     */
    void readAllMessage() {
        ConversionDB.updataConversonHasRead(friendPersonalInfo.userid);
    }

    //=============================================================================================
    //拉黑
    //=============================================================================================
    public void setBlackStatus(boolean isBlack) {
        // Keeps otherUserInfoReqParam.isblack ("Y" or "N") in step with the hint bar, because the
        // More menu reads that string to offer blacklisting or removal. "Y" shows the hint and
        // links it to the denial list; "N" hides it and drops the listener.
        if (isBlack) {
            otherUserInfoReqParam.isblack = "Y";
            llHintcontent.setVisibility(View.VISIBLE);
            llHintcontent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserIntentManager.navToDenialList(MiChatActivity.this);
                }
            });
            setWarnStatus(isBlack);
        } else {
            otherUserInfoReqParam.isblack = "N";
            llHintcontent.setVisibility(View.GONE);
            llHintcontent.setOnClickListener(null);
            setWarnStatus(isBlack);
        }
    }

    /**
     * The marquee is shown and started first, and the system user keeps that state. For other
     * peers, a blacklisted peer or an empty warnList hides it, and a non-empty list starts the
     * marquee again.
     */
    public void setWarnStatus(boolean isBlack) {
        llWarncontent.setVisibility(View.VISIBLE);
        tvWarntext.startWithList(warnList);
        if(issystemuser)
            return;

        if (isBlack) {
            llWarncontent.setVisibility(View.GONE);
            llWarncontent.setOnClickListener(null);
        } else {
            if (warnList.size() < 1) {
                llWarncontent.setVisibility(View.GONE);
                llWarncontent.setOnClickListener(null);
            } else {
                llWarncontent.setVisibility(View.VISIBLE);
                tvWarntext.startWithList(warnList);
            }
        }
    }
    //=============================================================================================
    //拉黑
    //=============================================================================================

    @Override
    public void onBackPressed() {
        // finish() only schedules the close, so the RefreshUnReadEvent for chat messages with 0 is
        // still posted from here.
        finish();
        EventBus.getDefault().post(new RefreshUnReadEvent(0, RefreshUnReadEvent.UnReadType.CHAT_MSG));

    }

    /**
     * Runs from initView and again after the server profile arrives. Panels are registered by key:
     * 1 emoticons, 2 gifts, 7 more, and 3 pictures unless the peer is the systemuser. Button
     * visibility depends on isFriend, the user's sex, MiChatApplication.isappcheck and
     * UserSession.isSystemUser.
     */
    private void initEmoticonsKeyBoardBar() {
        QqEmoticonsUtil.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(QqEmoticonsUtil.getCommonAdapter(this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.addFuncView(1, new SimpleQqGridView(this));
        ekBar.addFuncView(2, sendGiftsViewPager);
        ekBar.addFuncView(7, new MichatMoreGridView(this));
        SPUtil mSpUtil = new SPUtil("sys_setting");
        String systemuser = mSpUtil.getString("systemuser", "");
        if(!friendPersonalInfo.userid.equals(systemuser))
            ekBar.addFuncView(3, new SendPicGridView(this));
        // Any height change of the input box scrolls the list to the bottom, so the newest message
        // stays visible above the keyboard.
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldW, int oldH) {
                mAdapter.scrollToBottom(true);
            }
        });
        // The box is cleared after the tap, and onSendBtnClick drops empty text, so tapping Send
        // with an empty box sends nothing.
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("tlol>>>UserSession.getMobile="+UserSession.getMobile());
                onSendBtnClick(ekBar.getEtChat().getText().toString());
                ekBar.getEtChat().setText("");
            }
        });
        // The add-friend bar appears only for a non-friend, when the user's sex is "1" and
        // isappcheck is not "1"; its label shows MiChatApplication.rose_num.
        if(isFriend){
            ll_add_friend.setVisibility(View.GONE);
        }else {
            if (UserSession.getUserSex().equals("1")) {
                if(MiChatApplication.isappcheck.equals("1")){
                    ll_add_friend.setVisibility(View.GONE);
                }else {
                    ll_add_friend.setVisibility(View.VISIBLE);
                    add_friend.setText("加好友" + "(" + MiChatApplication.rose_num +"玫瑰" + ")");
                }
            } else {
                ll_add_friend.setVisibility(View.GONE);
            }
        }
        if(UserSession.isSystemUser()){
            ekBar.btnQuickreply.setVisibility(View.VISIBLE);
        }else {
            ekBar.btnQuickreply.setVisibility(View.GONE);
        }

        // isappcheck "1" hides the video, audio and gift buttons. Otherwise the account 1000040
        // loses the video and quick-reply buttons, and other accounts get video and gifts.
        // btn_call_audio is not made visible in this method.
        if(MiChatApplication.isappcheck.equals("1")){
            ekBar.btnCallVideo.setVisibility(View.GONE);
            ekBar.btn_call_audio.setVisibility(View.GONE);
            ekBar.btn_sendgifts.setVisibility(View.GONE);
        }else {
            if(UserSession.getUserid().equals("1000040")){
                ekBar.btnCallVideo.setVisibility(View.GONE);
                ekBar.btnQuickreply.setVisibility(View.GONE);
            }else{
                ekBar.btnCallVideo.setVisibility(View.VISIBLE);
                ekBar.btn_sendgifts.setVisibility(View.VISIBLE);
            }
        }
        ll_loading_more.setVisibility(View.GONE);
        // Two talk-button handlers exist, and the one installed depends on the flag each time this
        // method runs. With voice_compatibility_version, RecordPcmUtils records and
        // endSystemSendVoice queues its MP3 file to SendMessageVoiceUtils. Otherwise startRecord
        // and stopRecord use either RecogUtils or RecorderUtil.
        if (voice_compatibility_version) {
            KLog.d("ylol>>>chat  setBtnTalkOnTouchListener ");
            ekBar.setBtnTalkOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A press during a call, or within 500 ms of the last accepted press, shows a
                    // toast and is consumed. Example: presses at 1000 ms and 1300 ms; the second
                    // is refused because 300 < 500. On this path lastEncRecordTime updates only on
                    // accepted presses.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (CallConfig.callState != CallConfig.CallState.Leave) {
                            ToastUtil.showShortToastCenter("正在通话中，无法使用录音功能");
                            return true;
                        }
                        if (System.currentTimeMillis() - lastEncRecordTime < 500) {
                            ToastUtil.showShortToastCenter("按键频繁，请稍后点击");
                            return true;
                        }
                        lastEncRecordTime = System.currentTimeMillis();
                        // The timer starts here even when startSystemSendVoice only asked for the
                        // permission.
                        startSystemSendVoice();
                        startRecordTimer();
                        voiceSendingView.chronometer_timer.setText("00:00");
                        ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                        ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_pressed);
                        AudioFocusHelper.getInstance().setAudioFocusChangeListener(new AudioManager.OnAudioFocusChangeListener() {
                            @Override
                            public void onAudioFocusChange(int focusChange) {
                                switch (focusChange) {
                                    case AudioManager.AUDIOFOCUS_GAIN:
                                        KLog.d("聊天页面说话", "AUDIOFOCUS_GAIN == 取得焦点" + focusChange);
                                        break;
                                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                        KLog.d("聊天页面说话", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 暂时性失去焦点 可播放== " + focusChange);
                                        break;
                                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                        KLog.d("聊天页面说话", "AUDIOFOCUS_LOSS_TRANSIENT 暂时性失去焦点== " + focusChange);
                                        break;
                                    case AudioManager.AUDIOFOCUS_LOSS:
                                        KLog.d("聊天页面说话", "focusChange 失去焦点== " + focusChange);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        voiceSendingView.showCancel(false);
                        AudioFocusHelper.getInstance().startFocus();
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                        // On release or cancel, a finger outside the button according to
                        // isCancelled stops the PCM recorder and hides the overlay without
                        // sending. Otherwise endSystemSendVoice checks the length and queues the
                        // file. Audio focus is released in both cases.
                        if (CallConfig.callState != CallConfig.CallState.Leave) {
                            return true;
                        }
                        if (isCancelled(v, event)) {
                            RecordPcmUtils.getInstance().stopRecord();
                            voiceSendingView.setVisibility(View.GONE);
                        } else {
                            endSystemSendVoice();
                        }
                        stopRecordTimer();
                        ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                        ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_normal);
                        AudioFocusHelper.getInstance().stopFocus();
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        if (CallConfig.callState != CallConfig.CallState.Leave) {
                            return true;
                        }
                        // Moving only updates the cancel hint and the button text; the decision is
                        // made again on release.
                        boolean canceled = isCancelled(v, event);
                        voiceSendingView.showCancel(canceled);
                        if (canceled) {
                            ekBar.getBtnTalk().setText(R.string.chat_release_send);
                        } else {
                            ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                        }
                    }
                    return true;
                }
            });
        } else {
            KLog.d("ylol>>>chat  setBtnTalkOnTouchListener ");
            ekBar.setBtnTalkOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // This path's repeat guard sits in startRecord and compares against the last
                    // release time.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        KLog.d("getActionACTION_DOWN");
                        if (CallConfig.callState != CallConfig.CallState.Leave) {
                            ToastUtil.showShortToastCenter("正在通话中，无法使用录音功能");
                            return true;
                        }
                        startRecord();
                        AudioFocusHelper.getInstance().setAudioFocusChangeListener(new AudioManager.OnAudioFocusChangeListener() {
                            @Override
                            public void onAudioFocusChange(int focusChange) {
                                switch (focusChange) {
                                    case AudioManager.AUDIOFOCUS_GAIN:
                                        KLog.d("聊天页面说话", "AUDIOFOCUS_GAIN == 取得焦点" + focusChange);
                                        break;
                                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                        KLog.d("聊天页面说话", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 暂时性失去焦点 可播放== " + focusChange);
                                        break;
                                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                        KLog.d("聊天页面说话", "AUDIOFOCUS_LOSS_TRANSIENT 暂时性失去焦点== " + focusChange);
                                        break;
                                    case AudioManager.AUDIOFOCUS_LOSS:
                                        KLog.d("聊天页面说话", "focusChange 失去焦点== " + focusChange);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        AudioFocusHelper.getInstance().startFocus();
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                        if (CallConfig.callState != CallConfig.CallState.Leave) {
                            return true;
                        }
                        // This release time is what startRecord's 200 ms guard compares against.
                        lastEncRecordTime = System.currentTimeMillis();
                        boolean isCancel = isCancelled(v, event);
                        if (isCancel) {
                            voiceSendingView.setVisibility(View.GONE);
                            stopRecord(true);
                        } else {
                            voiceSendingView.setVisibility(View.GONE);
                            Log.i(TAG, "recordDuration =" + recordDuration);
                            // recordDuration 0 means the release came before the first tick at 240
                            // ms; the recording is cancelled and a toast is shown.
                            if (recordDuration < 1) {
                                voiceSendingView.setVisibility(View.GONE);
                                stopRecord(true);
                                ToastUtil.showShortToastCenterWithBigImg("录音时间太短！", R.drawable.toast_warning);
                            } else {
                                // When system_record_is_userd is false, stopRecord(false) is
                                // posted after 500 ms; otherwise it runs at once. Both reach it
                                // through mHandler what 1. The recognizer also receives the
                                // duration when baidu_record_is_userd is set.
                                if (RecogUtils.baidu_record_is_userd) {
                                    RecogUtils.getInstance().setRecordDuration(recordDuration);
                                }
                                if (!RecogUtils.system_record_is_userd) {
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            mHandler.sendEmptyMessage(1);
                                        }
                                    }, 500);
                                } else {
                                    mHandler.sendEmptyMessage(1);
                                }
                            }
                        }
                        stopRecordTimer();
                        ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                        ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_normal);
                        AudioFocusHelper.getInstance().stopFocus();
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        if (CallConfig.callState != CallConfig.CallState.Leave) {
                            return true;
                        }
                        boolean canceled = isCancelled(v, event);
                        voiceSendingView.showCancel(canceled);
                        if (canceled) {
                            ekBar.getBtnTalk().setText(R.string.chat_release_send);
                        } else {
                            ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                        }
                    }
                    return true;
                }
            });
        }
    }
    /**
     * Without RECORD_AUDIO, only the permission request with code 1000 happens. With it, the
     * overlay shows and RecordPcmUtils.startRecord runs on a new thread, so the touch handler
     * returns without waiting for it.
     */
    public void startSystemSendVoice() {
        if ( EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO) ) {
            voiceSendingView.setVisibility(View.VISIBLE);
            voiceSendingView.showRecording();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RecordPcmUtils.getInstance().startRecord(friendPersonalInfo.userid);
                    Log.e(TAG, "start");
                }
            }).start();
        } else {
            EasyPermissions.requestPermissions(this, "此应用需要访问您的录音设备", 1000, Manifest.permission.RECORD_AUDIO);
        }
    }
    /**
     * Uniform integer in [0, len) from a new Random instance.
     */
    private int getRand(int len){
        Random rand = new Random();
        return rand.nextInt(len);
    }
    /**
     * Stops the PCM recorder and hides the overlay first. It then sends only when at least one
     * timer tick has passed, passing recordDuration seconds as the length.
     */
    public void endSystemSendVoice() {
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        RecordPcmUtils.getInstance().stopRecord();
        if (recordDuration < 1) {
            ToastUtil.showShortToastCenterWithBigImg("录音时间太短！", R.drawable.toast_warning);
        } else {
            KLog.d("ylol>>>chat 发送语音 ");
            UmengUtil.postUmeng("chat_mode_all","chat_mode_vioce");
            addVoiceMsgToQueue(recordDuration,friendPersonalInfo.userid);
        }
    }
    /**
     * Builds a MessageVoiceBean whose msg_rand is random in [0, 100000000) and doubles as the
     * msg_id text, with msg_sel in [0, 99999) and a timestamp in seconds. A null path shows a file
     * error, and a zero-length file counts as too short. checkFileWritingOn runs in the
     * background, and the bean is queued only when it returns true.
     */
    void addVoiceMsgToQueue(long duration,String userid){
        try {
            String filepath = RecordPcmUtils.getInstance().getMp3FilePath();
            if(filepath == null){
                ToastUtil.showShortToastCenter("录音文件异常");
                return;
            }
            long filesize  = FileUtil.getFileLen(new File(filepath));
            if(filesize > 0){
                MessageVoiceBean messageVoiceBean = new MessageVoiceBean();
                messageVoiceBean.setDuration(duration);
                messageVoiceBean.setFilePath(filepath);
                messageVoiceBean.setTarget_id(userid);
                long msg_rand = getRand(100000000);
                String msg_id =  "" + msg_rand;
                long msg_sel = getRand(99999);
                long msg_timestamp =  System.currentTimeMillis() / 1000;
                messageVoiceBean.setMsg_id(msg_id);
                messageVoiceBean.setMsg_rand(msg_rand);
                messageVoiceBean.setMsg_sel(msg_sel);
                messageVoiceBean.setTimestamp(msg_timestamp);

                Task.callInBackground(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        KLog.d("SendMessageVoiceUtils","Task--callInBackground");
                        return SendMessageVoiceUtils.checkFileWritingOn(FileUtil.getFileByPath(filepath));
                    }
                }).continueWith(new Continuation<Boolean, Object>() {
                    @Override
                    public Object then(Task<Boolean> task) throws Exception {
                        KLog.d("SendMessageVoiceUtils","Task--then"+String.valueOf(task.getResult()));
                        if(task.getResult()){
                            SendMessageVoiceUtils.getInstance().addListAndDispose(messageVoiceBean);
                        }
                        return null;
                    }
                });
            }else{
                ToastUtil.showShortToastCenterWithBigImg("录音时间太短！", R.drawable.toast_warning);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * duration is in seconds. With video_compatibility_version, the video takes the same
     * random-id, background file check and queue path as voice in addVoiceMsgToQueue, through
     * SendMessageVideoUtils. Otherwise it goes straight to SendMessage.sendUGCMessage with both
     * paths.
     */
    void addVideoMsgToQueue(long duration , String VideoPath , String CoverPath, String userid){
        if (video_compatibility_version) {
            MessageVideoBean messageVideoBean = new MessageVideoBean();
            messageVideoBean.setDuration(duration);
            messageVideoBean.setVideofilePath(VideoPath);
            messageVideoBean.setConverfilePath(CoverPath);
            messageVideoBean.setTarget_id(userid);
            long msg_rand = getRand(100000000);
            String msg_id =  "" + msg_rand;
            long msg_sel = getRand(99999);
            long msg_timestamp =  System.currentTimeMillis() / 1000;
            messageVideoBean.setMsg_id(msg_id);
            messageVideoBean.setMsg_rand(msg_rand);
            messageVideoBean.setMsg_sel(msg_sel);
            messageVideoBean.setTimestamp(msg_timestamp);


            Task.callInBackground(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    KLog.d("SendMessageVoiceUtils","Task--callInBackground");
                    return SendMessageVideoUtils.checkFileWritingOn(FileUtil.getFileByPath(VideoPath));
                }
            }).continueWith(new Continuation<Boolean, Object>() {
                @Override
                public Object then(Task<Boolean> task) throws Exception {
                    KLog.d("SendMessageVoiceUtils","Task--then"+String.valueOf(task.getResult()));
                    if(task.getResult()){
                        SendMessageVideoUtils.getInstance().addListAndDispose(messageVideoBean);
                    }
                    return null;
                }
            });
        }else{
            SendMessage.getInstance().sendUGCMessage(VideoPath,CoverPath,duration);
        }
    }

    /**
     * Refuses when both RecogUtils flags are set, or when less than 200 ms have passed since the
     * last release. If baidu_record_is_userd is false, RecogUtils.startVoice records. Otherwise
     * RecorderUtil records and system_record_is_userd is set, so stopRecord knows which recorder
     * to stop. The overlay and the one-second timer then start.
     */
    void startRecord() {
        try{
            if ( EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO) ) {
                if (RecogUtils.baidu_record_is_userd&&RecogUtils.system_record_is_userd) {
                    ToastUtil.showShortToastCenter("录音设备忙，请稍后重试");
                    return;
                }
                if (System.currentTimeMillis() - lastEncRecordTime < 200) {
                    ToastUtil.showShortToastCenter("按键频繁，请稍后点击");
                    return;
                }
                if (!RecogUtils.baidu_record_is_userd) {
                    RecogUtils.getInstance().startVoice(friendPersonalInfo.userid);
                    Log.i(TAG, "baidu record");
                } else {
                    Log.i(TAG, "system record");
                    recorder.startRecording();
                    RecogUtils.system_record_is_userd = true;
                }
                voiceSendingView.setVisibility(View.VISIBLE);
                voiceSendingView.showRecording();
                startRecordTimer();
                voiceSendingView.chronometer_timer.setText("00:00");
                ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_pressed);
                voiceSendingView.showCancel(false);
            } else {
                EasyPermissions.requestPermissions(this, "此应用需要访问您的录音设备", 1000, Manifest.permission.RECORD_AUDIO);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * recorder.stopRecording runs whether or not RecorderUtil was the active recorder. With
     * system_record_is_userd set, a non-cancelled recording whose getTimeInterval() is at least 1
     * is sent as a VoiceMessage through sendMsgCheck; the send sound plays when NEW_MESSAGE_VOICE
     * is 1 and nothing is playing. Otherwise RecogUtils.stopVoice receives the cancel flag.
     * system_record_is_userd is cleared at the end.
     */
    void stopRecord(boolean isCencel) {
        try{
            voiceSendingView.release();
            if (recorder != null) {
                recorder.stopRecording();
                Log.i(TAG, "stop system record");
            }
            Log.i(TAG, "isCancelSend = " + isCencel + " recordDuration = " + recordDuration);
            Log.i(TAG, "system_record_is_userd = " + RecogUtils.system_record_is_userd + " baidu_record_is_userd = " + RecogUtils.baidu_record_is_userd);
            if (RecogUtils.system_record_is_userd) {
                if (!isCencel) {
                    if (recorder.getTimeInterval() < 1) {
                        Log.i(TAG, "stopRecord system record is limit");
                        ToastUtil.showShortToastCenterWithBigImg("录音时间太短！", R.drawable.toast_warning);
                    } else {
                        Log.i(TAG, "send system record");
                        int voiceVersion = SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE);
                        if(voiceVersion == 1) {
                            if (!PlayMedia.isPlaying()) {
                                PlayMedia.play(PlayMedia.SEND_MESSAGE);
                            }
                        }
                        KLog.d("ylol>>>chat  发送语音");
                        VoiceMessage message = new VoiceMessage(recorder.getTimeInterval(), recorder.getFilePath(),"");
                        SendMessage.getInstance().sendMsgCheck(message);
                    }
                }
            } else {
                Log.i(TAG, "stop baidu record");
                RecogUtils.getInstance().stopVoice(isCencel);
            }
            RecogUtils.system_record_is_userd = false;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void initListView() {
        msg_listview.setHasFixedSize(true);

        msg_listview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
        // Any touch on the list resets the keyboard panel. Returning false lets the list still
        // scroll and deliver item clicks.
        msg_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();

                Rect titleFrame = new Rect();
                msg_listview.getGlobalVisibleRect(titleFrame);
                ekBar.reset();
                return false;
            }
        });
        // Avatar strings containing "R.drawable" are resolved by resource name; for example
        // "R.drawable.head_default" becomes the id of drawable head_default. Anything else is
        // loaded by Glide as a URL.
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                if (string.contains("R.drawable")) {
                    avatarImageView.setImageResource(Integer.valueOf(getResources().getIdentifier(string.replace("R.drawable.", ""), "drawable", getPackageName())));
                } else {
                    Glide.with(getApplicationContext()).load(string).into(avatarImageView);
                }
            }

            @Override
            public void loadImage(final ImageView imageView, String string) {
                // Width is 400 px. Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the height is
                // not limited, and fitCenter keeps the aspect ratio.
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .placeholder(R.drawable.michat_picture_not_found)
                        .override(400, Integer.MIN_VALUE);
                GlideUtils.loadImageViewOptions(MiChatActivity.this, string, options, imageView);
            }
        };

        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        mAdapter = new MsgListAdapter<>("0", holdersConfig, imageLoader);
        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<MessageBean>() {
            @Override
            public void onMessageClick(MessageBean message) {
                messageClick(message);
            }
        });
        mAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<MessageBean>() {
            @Override
            public void onMessageLongClick(MessageBean message) {
                messageItemOnLongClickMenu(message);
            }
        });
        // Only own messages resend. A custom_int up to 120000 or above 120100 goes through
        // ResendMessage, while 120001 to 120100 skips it; e.g. 0 resends and 120050 does not.
        // Voice and video messages whose custom_int equals the upload-failure code of
        // SendMessageVoiceUtils or SendMessageVideoUtils are uploaded again as well.
        mAdapter.setMsgResendListener(new MsgListAdapter.OnMsgResendListener<MessageBean>() {
            @Override
            public void onMessageResend(MessageBean message) {
                Log.d(TAG, "onMessageResend code = " + message.getCustom_int());
                //只有自己发送的消息支持重发
                if (message.getIsSelf() == 1) {
                    if (message.getCustom_int() <= 120000 || message.getCustom_int() > 120100) {
                        ResendMessage.getInstance().resendMsg(message, mAdapter);
                    }
                    if(message.getMsg_type().equals(MessageBigType.messageCustomVoice)){
                        if(message.getCustom_int() == SendMessageVoiceUtils.uploadVoiceFailedErrorCode){
                            SendMessageVoiceUtils.getInstance().reUploadAndSend(message,MiChatActivity.this,mAdapter);
                        }
                    }
                    if(message.getMsg_type().equals(MessageBigType.messageCustomVideo)){
                        if(message.getCustom_int() == SendMessageVideoUtils.uploadVideoFailedErrorCode){
                            SendMessageVideoUtils.getInstance().reUploadAndSend(message,MiChatActivity.this,mAdapter);
                        }
                    }
                }
            }
        });
        // Remembers the request message and opens the picker with request code 912, which
        // onActivityResult handles.
        mAdapter.OnRemandPhoCommitClickListener(new MsgListAdapter.OnRemandPhoCommitClickListener<MessageBean>() {
            @Override
            public void onRemandPhoCommitClick(MessageBean message) {
                if (message != null) {
                    remandPhoMessageBean = message;
                    PictureSelectorUtil.selectPictureForDemandPho(MiChatActivity.this, 912);
                }
            }
        });
        // desrc holds a DemandPhoBean as JSON, and its url opens in the single-photo preview.
        mAdapter.OnRemandPhoResultClickListener(new MsgListAdapter.OnRemandPhoResultClickListener<MessageBean>() {
            @Override
            public void onRemandPhoResultClick(MessageBean message) {
                KLog.d("tlol>>>点击查看图片");
                if (message != null) {
                    if (!StringUtil.isEmpty(message.getDesrc())) {
                        DemandPhoBean demandPhoBean = GsonUtil.parseJsonWithGson(message.getDesrc(), DemandPhoBean.class);
                        UserIntentManager.navToSingleHeadphoPreviewActivity(MiChatActivity.this, demandPhoBean.url);
                    }
                }
            }
        });


        mAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<MessageBean>() {
            @Override
            public void onAvatarClick(MessageBean message) {
                if (message.getIsSelf() == 1) {
                    HomeIntentManager.navToOtherUserInfoActivity(MiChatActivity.this, UserSession.getUserid());
                } else {
                    HomeIntentManager.navToOtherUserInfoActivity(MiChatActivity.this, message.getUser_id());
                }
            }
        });

        // Paging starts only once more than 10 messages are in the adapter (totalCount), and it
        // runs through loadNextPage.
        mAdapter.setOnLoadMoreListener(new MsgListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int totalCount) {
                if (totalCount > 10) {
                    loadNextPage();
                }
                Log.i(TAG, "page = " + page + " totalCount =" + totalCount);
            }

        });

        // desrc holds a XiaoMishuMsgBean, and its href goes to PaseJsonData.parseWebViewTag; text
        // that does not parse is skipped.
        mAdapter.setSystemNoticeClickListener(new MsgListAdapter.OnSystemNoticeClickListener<MessageBean>() {
            @Override
            public void onClickSystemNotice(MessageBean messageBean) {
                Log.i(TAG, "setSystemNoticeClickListener");
                XiaoMishuMsgBean xiaoMishuMsgBean = GsonUtil.parseJsonWithGson(messageBean.getDesrc(), XiaoMishuMsgBean.class);
                if (xiaoMishuMsgBean != null) {
                    PaseJsonData.parseWebViewTag(xiaoMishuMsgBean.getHref(), MiChatActivity.this);
                }
            }

        });
        msg_listview.setAdapter(mAdapter);


    }


    /**
     * A call record (video or audio action in desrc) is handled before the null check. The profile
     * is fetched again, and on success callType1 and CallConfig.videoCardTime are stored and the
     * same kind of call starts with the profile's card flag. A null message throws at getDesrc,
     * and the catch absorbs it. Among other types, a location opens the location screen, a card
     * from the peer opens the profile, other custom messages follow their link, images open the
     * preview, and voice warns when the volume is 0.
     */
    public void messageClick(MessageBean message) {
        KLog.d("tlol>>>message=" + message.msg_type);
        try {
            int callType = JsonParse.getUserAction(message.getDesrc());
            if (callType == CustomMessage.ACTION_VIDEO_CALL || callType == CustomMessage.ACTION_AUDIO_CALL) {
                KLog.d("CustomDialog>>>我是来自MIChatActivity1433的提示框");
                friendPersonalInfo.getphotoheader = "N";
                friendPersonalInfo.gettrendheader = "N";
                friendPersonalInfo.gethonorheader = "N";
                friendPersonalInfo.getgiftheader = "N";
                friendPersonalInfo.getfriendly = "Y";
                UserService userService = new UserService();
                userService.getUserinfo(friendPersonalInfo, new ReqCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam data) {
                        friendPersonalInfo = data;
                        callType1 = callType;
                        if(friendPersonalInfo.getCall()!=null){
                            CallConfig.videoCardTime = friendPersonalInfo.getCall().getCardtime();
                        }
                        callAudioOrVideo(MiChatActivity.this, callType, friendPersonalInfo.userid, "message", friendPersonalInfo.isCanUseCard());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
                return;
            }

            if (message == null) {
                return;
            }

            if (message.getMsg_type().equals(MessageBigType.messageCustom)) {
                if (message.getSummary().equals(CustomMessage.SUMMARY_LOCATION)) {
                    HomeIntentManager.navToSeeLocationActivity(this, message.getDesrc(), message.isSelf);
                } else if (message.getSummary().equals(CustomMessage.SUMMARY_CARD)) {
                    if (message.isSelf == 0) {
                        HomeIntentManager.navToOtherUserInfoActivity(this, friendPersonalInfo.userid);
                    }
                } else if (message.getSummary().equals(CustomMessage.SUMMARY_SYSTEM_MSG)) {
                   KLog.d("ylol>>>message = " +message) ;
                } else {
                    msgHtmlClickTo(message);
                }
            }
            //文本
            if (message.getMsg_type().equals(MessageBigType.messageText)) {
                KLog.d("ylol>>>message = " +message) ;
            }
            if (message.getMsg_type().equals(MessageBigType.messageImage)) {
                if (message.getIsSelf() == 1) {
                    // Own images open from the local file; received ones open from the large
                    // remote path.
                    UserIntentManager.navToSingleHeadphoPreviewActivity(this, message.getImagelocal_path());
                } else {
                    UserIntentManager.navToSingleHeadphoPreviewActivity(this, message.getImage_large_path());
                }
            }
            if (message.getMsg_type().equals(MessageBigType.messageSound) || message.getMsg_type().equals(MessageBigType.messageCustomVoice)) {
                int currentVolume = PlayMedia.getCurrentVolume(m_am);
                if (currentVolume <= 0) {
                    ToastUtil.showShortToastCenterWithBigImg("请调大音量后播放", R.drawable.toast_volume_icon);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the long-press sheet from actionId, sender, type and status. The switch cases follow
     * the order in which items are added, starting at 1, so adding or removing an item shifts the
     * case numbers.
     */
    void messageItemOnLongClickMenu(MessageBean message) {
        String strCopy = mContext.getResources().getString(R.string.copy);
        String strDel = mContext.getResources().getString(R.string.chat_del);
        String recall = mContext.getResources().getString(R.string.recall);
        if (message == null) {
            return;
        }
        int actionId = JsonParse.getUserAction(message.getDesrc());
        // For actionId -1, 814 and 815: own text gets copy, delete and revoke when its status is
        // msg_send_succ, and loses revoke otherwise. Own non-text gets delete, plus revoke on
        // success. Peer messages get copy and delete for text, and only delete otherwise. Other
        // actionIds get no sheet, except 809 below.
        if(actionId == -1 || actionId == 815 || actionId == 814){
            if(message.getIsSelf() == 1){
                if (message.getMsg_type().equals(MessageBigType.messageText)) {
                    if (message.getStatus() == MessageStatus.msg_send_succ) {
                        ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                switch (which) {
                                    case 1:
                                        //复制
                                        ClipboardManagerUtils.copy(MiChatActivity.this, message.getSummary());
                                        break;
                                    case 2:
                                        //删除
                                        deleteOneMsg(message);
                                        break;
                                    case 3:
                                        //撤回
                                        revokeMsg(message);
                                        break;
                                }
                            }
                        };
                        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem(strCopy, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).addSheetItem(strDel, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).addSheetItem(recall, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).show();
                    } else {
                        ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                switch (which) {
                                    case 1:
                                        //复制
                                        ClipboardManagerUtils.copy(MiChatActivity.this, message.getSummary());
                                        break;
                                    case 2:
                                        //删除
                                        deleteOneMsg(message);
                                        break;
                                }
                            }
                        };
                        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem(strCopy, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).addSheetItem(strDel, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).show();
                    }
                } else {
                    if (message.getStatus() == MessageStatus.msg_send_succ) {
                        ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                switch (which) {
                                    case 1:
                                        //删除
                                        deleteOneMsg(message);
                                        break;
                                    case 2:
                                        //撤回
                                        revokeMsg(message);
                                        break;
                                }
                            }
                        };
                        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem(strDel, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).addSheetItem(recall, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).show();
                    } else {
                        ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                switch (which) {
                                    case 1:
                                        //删除
                                        deleteOneMsg(message);
                                        break;
                                }
                            }
                        };
                        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem(strDel, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).show();
                    }
                }
            }else{
                if (message.getMsg_type().equals(MessageBigType.messageText)) {
                    ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {

                            switch (which) {
                                case 1:
                                    //复制
                                    ClipboardManagerUtils.copy(MiChatActivity.this, message.getSummary());
                                    break;
                                case 2:
                                    //删除
                                    deleteOneMsg(message);
                                    break;
                            }
                        }
                    };
                    new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem(strCopy, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).addSheetItem(strDel, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).show();
                }else{
                    ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {

                            switch (which) {
                                case 1:
                                    //删除
                                    deleteOneMsg(message);
                                    break;
                            }
                        }
                    };
                    new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem(strDel, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).show();
                }
            }
        }
        //撤回
        if (actionId == 809) {
            // For 809, the sheet offers delete and revoke whoever sent the message and whatever
            // its status.
            ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    switch (which) {
                        case 1:
                            //删除
                            deleteOneMsg(message);
                            break;
                        case 2:
                            //撤回
                            revokeMsg(message);
                            break;
                    }
                }
            };
            new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem(strDel, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).addSheetItem(recall, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).show();
        }

    }

    /**
     * Null is ignored, and failures are only printed. The list shows the revoke once a
     * CancelMessageEvent reaches its handler below.
     */
    void revokeMsg(MessageBean messageBean) {
        if (messageBean == null) {
            return;
        }
        try {
            RevokeMessage.getInstance().sendRevokeMsg(messageBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row is flagged deleted through MessageDBUtils.updateMsgHasDelete. The bubble leaves the
     * list only when at least one row changed; 0 rows shows a delete-failed toast.
     */
    void deleteOneMsg(MessageBean messageBean) {
        if (messageBean == null) {
            return;
        }
        try {
            if (mAdapter != null) {
                int count = MessageDBUtils.updateMsgHasDelete(messageBean);
                if (count > 0) {
                    mAdapter.deleteById(messageBean.getMsg_id());
                    mAdapter.notifyDataSetChanged();
                } else {
                    String fail = mContext.getResources().getString(R.string.string_fail);
                    ToastUtil.showShortToastCenter(mContext.getResources().getString(R.string.chat_del)  + fail);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the first <a href="..."> in the summary, strips the prefix and the quotes, and opens
     * the result through parseWebViewTag. Example: <a href="page/1">go</a> matches <a
     * href="page/1" and yields page/1. No match does nothing.
     */
    void texmsgHtmlClickTo(MessageBean message) {
        Log.i(TAG, "message = " + message.getSummary());
        try {
            String linkStr = "<a href=\"(.+?)\"";
            Pattern p = Pattern.compile(linkStr, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(message.getSummary());
            if (m.find()) {
                String link = m.group().replace("<a href=", "").replaceAll("\"", "");
                Log.i(TAG, "link = " + link);
                PaseJsonData.parseWebViewTag(link, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same extraction as texmsgHtmlClickTo, applied to the action text that
     * JsonParse.jsonParseActionText reads from desrc instead of the summary.
     */
    void msgHtmlClickTo(MessageBean message) {
        Log.i(TAG, "message = " + message.getSummary());
        try {
            String linkStr = "<a href=\"(.+?)\"";
            Pattern p = Pattern.compile(linkStr, Pattern.CASE_INSENSITIVE);
            String desrc = JsonParse.jsonParseActionText(message.getDesrc());
            Matcher m = p.matcher(desrc);
            if (m.find()) {
                String link = m.group().replace("<a href=", "").replaceAll("\"", "");
                Log.i(TAG, "link = " + link);
                PaseJsonData.parseWebViewTag(link, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, the cached row in OtherUserInfoDB and the in-memory isfollow both become "N", so
     * the More menu label flips. The toast joins the cancel, follow and success strings.
     */
    void unFollowFriend(final String userid) {
        String cancel = mContext.getResources().getString(R.string.btn_cancel);
        String strFollow = mContext.getResources().getString(R.string.follow);
        String strSucc = mContext.getResources().getString(R.string.success);
        String strFail = mContext.getResources().getString(R.string.string_fail);
        if (userid == null) {
            return;
        }
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.cancelFollowUser(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(userid, "N");
                if (issystemuser) {
                    Iv_follow.setVisibility(View.GONE);
                }
                otherUserInfoReqParam.isfollow = "N";
                ToastUtil.showShortToastCenter(MiChatActivity.this, cancel + strFollow + strSucc);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShortToastCenter(MiChatActivity.this, cancel + strFollow + strFail);
            }
        });
    }

    /**
     * On success, both copies of isfollow become "Y". errCode -1 shows the generic
     * connection-failure text; other codes show the server's message.
     */
    void followFriend(final String userid) {
        String strFollow = mContext.getResources().getString(R.string.follow);
        String strSucc = mContext.getResources().getString(R.string.success);
        String strFail = mContext.getResources().getString(R.string.connectionfailed);
        if (userid == null) {
            return;
        }
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.followUser(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(userid, "Y");
                otherUserInfoReqParam.isfollow = "Y";
                ToastUtil.showShortToastCenter(MiChatActivity.this, strFollow + strSucc);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (errCode == -1) {
                    ToastUtil.showShortToastCenter(MiChatActivity.this, strFail);
                } else {
                    ToastUtil.showShortToastCenter(MiChatActivity.this, errMsg);
                }
            }
        });
    }

    /**
     * On success, setBlackStatus(true) updates the hint bar and isblack before the cached row is
     * set to "Y". Error text follows the same -1 rule as followFriend.
     */
    void deFriend(final String userid) {
        String strFail = mContext.getResources().getString(R.string.connectionfailed);
        String strSucc = mContext.getResources().getString(R.string.success);
        String heihei = mContext.getResources().getString(R.string.la_hei);
        if (userid == null) {
            return;
        }
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.denialUser(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                setBlackStatus(true);
                OtherUserInfoDB.updateOtherUserInfoReqParamIsBlack(userid, "Y");
                ToastUtil.showShortToastCenter(MiChatActivity.this, heihei + strSucc);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (errCode == -1) {
                    ToastUtil.showShortToastCenter(MiChatActivity.this, strFail);
                } else {
                    ToastUtil.showShortToastCenter(MiChatActivity.this, errMsg);
                }
            }
        });
    }

    /**
     * Reverses deFriend. On success the hint bar hides, and isblack becomes "N" both in memory and
     * in OtherUserInfoDB.
     */
    void unDeFriend(final String userid) {
        String strSucc = mContext.getResources().getString(R.string.success);
        String strFail = mContext.getResources().getString(R.string.string_fail);
        if (userid == null) {
            return;
        }
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.cancelDenialUser(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                setBlackStatus(false);
                OtherUserInfoDB.updateOtherUserInfoReqParamIsBlack(userid, "N");
                ToastUtil.showShortToastCenter(MiChatActivity.this, strSucc);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShortToastCenter(MiChatActivity.this, strFail);
            }
        });
    }

    /**
     * Cancel zone for the talk button: left of it, right of it, or more than 40 px above its top;
     * anywhere below still counts as inside. Example: with the top at y 1800, a finger at rawY
     * 1750 is 50 px above and cancels, while one at 1770 does not.
     */
    private static boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < location[1] - 40;

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(TAG, "accuracy = " + accuracy);
    }

    /**
     * Ignored while a wired headset is in. During playback, a proximity value of 1.0 or more
     * routes audio to the speaker and releases the wake lock. Smaller values route it to the
     * earpiece and acquire the proximity lock, which switches the screen off while something is
     * near.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.i(TAG, "onSensorChanged");
        try {
            float range = event.values[0];

            if (MediaUtil.getInstance().isWiredHeadsetOn()) {
                return;
            }
            // 大于0，为非接近状态,即屏幕锁定时传感器值为0,熄灭屏幕,正常模式:1.0,不熄灭屏幕
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                if (MediaUtil.getInstance().isPlaying()) {
                    if (range >= 1.0) {
                        MediaUtil.getInstance().changeToSpeaker();
                        setScreenOn();
                        Log.i(TAG, "onSensorChanged  leave");
                    } else {
                        Log.i(TAG, "onSensorChanged  into");
                        MediaUtil.getInstance().changeToReceiver();
                        setScreenOff();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recreates the lock when setScreenOn has nulled it, so powerManager must still be set. A new
     * wake lock counts references, so several near readings acquire it several times. setScreenOn
     * turns counting off before its single release to free it fully.
     */
    private void setScreenOff() {
        // 当锁屏时
        if (wakeLock == null) {
            //获取wakeLock对象
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    TAG);
        }
        wakeLock.acquire();
    }

    private void setScreenOn() {
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Registers this activity for the proximity sensor and creates the wake lock once; destoryRes
     * unregisters the listener and releases the lock. A throw is printed and leaves the remaining
     * fields unset.
     */
    public void initSensorManage() {
        try {
            // 获取传感器管理者对象
            mSenserManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            // 获取传感器
            Sensor proximitySensor = mSenserManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            // 为传感器注册监听
            mSenserManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releasing with reference counting off frees the lock however many times it was acquired.
     * powerManager is nulled too, so setScreenOff can no longer build a new lock from it.
     */
    private void releaseDeviceManager() {
        if (null != wakeLock) {
            wakeLock.setReferenceCounted(false);
            // 释放变量
            wakeLock.release();
            wakeLock = null;
        }
        if (null != powerManager) {
            powerManager = null;
        }
    }

    /**
     * Passes this as the HeadsetCallback whose setMode reacts to plug changes. The receiver is
     * registered in initData and unregistered in destoryRes.
     */
    void RegisterHeadset() {
        receiver = new HeadsetReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(receiver, intentFilter);
    }

    void unRegisterHeadset() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Volume keys first reset the AudioManager mode to MODE_NORMAL, then PlayMedia adjusts the
     * volume. The key still goes to super, so the default volume handling also runs. m_am must
     * have been set by getIntentData.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown max:" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            KLog.d("AudioManagerOndestoryMode", "AudioManagerOndestoryMode" + m_am.getMode());
            m_am.setMode(AudioManager.MODE_NORMAL);
            PlayMedia.setCallUpVolume(m_am);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            KLog.d("AudioManagerOndestoryMode", "AudioManagerOndestoryMode" + m_am.getMode());
            m_am.setMode(AudioManager.MODE_NORMAL);
            PlayMedia.setCallDownVolume(m_am);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 发送文本消息
     *
     * @param content
     */
    private void onSendBtnClick(String content) {
        if (!TextUtils.isEmpty(content)) {
            SendMessage.getInstance().sendTextMsg(content);
        }
    }

    @Override
    public void onFuncClose() {

    }

    /**
     * Opening a keyboard panel scrolls to the newest message; closing a panel needs no action.
     */
    @Override
    public void onFuncPop(int height) {
        mAdapter.scrollToBottom(true);
    }

    /**
     * Shows gifts at once from the cached JSON stored under GET_GIFTS_LIST_BYMODE plus the message
     * gift mode, then asks the server and replaces them with its answer. A failed request keeps
     * the cached set.
     */
    private void loadGiftData() {
        try {
            SPUtil mSpUtil = new SPUtil("michat_systemsetting");
            String str = mSpUtil.getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_MESSAGE, "");
            if (!StringUtil.isEmpty(str)) {
                giftsListInfo = GiftsListsInfo.PaseJsonData(str);
                if (giftsListInfo != null) {
                    sendGiftsViewPager.addData(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
                }
            }
            giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_MESSAGE, friendPersonalInfo.userid, new ReqCallback<GiftsListsInfo>() {
                @Override
                public void onSuccess(GiftsListsInfo data) {
                    giftsListInfo = data;
                    if (giftsListInfo != null) {
                        sendGiftsViewPager.addData(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void updateMsgStatusSendTimeout() {
        // Runs on the UI thread through mHandler what 2.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            for (MessageBean messageBean : mAdapter.getMessageList()) {
                long timeDev = System.currentTimeMillis() / 1000 - messageBean.getMsg_timestamp();
                // Messages still in status msg_sending more than 300 seconds after their timestamp
                // are moved to status msg_send_fail. Both values are in seconds: a message stamped
                // 1000 is changed when checked at 1301 and kept at 1300.
                if ((timeDev > 300) && (messageBean.getStatus() == MessageStatus.msg_sending)) {
                    messageBean.setStatus(MessageStatus.msg_send_fail);
                    mAdapter.updateMessage(messageBean);
                }
            }
        }
    }

    /**
     * Each message is compared with the next one in the list: all but the last get setHasTime(own,
     * next), and the last gets (0, -400). Example: timestamps [500, 200, 100] give (500, 200),
     * (200, 100) and (0, -400). The same list is returned with its elements changed.
     */
    List<MessageBean> hasTime(List<MessageBean> messageList) {
        try {
            int index = -1;
            for (MessageBean messageBean : messageList) {
                index++;
                if (index != messageList.size() - 1) {
                    messageBean.setHasTime(messageBean.getMsg_timestamp(), messageList.get(index + 1).getMsg_timestamp());
                } else if (index == messageList.size() - 1) {
                    messageBean.setHasTime(0, -400);
                } else {
                    messageBean.setHasTime(0, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageList;
    }

    /**
     * Counts neighbouring pairs in which a peer message is followed by an own message sent
     * successfully. Returns true when that count is a positive multiple of count and the first
     * list item is not own. Example: count 3 with 6 such pairs gives true if item 0 came from the
     * peer. An empty list gives false; count 0 throws ArithmeticException in the modulo, which the
     * catch turns into false.
     */
    private boolean sendMsgIsShowTips(int count) {
        try {
            List<MessageBean> datas = mAdapter.getMessageList();
            int len = datas.size();
            if (len == 0) {
                return false;
            }
            int beRespondMsg = 0;
            int beRespondeSends = 0;
            for (int i = 0; i < len; i++) {
                if (i != len - 1) {
                    if (datas.get(i).getIsSelf() == 0 && datas.get(i + 1).getIsSelf() == 1 && datas.get(i + 1).getStatus() == MessageStatus.msg_send_succ) {
                        beRespondMsg++;
                    }

                    if (datas.get(i).getIsSelf() == 1 && datas.get(i + 1).getIsSelf() == 0) {
                        beRespondeSends++;
                    }
                } else {
                    break;
                }
            }
            Log.i(TAG, "recvCount = " + beRespondMsg);
            Log.i(TAG, "sendCount = " + beRespondeSends);
            if ((beRespondMsg > 0) && (beRespondMsg % count == 0)) {
                if (datas.get(0).getIsSelf() != 1) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the next page from the peer's table at offset mAdapter.getItemCount(); e.g. after 20
     * shown rows the query starts at 20. Rows are marked with hasTime and appended with addToEnd.
     * The first non-empty page scrolls to the bottom with animation, and with isScroll false a
     * plain scroll follows. A null or empty userid, or a null or empty page, just hides the
     * loading bar.
     */
    private void loadData(boolean isScroll) {
        try {
            if (friendPersonalInfo.userid == null) {
                return;
            }
            if (friendPersonalInfo.userid.equals("")) {
                return;
            }
            message_db_positon = mAdapter.getItemCount();
            String tableName = ChatMessageDB.tableNamePrefix + friendPersonalInfo.userid;
            final List<MessageBean> messageList = ChatMessageDB.queryRecord(tableName, message_db_positon);
            // SetChatUnreadDistanceUtils.init receives the item count from before this page is
            // added.
            SetChatUnreadDistanceUtils.init(mAdapter.getItemCount(), friendPersonalInfo.userid);
            if (messageList == null) {
                ll_loading_more.setVisibility(View.GONE);
                return;
            }
            if (messageList != null) {
                if (messageList.size() == 0) {
                    ll_loading_more.setVisibility(View.GONE);
                    return;
                } else {
                    mAdapter.addToEnd((hasTime(messageList)));
                    if (!scrollToBottom) {
                        mAdapter.scrollToBottom(true);//滚动到底部
                        scrollToBottom = true;
                    }
                }
            }
            ll_loading_more.setVisibility(View.GONE);
            if (!isScroll) {
                mAdapter.scrollToBottom(false);//滚动到底部
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.i(TAG, "loadData error");
        }
    }

    /**
     * Shows the loading bar and loads 500 ms later with isScroll true, which keeps the current
     * position.
     */
    private void loadNextPage() {
        try {
            ll_loading_more.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //执行loadData函数
                    loadData(true);
                }
            }, 500);

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only userid and headpho; the other fields keep their defaults.
     */
    public static OtherUserInfoReqParam ConversitonPersonToOtherUserInfoReqParam(PersonalInfo personalInfo) {
        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
        otherUserInfoReqParam.userid = personalInfo.userid;
        otherUserInfoReqParam.headpho = personalInfo.headpho;
        return otherUserInfoReqParam;
    }

    /**
     * The time flag is computed against the current last message, or against 0 when the list is
     * empty, before the bean is inserted at the start with a scroll.
     */
    void addMessageToAdapter(MessageBean messageBean) {
        if (mAdapter == null) {
            return;
        }
        if (messageBean != null) {
            if (mAdapter.getLastMessage() != null) {
                messageBean.setHasTime(messageBean.getMsg_timestamp(), mAdapter.getLastMessage().getMsg_timestamp());
            } else {
                messageBean.setHasTime(messageBean.getMsg_timestamp(), 0);
            }
        }
        mAdapter.addToStart(messageBean, true);
    }
    //=============================================================
    //接收EventBus事件
    //=============================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CloseMichatActivity event) {
        // Finishes this screen on request unless it is already finishing or destroyed.
        Log.i(TAG, "onEventBus1");
        if (isFinishing() || isDestroyed()) {
            return;
        }

        finish();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(AdapterEvent event) {
        // Handles send outcomes for this peer only. Success states set msg_send_succ and, when a
        // MsgPay is attached, store its Num as the charge. Failure states store the code in
        // custom_int, which the resend listener reads, and the text in custom_ext4. The voice and
        // video variants rewrite the bean from the attached MessageVoiceBean or MessageVideoBean
        // and use the adapter's custom update methods.
        Log.i(TAG, "onEventBus1");
        if (isFinishing() || isDestroyed()) {
            return;
        }
       if(event != null){
           try {
               MessageBean messageBean = event.getMessageBean();
               if (messageBean == null || !messageBean.getUser_id().equals(friendPersonalInfo.userid)) {
                   return;
               }
               if (event.getIsModification().equals("success")) {
                   if(event.getMsgPay() != null){
                       messageBean.setStatus(MessageStatus.msg_send_succ);
                       messageBean.setCharge(event.getMsgPay().Num);
                   }else{
                       messageBean.setStatus(MessageStatus.msg_send_succ);
                   }
                   mAdapter.updateMessage(messageBean);
               } else if (event.getIsModification().equals("failed")) {
                   messageBean.setStatus(MessageStatus.msg_send_fail);
                   messageBean.setCustom_int(event.getFailCode());
                   messageBean.setCustom_ext4(event.getErrormessage());
                   mAdapter.updateMessage(messageBean);
               }
               else if (event.getIsModification().equals("add")) {
                   // "add" binds SendMessage to this peer and adapter again before inserting the
                   // bean at the top.
                   SendMessage.getInstance().bindData(friendPersonalInfo.userid, new WeakReference<Context>(this), mAdapter);
                   mAdapter.addToStart(messageBean, true);
               }
               else if (event.getIsModification().equals("voicesuccess")) {
                   if(event.getMsgPay() != null){
                       messageBean.setStatus(MessageStatus.msg_send_succ);
                       messageBean.setCharge(event.getMsgPay().Num);
                   }else{
                       messageBean.setStatus(MessageStatus.msg_send_succ);
                   }
                   MessageVoiceBean messageVoiceBean = event.getMessageVoiceBean();
                   messageBean.setMsg_type(MessageBigType.messageCustomVoice);
                   messageBean.setUser_id(messageVoiceBean.getTarget_id());
                   messageBean.setIsSelf(1);
                   messageBean.setRead(0);
                   messageBean.setPeer_read(0);
                   messageBean.setVoice_path(messageVoiceBean.getFilePath());
                   messageBean.setVoice_duration(messageVoiceBean.getDuration());
                   messageBean.setVideo_path("failed");
                   mAdapter.updateCustomVoiceMessage(messageBean, messageVoiceBean);
               }
               else if (event.getIsModification().equals("voicefailed")) {
                   MessageVoiceBean messageVoiceBean = event.getMessageVoiceBean();
                   messageBean.setStatus(MessageStatus.msg_send_fail);
                   messageBean.setCustom_int(event.getFailCode());
                   messageBean.setCustom_ext4(event.getErrormessage());
                   // The msg_id is taken from the queued MessageVoiceBean that addVoiceMsgToQueue
                   // built.
                   messageBean.setMsg_id(messageVoiceBean.getMsg_id());
                   mAdapter.updateCustomVoiceMessage(messageBean, messageVoiceBean);
               }
               else if (event.getIsModification().equals("videosuccess")) {
                   if(event.getMsgPay() != null){
                       messageBean.setStatus(MessageStatus.msg_send_succ);
                       messageBean.setCharge(event.getMsgPay().Num);
                   }else{
                       messageBean.setStatus(MessageStatus.msg_send_succ);
                   }
                   MessageVideoBean messageVideoBean = event.getMessageVideoBean();
                   messageBean.setMsg_type(MessageBigType.messageCustomVideo);
                   messageBean.setUser_id(messageVideoBean.getTarget_id());
                   messageBean.setIsSelf(1);
                   messageBean.setRead(0);
                   messageBean.setPeer_read(0);
                   messageBean.setVideo_path(messageVideoBean.getVideofilePath());
                   messageBean.setVideo_preview(messageVideoBean.getConverfilePath());
                   messageBean.setVideo_duration(messageVideoBean.getDuration());
                   mAdapter.updateCustomVideoMessage(messageBean, messageVideoBean);
               }
               else if (event.getIsModification().equals("videofailed")) {
                   MessageVideoBean messageVideoBean = event.getMessageVideoBean();
                   messageBean.setStatus(MessageStatus.msg_send_fail);
                   messageBean.setCustom_int(event.getFailCode());
                   messageBean.setCustom_ext4(event.getErrormessage());
                   messageBean.setMsg_id(messageVideoBean.getMsg_id());
                   mAdapter.updateCustomVideoMessage(messageBean, messageVideoBean);
               }
           }catch (Exception e){
               e.printStackTrace();
           }
       }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ConversionUnReadTop event) {
        // Refreshes the unread strip without looking the slot views up again.
        Log.i(TAG, "onEventBus1");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        setTopUnreadUser(false);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DenialEvent event) {
        // Applies a blacklist change only when it concerns this peer.
        Log.i(TAG, "onEventBus1");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if(event != null && event.getUserid().equals(friendPersonalInfo.userid)){
            setBlackStatus(event.isBlack());
        }
    }
    /**
     * Pushes a new balance into the gift info and the gift pager; nothing happens before gift data
     * exists.
     */
    @Override
    protected void RefreshGiftPrice(String balance) {
        if(giftsListInfo != null){
            giftsListInfo.money = balance;
            if(sendGiftsViewPager != null){
                sendGiftsViewPager.updateGiftsListsInfo(giftsList);
                sendGiftsViewPager.setMoneyData(balance);
            }
        }
    }
    /**
     * Activity.isDestroyed() exists from API 17 (JELLY_BEAN_MR1), hence the version check. A row
     * matching the user id, msg_id and msg_seq takes a non-empty voicePath and is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UpdateVoiceDownloadPath event) {
        try {
            Log.i(TAG, "updateVoiceDownloadPath=");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            List<MessageBean> messageList = mAdapter.getMessageList();
            for (MessageBean messageBean : messageList) {
                if (messageBean.user_id.equals(event.user_id) && (messageBean.getMsg_id().equals(event.msg_id))) {
                    if ((messageBean.getMsg_seq() == event.msg_seq)) {
                        if (event.voicePath != null && event.voicePath.length() > 0) {
                            messageBean.setVoice_path(event.voicePath);
                            mAdapter.updateMessage(messageBean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * With the demandphoswitch preference unset, a dialog showing the stored demandpho text asks
     * first, and its confirm button sends askPhotoPay. With the preference set, askPhotoPay is
     * sent at once. The dialog is given demandphoswitch as its switch key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DemandPhoEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        KLog.d("CustomDialog>>>我是来自MIChatActivity2433的提示框");
        String iknow = mContext.getResources().getString(R.string.i_know);
        String cancel = mContext.getResources().getString(R.string.cancel);
        String no_hint = mContext.getResources().getString(R.string.no_tips);
        SPUtil spUtil = new SPUtil("sys_setting");
        boolean isCheck = spUtil.getBoolean("demandphoswitch", false);
        if (!isCheck) {
            CustomDialog dialog = new CustomDialog(this);
            dialog.setCommitOnclickListener(iknow, new CustomDialog.onCommitOnclickListener() {
                public void onCommitClick() {
                    SendMessage.getInstance().sendCustomMsg("askPhotoPay");
                }
            });
            dialog.setCancleListener(cancel, new CustomDialog.onCancleOnclickListener() {
                public void onCancleClick() {
                }
            });
            dialog.setHintOnclickListener(no_hint, new CustomDialog.onHintOnChangeListener() {
                @Override
                public void onHintChange(boolean isCheck) {
                }
            });
            dialog.setKEY_SWITCH("demandphoswitch");
            SPUtil mSpUtil = new SPUtil("sys_setting");
            String msg = mSpUtil.getString("demandpho");
            dialog.setMessage(msg);
            dialog.setCancelable(false);
            dialog.show();
        } else {
            SendMessage.getInstance().sendCustomMsg("askPhotoPay");
        }

    }
    /**
     * For this peer, builds a CustomMessage holding the gift's url, count, id, name and animation
     * type, with the current user as sender, and keeps it in the static message field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendGiftMessageEvent event) {
        try {
            Log.i(TAG, "onEventBus4 url=" + event.gifturl + " count" + event.count + " name=" + event.name + " id=" + event.giftid);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }

            if (event == null) {
                return;
            }
            if (friendPersonalInfo.userid == null) {
                return;
            }
            if (event.userId.equals(friendPersonalInfo.userid)) {
                CustomGiftInfo giftInfo = new CustomGiftInfo(event.gifturl, event.userId, event.count, event.giftid, event.name, event.animal_type);
                message = new CustomMessage(giftInfo);
                message.setFromUser(ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When this peer is among the event's users, every loaded message with peer_read 0 is marked
     * read and redrawn, and the loop ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ReadReceiptEvent event) {
        Log.i(TAG, "onEventBus");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }

            for (String userid : event.list) {
                if (userid.equals(friendPersonalInfo.userid)) {
                    if (mAdapter != null) {
                        List<MessageBean> messageBeanList = mAdapter.getMessageList();
                        for (MessageBean messageBean : messageBeanList) {
                            if (messageBean.getPeer_read() == 0) {
                                messageBean.setPeer_read(1);
                                mAdapter.updateMessage(messageBean);
                            }
                        }
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when a loaded message has the same msg_id and msg_seq. The ChatMessageEvent
     * handler uses it so that a message already shown is not inserted twice. An empty adapter or a
     * thrown exception gives false.
     */
    boolean compareGiftMessageId(MessageBean messageBean){
        try {
            if (mAdapter == null) {
                return false;
            }
            if (mAdapter.getItemCount() == 0) {
                return false;
            }
            List<MessageBean> messageBeanlist = mAdapter.getMessageList();
            for (MessageBean messagetmp : messageBeanlist) {
                if(messagetmp.getMsg_id().equals(messageBean.getMsg_id()) && messagetmp.getMsg_seq()==messageBean.getMsg_seq()){
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Two independent checks. Own messages with actionId 800 or 817 are converted by
     * MessageDBUtils.constructionSendMessage and inserted unless already present. Messages from
     * the peer with one of the listed actionIds are inserted the same way when not marked as self.
     * While the app is in the foreground, the conversation is then marked read locally and, unless
     * the user is the systemuser, through chatService.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ChatMessageEvent event) {
        Log.i(TAG, "onEventBus");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        ChatMessage chatMessage = event.getChatMessage();
        if(event == null){
            return;
        }
        if(chatMessage == null){
            return;
        }
        int actionId = JsonParse.getUserAction(chatMessage.getDesc());
        if (event.getChatMessage().getSender().equals(UserSession.getUserid()) && (actionId == 800 || actionId == 817)) {
            MessageBean messageBean = MessageDBUtils.constructionSendMessage(chatMessage, UserSession.getUserid(), actionId);
            if(messageBean != null) {
                if (mAdapter.getLastMessage() != null) {
                    messageBean.setHasTime(messageBean.getMsg_timestamp(), mAdapter.getLastMessage().getMsg_timestamp());
                } else {
                    messageBean.setHasTime(messageBean.getMsg_timestamp(), 0);
                }
                if(!compareGiftMessageId(messageBean)){
                    mAdapter.addToStart(messageBean, true);
                }
            }
        }
        if(friendPersonalInfo.userid.equals(event.getChatMessage().getSender())){
            event.getChatMessage().setFromUser(friendPersonalInfo);
            // Only these actionIds become rows. For any other action, the message only gets
            // friendPersonalInfo set as its sender.
            if(actionId == 1000 || actionId == 1001||actionId == -1||actionId == 8888||actionId == 800||
                    actionId == 817||actionId == 801||actionId == 813||
                    actionId == 814||actionId == 815||actionId == 809){
                MessageBean messageBean = MessageDBUtils.constructionSendMessage(chatMessage, friendPersonalInfo.userid, actionId);
                if(messageBean != null) {
                    if(!chatMessage.isSelf()){
                        if (mAdapter.getLastMessage() != null) {
                            messageBean.setHasTime(messageBean.getMsg_timestamp(), mAdapter.getLastMessage().getMsg_timestamp());
                        } else {
                            messageBean.setHasTime(messageBean.getMsg_timestamp(), 0);
                        }
                        if(!compareGiftMessageId(messageBean)) {
                            mAdapter.addToStart(messageBean, true);
                        }
                    }
                }
                Log.d(TAG, "onEventBus 接收并刷新消息");
                if (Foreground.get().isForeground()) {
                    readAllMessage();
                    SPUtil mSpUtil = new SPUtil("sys_setting");
                    String systemuser = mSpUtil.getString("systemuser", "");
                    if(chatService != null && !UserSession.getUserid().equals(systemuser)){
                        chatService.readMessages(TIMManager.getInstance().getConversation(TIMConversationType.C2C,friendPersonalInfo.userid));
                    }
                }
            }
        }
    }

    /**
     * Re-adds gift data to the pager. Without loaded data it falls back to the cached list of the
     * store gift mode and passes that on even if it is still null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendGiftsEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        try {
            if(giftsListInfo != null){
                sendGiftsViewPager.addData(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
            }else{
                SPUtil mSpUtil = new SPUtil("michat_systemsetting");
                String str = mSpUtil.getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_STORE);
                if (str != null) {
                    giftsListInfo = GiftsListsInfo.PaseJsonData(str);
                }
                sendGiftsViewPager.addData(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends a custom message with the event's UserAction and call_desc, and sets
     * CallConfig.timeStr to "0". The finally block resets jumpFlag to -1 even when sending throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CustomCallRecordEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        try {
            SendMessage.getInstance().sendCustomMsg(event.UserAction, call_desc);
            CallConfig.timeStr = "0";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            jumpFlag = -1;
        }
    }
    /**
     * Shows a revoked message as a text bubble with status msg_has_revoke.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CancelMessageEvent commitClickEvent) {
        Log.i(TAG, "onEventBus oldMessage");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            if (commitClickEvent == null) {
                return;
            }
            if (mAdapter == null) {
                return;
            }
            commitClickEvent.messageBean.setMsg_type(MessageBigType.messageText);
            commitClickEvent.messageBean.setStatus(MessageStatus.msg_has_revoke);
            mAdapter.updateMessage(commitClickEvent.messageBean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //=============================================================
    //接收EventBus事件
    //=============================================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String failed = mContext.getResources().getString(R.string.image_fail);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request codes: REQUEST_IMAGE images (each sent by its compressed path), 912 demand
                // photo, REQUEST_VIDEO picked video, 911 recorded video (extras videoPath, coverPath,
                // duration) and REQUEST_LOCATION location.
                case SendPicGridView.REQUEST_IMAGE:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images != null && images.size() > 0) {
                        for (LocalMedia media : images) {
                            KLog.e(TAG, "getCompressPath:=" + media.getCompressPath());
                            UmengUtil.postUmeng("chat_mode_all","chat_mode_image");
                            SendMessage.getInstance().sendImageMsg(media.getCompressPath(),true);
                        }
                    }
                    KLog.e(TAG, "onActivityResult:" + images.size());
                    break;
                case 912:
                    File demandPhoFile = null;
                    List<LocalMedia> demandPhoImages = PictureSelector.obtainMultipleResult(data);
                    if (demandPhoImages != null && demandPhoImages.size() > 0) {
                        // Prefers the compressed file of the first pick, then the cropped one,
                        // then its original path.
                        if (demandPhoImages.get(0).isCompressed()) {
                            demandPhoFile = FileUtil.getFileByPath(demandPhoImages.get(0).getCompressPath());
                        } else if (demandPhoImages.get(0).isCut()) {
                            demandPhoFile = FileUtil.getFileByPath(demandPhoImages.get(0).getCutPath());
                        } else {
                            demandPhoFile = FileUtil.getFileByPath(demandPhoImages.get(0).getPath());
                        }
                    }

                    if (demandPhoFile != null) {
                        UploadFileService customFileService = new UploadFileService();
                        // After upload, the URL goes out as a custom message carrying the
                        // request's timestamp, and the request message is removed from the
                        // database and the list. A failed upload shows the error and forgets the
                        // request.
                        customFileService.askPhotoFile(demandPhoFile, new ReqCallback<DemandPhoBean>() {
                            @Override
                            public void onSuccess(DemandPhoBean data) {
                                if (!StringUtil.isEmpty(data.url)) {
                                    if (remandPhoMessageBean != null) {
                                        data.msgTimestamp = remandPhoMessageBean.getMsg_timestamp();
                                    }
                                    SendMessage.getInstance().sendCustomMsg(data);
                                    if (remandPhoMessageBean != null) {
                                        MessageDBUtils.deleteOneMsg(remandPhoMessageBean);
                                        mAdapter.deleteById(remandPhoMessageBean.getMsg_id());
                                        mAdapter.notifyDataSetChanged();
                                        remandPhoMessageBean = null;
                                    }
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                remandPhoMessageBean = null;
                                ToastUtil.showShortToastCenter(errMsg);
                            }
                        });
                    } else {
                        ToastUtil.showShortToastCenter(failed);
                    }
                    KLog.e(TAG, "onActivityResult:" + demandPhoImages.size());

                    break;
                case SendPicGridView.REQUEST_VIDEO:
                    List<LocalMedia> videos = PictureSelector.obtainMultipleResult(data);
                    if (videos != null && videos.size() > 0) {
                        // Duration is divided by 1000 before queueing, with integer division:
                        // 15400 becomes 15.
                        long duration = videos.get(0).getDuration();
                        String videoPath = videos.get(0).getPath();
                        String CoverPath = videos.get(0).getCoverPath();
                        KLog.e(TAG, "onActivityResult coverPath :" + videoPath);
                        KLog.e(TAG, "onActivityResult videoPath :" + CoverPath);
                        UmengUtil.postUmeng("chat_mode_all","chat_mode_video");
                        addVideoMsgToQueue(duration/1000,videoPath,CoverPath,friendPersonalInfo.userid);
                    }
                    break;
                case 911:
                    // Result from the in-app recorder. The paths and duration arrive as extras,
                    // with duration defaulting to 0.
                    String videoPath = data.getStringExtra("videoPath");
                    String CoverPath = data.getStringExtra("coverPath");
                    long duration = data.getLongExtra("duration",0);
                    KLog.e(TAG, "onActivityResult coverPath :" + videoPath);
                    KLog.e(TAG, "onActivityResult videoPath :" +  CoverPath);
                    UmengUtil.postUmeng("chat_mode_all","chat_mode_video");
                    addVideoMsgToQueue(duration/1000,videoPath,CoverPath,friendPersonalInfo.userid);
                    break;
                case MichatMoreGridView.REQUEST_LOCATION://定位消息
                    // Sends the LocationInfoBean from the "location" extra as a custom message.
                    LocationInfoBean locationInfo = data.getParcelableExtra("location");
                    SendMessage.getInstance().sendCustomMsg(locationInfo);
                    break;
                default:
                    break;
            }
        } else {
            // A cancelled demand-photo pick forgets the request message, so a later pick does not
            // replace it.
            if(resultCode == RESULT_CANCELED){
                switch (requestCode) {
                    case 912:
                        remandPhoMessageBean = null;
                    break;
                }
            }
        }
    }

    /**
     * Restores a non-empty stored draft into the input box; a null or empty draft leaves the box
     * untouched.
     */
    void setDraft() {
        try {
            if (friendPersonalInfo == null) {
                return;
            }
            String draft = MessageDBUtils.getCoversionDraft(friendPersonalInfo.userid);
            if (draft == null) {
                return;
            }
            if (draft.length() > 0) {
                ekBar.getEtChat().setText(draft);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the box text under the peer id, an empty string included; called from destoryRes.
     */
    void saveDraft() {
        try {
            if (friendPersonalInfo == null) {
                return;
            }
            if (ekBar == null) {
                return;
            }
            String draft = ekBar.getEtChat().getText().toString();
            if (draft == null) {
                return;
            }
            MessageDBUtils.updateCoversionDraft(friendPersonalInfo.userid, draft);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onPause when finishing and again from onDestroy. The flag makes the second call
     * return at once, so the receiver and EventBus are not unregistered twice.
     */
    private void releaseOnce() {
        if (isDestroyed) {
            return;
        }
        destoryRes();
        isDestroyed = true;
    }
    /**
     * The draft is saved while ekBar still holds it, and conversation_index is posted before this
     * screen leaves EventBus. Everything runs in one try, so a throw skips the steps after it.
     */
    private void destoryRes() {
        try {
            SessionListsFragment.current_chat_userId = "";
            if (delay_handler != null && delay_runnable != null) {
                delay_handler.removeCallbacks(delay_runnable);
            }
            saveDraft();
            RecogUtils.getInstance().releaseVoice();
            Log.i(TAG, "releaseRes");
            WriteLogFileUtil.writeFileToSD(TAG, "releaseRes");
            EventBus.getDefault().post("" + conversation_index);
            if(mSenserManager != null){
                mSenserManager.unregisterListener(this);
            }
            releaseDeviceManager();
            unRegisterHeadset();
            chatService = null;
            jumpFlag = -1;
            call_desc = "";
            readAllMessage();

            if(MediaUtil.getInstance().isPlaying()){
                MediaUtil.getInstance().stop();
            }
            EventBus.getDefault().unregister(this);
            Mp3TrackAudioUtils.getInstance().onDestory(false);
            if(recorder != null) {
                recorder.stopRecording();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Refreshes the video button from the current profile when the screen comes back.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        KLog.d("ylol>>>chat onRestart");
        ekBar.updateVideoImg(otherUserInfoReqParam);
    }
    /**
     * Each resume re-runs initFollowView. While the app is in front it marks the conversation
     * read, on the server too unless the user is the systemuser. It then starts IMEventService and
     * LiveServiceA when they are not running, and sets STREAM_MUSIC and MODE_NORMAL.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initFollowView();
        if (Foreground.get().isForeground()) {
            readAllMessage();
            SPUtil mSpUtil = new SPUtil("sys_setting");
            String systemuser = mSpUtil.getString("systemuser", "");
            if(chatService != null && !UserSession.getUserid().equals(systemuser)){
                chatService.readMessages(TIMManager.getInstance().getConversation(TIMConversationType.C2C,friendPersonalInfo.userid));
            }
        }
        try {
            if (!AppUtil.isServiceRunning(this, IMEventService.ALLNAME)) {
                ServiceUtil.startService(getApplicationContext(), IMEventService.class);
            }
            if (!AppUtil.isServiceRunning(this, LiveServiceA.ALLNAME)){
                ServiceUtil.startService(getApplicationContext(), LiveServiceA.class);
            }
        } catch (Exception e) {
            KLog.e("IMEventService  error e = " +e);
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        m_am.setMode(AudioManager.MODE_NORMAL);
    }
    /**
     * Resets the keyboard panel. When the screen is finishing, resources are released here, before
     * onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ekBar.reset();
        KLog.i(TAG, "onPause");
        if (this.isFinishing()) {
            releaseOnce();
        }
    }
    /**
     * Posts ChatToChat for the tapped unread entry only when its index is inside the current list,
     * and releases SendMessage resources last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        releaseOnce();
        AudioFocusHelper.getInstance().destoryFocus();
        if (chatToChatIndex >= 0 && chatToChatIndex < MiChatApplication.unReadUserTopListBeanList.size())
            EventBus.getDefault().post(new ChatToChat(MiChatApplication.unReadUserTopListBeanList.get(chatToChatIndex).getUserId()));
        WriteLogFileUtil.writeFileToSD(TAG, "onDestroy");
        SendMessage.getInstance().releaseResource();
    }

    /**
     * A call already in progress shows the failure text and forces callState back to Leave, so the
     * next attempt is allowed. A video call (1000) with a free card available asks whether to use
     * it; everything else calls startCall with the card off.
     */
    public void callAudioOrVideo(Context context, int callType, String userid, String from, boolean isCanVideoCard) {
        if (userid == null) {
            return;
        }
        String fail = context.getResources().getString(R.string.call_fail_tips);
        if (CallConfig.callState != CallConfig.CallState.Leave) {
            ToastUtil.showShortToastCenter(fail);
            CallConfig.callState = CallConfig.CallState.Leave;
            return;
        }

        //拨打免费卡提示框
        KLog.d("ylol>>>call  isCanVideoCard = " + isCanVideoCard);
        if (isCanVideoCard && (callType == 1000)) {
            new ConfirmDialog.Builder(context).content("本次是否使用免费的视频卡")
                    .left("不使用", dialog -> {
                        startCall(context, callType, userid, from, false);
                    })
                    .right("使用", dialog -> {
                        startCall(context, callType, userid, from, true);
                    })
                    .build().show();
        } else {
            startCall(context, callType, userid, from, false);
        }

    }


    /**
     * Logs in to Tencent IM first; onError is empty, so a failed login ends silently. After login
     * it posts LiveTakeTwoCloseEvent, shows progress and runs the pre-call check, passing "Y" for
     * video. A maximum call time under 60 for a user with sex "1" shows the recharge dialog;
     * otherwise 1001 dials audio and 1000 dials video with that maximum. Example: 45 with sex "1"
     * shows the dialog, while 45 with sex "2" dials.
     */
    private void startCall(Context context, int callType, String userid, String from, boolean isCanVideoCard) {
        String connecting = context.getResources().getString(R.string.connecting);
        String recharge = context.getResources().getString(R.string.recharge);
        String no_hint = context.getResources().getString(R.string.no_tips);
        String btn_cancel = context.getResources().getString(R.string.btn_cancel);
        String onemin = context.getResources().getString(R.string.no_money);
        UserLoginService.getInstance().loginTencentIM(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {

            }

            public void onSuccess() {
                KLog.d("tlol>>>loginTencentIM");
                EventBus.getDefault().post(new LiveTakeTwoCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
                ProgressDialogUtils.showProgressDialog(context, connecting + "...");
                UserService userService = new UserService();
                userService.getBeforCallCheck(UserSession.getUserid(), userid, from, callType == 1000 ? "Y" : "N", isCanVideoCard, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String finalData) {
                        ProgressDialogUtils.closeProgressDialog();
                        Log.e(TAG, "tlol>>> remote getBeforCallCheck data = " + finalData);

                        CallCheck userInitiative = JsonParse.jsonParseCallCheck(finalData);
                        if (userInitiative == null) {
                            ToastUtil.showShortToastCenter("数据错误");
                            return;
                        }
                        CallVideoUtils.maxCallDuartion = userInitiative.getMaxCallTime();
                        String strUserInfo = "";
                        // CallConfig.userInfo gets the cached profile JSON, or an empty string
                        // when none is cached.
                        if(OtherUserInfoDB.queryOtherUserInfo(userid) != null){
                            strUserInfo = OtherUserInfoDB.queryOtherUserInfo(userid).json;
                            KLog.d("tlol>>>userinfo="+strUserInfo);
                        }
                        CallConfig.userInfo = strUserInfo;
                        if (userInitiative.getMaxCallTime() < 60 && UserSession.getUserSex().equals("1")) {
                            String keyHintSwitch = "ladycallhintswitch";
                            CustomDialog dialog = new CustomDialog(context);
                            dialog.setCommitOnclickListener(recharge, new CustomDialog.onCommitOnclickListener() {
                                public void onCommitClick() {
                                    UserIntentManager.navToPayMoneyActivity(context);
                                }
                            });
                            dialog.setCancleListener(btn_cancel, new CustomDialog.onCancleOnclickListener() {
                                public void onCancleClick() {
                                }
                            });
                            dialog.setHintOnclickListener(no_hint, new CustomDialog.onHintOnChangeListener() {
                                @Override
                                public void onHintChange(boolean isCheck) {
                                }
                            });
                            dialog.setKEY_SWITCH(keyHintSwitch);
                            dialog.setMessage(onemin);
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            Log.e(TAG, "tlol>>> remote max_call_time = getMaxCallTime>60");
                            if (callType == 1001) {
                                CallIntentManager.makeCallAudio(context, userid, strUserInfo, userInitiative.getMaxCallTime(), from);
                                CallVideoUtils.maxCallDuartion = userInitiative.getMaxCallTime();
                            } else if (callType == 1000) {
                                KLog.d("tlol>>>getBeforCallCheck");
                                CallIntentManager.makeCallVideo(context, userid, strUserInfo, userInitiative.getMaxCallTime(), from, isCanVideoCard);
                                CallVideoUtils.maxCallDuartion = userInitiative.getMaxCallTime();
                            }
                            // jumpFlag 0 marks a call started from a message tap; the
                            // CustomCallRecordEvent handler resets it.
                            if (from.equals("message")) {
                                jumpFlag = 0;
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        KLog.d(" remote getBeforCallCheck error = " + errMsg);
                        ProgressDialogUtils.closeProgressDialog();
                        // The error body is parsed as a CallCheck. Without a button name its
                        // content shows as a long toast; otherwise gotourle opens through
                        // parseWebViewTag. Text that does not parse shows nothing.
                        CallCheck userInitiative = JsonParse.jsonParseCallCheck(errMsg);
                        if(userInitiative != null){
                            if(userInitiative.getbuttonname() == null){
                                ToastUtil.showLongToastCenter(context,userInitiative.getContent());
                            } else {
                                PaseJsonData.parseWebViewTag(userInitiative.getGotourle(), context);
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * Call type of the last call started from a tapped call record.
     */
    int callType1;
    /**
     * Read when the talk-button listener is installed, so a change takes effect only when
     * initEmoticonsKeyBoardBar runs again. video_compatibility_version below is read at send time
     * in addVideoMsgToQueue.
     */
    boolean voice_compatibility_version = false;
    boolean video_compatibility_version = false;
    /**
     * True when the profile's verify is "4". It changes the title style, the More menu and the
     * warning marquee.
     */
    public boolean issystemuser = false;
    /**
     * Coloured notice lines for the marquee, built by initWarnStringList.
     */
    List<CharSequence> warnList=new ArrayList<>();
    /**
     * Set in getIntentData; decides whether the add-friend bar can show.
     */
    boolean isFriend = false;

    /**
     * TimerTask that runs every 30 s after 100 ms. Each run adds 30 to updateTimePeriod, and each
     * multiple of 60 posts what 2. Example: runs at 0.1 s, 30.1 s, 60.1 s and 90.1 s give 30, 60,
     * 90 and 120, so the sweep runs on the second and fourth.
     */
    public void startUpdateMsgStatus() {
        updateMsgStatusTimer = new Timer();
        updateMsgStatusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateTimePeriod += 30;
                if ((updateTimePeriod % 60) == 0) {
                    mHandler.sendEmptyMessage(2);
                }
            }
        }, 100, 30 * 1000);
    }

    /**
     * Cancels the sweep timer; does nothing when none is running.
     */
    public void stopUpdateMsgStatus() {
        if (updateMsgStatusTimer != null) {
            updateMsgStatusTimer.cancel();
            updateMsgStatusTimer = null;
        }
    }

    /**
     * Stops any running timer first, so only one ticks at a time. recordDuration restarts at 0 and
     * gains 1 per second after 240 ms: a release at 0.9 s leaves 1 and a release at 0.2 s leaves
     * 0, which the release handlers treat as too short.
     */
    public void startRecordTimer() {
        stopRecordTimer();
        recordDuration = 0;
        recordTimer = new Timer();
        recordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                recordDuration = recordDuration + 1;
                mHandler.sendEmptyMessage(0);
            }
        }, 240, 1 * 1000);
    }

    /**
     * Cancelling stops further ticks but keeps recordDuration, which the release handlers read
     * afterwards.
     */
    public void stopRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    @Override
    public void setMode(int mode) {
        isHeadset = mode;
        // MODE_HEADSET moves ongoing playback to the headset; any other value moves it to the
        // speaker. Without playback only isHeadset changes.
        if (isHeadset == HeadsetReceiver.MODE_HEADSET) {
            if (MediaUtil.getInstance().isPlaying()) {
                MediaUtil.getInstance().changeToHeadset();
            }
        } else {
            if (MediaUtil.getInstance().isPlaying()) {
                MediaUtil.getInstance().changeToSpeaker();
            }
        }
    }

    /**
     * For the system user, the More menu offers only clearing the history. For others it offers
     * detail, clear, follow toggle, blacklist toggle and report, matching cases 1 to 5. Labels
     * reflect isfollow and isblack at the moment the sheet opens.
     */
    @OnClick({R.id.add_friend, R.id.iv_back, R.id.iv_follow, R.id.iv_more})
    public void onViewClicked(View view) {
        String strClearMessage = mContext.getResources().getString(R.string.clear_message);
        String strReport = mContext.getResources().getString(R.string.report);
        String strFollow = mContext.getResources().getString(R.string.follow);
        String cancel = mContext.getResources().getString(R.string.btn_cancel);
        String strDetail = mContext.getResources().getString(R.string.check_means);
        String strDeny = mContext.getResources().getString(R.string.black_list);
        String push = mContext.getResources().getString(R.string.pull);
        String pullOut = mContext.getResources().getString(R.string.remove);

        switch (view.getId()) {
            case R.id.iv_more:
                if(issystemuser){
                    ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switch (which) {
                                case 1:
                                    // Clears the peer's rows, refreshes the conversation summary,
                                    // resets the unread marker and empties the list.
                                    MessageDBUtils.clearOneUserChatDB(friendPersonalInfo.userid);
                                    MessageDBUtils.updateConversionSummary(friendPersonalInfo.userid);
                                    SetChatUnreadDistanceUtils.messageBean_s = null;
                                    if (mAdapter != null) {
                                        mAdapter.clear();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    break;
                            }
                        }
                    };
                    new ActionSheetDialog(this).builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(strClearMessage, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                            .show();
                }else {
                    ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {

                            switch (which) {
                                case 1:
                                    UmengUtil.postUmeng("chat_behavior_detail");
                                    HomeIntentManager.navToOtherUserInfoActivity(MiChatActivity.this, friendPersonalInfo.userid);
                                    break;
                                case 2:
                                    UmengUtil.postUmeng("chat_behavior_clear_message");
                                    MessageDBUtils.clearOneUserChatDB(friendPersonalInfo.userid);
                                    MessageDBUtils.updateConversionSummary(friendPersonalInfo.userid);
                                    SetChatUnreadDistanceUtils.messageBean_s = null;
                                    if (mAdapter != null) {
                                        mAdapter.clear();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    break;
                                case 3:
                                    if (otherUserInfoReqParam.isfollow.equals("Y")) {
                                        unFollowFriend(friendPersonalInfo.userid);
                                    } else {
                                        followFriend(friendPersonalInfo.userid);
                                    }
                                    break;
                                case 4:
                                    if (otherUserInfoReqParam.isblack.equals("N")) {
                                        deFriend(friendPersonalInfo.userid);
                                    } else {
                                        unDeFriend(friendPersonalInfo.userid);
                                    }
                                    break;
                                case 5:
                                    UmengUtil.postUmeng("chat_behavior_report");
                                    HomeIntentManager.navToAccusationUser(MiChatActivity.this, friendPersonalInfo.userid);
                                    break;
                            }
                        }
                    };
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(strDetail, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                            .addSheetItem(strClearMessage, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                            .addSheetItem(otherUserInfoReqParam.isfollow.equals("Y") ? (cancel + strFollow) : strFollow, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);
                    String pl = "";
                    if (otherUserInfoReqParam.isblack.equals("N")) {
                        pl = push;
                    } else {
                        pl = pullOut;
                    }
                    actionSheetDialog.addSheetItem(pl + strDeny, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).addSheetItem(strReport, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).show();
                }
                break;
            // Uses the second gift (index 1) of the first category in allgifts as the add-friend
            // gift; which category comes first depends on the map's iteration order. Fewer than
            // two gifts, or a price of "0", shows the off-shelf toast and stops.
            case R.id.add_friend:
                UmengUtil.postUmeng("chat_behavior_add_friend");
                List<GiftsListsInfo.GiftBean> giftList = new ArrayList<>();
                boolean isFirst = true;
                if(giftsListInfo != null && giftsListInfo.allgifts != null){
                    for(Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : giftsListInfo.allgifts.entrySet()){
                        if(isFirst){
                            giftList = entry.getValue();
                            isFirst =false;
                        }else{
                            break;
                        }
                    }
                }
                if(giftList == null || giftList.size() < 2){
                    ToastUtil.showShortToastCenter("该礼物已下架");
                    return;
                }
                GiftsListsInfo.GiftBean addFriendGift = new GiftsListsInfo.GiftBean();
                GiftsListsInfo.GiftBean giftBean = giftList.get(1);
                if(giftBean.price.equals("0")){
                    ToastUtil.showShortToastCenter("该礼物已下架");
                    return;
                }
                addFriendGift.id = giftBean.id;
                addFriendGift.name = giftBean.name;
                addFriendGift.url = giftBean.url;
                addFriendGift.price = giftBean.price;
                new ChooseGiftCountDialog(this, addFriendGift, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE_ADD_FRIEND, 0).show(getThisFragmentManager());
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_follow:
                // Follows the peer directly; the icon's visibility is handled in initFollowView.
                UmengUtil.postUmeng("chat_behavior_follow");
                followFriend(friendPersonalInfo.userid);
                break;
        }
    }

    /**
     * rltitlebar serves as this screen's title bar, so the base class title bar is turned off.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

}
