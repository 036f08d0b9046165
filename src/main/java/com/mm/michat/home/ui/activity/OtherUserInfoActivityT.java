/*
 * Shows the profile of the user whose id arrives in the intent, which can be the viewer's own, as
 * a header banner, detail and preference text, trends, gifts, guard and comment sections, plus
 * chat, call, gift, greeting, follow and voice-intro actions. initData first renders from the
 * OtherUserInfoDB copy or the intent parcel, then asks the server and renders again through
 * setUserData, so that method runs more than once per page. The OtherUserInfoReqParam in
 * infoReqparam is the shared state that click handlers, calls and banner pages read, and
 * giftsListInfo backs the gift and add-friend actions. Voice playback state is split between
 * isPlaying, set by the player listener, and the mUpdata countdown posted on mHandler.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.SpaceDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.animal.giftanimal.ChatGiftAnimation;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.ConfirmDialog;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.FileDownloader;
import com.mm.michat.base.utils.FileUtil;
import com.mm.michat.base.utils.GetUnReadListTopUtils;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.TimeUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.widget.emoticons.SendGiftsViewPager;
import com.mm.michat.chat.utils.manager.ChatIntentManager;
import com.mm.michat.chat.utils.manager.SendMessage;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.common.callback.ICallback;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.utils.MediaPlayerUtile;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.common.widget.CustomPopWindow;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.common.widget.MZbanner.holder.MZHolderCreator;
import com.mm.michat.common.widget.MZbanner.holder.MZViewHolder;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.CommentBean;
import com.mm.michat.home.entity.CustomTips;
import com.mm.michat.home.entity.GuardBean;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.event.RefreshNicknameEvent;
import com.mm.michat.home.service.GiftsService;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.home.ui.fragment.SetMemoNameDialog;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AddPhotoCallbackBean;
import com.mm.michat.personal.entity.PhotoModel;
import com.mm.michat.personal.event.DenialEvent;
import com.mm.michat.personal.service.SettingService;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherUserInfoActivityT extends GiftBaseActivity implements ObservableScrollView.ScrollViewListener {

    protected ChatGiftAnimation chatGiftAnimation;
    ImageView btv_gift;
    TextView tv_start;
    RelativeLayout rl;
    RelativeLayout rl_level;
    TextView tv_userlevel;
    RelativeLayout rl_head;
    RelativeLayout llHeader;

    Toolbar toolbar;
    /**
     * Pixel height of the system status bar, read in beforeCreate. It stays 0 when the system
     * dimension cannot be found, and initView then substitutes 20dp before sizing the toolbar.
     */
    int statusBar_Height = 0;
    ImageView ivBack;
    TextView tv_name;
    ImageView startimg;

    /**
     * Id of the profile being shown. getIntentData never leaves it null, falling back to an empty
     * string, and initData treats an empty id as a reason to skip every server request.
     */
    private String userid;
    /**
     * 地点
     */
    TextView tv_address;
    ImageView ivMore;
    ImageView ivHeader;
    TextView tv_age;
    LinearLayout ll_sex_age;
    ImageView iv_sex;
    TextView tv_height;
    TextView tv_id;
    TextView tv_label;
    TextView tv_birthday;

    TextView tv_sign;
    TextView tv_married;
    LinearLayout llBirthday;
    TextView tv_new_tag1;
    TextView tv_new_tag2;
    TextView tv_new_tag3;
    EasyRecyclerView easyrectclerviewPhoto;
    RelativeLayout rl_guard1;
    RelativeLayout rl_guard2;
    RelativeLayout rl_guard3;
    RelativeLayout rl_guard4;
    RelativeLayout rl_guard5;
    View root;
    /**
     * 月收入
     */
    TextView tv_income;
    /**
     * 房屋情况
     */
    TextView tv_house;
    /**
     * 血型
     */
    TextView tv_blood;
    /**
     * 学历
     */
    TextView tv_edu;
    TextView tv_diff;
    TextView tv_age1;
    TextView tv_height1;
    TextView tv_income1;
    TextView tv_edu1;
    TextView tv_zy;
    /**
     * Scene tag passed by the caller. Only the value "search" changes behaviour: it stops initData
     * from requesting fresh profile data from the server.
     */
    private String useScene = "";
    UserService userService = new UserService();
    MZBannerView headbanner;
    /**
     * Prefix for gift badge images, re-read from the sys_setting store each time setUserData runs;
     * GiftsViewHolder appends the gift mark and ".png" to it.
     */
    String baseurl = "";
    TextView rlMemosound;
    View memosound;
    /**
     * Lookup tables rebuilt by setUserData. Server codes for marriage, income, house, blood,
     * education and the partner conditions are 1-based positions in these lists, so code "1" maps
     * to index 0, and "0" or empty means the field is unset.
     */
    private ArrayList<String> listB;
    private ArrayList<String> listH;
    private ArrayList<String> listM;
    private ArrayList<String> listE;
    private ArrayList<String> listAge;
    private ArrayList<String> listEdu;
    private ArrayList<String> listIncome;
    private ArrayList<String> listHeight;
    private ArrayList<String> listI;
    private ArrayList<String> listDeff;
    TextView tv_guard_total1;
    TextView tv_guard_total2;
    TextView tv_guard_total3;
    TextView tv_guard_total4;
    TextView tv_guard_total5;
    TextView tv_call_price;
    TextView tv_video_price;
    LinearLayout ll_guard_content;

    TextView tv_comment1;
    TextView tv_comment2;
    TextView tv_comment3;
    TextView tv_comment4;

    RecyclerArrayAdapter<PhotoModel> photoArrayAdapter;
    RecyclerArrayAdapter<OtherUserInfoTrends> thendsArrayAdapter;
    RecyclerArrayAdapter<OtherUserInfoGifts> giftsArrayAdapter;
    EasyRecyclerView easyrectclerviewTrends;
    EasyRecyclerView easyrectclerviewGift;
    CircleImageView iv_guard_header1;
    CircleImageView iv_guard_header2;
    CircleImageView iv_guard_header3;
    CircleImageView iv_guard_header4;
    CircleImageView iv_guard_header5;
    LinearLayout ll_comment_content;
    LinearLayout ll_comment_title;
    LinearLayout ll_guard_title;

    LinearLayout layoutPhoto;
    LinearLayout layoutTrends;
    LinearLayout layoutGifts;

    SuperTextView stvMorepho;
    SuperTextView stvMorethends;
    SuperTextView stvMoregifts;
    ImageView btvChat;
    ImageView btvPhone;
    ImageView btvVideo;

    LinearLayout ll_price;
    TextView ll_follow;
    TextView tv_follow;
    /**
     * Toolbar height in pixels (49dp converted) and header height (the screen width), both filled
     * in by initView.
     */
    float title_height, head_height;
    FriendshipService friendshipService = new FriendshipService();
    ImageView iv_vip;
    /**
     * Add-friend state used when the viewer's session sex is "1". Once true, tapping the follow
     * button returns straight away instead of offering the add-friend gift again.
     */
    private boolean isFriend;
    private boolean isLady = false;
    /**
     * Follow state used when the viewer's session sex is not "1". The click handler flips it
     * before the request finishes and restores it if the request fails.
     */
    private boolean isFollower = false;
    /**
     * Decides both the label of the second action-sheet item and whether that item blacklists or
     * un-blacklists the user; refreshed from data.isblack on every setUserData.
     */
    private boolean isBlack = false;
    /**
     * True when the shown id equals the session user id; it hides the gift, chat and video buttons
     * and makes the more button open the viewer's own profile editor.
     */
    private boolean isSelf = false;
    /**
     * True once a greeting counts as sent, either because the server's isgreeting is not "N" or
     * because sayHi succeeded. While true the gift button opens the gift panel; while false it
     * sends a greeting.
     */
    private boolean isSayHi = false;
    /**
     * Pages currently in the header banner. Image pages read this list when clicked to build the
     * preview list, so it must stay in step with what headbanner shows.
     */
    private List<UserHeadphoBean> bannerlist = new ArrayList<>();
    /**
     * In-memory copy of the count stored under KEY_DAY_TIPS_NUMBER. setUserData only requests
     * custom tips while it is 0, and getCustomTips raises it only on success.
     */
    private int tipsNumber = 0;
    /**
     * Central profile object. Intent data, the database copy or a server response replaces it, and
     * nearly every click handler, the banner and the call path read from it.
     */
    OtherUserInfoReqParam infoReqparam;
    private List<PhotoModel> photoInfos;
    /**
     * Flag forwarded to the gifts list screen; it stays "0" until a server response carries a
     * non-null isexclusivegift, and a null value in a later response keeps the earlier one.
     */
    String isexclusivegift = "0";
    int screenWidth;
    /**
     * Set in initData when MiChatApplication.isappcheck is "1". setUserData checks it as its last
     * step and then hides every gift, price, call and guard view, overriding the choices made
     * above it.
     */
    boolean isShenhe = false;
    /**
     * Gift catalogue, seeded from the cached JSON in loadGiftData and replaced when the network
     * copy arrives. The add-friend and guard clicks read its first category from allgifts.
     */
    private GiftsListsInfo giftsListInfo;
    private CustomPopWindow sendGiftWindow;
    private SendGiftsViewPager sendGiftsViewPager;
    private GiftsService giftsService = new GiftsService();

    /**
     * Handler bound to the looper of the thread that builds the activity, the main thread, so
     * mUpdata may touch views directly.
     */
    final Handler mHandler = new Handler();
    /**
     * One-second countdown for the voice intro. With timeLength1 at 5, the first post runs at
     * once, shows 4 seconds, and reposts itself each second until the value reaches 0. It then
     * swaps the background back to the play icon and stops reposting.
     */
    Runnable mUpdata = new Runnable() {
        @Override
        public void run() {
            timeLength1--;
            long ms = timeLength1 * 1000;
            rlMemosound.setText(TimeUtil.millis2StringForms(ms));
            if (timeLength1 > 0)
                mHandler.postDelayed(mUpdata, 1000);
            else
                rlMemosound.setBackgroundResource(R.drawable.voice_play);
        }
    };
    /**
     * Seconds of voice intro left to show. setUserData sets it from memomemotime for the label,
     * playMemosound resets it when playback starts, and mUpdata counts it down.
     */
    private int timeLength1;
    /**
     * Local cache path and file for the voice intro, derived in playMemosound from the last path
     * segment of memoSound under FileUtil.VOICE_PATH.
     */
    private String voiceLocalUrl;
    private File VoiceLocalFile;
    /**
     * Only the player listener at the bottom of the class changes this. playMemosound reads it to
     * decide between stopping and starting, and onDestroy reads it to stop the player.
     */
    boolean isPlaying = false;
    MediaPlayerUtile mediaPlayerUtile = new MediaPlayerUtile();
    /**
     * Set after a voice download fails, so later taps on the voice button only show a toast
     * instead of downloading again while this page lives.
     */
    private boolean tryDownloadedVoiceFail = false;

    /**
     * Resolves the profile id before anything else runs: the "userid" extra wins, the parcelled
     * "otheruserinfo" param's userid is the fallback, and null becomes an empty string. isSelf is
     * decided here once, by comparing with the session user id, and is not recomputed when data is
     * refreshed.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
        useScene = getIntent().getStringExtra("useScene");
        infoReqparam = getIntent().getParcelableExtra("otheruserinfo");
        if (TextUtils.isEmpty(userid) && infoReqparam != null) {
            userid = infoReqparam.userid;
        }
        if (userid == null) {
            userid = "";
        }
        isSelf = StringUtil.equals(userid, UserSession.getUserid());
    }

    /**
     * Makes the status bar translucent so the header banner can draw beneath it, then measures the
     * bar so initView can pad the toolbar by exactly that height.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        try {
            // getIdentifier returns 0 when the system has no such dimension, which is why only a
            // positive id is resolved; statusBar_Height then stays 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            //根据资源ID获取响应的尺寸值
            if (resourceId > 0) {
                this.statusBar_Height = getResources().getDimensionPixelSize(resourceId);

            }
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    /**
     * Requests custom tips of the given type. On success the stored count and the in-memory
     * tipsNumber both rise by one, which stops later setUserData runs from requesting again. A
     * failure changes nothing, so the next setUserData run may try once more.
     */
    private void getCustomTips(String type) {
        new SettingService().getCoutomTips(type, new ReqCallback<CustomTips>() {
            @Override
            public void onSuccess(CustomTips result) {
                // Writes tipsNumber + 1 before incrementing the field, so the stored value and the
                // field end up equal.
                new SPUtil("sys_setting").put(SPUtil.KEY_DAY_TIPS_NUMBER, tipsNumber + 1);
                tipsNumber++;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Reads the stored tips count before any setUserData can run, starts loading the gift
     * catalogue, and builds the gift pager and animation. It then sizes the toolbar and banner and
     * creates the three horizontal adapters. setUserData fills those adapters, so they must exist
     * before profile data is applied.
     */
    @Override
    protected void initView() {
        super.initView();
        UmengUtil.postUmeng("userdetail_behavior_home");
        tipsNumber = new SPUtil("sys_setting").getInt(SPUtil.KEY_DAY_TIPS_NUMBER, 0);
        loadGiftData();
        sendGiftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager());
        chatGiftAnimation = new ChatGiftAnimation(this);
        // The video button is shown unless MiChatApplication.isappcheck is "1"; setUserData may
        // hide it again later for the viewer's own profile or when isShenhe is set.
        if (!MiChatApplication.isappcheck.equals("1")) {
            btvVideo.setVisibility(View.VISIBLE);
        } else {
            btvVideo.setVisibility(View.GONE);
        }
        setImmersive(getResources().getColor(R.color.base_color_4d000000), false);
        title_height = DimenUtil.dp2px(this, 49);
        head_height = DimenUtil.getScreenWidth(this);
        screenWidth = DimenUtil.getScreenWidth(this);
        // Toolbar height is the 49dp title plus the status bar, with the bar height as top padding
        // so the title sits below it. For example, if 49dp converts to 147px and the bar is 72px,
        // the toolbar is 219px tall with 72px padding.
        if (statusBar_Height > 0) {
            LinearLayout.LayoutParams titleparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) title_height + statusBar_Height);
            toolbar.setLayoutParams(titleparams);
            toolbar.setPadding(0, statusBar_Height, 0, 0);
        } else {
            // Fallback when beforeCreate found no status bar dimension: 20dp is assumed and also
            // stored in statusBar_Height.
            statusBar_Height = DimenUtil.dp2px(MiChatApplication.getContext(), 20);
            LinearLayout.LayoutParams titleparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) title_height + statusBar_Height);
            toolbar.setLayoutParams(titleparams);

            toolbar.setPadding(0, statusBar_Height, 0, 0);

        }
        // Integer division makes the banner height the screen width rounded down to a multiple of
        // 7. A 1080px width gives 1080 / 7 = 154, then 154 * 7 = 1078, while a 1085px width stays
        // 1085.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 7 * 7);
        headbanner.setLayoutParams(params);

        int leftinteval = DimenUtil.dp2px(MiChatApplication.getContext(), 20);
        int itemspace = DimenUtil.dp2px(MiChatApplication.getContext(), 50);
        int imagewith = (screenWidth - leftinteval) / 4;

        // All three strips are horizontal lists with 8dp spacing and use
        // LinearLayoutManagerWrapper in place of the plain manager.
        easyrectclerviewPhoto.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewPhoto.addItemDecoration(new SpaceDecoration(DimenUtil.dp2px(this, 8)));


        photoArrayAdapter = new RecyclerArrayAdapter<PhotoModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PhotoViewHolder(parent);
            }
        };
        photoArrayAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the photo preview at the tapped position over infoReqparam.photosList, so
                // that list must still hold the photos the adapter was built from.
                UserIntentManager.navToPhotoPreviewActivity2(OtherUserInfoActivityT.this, userid, infoReqparam.photosList, position, false);

            }
        });
        easyrectclerviewPhoto.setAdapter(photoArrayAdapter);


        easyrectclerviewTrends.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewTrends.addItemDecoration(new SpaceDecoration(DimenUtil.dp2px(this, 8)));


        thendsArrayAdapter = new RecyclerArrayAdapter<OtherUserInfoTrends>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new TrendsViewHolder(parent);
            }
        };
        thendsArrayAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Any trend item opens the full trends screen for this user; the tapped position
                // is not passed on.
                HomeIntentManager.navToOtherUserInfoThends(OtherUserInfoActivityT.this,userid);
            }
        });
        easyrectclerviewTrends.setAdapter(thendsArrayAdapter);

        easyrectclerviewGift.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewGift.addItemDecoration(new SpaceDecoration(DimenUtil.dp2px(this, 8)));


        giftsArrayAdapter = new RecyclerArrayAdapter<OtherUserInfoGifts>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GiftsViewHolder(parent);
            }
        };
        giftsArrayAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Any gift item opens the full gifts screen, passing on the current
                // isexclusivegift value.
                HomeIntentManager.navToOtherUserInfoGifts(OtherUserInfoActivityT.this, userid, isexclusivegift);
            }
        });
        easyrectclerviewGift.setAdapter(giftsArrayAdapter);

    }

    /**
     * Marks the page for the isShenhe rules, loads guard and comment data, and shows the best
     * profile copy available before asking the server for a fresh one. It ends with the new-user
     * free video card check.
     */
    @Override
    protected void initData() {
        if ("1".equals(MiChatApplication.isappcheck)) {
            isShenhe = true;
        }
        // With an empty id, no guard, comment or profile request is made; only an intent-supplied
        // param, if present, is rendered.
        if (!StringUtil.isEmpty(userid)) {

            // An empty guard list leaves the guard views as setUserData set them; only a failed
            // request hides the guard title and content here.
            userService.getUserGuard(userid, new ReqCallback<GuardBean>() {
                @Override
                public void onSuccess(GuardBean result) {
                    if (result.getList().size() > 0) {
                        setGuardDate(result.getList());
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {

                    ll_guard_content.setVisibility(View.GONE);
                    ll_guard_title.setVisibility(View.GONE);
                }
            });
            // Comment tags are shown when the list has entries; both an empty list and a failed
            // request hide the comment title and content.
            userService.getUserComment(userid, new ReqCallback<CommentBean>() {
                @Override
                public void onSuccess(CommentBean result) {
                    if (result.getList().size() > 0) {
                        setCommentData(result.getList());
                    } else {
                        ll_comment_title.setVisibility(View.GONE);
                        ll_comment_content.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    ll_comment_title.setVisibility(View.GONE);
                    ll_comment_content.setVisibility(View.GONE);
                }
            });
            // The locally stored copy takes precedence over the intent parcel, and the field is
            // switched to it so later handlers read the same object that was rendered.
            OtherUserInfoReqParam cached = OtherUserInfoDB.getOtherUserInfo(userid);
            if (cached != null) {
                this.infoReqparam = cached;
                setUserData(infoReqparam);
            } else if (infoReqparam != null) {
                setUserData(infoReqparam);
            } else {
                // With no cache and no intent data an empty param object is created so
                // getHttpCallbackInfo has something to fill in.
                infoReqparam = new OtherUserInfoReqParam();
            }
            // Every scene except "search" refreshes from the server, so the page is usually
            // rendered twice: once from the cached or intent data and once from the response.
            if (!StringUtil.equals(useScene, "search"))
                getHttpCallbackInfo();
        } else {
            if (infoReqparam != null)
                setUserData(infoReqparam);
        }


        // The viewer counts as new for 24 * 60 * 60 * 1000 = 86,400,000 ms after the stored
        // KEY_NEW_USER_TIME. Receiving at 10:00 means the check passes until 10:00 the next day.
        long receiveTime = new SPUtil("sys_setting").getLong(SPUtil.KEY_NEW_USER_TIME);
        boolean isNewUser = System.currentTimeMillis() - receiveTime >= 24 * 60 * 60 * 1000 ? false : true;
        boolean isReceiveVideoCard = new SPUtil("sys_setting").getBoolean(SPUtil.KEY_RECEIVE_NEW_CARD, false);
        boolean isCanUseCard = isNewUser && !isReceiveVideoCard;
        // The free card is requested only when CallConfig.enableCard is on, the viewer is new, has
        // not received a card before, and has session sex "1".
        if (CallConfig.enableCard && isCanUseCard && StringUtil.equals("1", UserSession.getUserSex())) {
            new UserService().getCard(new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The response may arrive after the page closed, so the flag and dialog are
                    // skipped then. The flag is written before the dialog so the card prompt is
                    // not offered again.
                    if (!isFinishing() && !isDestroyed()) {
                        new SPUtil("sys_setting").put(SPUtil.KEY_RECEIVE_NEW_CARD, true);
                        // An empty server message falls back to a fixed congratulation text
                        // announcing a free one-minute video card.
                        if (TextUtils.isEmpty(result)) {
                            result = "恭喜您领取一张免费视频卡，可免费与她视频1分钟";
                        }
                        new ConfirmDialog.Builder(OtherUserInfoActivityT.this)
                                .content(result)
                                .isSingle(true)
                                .build()
                                .show();
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {

                }
            });
        }
    }

    /**
     * Requests the full profile, including photo, trend, honor and gift headers through the "Y"
     * flags. It writes into infoReqparam, so that object must not be null; initData guarantees
     * this by creating an empty param when nothing else exists. A successful response replaces the
     * whole object and re-renders the page.
     */
    private void getHttpCallbackInfo() {
        infoReqparam.userid = userid;
        infoReqparam.getphotoheader = "Y";
        infoReqparam.gettrendheader = "Y";
        infoReqparam.gethonorheader = "Y";
        infoReqparam.getgiftheader = "Y";
        userService.getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam data) {
                KLog.d("ylol>>>userinfotest  getHttpCallbackInfo data = " + GsonUtil.toJson(data));
                infoReqparam = data;
                setUserData(data);
                // isexclusivegift only changes when the response carries a value, so a null in a
                // later response keeps the earlier flag.
                if (data.isexclusivegift != null) {
                    isexclusivegift = data.isexclusivegift;
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Error code -1 gets a fixed network-failure message; any other code shows the
                // server's own message.
                if (errorCode == -1) {
                    ToastUtil.showShortToastCenter(OtherUserInfoActivityT.this, "网络连接失败，请检查你的网络~");
                } else {
                    ToastUtil.showShortToastCenter(OtherUserInfoActivityT.this, errorMsg);
                }
                KLog.d(errorMsg);
            }
        });
    }

    /**
     * Fills at most the first three comment slots in list order and ignores later entries. An
     * entry with num 5 shows as its tag followed by "X5".
     */
    private void setCommentData(List<CommentBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            switch (i) {
                case 0:
                    tv_comment1.setText(list.get(i).getTag() + "X" + list.get(i).getNum());
                    tv_comment1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tv_comment2.setText(list.get(i).getTag() + "X" + list.get(i).getNum());
                    tv_comment2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tv_comment3.setText(list.get(i).getTag() + "X" + list.get(i).getNum());
                    tv_comment3.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Fills at most five guard slots by list position; later entries are ignored. A null entry
     * leaves its own slot hidden without shifting the others, so a null at index 1 leaves slot 2
     * empty while slot 3 is still filled.
     */
    private void setGuardDate(List<GuardBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            GuardBean.ListBean listBean = list.get(i);
            if (listBean != null) {
                switch (i) {
                    case 0:
                        iv_guard_header1.loadHead(listBean.getHeadpho());
                        tv_guard_total1.setText("X" + listBean.getTotal());
                        rl_guard1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        iv_guard_header2.loadHead(listBean.getHeadpho());
                        tv_guard_total2.setText("X" + listBean.getTotal());
                        rl_guard2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        iv_guard_header3.loadHead(listBean.getHeadpho());
                        tv_guard_total3.setText("X" + listBean.getTotal());
                        rl_guard3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        iv_guard_header4.loadHead(listBean.getHeadpho());
                        tv_guard_total4.setText("X" + listBean.getTotal());
                        rl_guard4.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        iv_guard_header5.loadHead(listBean.getHeadpho());
                        tv_guard_total5.setText("X" + listBean.getTotal());
                        rl_guard5.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * 组装头部轮播数据：视频或头像在前，其后为相册照片
     *
     * @return
     */
    private List<UserHeadphoBean> bannerPagesOf(List<PhotoModel> photoInfos) {
        // The header fields come from infoReqparam, not from the list argument; every caller
        // assigns infoReqparam to the object it renders first, so both describe the same profile.
        // photoInfos must be non-null. With no video, a headpho and three photos, the result has
        // four pages; with a video, the video page replaces the head photo.
        List<UserHeadphoBean> list = new ArrayList<>();
        UserHeadphoBean bannerBean = new UserHeadphoBean();
        bannerBean.setIsvideo(false);

        // A video URL wins over every head photo. Otherwise the first non-empty of headpho,
        // midleheadpho and smallheadpho is used, and with none of them the list starts directly
        // with album photos.
        if (!StringUtil.isEmpty(infoReqparam.videourl)) {
            bannerBean = new UserHeadphoBean(true, infoReqparam.videoimg, infoReqparam.videourl);
            list.add(bannerBean);
        } else {
            if (!StringUtil.isEmpty(infoReqparam.headpho)) {
                bannerBean = new UserHeadphoBean(false, infoReqparam.headpho);
                list.add(bannerBean);
            } else if (!StringUtil.isEmpty(infoReqparam.midleheadpho)) {
                bannerBean = new UserHeadphoBean(false, infoReqparam.midleheadpho);
                list.add(bannerBean);
            } else if (!StringUtil.isEmpty(infoReqparam.smallheadpho)) {
                bannerBean = new UserHeadphoBean(false, infoReqparam.smallheadpho);
                list.add(bannerBean);
            }
        }
        if (photoInfos.size() != 0) {
            for (PhotoModel headphoBean : photoInfos) {
                bannerBean = new UserHeadphoBean(false, headphoBean.url);
                list.add(bannerBean);
            }
        }
        return list;
    }

    /**
     * Renders one profile object into every section and may run several times per page, first for
     * cached data and then for the server response. Later blocks override earlier ones for shared
     * views: an empty pricedesc hides ll_price after the sex branch showed it, and the isShenhe
     * block at the end hides gift, call and guard views whatever came before. The lookup tables
     * are rebuilt on each call.
     */
    public void setUserData(OtherUserInfoReqParam data) {
        baseurl = new SPUtil("sys_setting").getString("gifttag_url");
        listDeff = new ArrayList<>();
        listDeff.add("是");
        listDeff.add("否");


        listAge = new ArrayList<>();
        listAge.add("18-21岁");
        listAge.add("22-25岁");
        listAge.add("26-30岁");
        listAge.add("31-35岁");
        listAge.add("36-40岁");
        listAge.add("41岁以上");
        listEdu = new ArrayList<>();
        listEdu.add("高中");
        listEdu.add("大专");
        listEdu.add("本科");
        listEdu.add("硕士");
        listEdu.add("博士");
        listEdu.add("其他");
        listEdu.add("其他");
        //月收入
        listIncome = new ArrayList<>();
        listIncome.add("3000以下");
        listIncome.add("3000-5000元");
        listIncome.add("5000-8000元");
        listIncome.add("8000-12000元");
        listIncome.add("12000-15000元");
        listIncome.add("15000-20000元");
        listIncome.add("20000-50000元");
        listIncome.add("50000元上");

        listHeight = new ArrayList<>();
        listHeight.add("150cm-160cm");
        listHeight.add("160cm-170cm");
        listHeight.add("170cm-180cm");
        listHeight.add("180cm-190cm");
        listHeight.add("190cm-200cm");
        listHeight.add("200cm以上");
        listE = new ArrayList<>();
        listE.add("高中");
        listE.add("大专");
        listE.add("本科");
        listE.add("硕士");
        listE.add("博士");
        listE.add("其他");
        listE.add("其他");
        listM = new ArrayList<>();
        listM.add("单身");
        listM.add("未婚");
        listM.add("已婚");
        //月收入
        listI = new ArrayList<>();
        listI.add("3000以下");
        listI.add("3000-5000元");
        listI.add("5000-8000元");
        listI.add("8000-12000元");
        listI.add("12000-15000元");
        listI.add("15000-20000元");
        listI.add("20000-50000元");
        listI.add("50000元上");
        //血型
        listB = new ArrayList<>();
        listB.add("A型");
        listB.add("B型");
        listB.add("AB型");
        listB.add("0型");
        // 房屋情况
        listH = new ArrayList<>();
        listH.add("已购房");
        listH.add("与父母同住");
        listH.add("租房");
        listH.add("其他");

        // For the viewer's own profile the gift, chat and video buttons are hidden and the more
        // button turns into the edit icon.
        btv_gift.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        btvChat.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        btvVideo.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        ivMore.setImageResource(isSelf ? R.drawable.app_person_edit : R.drawable.more);
        // An empty memomemotime is replaced by "0" on the data object itself, so playMemosound can
        // later parse it from infoReqparam.
        if (StringUtil.isEmpty(data.memomemotime)) {
            data.memomemotime = "0";
        }
        timeLength1 = Integer.parseInt(data.memomemotime);
        btv_gift.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        btvChat.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        btvVideo.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        ivMore.setImageResource(isSelf ? R.drawable.app_person_edit : R.drawable.more);
        timeLength1 = StringUtil.parseInteger(data.memomemotime, 0);
        // The voice intro is shown only for a positive length. A length of 65 seconds is turned
        // into 65,000 ms and formatted by TimeUtil for the label.
        if (timeLength1 > 0) {
            rlMemosound.setVisibility(View.VISIBLE);
            long ms = timeLength1 * 1000;
            rlMemosound.setText(TimeUtil.millis2StringForms(ms));
        } else {
            rlMemosound.setVisibility(View.GONE);
            memosound.setVisibility(View.GONE);
        }
        // Sex "2" shows the price row and star text and hides the level badge. Any other value
        // hides price and star, and shows the level only when MiChatApplication.showlevel is 1.
        if (StringUtil.equals("2", data.sex)) {
            isLady = true;
            ll_price.setVisibility(View.VISIBLE);
            tv_start.setVisibility(View.VISIBLE);
            rl_level.setVisibility(View.GONE);
        } else {
            isLady = false;
            ll_price.setVisibility(View.GONE);
            tv_start.setVisibility(View.GONE);

            if (MiChatApplication.showlevel == 1) {
                rl_level.setVisibility(View.VISIBLE);
                tv_userlevel.setText(data.userlevel);
            } else {
                rl_level.setVisibility(View.GONE);
            }
        }
        tv_id.setText("巧遇ID:" + data.usernum);
        KLog.d("tlol>>>data.soundprice=" + data.soundprice);
        // An empty pricedesc hides the price row even after the sex "2" branch made it visible.
        if (StringUtil.isEmpty(data.pricedesc)) {
            ll_price.setVisibility(View.GONE);
            KLog.d("tlol>>==null");
        }
        // Each price label is the raw price followed by pricedesc: a soundprice of "20" with
        // pricedesc "/min" would read "20/min".
        tv_call_price.setText(data.soundprice + data.pricedesc);
        tv_video_price.setText(data.videoprice + data.pricedesc);
        tv_birthday.setText(data.birthday);
        KLog.d("tlol>>>data.guardian_gift=" + data.guardian_gift);
        KLog.d("tlol>>>data.is_vip=" + data.is_vip);
        // guardian_gift "1" hides the guard content, guard title and gifts sections. An empty
        // value leaves them untouched here, though the gifts block further down hides layoutGifts
        // in that case.
        if (!StringUtil.isEmpty(data.guardian_gift)) {
            if (data.guardian_gift.equals("1")) {
                ll_guard_content.setVisibility(View.GONE);
                ll_guard_title.setVisibility(View.GONE);
                layoutGifts.setVisibility(View.GONE);
            } else {
                ll_guard_content.setVisibility(View.VISIBLE);
                ll_guard_title.setVisibility(View.VISIBLE);
                layoutGifts.setVisibility(View.VISIBLE);
            }
        }

        if (StringUtil.isEmpty(data.memotext)) {
            tv_sign.setText("此用户忙，什么都没有写~！");
        } else {
            tv_sign.setText(data.memotext);
        }

        if (!StringUtil.isEmpty(data.height)) {
            tv_height.setText(data.height + "CM");
        } else {
            tv_height.setText("保密");
        }

        // is_vip "0" hides the badge, "1" and "2" show one of two icons, and any other non-empty
        // value leaves the badge as it was.
        if (!StringUtil.isEmpty(data.is_vip)) {
            switch (data.is_vip) {
                case "0": {
                    iv_vip.setVisibility(View.GONE);
                    break;
                }

                case "1": {
                    iv_vip.setVisibility(View.VISIBLE);
                    iv_vip.setImageResource(R.drawable.icon_vip);
                    break;
                }


                case "2": {
                    iv_vip.setVisibility(View.VISIBLE);
                    iv_vip.setImageResource(R.drawable.icon_vips);
                    break;
                }
            }
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        tv_address.setText(data.area);
        // Married code "2" gives listM index 1; "0" or empty shows the "保密" text. Income and house
        // follow the same rule with their own tables.
        if (!StringUtil.isEmpty(data.married) && !data.married.equals("0")) {
            tv_married.setText(listM.get(Integer.parseInt(data.married) - 1));
        } else {
            tv_married.setText("保密");
        }
        if (!StringUtil.isEmpty(data.income) && !data.income.equals("0")) {
            tv_income.setText(listI.get(Integer.parseInt(data.income) - 1));
        } else {
            tv_income.setText("保密");
        }
        if (!StringUtil.isEmpty(data.house) && !data.house.equals("0")) {
            tv_house.setText(listH.get(Integer.parseInt(data.house) - 1));
        } else {
            tv_house.setText("保密");
        }
        // Unlike the fields around it, an unset blood type leaves tv_blood unchanged instead of
        // writing "保密".
        if (!StringUtil.isEmpty(data.blood) && !data.blood.equals("0")) {
            tv_blood.setText(listB.get(Integer.parseInt(data.blood) - 1));
        }
        // Codes past the end of listE are clamped to its last entry: "9" gives index 8, which
        // becomes index 6.
        if (!StringUtil.isEmpty(data.edu) && !data.edu.equals("0")) {
            int selectedPosition = Integer.parseInt(data.edu) - 1;
            if (selectedPosition > listE.size() - 1)
                selectedPosition = listE.size() - 1;
            tv_edu.setText(listE.get(selectedPosition));
        } else {
            tv_edu.setText("保密");
        }
        // The partner-preference sentence is built one clause at a time from the condition fields,
        // and each set field also fills its own text view.
        String desc = "";
        if (data.condition != null) {
            if (!StringUtil.isEmpty(data.condition.age) && !data.condition.age.equals("0")) {
                desc += "我想找年龄" + listAge.get(Integer.parseInt(data.condition.age) - 1) + "的，";
                tv_age1.setText(listAge.get(Integer.parseInt(data.condition.age) - 1));
            } else {
                desc += "我想找年龄差不多的，";
            }
            if (!StringUtil.isEmpty(data.condition.height) && !data.condition.height.equals("0")) {
                desc += "身高" + listHeight.get(Integer.parseInt(data.condition.height) - 1) + "的，";
                tv_height1.setText(listHeight.get(Integer.parseInt(data.condition.height) - 1));
            } else {
                desc += "身高不是很在意，";
            }
            if (!StringUtil.isEmpty(data.condition.income) && !data.condition.income.equals("0")) {
                desc += "收入" + listIncome.get(Integer.parseInt(data.condition.income) - 1) + "，";
                tv_income1.setText(listIncome.get(Integer.parseInt(data.condition.income) - 1));
            } else {
                desc += "对收入没有要求，";
            }
            // Codes "6" and above give index 5 or more, which is treated as "no preference" and
            // pinned to index 5 so the text view stays within listEdu.
            if (!StringUtil.isEmpty(data.condition.edu) && !data.condition.edu.equals("0")) {
                int selectedPosition = Integer.parseInt(data.condition.edu) - 1;
                if (selectedPosition >= 5) {
                    desc += "学历无所谓，";
                    selectedPosition = 5;
                } else {
                    desc += "学历" + listEdu.get(selectedPosition) + "，";
                }
                tv_edu1.setText(listEdu.get(selectedPosition));
            } else {
                desc += "学历无所谓，";
            }
            // is_yd "2" gives index 1, meaning long distance is not accepted, and tv_diff shows
            // "否". "1" gives index 0, meaning it is accepted, and shows "是". Any other non-zero
            // code also gets the accepting clause, with tv_diff showing listDeff at that index.
            if (!StringUtil.isEmpty(data.condition.is_yd) && !data.condition.is_yd.equals("0")) {
                int selectedPosition = Integer.parseInt(data.condition.is_yd) - 1;
                if (selectedPosition == 1) {
                    desc += "不能接受异地恋。";
                } else {
                    desc += "能接受异地恋。";
                }

                tv_diff.setText(listDeff.get(selectedPosition));
            }
        } else {
            // Without any condition object a fixed default sentence is used, and the individual
            // preference text views are not touched.
            desc = "我想找年龄差不多的，身高不是很在意，对收入没要求，学历无所谓，可以接受异地恋";
        }
        tv_zy.setText(desc);
        tv_name.setText(data.nickname);

        // An empty age is shown as "18".
        if (!StringUtil.isEmpty(data.age)) {
            tv_age.setText(data.age);
        } else {
            tv_age.setText("18");
        }
        // Any non-empty sex other than "2" switches the age badge to the sex_man background; sex
        // "2" keeps the layout's default.
        if (!StringUtil.isEmpty(data.sex) && !data.sex.equals("2")) {
            tv_age.setBackgroundResource(R.drawable.sex_man);
        }

        tv_start.setText(data.star_level);
        // Sex "2" shows the label field and any other value shows likelabel. Tags are the pieces
        // ending in "|": "a|b|c|" gives a, b and c. Only the first three reach the tag views, and
        // an empty label hides llBirthday.
        if (isLady) {
            iv_sex.setImageResource(R.drawable.common_icon_woman);
            ll_sex_age.setBackgroundResource(R.drawable.yuannv);
            tv_label.setText("形象自评");
            if (data.label != null && !StringUtil.isEmpty(data.label)) {
                String remaining = data.label;
                ArrayList<String> lista = new ArrayList<>();
                while (remaining.contains("|")) {
                    lista.add(remaining.substring(0, remaining.indexOf("|")));
                    remaining = remaining.substring(remaining.indexOf("|") + 1, remaining.length());
                }
                for (int i = 0; i < lista.size(); i++) {
                    switch (i) {
                        case 0:
                            tv_new_tag1.setText(lista.get(i));
                            break;
                        case 1:
                            tv_new_tag2.setText(lista.get(i));
                            break;
                        case 2:
                            tv_new_tag3.setText(lista.get(i));
                            break;
                    }
                }
            } else {
                llBirthday.setVisibility(View.GONE);
            }

        } else {

            ll_sex_age.setBackgroundResource(R.drawable.yuannan);
            iv_sex.setImageResource(R.drawable.common_icon_man);
            tv_label.setText("喜欢类型");
            if (data.likelabel != null && !StringUtil.isEmpty(data.likelabel)) {
                String remaining = data.likelabel;
                ArrayList<String> lista = new ArrayList<>();
                while (remaining.contains("|")) {
                    lista.add(remaining.substring(0, remaining.indexOf("|")));
                    remaining = remaining.substring(remaining.indexOf("|") + 1, remaining.length());
                }
                for (int i = 0; i < lista.size(); i++) {
                    switch (i) {
                        case 0:
                            tv_new_tag1.setText(lista.get(i));
                            break;
                        case 1:
                            tv_new_tag2.setText(lista.get(i));
                            break;
                        case 2:
                            tv_new_tag3.setText(lista.get(i));
                            break;
                    }
                }
            } else {
                llBirthday.setVisibility(View.GONE);
            }

        }
        // The banner is rebuilt only when photosList is non-null. An empty photo list still gives
        // one page when a video or head photo exists, and then the static ivHeader is hidden.
        if (data.photosList != null) {
            KLog.d("tlol>>>photosList.size=" + data.photosList.size());
            bannerlist = bannerPagesOf(data.photosList);
            if (bannerlist.size() > 0) {
                KLog.d("tlol>>>bannerlist=" + bannerlist.size());
                headbanner.setPages(bannerlist, new MZHolderCreator<ViewPagerHolder>() {
                    @Override
                    public ViewPagerHolder createViewHolder() {
                        return new ViewPagerHolder();
                    }
                });
                ivHeader.setVisibility(View.GONE);
            } else {
                headbanner.setVisibility(View.GONE);
            }

        }
        // The photo strip is always hidden; photoInfos only keeps the list for later use.
        photoInfos = data.photosList;
        layoutPhoto.setVisibility(View.GONE);

        // Trends show only when a list exists and trendscount is not "0". The adapter is cleared
        // before adding, so running setUserData a second time does not double the items.
        if (data.trendsList != null && !data.trendscount.equals("0")) {
            layoutTrends.setVisibility(View.VISIBLE);
            stvMorethends.setLeftString("动态 (" + data.trendscount + ")");

            if (thendsArrayAdapter != null) {
                thendsArrayAdapter.clear();
                if (data.trendsList != null) {
                    thendsArrayAdapter.addAll(data.trendsList);
                }
            }
        } else {
            layoutTrends.setVisibility(View.GONE);
        }

        // The gift button has three roles. With Config.showDetailAudio it becomes an audio-call
        // button. Otherwise isgreeting "N" makes it a greeting button, and any other value makes
        // it open the gift panel; onViewClicked makes the same choice.
        if (Config.showDetailAudio) {
            btv_gift.setImageResource(R.drawable.app_detail_call_audio);
        } else if (!StringUtil.isEmpty(data.isgreeting) && data.isgreeting.equals("N")) {
            btv_gift.setImageResource(R.drawable.aabd1);
            isSayHi = false;
        } else {
            btv_gift.setImageResource(R.drawable.aabd);
            isSayHi = true;
        }
        if (!StringUtil.isEmpty(data.guardian_gift)) {
            KLog.d("ylol>>>userinfotest  data.guardian_gift = " + data.guardian_gift);
            if (data.guardian_gift.equals("1")) {
                layoutGifts.setVisibility(View.GONE);
            } else {
                // Gifts show only when guardian_gift is set and not "1", a list exists, and
                // giftscount is not "0"; the adapter is cleared first for the same reason as
                // trends.
                if (data.giftsList != null && !data.giftscount.equals("0")) {
                    layoutGifts.setVisibility(View.VISIBLE);
                    stvMoregifts.setLeftString("礼物 (" + data.giftscount + ")");
                    if (giftsArrayAdapter != null) {
                        giftsArrayAdapter.clear();
                        if (data.giftsList != null) {
                            giftsArrayAdapter.addAll(data.giftsList);
                        }
                    }
                } else {
                    layoutGifts.setVisibility(View.GONE);
                }
            }
        } else {
            layoutGifts.setVisibility(View.GONE);
        }
        // The follow button is hidden when isappcheck is "1" or both users have the same sex.
        // Otherwise a viewer with sex "1" gets the add-friend variant and any other viewer gets
        // follow and unfollow.
        if (StringUtil.equals(MiChatApplication.isappcheck, "1") || StringUtil.equals(data.sex, UserSession.getUserSex())) {
            ll_follow.setVisibility(View.GONE);
        } else {
            if (StringUtil.equals(UserSession.getUserSex(), "1")) {//男方
                KLog.d("ylol>>>userinfo  data.isfriend = " + data.isfriend);
                if (!StringUtil.isEmpty(data.isfriend) && data.isfriend.equals("Y")) {
                    isFriend = true;
                    ll_follow.setText("好友");
                    ll_follow.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                } else {
                    ll_follow.setText("加好友");
                    ll_follow.setBackgroundResource(R.drawable.base_bg_primary_primary2_gradient_40_plr_2_ptb_10);
                }

            } else {
                if (StringUtil.isEmpty(data.isfollow) || !data.isfollow.equals("Y")) {
                    isFollower = false;
                    ll_follow.setText("加关注");
                    ll_follow.setBackgroundResource(R.drawable.base_bg_primary_primary2_gradient_40_plr_2_ptb_10);
                    Drawable drawableDb = getResources().getDrawable(R.drawable.ic_follow_n);
                    drawableDb.setBounds(0, 0, drawableDb.getMinimumWidth(), drawableDb.getMinimumHeight());
                } else {
                    isFollower = true;
                    ll_follow.setText("已关注");
                    ll_follow.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                    Drawable drawableDb = getResources().getDrawable(R.drawable.ic_follow_p);
                    drawableDb.setBounds(0, 0, drawableDb.getMinimumWidth(), drawableDb.getMinimumHeight());

                }
            }

            ll_follow.setVisibility(View.VISIBLE);

        }
        // Only "Y" marks the user as blacklisted; anything else, including empty, clears the flag.
        if (!StringUtil.isEmpty(data.isblack) && data.isblack.equals("Y")) {
            isBlack = true;
        } else {
            isBlack = false;
        }
        if (data.sex != null && isLady && data.wc != null && !StringUtil.isEmpty(data.wc)) {

        }
        // Kept as the last visibility rule so it overrides the sex, price, guard and gift choices
        // made earlier in this method.
        if (isShenhe) {
            btv_gift.setVisibility(View.GONE);
            btvVideo.setVisibility(View.GONE);
            btvPhone.setVisibility(View.GONE);
            ll_price.setVisibility(View.GONE);
            layoutGifts.setVisibility(View.GONE);
            tv_call_price.setVisibility(View.GONE);
            tv_video_price.setVisibility(View.GONE);
            ll_guard_content.setVisibility(View.GONE);
            ll_guard_title.setVisibility(View.GONE);
            layoutGifts.setVisibility(View.GONE);
        }
        updateVideoImg();
        // Tips are requested only while the stored count is still 0. MiChatApplication.isFull
        // picks the type: "information" when false, "greet" when true.
        if (tipsNumber == 0) {
            if (!MiChatApplication.isFull) {
                getCustomTips("information");
            } else {
                getCustomTips("greet");
            }
        }
    }

    /**
     * Shows the video-card icon when infoReqparam allows a card, and the plain video icon
     * otherwise, including before any param exists.
     */
    private void updateVideoImg() {
        btvVideo.setImageResource(infoReqparam != null && infoReqparam.isCanUseCard() ? R.drawable.detail_video_card : R.drawable.aaba);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserinfo4_tt;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Registers for EventBus so nickname changes reach this page; onDestroy unregisters, and the
     * two must stay paired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    /**
     * Re-checks card eligibility each time the page comes back to the front, since only
     * infoReqparam.isCanUseCard() decides the icon.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        updateVideoImg();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Frees Glide's memory cache whenever the page is hidden, so images may reload when it
     * returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        GlideUtils.GuideClearMemory(this);

    }

    /**
     * Removing mUpdata stops the countdown from writing to rlMemosound after the views are gone.
     * The player is stopped only if this page's listener reported playback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        GlideUtils.GuideClearMemory(this);
        mHandler.removeCallbacks(mUpdata);
        // The page's player is stopped only if this page started playback.
        if (isPlaying)
            mediaPlayerUtile.stopPlayer();

    }

    private void TitleAlphaChange(int y, float oldy) {
        Math.abs(y);
        Math.abs(oldy);
    }

    @Override
    public void onScroll(int scrollX, int scrollY, boolean isFinished) {
    }

    /**
     * Builds each header banner page. A video page shows the play overlay and opens the video
     * player; an image page opens a preview of all banner images.
     */
    public final class ViewPagerHolder implements MZViewHolder<UserHeadphoBean> {
        private ImageView startpreview;
        private ImageView headcover;

        /**
         * Inflates the page without a parent and keeps the two image views for onBind to fill.
         */
        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner, null);
            startpreview = (ImageView) view.findViewById(R.id.record_preview);
            headcover = (ImageView) view.findViewById(R.id.cover);
            return view;
        }

        @Override
        public void onBind(Context context, final int position, final UserHeadphoBean data) {
            // 数据绑定
            startpreview.setVisibility(View.VISIBLE);
            // Both views are made visible before the branch below decides the play overlay, since
            // a recycled page may have had it hidden.
            headcover.setVisibility(View.VISIBLE);
            // The cover's current drawable is the placeholder, so a page that is bound again keeps
            // its old image until the new bitmap arrives; failures fall back to head_default.
            Glide.with(context).asBitmap()
                    .load(data.getHeadpho())
                    .placeholder(headcover.getDrawable())
                    .error(R.drawable.head_default)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            headcover.setImageBitmap(resource);
                        }
                    });

            // Video pages put the click on the play overlay; image pages put it on the cover
            // instead.
            if (data.isIsvideo()) {
                startpreview.setVisibility(View.VISIBLE);
                startpreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserIntentManager.navBaseVideoActivity(OtherUserInfoActivityT.this, data.getVideourl(), data.getHeadpho());
                    }
                });
            } else {
                startpreview.setVisibility(View.GONE);
                headcover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The preview list is built from every banner page, including a leading
                        // video page's image, so the banner position given to the preview matches
                        // the same entry.
                        List<String> headphos = new ArrayList<>();
                        for (UserHeadphoBean bean : bannerlist) {
                            headphos.add(bean.getHeadpho());
                        }
                        UserIntentManager.navToHeadphoPreviewActivity(OtherUserInfoActivityT.this, headphos, position);
                    }
                });
            }


        }
    }

    /**
     * Passes the refreshed price on to the gift pager, if it exists yet, so the balance shown in
     * the gift panel stays current.
     */
    @Override
    protected void RefreshGiftPrice(String price) {
        super.RefreshGiftPrice(price);
        if (sendGiftsViewPager != null) {
            sendGiftsViewPager.setMoneyData(price);
        }
    }

    /**
     * Toggles the voice intro. A tap while playing stops it; otherwise it plays the local copy,
     * downloads it once if missing, or shows a failure toast. The local path is the last segment
     * of memoSound under FileUtil.VOICE_PATH.
     */
    private void playMemosound() {

        if (!StringUtil.isEmpty(infoReqparam.memoSound)) {
            // For a memoSound ending in "/voice/abc.amr", the local file name is "abc.amr".
            String localFileName = infoReqparam.memoSound.substring(infoReqparam.memoSound.lastIndexOf("/") + 1, infoReqparam.memoSound.length());
            voiceLocalUrl = FileUtil.VOICE_PATH + localFileName;
            VoiceLocalFile = new File(voiceLocalUrl);
        }
        // When memoSound is empty and no earlier tap built a local file, the tap does nothing.
        if (VoiceLocalFile != null) {
            // The listener is attached before playing, since it is what sets isPlaying once
            // playback starts.
            mediaPlayerUtile.setPlayerListener(onUserinfoPlayerListener);
            if (isPlaying) {
                mediaPlayerUtile.stopPlayer();
                rlMemosound.setBackgroundResource(R.drawable.voice_play);
                mHandler.removeCallbacks(mUpdata);

            } else {
                try {
                    if (VoiceLocalFile.exists()) {
                        mediaPlayerUtile.openPlayer(voiceLocalUrl, OnUserinfoCompletion, onErrorListener);
                        rlMemosound.setBackgroundResource(R.drawable.voice_pause);
                        // The countdown restarts from the full length on each play, parsed from
                        // the value setUserData normalised.
                        timeLength1 = Integer.parseInt(infoReqparam.memomemotime);
                        mHandler.post(mUpdata);
                    } else if (!tryDownloadedVoiceFail) {
                        FileDownloader downloader = new FileDownloader(infoReqparam.memoSound, new FileDownloader.DownloaderCallback() {
                            @Override
                            public void downloading(int percent) {
                            }

                            @Override
                            public void downloadComplete(String localPath) {
                                mediaPlayerUtile.openPlayer(localPath, OnUserinfoCompletion, onErrorListener);
                                rlMemosound.setBackgroundResource(R.drawable.voice_pause);
                                timeLength1 = Integer.parseInt(infoReqparam.memomemotime);
                                mHandler.post(mUpdata);
                            }

                            @Override
                            public void downloadFailed(int code) {
                                // A partial file is deleted so the next tap does not treat it as a
                                // finished download.
                                if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                                    VoiceLocalFile.delete();
                                }
                                tryDownloadedVoiceFail = true;
                                ToastUtil.showShortToastCenter(OtherUserInfoActivityT.this, "语音加载失败~");
                            }
                        }, true);
                        // The download goes to the same path checked above, so a later tap finds
                        // the file and plays it locally.
                        downloader.setSavePath(voiceLocalUrl);
                        downloader.downFile();
                    } else {
                        ToastUtil.showShortToastCenter(this, "语音加载失败~");
                    }
                } catch (Exception e) {
                    // Any exception while starting playback or the download removes the local file
                    // so a broken copy is not reused.
                    if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                        VoiceLocalFile.delete();
                    }
                    ToastUtil.showShortToastCenter(this, "语音加载失败~");
                }
            }
        }
    }

    /**
     * Handles every click on the page by view id, and most branches read infoReqparam, so that
     * object must exist before the views are clicked.
     */
    public void onViewClicked(View view) {
        Map<String, String> params = new HashMap<>();
        switch (view.getId()) {

            // The phone button asks for call type 1001; the video button goes through
            // showCallDialog, which asks for 1000.
            case R.id.btv_phone:
                UmengUtil.postUmeng("userdetail_behavior_call_audio");
                makeCallAudioOrVideo(1001);
                break;
            case R.id.btv_video:
                UmengUtil.postUmeng("userdetail_behavior_call_video");
                showCallDialog();
                break;
            case R.id.rl_memosound:
                playMemosound();
                break;
            // Ignored when no profile id is known.
            case R.id.ll_follow:
                if (TextUtils.isEmpty(userid)) {
                    return;
                }
                if (StringUtil.equals(UserSession.getUserSex(), "1")) {//男方
                    if (isFriend) {
                        return;
                    }
                    GiftsListsInfo.GiftBean gift = new GiftsListsInfo.GiftBean();
                    List<GiftsListsInfo.GiftBean> systemGifts = new ArrayList<>();
                    for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> giftmap : giftsListInfo.allgifts.entrySet()) {
                        systemGifts = giftmap.getValue();
                        break;
                    }
                    // Adding a friend sends the second gift (index 1) of the first category the
                    // map iterates, so allgifts must be loaded.
                    GiftsListsInfo.GiftBean info = systemGifts.size() > 1 ? systemGifts.get(1) : null;
                    // A missing second gift or a price of "0" is treated as withdrawn and only a toast is shown.
                    if (info != null && !info.price.equals("0")) {
                        gift.id = info.id;
                        gift.name = info.name;
                        gift.url = info.url;
                        gift.price = info.price;

                        // The add-friend dialog sends the chosen gift in
                        // IMMODE_TYPE_MESSAGE_ADD_FRIEND mode. Only its success callback switches
                        // the button to the friend state; a failure leaves it unchanged.
                        ChooseGiftCountDialog chooseGiftCountDialog = new ChooseGiftCountDialog(this, gift, userid, AppConstants.IMMODE_TYPE_MESSAGE_ADD_FRIEND, 0);
                        chooseGiftCountDialog.setCallback(new ICallback() {
                            @Override
                            public void success() {
                                UmengUtil.postUmeng("userdetail_behavior_add_friend");
                                isFriend = true;
                                ll_follow.setText("好友");
                                ll_follow.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                            }

                            @Override
                            public void fail() {

                            }
                        });
                        chooseGiftCountDialog.show(OtherUserInfoActivityT.this.getSupportFragmentManager());
                    } else {
                        ToastUtil.showShortToastCenter("该礼物已下架");
                    }


                } else {

                    // The button flips at once and the request runs behind it. On failure the
                    // earlier state is restored, and error code -1 gets a network message instead
                    // of the server's text.
                    if (isFollower) {
                        isFollower = false;
                        ll_follow.setText("加关注");
                        ll_follow.setBackgroundResource(R.drawable.base_bg_primary_primary2_gradient_40_plr_2_ptb_10);
                        friendshipService.cancelFollowUser(userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                UmengUtil.postUmeng("userdetail_behavior_follow");
                                isFollower = false;
                                ll_follow.setText("加关注");
                                ll_follow.setBackgroundResource(R.drawable.base_bg_primary_primary2_gradient_40_plr_2_ptb_10);
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                isFollower = true;
                                ll_follow.setText("已关注");
                                ll_follow.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                                if (errorCode == -1) {
                                    ToastUtil.showShortToastCenter("网络连接失败，请检查网络重试");
                                } else {
                                    ToastUtil.showShortToastCenter(errorMsg);
                                }
                            }
                        });
                    } else {
                        isFollower = true;
                        ll_follow.setText("已关注");
                        ll_follow.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                        // Following is shown as done before the server answers and reset to the
                        // follow state with the server's message if the request fails.
                        friendshipService.followUser(userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                isFollower = true;
                                ll_follow.setText("已关注");
                                ll_follow.setBackgroundResource(R.drawable.base_bg_99b7b7b7_ddb7b7b7_40);
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                ToastUtil.showShortToastCenter(errorMsg);
                                isFollower = false;
                                ll_follow.setText("加关注");
                                ll_follow.setBackgroundResource(R.drawable.base_bg_primary_primary2_gradient_40_plr_2_ptb_10);
                            }

                        });
                    }

                }


                break;
            // Shares through the share data in infoReqparam.
            case R.id.tv_share:
                new ShareBottomDialog(this, infoReqparam.share).show(getSupportFragmentManager());
                break;
            case R.id.tv_comment_more:
                HomeIntentManager.navToOtherUserInfoComment(this, userid);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // For the viewer's own profile this opens the profile editor with request code
                // 200, and onActivityResult re-fetches the profile when it returns OK.
                if (isSelf) {
                    Intent intent = new Intent(this, SetUserInfoActivity.class);
                    intent.putExtra("needreturn", true);
                    startActivityForResult(intent, 200);
                    return;
                }
                ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                new SetMemoNameDialog(
                                        userid,
                                        infoReqparam.headpho,
                                        infoReqparam.nickname, OtherUserInfoActivityT.this).show(getSupportFragmentManager());
                                break;
                            case 2:
                                // Blacklisting and un-blacklisting both post a DenialEvent for
                                // this user id on success, and only a successful request changes
                                // isBlack.
                                if (isBlack) {
                                    friendshipService.revertDenial(userid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            EventBus.getDefault().post(new DenialEvent(userid, false));
                                            isBlack = false;
                                            ToastUtil.showShortToastCenter(OtherUserInfoActivityT.this, "已取消~");


                                        }

                                        @Override
                                        public void onFail(int errorCode, String errorMsg) {
                                            if (errorCode == -1) {
                                                ToastUtil.showShortToastCenter(OtherUserInfoActivityT.this, "网络连接失败，请检查网络重试");
                                            } else {
                                                ToastUtil.showShortToastCenter(OtherUserInfoActivityT.this, errorMsg);
                                            }
                                        }
                                    });
                                } else {
                                    friendshipService.denialUser(userid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            EventBus.getDefault().post(new DenialEvent(userid, true));

                                            isBlack = true;
                                            ToastUtil.showShortToastCenter(OtherUserInfoActivityT.this, "拉黑成功~");
                                        }

                                        @Override
                                        public void onFail(int errorCode, String errorMsg) {
                                            if (errorCode == -1) {
                                                ToastUtil.showShortToastCenter(OtherUserInfoActivityT.this, "网络连接失败，请检查网络重试");
                                            } else {
                                                ToastUtil.showShortToastCenter(OtherUserInfoActivityT.this, errorMsg);
                                            }
                                        }
                                    });
                                }

                                break;
                            case 3:
                                HomeIntentManager.navToAccusationUser(OtherUserInfoActivityT.this, userid);
                                break;
                            case 4:
                                new ShareBottomDialog(OtherUserInfoActivityT.this, infoReqparam.share).show(getSupportFragmentManager());
                                break;
                        }
                    }
                };
                // System users see verification labels for verify "1" or "0", and an empty label
                // for other values. Everyone else sees the blacklist label that matches isBlack.
                String blackBtn = "";
                if (UserSession.isSystemUser()) {
                    if (infoReqparam.verify.equals("1")) {
                        blackBtn = "认证打回";
                    } else if (infoReqparam.verify.equals("0")) {
                        blackBtn = "认证成功";
                    }
                } else {
                    blackBtn = isBlack ? "取消黑名单" : "拉入黑名单";
                }
                new ActionSheetDialog(this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("设置备注", ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                        .addSheetItem(blackBtn, ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                        .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                        .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                        .show();
                break;
            // Sends the first gift of the catalogue's first category in gift-shop mode; tapping it
            // on the viewer's own profile does nothing.
            case R.id.iv_guard:
                if (userid.equals(UserSession.getUserid())) {
                    return;
                }
                GiftsListsInfo.GiftBean gift2 = new GiftsListsInfo.GiftBean();
                List<GiftsListsInfo.GiftBean> systemGifts = new ArrayList<GiftsListsInfo.GiftBean>();
                boolean showflay = false;
                // The loop visits every category but keeps only the first one's list, using
                // showflay to ignore the rest.
                for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> giftmap : giftsListInfo.allgifts.entrySet()) {
                    if (!showflay) {
                        systemGifts = giftmap.getValue();
                        showflay = true;
                    }
                }
                GiftsListsInfo.GiftBean info = systemGifts.get(0);
                // A price of "0" is treated as a withdrawn gift and only shows a toast.
                if (!info.price.equals("0")) {
                    gift2.id = info.id;
                    gift2.name = info.name;
                    gift2.url = info.url;
                    gift2.price = info.price;
                    ChooseGiftCountDialog chooseGiftCountDialog = new ChooseGiftCountDialog(this, gift2, userid, AppConstants.IMMODE_TYPE_GIFT_SHOP, 0);
                    chooseGiftCountDialog.show(OtherUserInfoActivityT.this.getSupportFragmentManager());
                } else {
                    ToastUtil.showShortToastCenter("该礼物已下架");
                }
                break;
            case R.id.iv_guard_more:
                HomeIntentManager.navToOtherUserInfoGuard(OtherUserInfoActivityT.this, userid);
                break;
            case R.id.stv_morepho:
                HomeIntentManager.navToOtherUserInfoPhoto(this, userid);
                break;
            case R.id.stv_morethends:
                HomeIntentManager.navToOtherUserInfoThends(this, userid);
                break;
            case R.id.stv_moregifts:
                HomeIntentManager.navToOtherUserInfoGifts(this, userid, isexclusivegift);
                break;
            case R.id.stv_morehonors:
                HomeIntentManager.navToOtherUserInfoHonors(this, userid, infoReqparam.medalsList);
                break;
            // Fetches the unread-top state for this user, then opens the chat screen with the
            // whole profile object.
            case R.id.btv_chat:
                UmengUtil.postUmeng("userdetail_behavior_chat");
                GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null);
                ChatIntentManager.navToMiChatActivity(this, infoReqparam);
                break;
            // Mirrors the icon choice in setUserData: with Config.showDetailAudio this is an audio
            // call, otherwise it sends a greeting until isSayHi is true and opens the gift panel
            // after that.
            case R.id.btv_gift:
                if (Config.showDetailAudio) {
                    UmengUtil.postUmeng("userdetail_behavior_call_audio");
                    makeCallAudioOrVideo(1001);
                } else {
                    if (isSayHi) {
                        UmengUtil.postUmeng("userdetail_behavior_gift");
                        showGitf(infoReqparam.userid);
                    } else {
                        UmengUtil.postUmeng("userdetail_behavior_fabulous");
                        sayHi();
                    }
                }
                break;
        }
    }

    /**
     * Sends a greeting through the server. On success the button switches to the gift role, and
     * the text returned by the server is sent as a chat message to this user. Error code 100 asks
     * the viewer to set a greeting text first; other failures show the server message.
     */
    private void sayHi() {
        new SettingService().SayHiMessage(infoReqparam.userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                isSayHi = true;
                btv_gift.setImageResource(R.drawable.aabd);
                // The context is handed over as a WeakReference, so SendMessage does not keep the
                // activity strongly reachable through it.
                SendMessage.getInstance().bindData(userid, new WeakReference<Context>(OtherUserInfoActivityT.this));
                SendMessage.getInstance().sendTextMsg(StringUtil.show(result));
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (errorCode == 100) {
                    TipsDialog();
                } else {
                    ToastUtil.showLongToastCenter(errorMsg);
                }
            }
        });
    }

    /**
     * Calls are blocked while isappcheck is "1"; otherwise it places call type 1000.
     */
    private void showCallDialog() {
        if (StringUtil.equals(MiChatApplication.isappcheck, "1")) {
            return;
        }
        makeCallAudioOrVideo(1000);
    }

    /**
     * Asks whether to set up a greeting text now, opening the greeting settings on confirm and
     * closing the dialog on cancel.
     */
    private void TipsDialog() {
        final AlertDialog dialog_picIntercept = new AlertDialog(this).builder();
        dialog_picIntercept.setMsg("您还未设置招呼语，是否前去设置？");
        dialog_picIntercept.setPositiveButton("马上", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeIntentManager.navtoSayHiTipsActivity(OtherUserInfoActivityT.this);
            }
        });
        dialog_picIntercept.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_picIntercept.dismiss();
            }
        });
        dialog_picIntercept.show();
    }

    /**
     * Opens the gift panel at the bottom, sized to three rows of square cells plus a 61dp tab bar.
     * If 32dp is 96px and 61dp is 183px on a 1080px screen, cells are (1080 - 96) / 4 = 246px and
     * the panel is 246 * 3 + 183 = 921px tall.
     */
    private void showGitf(String mchatUserid) {
        // isDestroyed only exists from API 17, so the check is limited to those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && (isFinishing() || isDestroyed())) {
            return;
        }
        int width = DimenUtil.getScreenWidth(this);
        int cwidth = width - DimenUtil.dp2px(this, 32);
        int cheight = cwidth / 4;
        int tabheight = DimenUtil.dp2px(this, 61);
        int leftheight = cheight * 3 + tabheight;

        sendGiftWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .size(DimenUtil.getScreenWidth(this), leftheight)
                .setView(sendGiftsViewPager)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .setOnDissmissListener(new PopupWindow.OnDismissListener() { //弹出框消失时的事件
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                    }
                })
                .create()  //创建PopupWindow
                .showAtLocation(btv_gift, Gravity.BOTTOM, 0, 0);//显示PopupWindow
        // The pager gets data only with a non-empty target id and a loaded catalogue.
        if (!mchatUserid.equals("") && giftsListInfo != null) {
            sendGiftsViewPager.addData(giftsListInfo, mchatUserid, AppConstants.IMMODE_TYPE_GIFT_SHOP);
        }
    }

    /**
     * Seeds the catalogue from JSON cached in michat_systemsetting under the gift-list key for
     * call mode, so gift actions have data before the network answers. A successful request then
     * replaces the catalogue and refreshes the pager.
     */
    private void loadGiftData() {

        giftsListInfo = GiftsListsInfo.PaseJsonData(new SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, ""));
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, UserSession.getUserid(), new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo result) {
                giftsListInfo = result;
                sendGiftsViewPager.addData(giftsListInfo, UserSession.getUserid(), AppConstants.IMMODE_TYPE_GIFT_SHOP);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
            }
        });

    }

    /**
     * 发起语音或视频通话
     */
    private void makeCallAudioOrVideo(int callType) {
        // Copies the profile into a call parameter object. videoCardTime is a static setting in
        // CallConfig, so the value set here affects the next call anywhere in the app.
        SendCallCustomParam callCustomParam = new SendCallCustomParam();
        callCustomParam.userid = infoReqparam.userid;
        callCustomParam.sex = infoReqparam.sex;
        callCustomParam.headpho = infoReqparam.headpho;
        callCustomParam.soundprice = infoReqparam.soundprice;
        callCustomParam.videoprice = infoReqparam.videoprice;
        callCustomParam.nickname = infoReqparam.nickname;
        if (infoReqparam.getCall() != null) {
            CallConfig.videoCardTime = infoReqparam.getCall().getCardtime();
        }
        // The call itself goes through the MiChatActivity instance, with "userinfo" as the source
        // and the profile's card eligibility.
        MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(this, callType, callCustomParam.userid, "userinfo", infoReqparam.isCanUseCard());
    }

    /**
     * Results are handled only when the result is RESULT_OK; 108 brings picked photos to upload,
     * and 200 comes back from the profile editor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 108:
                showLoading("上传照片中");
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Each picked photo is uploaded on its own, preferring the compressed file when
                // one exists; a file that cannot be resolved is skipped, and failures show the
                // server message.
                if (selectList.size() != 0) {
                    for (LocalMedia media : selectList) {
                        File file;
                        if (media.isCompressed()) {
                            file = FileUtil.getFileByPath(media.getCompressPath());
                        } else {
                            file = FileUtil.getFileByPath(media.getPath());
                        }
                        if (file != null) {
                            userService.addMyPhoto("N", file, new ReqCallback<AddPhotoCallbackBean>() {
                                @Override
                                public void onSuccess(final AddPhotoCallbackBean result) {
                                }

                                @Override
                                public void onFail(int errorCode, String errorMsg) {

                                    KLog.d(errorMsg);
                                    ToastUtil.showShortToastCenter(OtherUserInfoActivityT.this, errorMsg);
                                }
                            });
                        }
                    }
                    dismissLoading();
                }

                break;
            case 200:

                // Re-fetches the profile after the viewer edited their own details, so the page
                // shows the new values.
                getHttpCallbackInfo();
                break;
        }
    }

    /**
     * Binds one received gift: its image, an optional badge, its name and its count.
     */
    protected class GiftsViewHolder extends BaseViewHolder<OtherUserInfoGifts> {

        ImageView roundimageview;
        ImageView ivNewgift;
        TextView tvGiftname;
        RoundButton rbGiftnum;

        public GiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfogifts);
            roundimageview = $(R.id.roundimageview);
            ivNewgift = $(R.id.iv_newgift);
            tvGiftname = $(R.id.tv_giftname);
            rbGiftnum = $(R.id.rb_giftnum);
        }

        @Override
        public void setData(OtherUserInfoGifts data) {
            if (!StringUtil.isEmpty(data.url)) {
                Glide.with(getContext()).load(data.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.head_default)
                        .into(roundimageview);
            }
            // The badge URL is baseurl plus the mark and ".png", so mark "3" loads baseurl +
            // "3.png". Mark "0", an empty mark or an empty baseurl hides the badge.
            if (!StringUtil.isEmpty(data.mark) && !data.mark.equals("0")) {
                String nurl = "";
                if (!StringUtil.isEmpty(baseurl)) {
                    nurl = baseurl + data.mark + ".png";
                }

                if (!StringUtil.isEmpty(nurl)) {
                    Glide.with(ivNewgift.getContext()).load(nurl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }

            } else {
                ivNewgift.setVisibility(View.GONE);
            }

            if (!StringUtil.isEmpty(data.name)) {
                tvGiftname.setText(data.name);
            }
            // The count shows as "x" plus the number, for example "x12"; an empty count leaves the
            // button text as it was.
            if (!StringUtil.isEmpty(data.num)) {
                rbGiftnum.setText("x" + data.num);
            }
        }


    }

    /**
     * Shows one trend's image in the photo item layout, using converurl when it is present and url
     * otherwise.
     */
    protected class TrendsViewHolder extends BaseViewHolder<OtherUserInfoTrends> {

        ImageView roundimageview;

        public TrendsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);
            roundimageview = $(R.id.roundimageview);
        }

        @Override
        public void setData(OtherUserInfoTrends data) {
            if (data.converurl != null) {
                Glide.with(getContext()).load(data.converurl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.head_default)
                        .into(roundimageview);
            } else {
                Glide.with(getContext()).load(data.url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.head_default)
                        .into(roundimageview);
            }
        }


    }

    /**
     * Same rule as TrendsViewHolder, but the target is a RoundImageView: converurl first, url when
     * it is null.
     */
    protected class PhotoViewHolder extends BaseViewHolder<PhotoModel> {

        RoundImageView roundimageview;

        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);
            roundimageview = $(R.id.roundimageview);
        }

        @Override
        public void setData(PhotoModel data) {
            if (data.converurl != null) {
                Glide.with(getContext()).load(data.converurl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.head_default)
                        .into(roundimageview);
            } else {
                Glide.with(getContext()).load(data.url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.head_default)
                        .into(roundimageview);
            }
        }


    }

    /**
     * Runs on the main thread and only updates the nickname stored in infoReqparam, which later
     * dialogs and calls read. The isDestroyed check is applied only from API 18 up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final RefreshNicknameEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event != null) {
            if (!StringUtil.isEmpty(event.getNickname())) {
                this.infoReqparam.nickname = event.getNickname();
            }

        }
    }

    /**
     * Stops the player when the clip ends, which through the player listener clears isPlaying.
     */
    MediaPlayer.OnCompletionListener OnUserinfoCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mMediaPlayer) {
            mediaPlayerUtile.stopPlayer();
        }
    };
    /**
     * Under MediaPlayer's rules, returning false means the error is not handled here, so the
     * completion listener is called next and playback ends the same way.
     */
    final MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
            return false;
        }
    };


    /**
     * UserinfoPlayer的监听
     */
    MediaPlayerUtile.OnPlayerListener onUserinfoPlayerListener = new MediaPlayerUtile.OnPlayerListener() {

        // These two callbacks are the only places isPlaying changes: startPlayer sets it and
        // stopPlayer clears it, for both normal stops and completion.
        @Override
        public void startPlayer() {
            isPlaying = true;

        }

        @Override
        public void stopPlayer() {
            isPlaying = false;

        }

        @Override
        public void onException() {
        }
    };
}
