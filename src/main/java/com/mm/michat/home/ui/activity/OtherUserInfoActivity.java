/*
 * Shows another user's profile page. The target comes from the intent as a userid, a search-scene
 * marker and an optional parcelled OtherUserInfoReqParam. The cached copy in OtherUserInfoDB is
 * painted first, and a server copy from UserService is fetched and repainted unless the page was
 * opened from search. That one request object, infoReqparam, is the shared model that every click
 * handler, dialog and call launcher reads, so it is never left null once initView has run. Header
 * photos feed an MZBannerView built by bannerPagesOf. Photos, trends, gifts and honors fill four
 * horizontal RecyclerArrayAdapters. Follow, blacklist, hide and voice-memo actions update local
 * flags only in their success callbacks. EventBus events, registered in onCreate and unregistered
 * in onDestroy, push unlock, friendship and nickname changes back into the open page.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.SpaceDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.FileDownloader;
import com.mm.michat.base.utils.FileUtil;
import com.mm.michat.base.utils.GetUnReadListTopUtils;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.utils.manager.ChatIntentManager;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.utils.MediaPlayerUtile;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.common.widget.MZbanner.holder.MZHolderCreator;
import com.mm.michat.common.widget.MZbanner.holder.MZViewHolder;
import com.mm.michat.common.widget.ninegrid.preview.UnlockEvent;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.event.RefreshNicknameEvent;
import com.mm.michat.home.event.RefreshOtherUserInfoEvent;
import com.mm.michat.home.ui.fragment.GuardDialog2;
import com.mm.michat.home.ui.fragment.SetMemoNameDialog;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AddPhotoCallbackBean;
import com.mm.michat.personal.entity.PhotoModel;
import com.mm.michat.personal.event.DenialEvent;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class OtherUserInfoActivity extends MichatBaseActivity implements ObservableScrollView.ScrollViewListener {
    /**
     * Localized strings resolved once in initView and reused by toasts, the follow button and the
     * action-sheet labels. follow_p is the text shown while the user is already followed, and
     * follow is the text shown otherwise. They are null until initView runs.
     */
    String follow_p, follow, cancel, trend, gift, publish_photo_album, net_fail, string_fail, success, sign, black_list, pull, set_tag, report, str_push_share;
    /**
     * System status-bar height in pixels, measured in beforeCreate. It stays 0 when the platform
     * dimen cannot be found, and initView then falls back to 20dp for the toolbar padding.
     */
    int statusBar_Height = 0;
    /**
     * head_height is the screen width in pixels (the header is square by default) and title_height
     * is 49dp in pixels. onScroll uses their difference as the scroll distance over which the
     * header follows the content.
     */
    float head_height, title_height;
    int screenWidth;
    CommonTabLayout commonTabLayout;
    LinearLayout content;
    RelativeLayout rlMyselftitle;
    View spiteLine;
    /**
     * ButterKnife-bound views from the layout named by getLayoutResId. They are null until binding
     * has run, so everything that touches them must run after the base class has bound the layout.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btv_phone)
    BottomTabView btvPhone;
    @BindView(R.id.btv_chat)
    BottomTabView btvChat;
    @BindView(R.id.btv_video)
    BottomTabView btvVideo;
    @BindView(R.id.btv_sayhellow)
    BottomTabView btvSayhellow;
    @BindView(R.id.headbanner)
    MZBannerView headbanner;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.btn_follow)
    RoundButton btn_follow;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_canxxoo)
    TextView tvCanxxoo;
    @BindView(R.id.tv_married)
    TextView tvMarried;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_interest)
    TextView tvInterest;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.tv_memotext)
    TextView tvMemotext;
    @BindView(R.id.tv_friend)
    TextView tvFriend;
    @BindView(R.id.tv_friendtitle)
    TextView tvFriendtitle;
    @BindView(R.id.riv_friendhead)
    CircleImageView rivFriendhead;
    @BindView(R.id.rb_lady_age)
    RoundButton rbLadyAge;
    @BindView(R.id.rb_wc)
    RoundButton rbWc;
    @BindView(R.id.iv_goldcarmen)
    ImageView ivGoldcarmen;
    @BindView(R.id.llInterest)
    LinearLayout llInterest;
    @BindView(R.id.llBirthday)
    LinearLayout llBirthday;
    @BindView(R.id.llCanxxoo)
    LinearLayout llCanxxoo;
    @BindView(R.id.llWork)
    LinearLayout llWork;
    @BindView(R.id.llCity)
    LinearLayout llCity;
    @BindView(R.id.llMarried)
    LinearLayout llMarried;
    @BindView(R.id.llLadyParams)
    LinearLayout llLadyParams;
    @BindView(R.id.llLadyPrice)
    LinearLayout llLadyPrice;
    @BindView(R.id.llManParams)
    LinearLayout llManParams;
    @BindView(R.id.iv_bluecarmen)
    ImageView ivBluecarmen;
    @BindView(R.id.iv_purplecarmen)
    ImageView ivPurplecarmen;
    @BindView(R.id.iv_red_carmen)
    ImageView ivRedCarmen;
    @BindView(R.id.iv_memosound)
    ImageView ivMemosound;
    @BindView(R.id.dcb_lady_followuser)
    DrawableCenterButton dcbLadyFollowuser;
    @BindView(R.id.dcb_kicking)
    DrawableCenterButton dcbKicking;
    @BindView(R.id.tv_svip)
    TextView tv_svip;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.rb_man_age)
    RoundButton rbManAge;
    @BindView(R.id.tv_lady_assess)
    TextView tvLadyassess;
    @BindView(R.id.tv_lady_responseRate)
    TextView tvLadyresponseRate;
    @BindView(R.id.tv_man_plute)
    TextView tvManplute;
    @BindView(R.id.tv_man_charm)
    TextView tvMancharm;
    @BindView(R.id.tv_lady_charm)
    TextView tvLadycharm;
    @BindView(R.id.rl_lady_assess)
    RelativeLayout rlLadyassess;
    @BindView(R.id.rl_lady_responseRate)
    RelativeLayout rlLadyresponseRate;
    @BindView(R.id.rl_lady_charm)
    RelativeLayout rlLadycharm;
    @BindView(R.id.rl_man_plute)
    RelativeLayout rlManplute;
    @BindView(R.id.rl_man_charm)
    RelativeLayout rlMancharm;
    @BindView(R.id.tv_lady_price)
    TextView tvVideoprice;
    @BindView(R.id.tv_sound_price)
    TextView tvSoundprice;
    @BindView(R.id.rl_myself)
    RelativeLayout rlMyself;
    @BindView(R.id.rl_otherfriend)
    RelativeLayout rlOtherfriend;
    @BindView(R.id.riv_otherfriendhead)
    CircleImageView rivOtherfriendhead;
    @BindView(R.id.dcb_myselfstate)
    DrawableCenterButton dcbMyselfstate;
    @BindView(R.id.riv_myselfheadpho)
    CircleImageView rivMyselfheadpho;
    @BindView(R.id.tv_selftitle)
    TextView tvSelftitle;
    @BindView(R.id.tv_friendtitle_next)
    TextView tvFriendtitlenext;
    @BindView(R.id.tv_connection)
    TextView tv_connection;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_age1)
    TextView tv_age1;
    @BindView(R.id.rlFriend)
    RelativeLayout rlFriend;
    @BindView(R.id.rl_ladyFriendly)
    RelativeLayout rlLadyFriendly;
    @BindView(R.id.rb_id)
    RoundButton rbID;
    @BindView(R.id.rb_heigh)
    RoundButton rbHeigh;
    @BindView(R.id.rb_ladyverify)
    TextView rbLadyverify;
    @BindView(R.id.easyrectclerview_photo)
    EasyRecyclerView easyrectclerviewPhoto;
    @BindView(R.id.easyrectclerview_trends)
    EasyRecyclerView easyrectclerviewTrends;
    @BindView(R.id.easyrectclerview_gift)
    EasyRecyclerView easyrectclerviewGift;
    @BindView(R.id.easyrectclerview_honors)
    EasyRecyclerView easyrectclerviewHonors;
    @BindView(R.id.stv_morepho)
    SuperTextView stvMorepho;
    @BindView(R.id.stv_morethends)
    SuperTextView stvMorethends;
    @BindView(R.id.stv_moregifts)
    SuperTextView stvMoregifts;
    @BindView(R.id.stv_morehonors)
    SuperTextView stvMorehonors;
    @BindView(R.id.layout_photo)
    LinearLayout layoutPhoto;
    @BindView(R.id.layout_trends)
    LinearLayout layoutTrends;
    @BindView(R.id.layout_gifts)
    LinearLayout layoutGifts;
    @BindView(R.id.layout_honors)
    LinearLayout layoutHonors;
    @BindView(R.id.osv_content)
    ObservableScrollView osvContent;
    @BindView(R.id.ll_userparams)
    LinearLayout llUserparams;
    @BindView(R.id.dcb_relieve_relation)
    DrawableCenterButton dcbRelieveRelation;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.ll_sex_age)
    LinearLayout ll_sex_age;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.ll_header)
    RelativeLayout llHeader;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.tv_tag)
    TextView tv_tag;//标签1
    @BindView(R.id.tv_tag1)
    TextView tv_tag1;
    @BindView(R.id.tv_tag2)
    TextView tv_tag2;
    @BindView(R.id.tv_tag3)
    TextView tv_tag3;
    @BindView(R.id.tv_tag4)
    TextView tv_tag4;
    @BindView(R.id.tv_tag5)
    TextView tv_tag5;
    @BindView(R.id.tv_tag6)
    TextView tv_tag6;
    @BindView(R.id.ll_label)
    LinearLayout ll_label;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_id)
    TextView tv_user_id;
    @BindView(R.id.rl_memosound)
    RelativeLayout rlMemosound;
    @BindView(R.id.tv_friendtitle2)
    TextView tvOtherfriendtitle;
    @BindView(R.id.tv_friendtitle_next2)
    TextView tvOtherfriendtitlenext;
    @BindView(R.id.rl_otherfriendtitle)
    RelativeLayout rlOtherfriendtitle;
    @BindView(R.id.label_otherinfo)
    FlowLayout otherLabelinfo;
    @BindView(R.id.layout_labelinfo)
    LinearLayout layoutLabelinfo;
    @BindView(R.id.start)
    ImageView startimg;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;
    /**
     * True only between the player listener's startPlayer and stopPlayer callbacks. onStop and the
     * back button read it to decide whether playback must be stopped before leaving.
     */
    boolean isPlaying = false;
    MediaPlayerUtile mediaPlayerUtile = new MediaPlayerUtile();
    /**
     * Id of the profile being shown. It is overwritten by the "userid" extra, which is null when
     * the extra is missing, and then by infoReqparam.userid when a parcelled request object is
     * supplied.
     */
    private String userid = "";
    /**
     * Value "search" suppresses the network refresh in initData, so such a page shows only the
     * cached or parcelled data.
     */
    private String useScene = "";
    /**
     * Shared profile model. initData replaces it wholesale with the server response, so any field
     * written on the old object (isfollow, status, nickname) must be written again on the new one
     * if it has to survive a refresh.
     */
    OtherUserInfoReqParam infoReqparam;
    UserService userService = new UserService();
    String baseurl = "";
    FriendshipService friendshipService = new FriendshipService();
    RecyclerArrayAdapter<OtherUserInfoTrends> thendsArrayAdapter;
    RecyclerArrayAdapter<OtherUserInfoGifts> giftsArrayAdapter;
    RecyclerArrayAdapter<OtherUserInfoHonors> honorsArrayAdapter;
    RecyclerArrayAdapter<PhotoModel> photoArrayAdapter;
    /**
     * Photo list last handed to the photo adapter by setData. Photo clicks read
     * infoReqparam.photosList instead, so the two can differ after a refresh.
     */
    private List<PhotoModel> photoInfos;
    private boolean isLady = false;
    /**
     * Tracks the follow state behind dcb_lady_followuser, separately from infoReqparam.isfollow,
     * which drives btn_follow. Each button's handler flips only its own flag on success.
     */
    private boolean isFollower = false;
    /**
     * Set from infoReqparam.isblack in setData and flipped by the blacklist action-sheet item. It
     * decides both the item's label and whether denialUser or revertDenial is called.
     */
    private boolean isBlack = false;
    private boolean isSelf = false;
    /**
     * Hide state of the current user toward this profile. It is set from friendInfo.friendhide in
     * setData and flipped by setFriendHide's success callbacks, so the next tap on dcb_myselfstate
     * sends the opposite code.
     */
    private boolean isFriendHide = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserinfo4;
    }


    /**
     * No base title bar, because the screen draws its own translucent toolbar over the header
     * banner.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Reads the three launch extras. getStringExtra returns null for a missing key, so userid and
     * useScene may be null here, and infoReqparam is null unless a parcelable was passed.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
        useScene = getIntent().getStringExtra("useScene");
        infoReqparam = (OtherUserInfoReqParam) getIntent().getParcelableExtra("otheruserinfo");
    }

    /**
     * Runs before the layout exists, so only window flags and resource lookups are done here.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // getIdentifier returns 0 when the dimen is not found, which is why only a positive id
            // is trusted. Any exception is logged and leaves statusBar_Height at 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBar_Height = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        follow_p = getResources().getString(R.string.michat);
        follow = getResources().getString(R.string.follow);
        string_fail = getResources().getString(R.string.string_fail);
        success = getResources().getString(R.string.success);
        cancel = getResources().getString(R.string.cancel);
        trend = getResources().getString(R.string.trend);
        gift = getResources().getString(R.string.gift);
        publish_photo_album = getResources().getString(R.string.publish_photo_album);
        net_fail = getResources().getString(R.string.net_fail);
        sign = getResources().getString(R.string.sign);
        black_list = getResources().getString(R.string.black_list);
        pull = getResources().getString(R.string.pull);
        set_tag = getResources().getString(R.string.set_tag);
        report = getResources().getString(R.string.report);
        str_push_share = getResources().getString(R.string.str_push_share);
        // Guarantees a non-null model for the click handlers. When a parcel was supplied it is
        // painted immediately; at this point the list adapters below are not created yet, so
        // setDataT's null checks skip the trends and gifts lists on this first pass.
        if (infoReqparam == null) {
            infoReqparam = new OtherUserInfoReqParam();
        } else {
            userid = infoReqparam.userid;
            setDataT(infoReqparam);
        }
        // When the application-wide isappcheck flag equals "1", the video-call tab and the gift
        // list are hidden; any other value shows them.
        if (!MiChatApplication.isappcheck.equals("1")) {
            btvVideo.setVisibility(View.VISIBLE);
            easyrectclerviewGift.setVisibility(View.VISIBLE);
        } else {
            btvVideo.setVisibility(View.GONE);
            easyrectclerviewGift.setVisibility(View.GONE);
        }

        //设置沉浸式状态栏颜色
        setImmersive(getResources().getColor(R.color.base_color_4d000000), false);

        // Header height equals the screen width, for example 1080 px on a 1080-wide screen. Title
        // height is 49dp, which is 147 px at density 3.
        title_height = DimenUtil.dp2px(this, 49);
        head_height = DimenUtil.getScreenWidth(this);
        screenWidth = DimenUtil.getScreenWidth(this);
        //设置toolbar的高度为系统状态栏高度+标题栏高度
        int height;
        // The toolbar is the title height plus the status bar, with top padding equal to the
        // status bar so its icons sit below it. Example: 147 + 72 = 219 px tall with 72 px
        // padding.
        if (statusBar_Height > 0) {
            height = (int) title_height + statusBar_Height;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            toolbar.setLayoutParams(params);
            toolbar.setPadding(0, statusBar_Height, 0, 0);
        } else {
            // Here statusBar_Height is still 0 when height is computed, so the toolbar is 49dp
            // tall. The 20dp fallback assigned next only affects the padding and the linearLayout3
            // margin below.
            height = (int) title_height + statusBar_Height;
            statusBar_Height = DimenUtil.dp2px(MiChatApplication.getContext(), 20);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            toolbar.setLayoutParams(params);
            toolbar.setPadding(0, statusBar_Height, 0, 0);
        }
        // Content starts 16dp above the bottom of the square header so the two overlap slightly.
        // Example: 1080 px width at density 3 gives a top padding of 1080 − 48 = 1032 px.
        llContent.setPadding(0, screenWidth - DimenUtil.dp2px(this, 16), 0, DimenUtil.dp2px(this, 20));
        RelativeLayout.LayoutParams headLp1 = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DimenUtil.dp2px(this, 16));
        //头像管理 目前用轮播图
        RelativeLayout.LayoutParams headLp2 = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 7 * 7);
        headbanner.setLayoutParams(headLp2);
        // Static header image is 4:3. Example: 1080 / 4 = 270, and 270 × 3 = 810 px.
        RelativeLayout.LayoutParams headLp3 = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
        ivHeader.setLayoutParams(headLp3);
        RelativeLayout.LayoutParams headLp4 = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DimenUtil.dp2px(this, 16));
        rlLadyFriendly.setLayoutParams(headLp4);
        // Each info cell below (birthday, interest, city, work, married, canxxoo) gets half of the
        // width minus 24dp. Example: (1080 − 72) / 2 = 504 px.
        int llLableWidth = screenWidth - DimenUtil.dp2px(MiChatApplication.getContext(), 24);
        RelativeLayout.LayoutParams llLable = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llLable.setMargins(0, screenWidth / 4 * 3 - DimenUtil.dp2px(this, 30), DimenUtil.dp2px(this, 9), 0);
        llLable.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Places linearLayout3 just under the toolbar, 6dp below its bottom edge and 15dp from the
        // right. It uses the height computed above, so it follows whichever toolbar-height branch
        // ran.
        ll.setMargins(0, height + DimenUtil.dp2px(this, 6), DimenUtil.dp2px(this, 15), 0);
        linearLayout3.setLayoutParams(ll);
        llBirthday.setLayoutParams(new ViewGroup.LayoutParams(llLableWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llInterest.setLayoutParams(new ViewGroup.LayoutParams(llLableWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));

        llCity.setLayoutParams(new ViewGroup.LayoutParams(llLableWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llWork.setLayoutParams(new ViewGroup.LayoutParams(llLableWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));

        llMarried.setLayoutParams(new ViewGroup.LayoutParams(llLableWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llCanxxoo.setLayoutParams(new ViewGroup.LayoutParams(llLableWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Routes scroll callbacks to onScroll, which moves the header with the content.
        osvContent.setOnScrollListener(this);

        // Each of the four profile lists is a horizontal strip with 8dp gaps between items, built
        // the same way: layout manager, spacing, adapter with its own view holder, then a click
        // listener.
        easyrectclerviewPhoto.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewPhoto.addItemDecoration(new SpaceDecoration(DimenUtil.dp2px(this, 8)));
        photoArrayAdapter = new RecyclerArrayAdapter<PhotoModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PhotoViewHolder(parent);
            }
        };
        // Opens the photo preview at the tapped index, using infoReqparam.photosList rather than
        // the adapter's data. The index is only meaningful while both lists hold the same photos
        // in the same order.
        photoArrayAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UserIntentManager.navToPhotoPreviewActivity2(OtherUserInfoActivity.this, userid, infoReqparam.photosList, position, false);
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
        // Any tapped trend opens the full trends page for this user; the position is ignored.
        thendsArrayAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeIntentManager.navToOtherUserInfoThends(OtherUserInfoActivity.this, userid);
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
        // Passes the current isexclusivegift, which stays "0" until a server response supplies a
        // non-null value.
        giftsArrayAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeIntentManager.navToOtherUserInfoGifts(OtherUserInfoActivity.this, userid, isexclusivegift);
            }
        });
        easyrectclerviewGift.setAdapter(giftsArrayAdapter);


        easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewHonors.addItemDecoration(new SpaceDecoration(DimenUtil.dp2px(this, 8)));
        honorsArrayAdapter = new RecyclerArrayAdapter<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HonorsViewHolder(parent);
            }
        };
        // Honors page receives infoReqparam.medalsList as it is at click time, so it reflects the
        // latest refresh.
        honorsArrayAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeIntentManager.navToOtherUserInfoHonors(OtherUserInfoActivity.this, userid, infoReqparam.medalsList);
            }
        });
        easyrectclerviewHonors.setAdapter(honorsArrayAdapter);
    }


    /**
     * Paints the subset of the profile available from cache or the server: follow button, prices,
     * banner, trends, gifts, star level, answer rate, age, name, signature, sex-dependent badges
     * and tags, id, birthday and city. Each block runs only when its field has content, so absent
     * fields keep whatever the previous call painted.
     */
    private void setDataT(OtherUserInfoReqParam otherUserInfoReqParam) {
        // "Y" shows the already-followed label with no icon. Any other non-empty value shows the
        // follow label with an icon. setCompoundDrawables draws with the drawable's bounds, hence
        // setBounds first.
        if (otherUserInfoReqParam.isfollow != null && !StringUtil.isEmpty(otherUserInfoReqParam.isfollow)) {
            if (otherUserInfoReqParam.isfollow.equals("Y")) {
                btn_follow.setText(follow_p);
                btn_follow.setTextColor(getResources().getColor(R.color.TextColorFinal));
                btn_follow.setCompoundDrawables(null, null, null, null);
            } else {
                btn_follow.setText(follow);
                btn_follow.setTextColor(getResources().getColor(R.color.colorPrimary));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_info_follow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btn_follow.setCompoundDrawables(drawable, null, null, null);
            }
        }

        // Prices are shown only when non-empty and not "0". The two cached price fields are
        // refreshed only inside the video-price branch, so a sound price alone does not update
        // them.
        if (!StringUtil.isEmpty(otherUserInfoReqParam.videoprice) && !otherUserInfoReqParam.videoprice.equals("0")) {
            soundprice = otherUserInfoReqParam.soundprice;
            videoprice = otherUserInfoReqParam.videoprice;
            Log.e("tlol>>>", "videoprice=" + otherUserInfoReqParam.videoprice);
            Log.e("tlol>>>", "pricedesc=" + otherUserInfoReqParam.pricedesc);
            Log.e("tlol>>>", "soundprice=" + otherUserInfoReqParam.soundprice);
            tvVideoprice.setText(otherUserInfoReqParam.videoprice + " " + otherUserInfoReqParam.pricedesc);
            tvVideoprice.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(otherUserInfoReqParam.soundprice) && !otherUserInfoReqParam.soundprice.equals("0")) {
            tvSoundprice.setText(otherUserInfoReqParam.soundprice + " " + otherUserInfoReqParam.pricedesc);
            tvSoundprice.setVisibility(View.VISIBLE);
        }
        // Builds banner pages from the current infoReqparam. With at least one page the static
        // header image is hidden; with none the banner is hidden. When photosList is null neither
        // view changes.
        if (otherUserInfoReqParam.photosList != null) {
            bannerlist = bannerPagesOf(otherUserInfoReqParam.photosList);
            if (bannerlist.size() > 0) {
                headbanner.setPages(bannerlist, new MZHolderCreator() {
                    @Override
                    public MZViewHolder createViewHolder() {
                        return new ViewPagerHolder();
                    }
                });
                ivHeader.setVisibility(View.GONE);
            } else {
                headbanner.setVisibility(View.GONE);
            }
        }
        // trendscount is dereferenced whenever trendsList is non-null, so it must be present then.
        // The adapter is cleared before refilling so a repeated paint does not append duplicates.
        if (otherUserInfoReqParam.trendsList != null && !otherUserInfoReqParam.trendscount.equals("0")) {
            layoutTrends.setVisibility(View.VISIBLE);
            stvMorethends.setLeftString(trend + " (" + otherUserInfoReqParam.trendscount + ")");
            if (thendsArrayAdapter != null) {
                thendsArrayAdapter.clear();
                if (otherUserInfoReqParam.trendsList != null)
                    thendsArrayAdapter.addAll(otherUserInfoReqParam.trendsList);
            }
        }

        if (otherUserInfoReqParam.giftsList != null && !otherUserInfoReqParam.giftscount.equals("0")) {
            layoutGifts.setVisibility(View.VISIBLE);
            stvMoregifts.setLeftString(gift + " (" + otherUserInfoReqParam.giftscount + ")");
            if (giftsArrayAdapter != null) {
                giftsArrayAdapter.clear();
                if (otherUserInfoReqParam.giftsList != null)
                    giftsArrayAdapter.addAll(otherUserInfoReqParam.giftsList);
            }
        }
        // Only "0" to "5" map to a star value; anything else leaves star empty and the image
        // untouched. Both "0" and "1" show the single-star drawable.
        String star = "";
        if (null != otherUserInfoReqParam.star_level && !StringUtil.isEmpty(otherUserInfoReqParam.star_level)) {
            switch (otherUserInfoReqParam.star_level) {
                case "0":
                    star = "0";
                    break;
                case "1":
                    star = "1";
                    break;
                case "2":
                    star = "2";
                    break;
                case "3":
                    star = "3";
                    break;
                case "4":
                    star = "4";
                    break;
                case "5":
                    star = "5";
                    break;
            }
            switch (star) {
                case "0":
                    startimg.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                    break;
                case "1":
                    startimg.setImageDrawable(getResources().getDrawable(R.drawable.star1));
                    break;
                case "2":
                    startimg.setImageDrawable(getResources().getDrawable(R.drawable.star2));
                    break;
                case "3":
                    startimg.setImageDrawable(getResources().getDrawable(R.drawable.star3));
                    break;
                case "4":
                    startimg.setImageDrawable(getResources().getDrawable(R.drawable.star4));
                    break;
                case "5":
                    startimg.setImageDrawable(getResources().getDrawable(R.drawable.star5));
                    break;
            }
        }
        if (otherUserInfoReqParam.responseRate != null && !StringUtil.isEmpty(otherUserInfoReqParam.responseRate)) {
            KLog.d("tlol>>>responseRate=" + otherUserInfoReqParam.responseRate);
            // The rate arrives as a fraction and is scaled to a percent. Example: "0.5" becomes
            // 50.0 and is shown with its decimal. A non-numeric string makes Float.parseFloat
            // throw NumberFormatException, which is not caught here.
            float respanse = Float.parseFloat(otherUserInfoReqParam.responseRate);
            respanse = respanse * 100;
            tv_connection.setText("接听率:" + respanse + "%");
        }
        if (otherUserInfoReqParam.age != null && !StringUtil.isEmpty(otherUserInfoReqParam.age)) {
            tv_age1.setText(otherUserInfoReqParam.age);
            tv_age.setText(otherUserInfoReqParam.age);
        }
        if (otherUserInfoReqParam.nickname != null && !StringUtil.isEmpty(otherUserInfoReqParam.nickname)) {
            tvNickname.setText(otherUserInfoReqParam.nickname);
        }
        if (otherUserInfoReqParam.memotext != null && !StringUtil.isEmpty(otherUserInfoReqParam.memotext)) {
            tv_sign.setText(otherUserInfoReqParam.memotext);
        }
        // Sex "2" gets the female icon and background. Any other value hides the lady price row
        // and shows at most one VIP badge: is_vip "1" for vip, "2" for svip, both hidden for any
        // other value.
        if (otherUserInfoReqParam.sex != null && !StringUtil.isEmpty(otherUserInfoReqParam.sex)) {
            if (otherUserInfoReqParam.sex.equals("2")) {
                iv_sex.setImageResource(R.drawable.common_icon_woman);
                ll_sex_age.setBackgroundResource(R.drawable.yuannv);
            } else {
                llLadyPrice.setVisibility(View.GONE);
                ll_sex_age.setBackgroundResource(R.drawable.yuannan);
                iv_sex.setImageResource(R.drawable.common_icon_man);
                if (otherUserInfoReqParam.is_vip != null && !StringUtil.isEmpty(otherUserInfoReqParam.is_vip)) {
                    KLog.d("tlol>>>isvip=" + otherUserInfoReqParam.is_vip);
                    tv_vip.setVisibility(View.GONE);
                    tv_svip.setVisibility(View.GONE);
                    switch (otherUserInfoReqParam.is_vip) {
                        case "1":
                            tv_vip.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            tv_svip.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
            // Female profiles list label as tags. The loop keeps only segments followed by a "|",
            // so "a|b|c|" yields [a, b, c], while "a|b|c" yields [a, b] and the text after the
            // last bar is dropped.
            if (otherUserInfoReqParam.sex.equals("2")) {//女
                tv_label.setText("形象自评");
                if (otherUserInfoReqParam.label != null && !StringUtil.isEmpty(otherUserInfoReqParam.label)) {
                    KLog.d("tlol>>>label=" + otherUserInfoReqParam.label);
                    List<String> list = new ArrayList<>();
                    String str = otherUserInfoReqParam.label;
                    int labelSize = 0;
                    while (str.contains("|")) {
                        KLog.d("tlol>>>label=" + str.indexOf("|"));
                        KLog.d("tlol>>>label=" + str.substring(0, str.indexOf("|")));
                        list.add(str.substring(0, str.indexOf("|")));
                        str = str.substring(str.indexOf("|") + 1, str.length());
                    }
                    // Fills at most five tag views in order. labelSize is the running character
                    // total. For the fourth and fifth tags, once it exceeds 14, the tag moves to
                    // the second row (ll_label, tv_tag5 or tv_tag6) and the first-row slot is
                    // hidden. Example: lengths 5, 5, 3, 3 give totals 5, 10, 13, 16, so the fourth
                    // tag goes to tv_tag5. Tags beyond the fifth are ignored.
                    for (int i = 0; i < list.size(); i++) {
                        labelSize += list.get(i).length();
                        KLog.e("tlol>>>labelSize=" + labelSize);
                        switch (i) {
                            case 0:
                                tv_tag.setText(list.get(i));
                                tv_tag.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                tv_tag1.setText(list.get(i));
                                tv_tag1.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                tv_tag2.setText(list.get(i));
                                tv_tag2.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                if (labelSize > 14) {
                                    ll_label.setVisibility(View.VISIBLE);
                                    tv_tag5.setText(list.get(i));
                                    tv_tag5.setVisibility(View.VISIBLE);
                                    tv_tag3.setVisibility(View.GONE);
                                } else {
                                    tv_tag3.setText(list.get(i));
                                    tv_tag3.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 4:
                                if (labelSize > 14) {
                                    ll_label.setVisibility(View.VISIBLE);
                                    tv_tag6.setText(list.get(i));
                                    tv_tag6.setVisibility(View.VISIBLE);
                                    tv_tag4.setVisibility(View.GONE);
                                } else {
                                    tv_tag4.setText(list.get(i));
                                    tv_tag4.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }
                } else {
                    llBirthday.setVisibility(View.GONE);
                }
            } else {
                // Male profiles show likelabel with the same bar-terminated parsing, but with a
                // single row and no length-based wrapping.
                tv_label.setText("喜欢类型");
                if (otherUserInfoReqParam.likelabel != null && !StringUtil.isEmpty(otherUserInfoReqParam.likelabel)) {
                    KLog.d("tlol>>>label=" + otherUserInfoReqParam.likelabel);
                    List<String> list = new ArrayList<>();
                    String str = otherUserInfoReqParam.likelabel;

                    while (str.contains("|")) {

                        list.add(str.substring(0, str.indexOf("|")));
                        str = str.substring(str.indexOf("|") + 1, str.length());
                    }

                    for (int i = 0; i < list.size(); i++) {
                        switch (i) {
                            case 0:
                                tv_tag.setText(list.get(i));
                                tv_tag.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                tv_tag1.setText(list.get(i));
                                tv_tag1.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                tv_tag2.setText(list.get(i));
                                tv_tag2.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                tv_tag3.setText(list.get(i));
                                tv_tag3.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                tv_tag4.setText(list.get(i));
                                tv_tag4.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                } else {
                    llBirthday.setVisibility(View.GONE);
                }
            }
        }

        // usernum is the displayed user number, shown as-is.
        if (otherUserInfoReqParam.usernum != null && !StringUtil.isEmpty(otherUserInfoReqParam.usernum)) {
            KLog.d("tlol>>>id=" + otherUserInfoReqParam.usernum);
            tv_user_id.setText(otherUserInfoReqParam.usernum);
        }

        if (otherUserInfoReqParam.birthday != null && !StringUtil.isEmpty(otherUserInfoReqParam.birthday)) {
            tvBirthday.setText(otherUserInfoReqParam.birthday);
            llBirthday.setVisibility(View.VISIBLE);
        } else {
            llBirthday.setVisibility(View.GONE);
        }
        // The area is cut after the first "市", so "广东省深圳市南山区" shows "广东省深圳市". Without that
        // character the whole area is shown, and an empty area hides the row.
        if (!StringUtil.isEmpty(otherUserInfoReqParam.area)) {
            String city = null;
            if (otherUserInfoReqParam.area.contains("市")) {
                city = otherUserInfoReqParam.area.substring(0, otherUserInfoReqParam.area.indexOf("市") + 1);
            }
            if (!StringUtil.isEmpty(city)) {
                tvCity.setText(city);
            } else {
                tvCity.setText(otherUserInfoReqParam.area);
            }
            llCity.setVisibility(View.VISIBLE);
        } else {
            llCity.setVisibility(View.GONE);
        }

    }


    /**
     * Loads this profile. With a userid, the cached DB copy replaces any parcelled object and is
     * painted, and then a network refresh runs unless opened from search. Without a userid,
     * whatever infoReqparam holds is painted.
     */
    @Override
    protected void initData() {
        if (!StringUtil.isEmpty(userid)) {
            isSelf = UserSession.getUserid().equals(userid);
            infoReqparam = OtherUserInfoDB.getOtherUserInfo(userid);
            if (infoReqparam != null) {
                setDataT(infoReqparam);
            } else {
                infoReqparam = new OtherUserInfoReqParam();
            }
            // The request object doubles as the query: userid plus the get*header flags set to "Y"
            // are sent, and the response becomes the new model.
            if (StringUtil.isEmpty(useScene) || !useScene.equals("search")) {// 如果是搜索跳转过来的就不用请求数据了...
                infoReqparam.userid = userid;
                infoReqparam.getphotoheader = "Y";
                infoReqparam.getphotoheader = "Y";
                infoReqparam.gettrendheader = "Y";
                infoReqparam.gethonorheader = "Y";
                infoReqparam.getgiftheader = "Y";
                userService.getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam otherUserInfoReqParam) {
                        infoReqparam = otherUserInfoReqParam;
                        setDataT(otherUserInfoReqParam);
                        setData(otherUserInfoReqParam);
                        if (otherUserInfoReqParam.isexclusivegift != null) {
                            isexclusivegift = otherUserInfoReqParam.isexclusivegift;
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        // errCode -1 gets the generic network-failure text; other codes show the
                        // server's message. The cached paint stays on screen either way.
                        if (errCode == -1) {
                            ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, net_fail);
                        } else {
                            ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, msg);
                        }
                        KLog.d(msg);
                    }
                });
            }
        } else {
            if (infoReqparam != null) {
                setDataT(infoReqparam);
            }
        }
    }

    /**
     * Exclusive-gift flag forwarded to the gifts page; defaults to "0" until a response sets it.
     */
    String isexclusivegift = "0";

    /**
     * 取消关注
     */
    void unFollowFriend(final String userid) {
        if (userid == null) return;
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.cancelFollowUser(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String s) {
                OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(userid, "N");
                ToastUtil.showShortToastCenter(cancel + follow + success);
                btn_follow.setText(follow);
                btn_follow.setTextColor(getResources().getColor(R.color.colorPrimary));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_info_follow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btn_follow.setCompoundDrawables(drawable, null, null, null);
                infoReqparam.isfollow = "N";
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (msg == null) {
                    ToastUtil.showShortToastCenter(cancel + follow + string_fail);
                } else {
                    ToastUtil.showShortToastCenter(msg);
                }
            }
        });
    }

    /**
     * 关注
     */
    void followFriend(final String userid) {
        if (userid == null) return;
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.followUser(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String s) {
                OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(userid, "Y");
                ToastUtil.showShortToastCenter(follow + success);
                btn_follow.setText(follow_p);
                btn_follow.setCompoundDrawables(null, null, null, null);
                btn_follow.setTextColor(getResources().getColor(R.color.TextColorFinal));
                infoReqparam.isfollow = "Y";
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }

    /**
     * 生成头部轮播数据：先放视频或头像，再放封面照片和前4张照片
     */
    private List<UserHeadphoBean> bannerPagesOf(List<PhotoModel> data) {
        List<UserHeadphoBean> bannerlist = new ArrayList<>();
        UserHeadphoBean bannerBean = new UserHeadphoBean();
        bannerBean.setIsvideo(false);
        if (!StringUtil.isEmpty(infoReqparam.videourl)) {
            bannerlist.add(new UserHeadphoBean(true, infoReqparam.headpho, infoReqparam.videourl));
        } else if (!StringUtil.isEmpty(infoReqparam.headpho)) {
            bannerlist.add(new UserHeadphoBean(false, infoReqparam.headpho));
        } else if (!StringUtil.isEmpty(infoReqparam.midleheadpho)) {
            bannerlist.add(new UserHeadphoBean(false, infoReqparam.midleheadpho));
        } else if (!StringUtil.isEmpty(infoReqparam.smallheadpho)) {
            bannerlist.add(new UserHeadphoBean(false, infoReqparam.smallheadpho));
        }
        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                if ("1".equals(data.get(i).iscover)) {
                    bannerlist.add(new UserHeadphoBean(false, data.get(i).url));
                } else if (i < 4) {
                    bannerlist.add(new UserHeadphoBean(false, data.get(i).url));
                }
            }
        }
        return bannerlist;
    }

    /**
     * Collects only the URLs of cover photos (iscover "1"), in list order. It returns an empty
     * list for null or empty input.
     */
    private List<String> coverUrlsOf(List<PhotoModel> data) {
        List<String> urlList = new ArrayList<>();
        if (data != null && data.size() != 0) {
            for (PhotoModel model : data) {
                if ("1".equals(model.iscover)) {
                    urlList.add(model.url);
                }
            }
        }
        return urlList;
    }

    /**
     * Full profile paint. It covers everything setDataT does plus the photo, gift and honor
     * sections, VIP color badges, label chips, friendship header, personal fields, follow/ban
     * button, blacklist flag and the male/female stat panels. sex is dereferenced on the next
     * lines, so it must be non-null.
     */
    public void setData(OtherUserInfoReqParam otherUserInfoReqParam) {
        // Prefix for gift badge images, read from the "sys_setting" preferences. GiftsViewHolder
        // hides badges while it is empty.
        baseurl = new SPUtil("sys_setting").getString("gifttag_url");
        if (otherUserInfoReqParam.sex.equals("2")) {
            isLady = true;
        } else {
            isLady = false;
        }
        // Unlike setDataT, an empty banner here also brings the static header image back, so a
        // profile that loses its photos falls back to the single image.
        bannerlist = bannerPagesOf(otherUserInfoReqParam.photosList);
        if (bannerlist.size() > 0) {
            headbanner.setPages(bannerlist, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new ViewPagerHolder();
                }
            });
            ivHeader.setVisibility(View.GONE);
        } else {
            headbanner.setVisibility(View.GONE);
            ivHeader.setVisibility(View.VISIBLE);
        }
        photoInfos = otherUserInfoReqParam.photosList;
        // photoscount is dereferenced whenever photosList is non-null, so the server must send it
        // with the list. The adapter is cleared before addAll so repeated paints do not duplicate
        // photos.
        if (photoInfos != null && !otherUserInfoReqParam.photoscount.equals("0")) {
            layoutPhoto.setVisibility(View.VISIBLE);
            stvMorepho.setLeftString(publish_photo_album + " (" + otherUserInfoReqParam.photoscount + ")");
            if (photoArrayAdapter != null) {
                photoArrayAdapter.clear();
                if (photoInfos != null)
                    photoArrayAdapter.addAll(photoInfos);
            }
            layoutPhoto.setVisibility(View.GONE);
        } else {
            layoutPhoto.setVisibility(View.GONE);
        }
        if (otherUserInfoReqParam.giftsList != null && !otherUserInfoReqParam.giftscount.equals("0")) {
            layoutGifts.setVisibility(View.VISIBLE);
            stvMoregifts.setLeftString(gift + " (" + otherUserInfoReqParam.giftscount + ")");
            if (giftsArrayAdapter != null) {
                giftsArrayAdapter.clear();
                if (otherUserInfoReqParam.giftsList != null)
                    giftsArrayAdapter.addAll(otherUserInfoReqParam.giftsList);
            }

            layoutGifts.setVisibility(View.GONE);
        } else {
            layoutGifts.setVisibility(View.GONE);
        }
        // The honor header shows medalsusercount, while medalscount only decides whether the
        // section is filled.
        if (otherUserInfoReqParam.medalsList != null && !otherUserInfoReqParam.medalscount.equals("0")) {
            layoutHonors.setVisibility(View.VISIBLE);
            stvMorehonors.setLeftString("成就" + " (" + otherUserInfoReqParam.medalsusercount + ")");
            if (honorsArrayAdapter != null) {
                honorsArrayAdapter.clear();
                if (otherUserInfoReqParam.medalsList != null)
                    honorsArrayAdapter.addAll(otherUserInfoReqParam.medalsList);
            }
            layoutHonors.setVisibility(View.GONE);
        } else {
            layoutHonors.setVisibility(View.GONE);
        }

        // Each VIP color badge is shown when its flag is "Y". None are hidden here, so a badge
        // shown once stays visible for the life of the page.
        if (otherUserInfoReqParam.vipInfo != null) {
            if (!StringUtil.isEmpty(otherUserInfoReqParam.vipInfo.yellow) && otherUserInfoReqParam.vipInfo.yellow.equals("Y")) {
                ivGoldcarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtil.isEmpty(otherUserInfoReqParam.vipInfo.blue) && otherUserInfoReqParam.vipInfo.blue.equals("Y")) {
                ivBluecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtil.isEmpty(otherUserInfoReqParam.vipInfo.purple) && otherUserInfoReqParam.vipInfo.purple.equals("Y")) {
                ivPurplecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtil.isEmpty(otherUserInfoReqParam.vipInfo.red) && otherUserInfoReqParam.vipInfo.red.equals("Y")) {
                ivRedCarmen.setVisibility(View.VISIBLE);
            }
        }

        // Existing chips are removed first so repeated paints do not stack duplicates. split takes
        // a regex, so "[|]" matches a literal bar. This parse keeps the last segment, so "a|b|c"
        // gives three chips, and trailing empty segments are dropped by split.
        if (!StringUtil.isEmpty(otherUserInfoReqParam.label)) {
            if (otherLabelinfo.getChildCount() > 0) {
                otherLabelinfo.removeAllViews();
            }
            layoutLabelinfo.setVisibility(View.VISIBLE);
            String[] labelinfo = otherUserInfoReqParam.label.split("[|]");

            if (labelinfo.length > 0) {
                List<String> labllist = Arrays.asList(labelinfo);
                List<String> users = new ArrayList<>(labllist);
                for (String lableinfo : users) {
                    LabelTextviewForUserinfo ltfu = new LabelTextviewForUserinfo(this);
                    ltfu.setText(lableinfo);
                    otherLabelinfo.addView(ltfu);
                }
            }
            layoutLabelinfo.setVisibility(View.GONE);
        } else {
            layoutLabelinfo.setVisibility(View.GONE);
        }

        // Friendship title and intimacy value come straight from the profile; RefreshOtherUserInfo
        // later overwrites the same two views with a different text format after a gift.
        if (!StringUtil.isEmpty(otherUserInfoReqParam.friendtitle)) {
            tvFriendtitle.setText("（" + otherUserInfoReqParam.friendtitle + "关系" + "）");
        }
        if (!StringUtil.isEmpty(otherUserInfoReqParam.friendly)) {
            tvFriend.setText("亲密度:“" + otherUserInfoReqParam.friendly + "”");
        }

        if (!StringUtil.isEmpty(otherUserInfoReqParam.nickname)) {
            tvNickname.setText(otherUserInfoReqParam.nickname);
        }

        if (otherUserInfoReqParam.height != null && !StringUtil.isEmpty(otherUserInfoReqParam.height)) {
            rbHeigh.setText("身高:" + otherUserInfoReqParam.height + "CM");
            rbHeigh.setVisibility(View.VISIBLE);
            rbHeigh.setVisibility(View.GONE);
        } else {
            rbHeigh.setVisibility(View.GONE);
        }

        if (otherUserInfoReqParam.usernum != null && !StringUtil.isEmpty(otherUserInfoReqParam.usernum)) {
            rbID.setText("ID:" + otherUserInfoReqParam.usernum);
            rbID.setVisibility(View.VISIBLE);
            rbID.setVisibility(View.GONE);
        } else {
            rbID.setVisibility(View.GONE);
        }

        // An empty signature falls back to the localized sign placeholder so the row is never
        // blank.
        if (!StringUtil.isEmpty(otherUserInfoReqParam.memotext)) {
            tvMemotext.setText(otherUserInfoReqParam.memotext);
        } else {
            tvMemotext.setText(this.sign);
        }
        llInterest.setVisibility(View.GONE);
        if (otherUserInfoReqParam.birthday != null && !StringUtil.isEmpty(otherUserInfoReqParam.birthday)) {
            tvBirthday.setText(otherUserInfoReqParam.birthday);
            llBirthday.setVisibility(View.VISIBLE);
        } else {
            llBirthday.setVisibility(View.GONE);
        }

        // Same city trimming as setDataT: text up to and including the first "市", otherwise the
        // whole area.
        if (!StringUtil.isEmpty(otherUserInfoReqParam.area)) {
            String city = null;
            if (otherUserInfoReqParam.area.contains("市")) {
                city = otherUserInfoReqParam.area.substring(0, otherUserInfoReqParam.area.indexOf("市") + 1);
            }
            if (!StringUtil.isEmpty(city)) {
                tvCity.setText(city);
            } else {
                tvCity.setText(otherUserInfoReqParam.area);
            }
            llCity.setVisibility(View.VISIBLE);
        } else {
            llCity.setVisibility(View.GONE);
        }

        if (otherUserInfoReqParam.work != null && !StringUtil.isEmpty(otherUserInfoReqParam.work)) {
            tvWork.setText(otherUserInfoReqParam.work);
            llWork.setVisibility(View.VISIBLE);
            llWork.setVisibility(View.GONE);
        } else {
            llWork.setVisibility(View.GONE);
        }

        // canxxoo "1" picks one label and anything else, including empty, picks the other.
        if (!StringUtil.isEmpty(otherUserInfoReqParam.canxxoo) && "1"
                .equals(otherUserInfoReqParam.canxxoo)) {
            tvCanxxoo.setText("可约");
        } else {
            tvCanxxoo.setText("不约");
        }
        tvCanxxoo.setVisibility(View.GONE);
        // married codes "1", "2" and "3" map to three labels. An empty value uses the "1" label,
        // and any other code keeps whatever text the view already had.
        if (!StringUtil.isEmpty(otherUserInfoReqParam.married)) {
            if ("1".equals(otherUserInfoReqParam.married)) {
                tvMarried.setText("未婚");
            } else if ("2".equals(otherUserInfoReqParam.married)) {
                tvMarried.setText("结婚");
            } else if ("3".equals(otherUserInfoReqParam.married)) {
                tvMarried.setText("离异");
            }
        } else {
            tvMarried.setText("未婚");
        }
        tvMarried.setVisibility(View.GONE);

        // isFollower mirrors isfollow "Y". System users see ban or unban wording on the same
        // button instead of follow wording, chosen by infoReqparam.status "2". That reads the
        // shared model, not the argument, and needs status non-null.
        if (!StringUtil.isEmpty(otherUserInfoReqParam.isfollow) && otherUserInfoReqParam.isfollow.equals("Y")) {
            isFollower = true;
            if (UserSession.isSystemUser()) {
                if (infoReqparam.status.equals("2")) {
                    dcbLadyFollowuser.setText("解禁该用户");
                } else {
                    dcbLadyFollowuser.setText("禁用该用户");
                }
            } else {
                dcbLadyFollowuser.setText("已关注");
            }

            Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_p);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            dcbLadyFollowuser.setCompoundDrawables(drawable, null, null, null);
        } else {
            isFollower = false;
            if (UserSession.isSystemUser()) {
                if (infoReqparam.status.equals("2")) {
                    dcbLadyFollowuser.setText("解禁该用户");
                } else {
                    dcbLadyFollowuser.setText("禁用该用户");
                }
            } else {
                dcbLadyFollowuser.setText("关注");
            }
            Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_n);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            dcbLadyFollowuser.setCompoundDrawables(drawable, null, null, null);
        }

        // Only an exact "Y" marks the user as blacklisted; empty or any other value clears the
        // flag.
        if (!StringUtil.isEmpty(otherUserInfoReqParam.isblack) && otherUserInfoReqParam.isblack
                .equals("Y")) {// Y表示黑名单
            isBlack = true;
        } else {
            isBlack = false;
        }

        // The voice-memo row appears only when there is a sound URL; playMemosound relies on the
        // same field.
        if (!StringUtil.isEmpty(otherUserInfoReqParam.memoSound)) {
            rlMemosound.setVisibility(View.VISIBLE);
        } else {
            rlMemosound.setVisibility(View.GONE);
        }


        // A friendInfo switches the header to friendship mode. The other-friend rows need
        // othersmallheadpho. friendhide "0" sets isFriendHide false, "1" sets it true, and any
        // other value leaves the flag as it was. The header becomes 4:3 with content overlapping
        // by 16dp (for example 810 px tall and 1032 px padding at width 1080).
        if (otherUserInfoReqParam.friendInfo != null) {
            if (otherUserInfoReqParam.friendInfo.othersmallheadpho == null) {
                rlOtherfriend.setVisibility(View.GONE);
                rlOtherfriendtitle.setVisibility(View.GONE);
            } else {
                setOtherFriendInfo(otherUserInfoReqParam.friendInfo);
            }
            setMyselfFriendInfo(otherUserInfoReqParam.friendInfo);

            if (!StringUtil.isEmpty(otherUserInfoReqParam.friendInfo.friendhide) && otherUserInfoReqParam.friendInfo.friendhide.equals("0")) {
                //显示现身,表示已经隐身了
                isFriendHide = false;
                dcbMyselfstate.setText("已隐身");
            } else if (!StringUtil.isEmpty(otherUserInfoReqParam.friendInfo.friendhide) && otherUserInfoReqParam.friendInfo.friendhide.equals("1")) {
                //显示隐身，表示已现身
                isFriendHide = true;
                dcbMyselfstate.setText("已现身");
            }

            llContent.setPadding(0, screenWidth - DimenUtil.dp2px(this, 16), 0, DimenUtil.dp2px(this, 20));
            RelativeLayout.LayoutParams headLp1 = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DimenUtil.dp2px(this, 16));
            RelativeLayout.LayoutParams headLp2 = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
            headbanner.setLayoutParams(headLp2);
            rl_head.setLayoutParams(headLp2);
            RelativeLayout.LayoutParams headLp3 = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
            ivHeader.setLayoutParams(headLp3);
            RelativeLayout.LayoutParams headLp4 = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DimenUtil.dp2px(this, 16));
            rlLadyFriendly.setLayoutParams(headLp4);
            rlLadyFriendly.setVisibility(View.VISIBLE);

        } else {
            // Without friendship data the header is square and content starts exactly at its
            // bottom edge, for example 1080 px, and the intimacy panel is hidden.
            llContent.setPadding(0, screenWidth, 0, DimenUtil.dp2px(this, 20));
            RelativeLayout.LayoutParams headLp1 = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            llHeader.setLayoutParams(headLp1);
            RelativeLayout.LayoutParams headLp2 = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            headbanner.setLayoutParams(headLp2);
            rl_head.setLayoutParams(headLp2);
            RelativeLayout.LayoutParams headLp3 = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            ivHeader.setLayoutParams(headLp3);
            rlLadyFriendly.setVisibility(View.GONE);
        }

        // Chooses the male or female stat panel from isLady. An age of "0" is treated as unknown
        // and leaves the age badge text unchanged.
        if (otherUserInfoReqParam.sex != null) {
            // 如果是男生
            if (!isLady) {
                rbWc.setVisibility(View.GONE);
                llLadyParams.setVisibility(View.GONE);
                llLadyPrice.setVisibility(View.GONE);
                rbLadyAge.setVisibility(View.GONE);
                rbManAge.setVisibility(View.VISIBLE);
                llManParams.setVisibility(View.VISIBLE);
                dcbMyselfstate.setVisibility(View.VISIBLE);
                rbLadyverify.setVisibility(View.GONE);

                if (otherUserInfoReqParam.age != null && !otherUserInfoReqParam.age.equals("0")) {
                    rbManAge.setText(otherUserInfoReqParam.age);
                }
                if (!StringUtil.isEmpty(otherUserInfoReqParam.charmvalue)) {
                    tvMancharm.setText(otherUserInfoReqParam.charmvalue);
                } else {
                    tvMancharm.setText("0.0");
                }

                // Missing plute value is masked as "***" rather than shown as zero.
                if (!StringUtil.isEmpty(otherUserInfoReqParam.plutevalue)) {
                    tvManplute.setText(otherUserInfoReqParam.plutevalue);
                } else {
                    tvManplute.setText("***");
                }
            } else {
                rbWc.setVisibility(View.VISIBLE);
                llLadyParams.setVisibility(View.VISIBLE);
                // The lady price row is shown only when isappcheck is not "1", matching the
                // video-tab rule in initView.
                if (!MiChatApplication.isappcheck.equals("1")) {
                    llLadyPrice.setVisibility(View.VISIBLE);
                }
                rbManAge.setVisibility(View.GONE);
                rbLadyAge.setVisibility(View.VISIBLE);
                llManParams.setVisibility(View.GONE);
                dcbMyselfstate.setVisibility(View.VISIBLE);
                rbLadyverify.setVisibility(View.VISIBLE);
                // The badge background must be a GradientDrawable, or the cast throws
                // ClassCastException. verify "1" and "4" show labelled badges with their own
                // colors, while "0" and any other code hide the badge.
                if (!StringUtil.isEmpty(infoReqparam.verify)) {
                    rbLadyverify.setVisibility(View.VISIBLE);
                    GradientDrawable gd = (GradientDrawable) rbLadyverify.getBackground();
                    int bgcolor = getResources().getColor(R.color.TextColorbf);
                    if (infoReqparam.verify != null && infoReqparam.verify.equals("0")) {
                        rbLadyverify.setText("未认证");
                        bgcolor = getResources().getColor(R.color.TextColorbf);
                        gd.setColor(bgcolor);
                        rbLadyverify.setVisibility(View.GONE);
                    } else if (infoReqparam.verify != null && infoReqparam.verify.equals("1")) {
                        rbLadyverify.setText("已认证");
                        bgcolor = getResources().getColor(R.color.bgverify1);
                    } else if (infoReqparam.verify != null && infoReqparam.verify.equals("4")) {
                        rbLadyverify.setText("官方");
                        bgcolor = getResources().getColor(R.color.bgverify4);
                    } else {
                        rbLadyverify.setVisibility(View.GONE);
                    }
                    gd.setColor(bgcolor);
                    rbLadyverify.setBackgroundResource(R.drawable.bg_verify);
                } else {
                    rbLadyverify.setVisibility(View.GONE);
                }

                if (otherUserInfoReqParam.age != null && !otherUserInfoReqParam.age.equals("0")) {
                    rbLadyAge.setText(otherUserInfoReqParam.age);
                }
                if (otherUserInfoReqParam.wc != null && !StringUtil.isEmpty(otherUserInfoReqParam.wc)) {
                    rbWc.setText("胸围：" + otherUserInfoReqParam.wc);
                    rbWc.setVisibility(View.VISIBLE);
                } else {
                    rbWc.setVisibility(View.GONE);
                }
                // INVISIBLE rather than GONE keeps the price slots' space so the panel layout does
                // not shift when a price is absent.
                if (!StringUtil.isEmpty(otherUserInfoReqParam.videoprice) && !otherUserInfoReqParam.videoprice.equals("0")) {
                    tvVideoprice.setText(otherUserInfoReqParam.videoprice + " " + otherUserInfoReqParam.pricedesc);
                    tvVideoprice.setVisibility(View.VISIBLE);
                } else {
                    tvVideoprice.setVisibility(View.INVISIBLE);
                }
                if (!StringUtil.isEmpty(otherUserInfoReqParam.soundprice) && !otherUserInfoReqParam.soundprice.equals("0")) {
                    tvSoundprice.setText(otherUserInfoReqParam.soundprice + " " + otherUserInfoReqParam.pricedesc);
                    tvSoundprice.setVisibility(View.VISIBLE);
                } else {
                    tvSoundprice.setVisibility(View.INVISIBLE);
                }
                if (!StringUtil.isEmpty(otherUserInfoReqParam.charmvalue)) {
                    tvLadycharm.setText(otherUserInfoReqParam.charmvalue);
                } else {
                    tvLadycharm.setText("0.0");
                }
                if (!StringUtil.isEmpty(otherUserInfoReqParam.responseRate)) {
                    // Fraction to rounded whole percent. Example: "0.856" × 100 = 85.6, which
                    // Math.round turns into 86 and shows as "86%". Empty shows "0%", and
                    // non-numeric text throws from Float.valueOf.
                    int responseRate = Math.round(Float.valueOf(otherUserInfoReqParam.responseRate) * 100);
                    tvLadyresponseRate.setText(responseRate + "%");
                } else {
                    tvLadyresponseRate.setText("0%");
                }
                // An assess value of "0" or empty shows a placeholder and hides its row while
                // keeping its space.
                if (!StringUtil.isEmpty(otherUserInfoReqParam.assess) && !otherUserInfoReqParam.assess.equals("0")) {
                    tvLadyassess.setText(otherUserInfoReqParam.assess);
                } else {
                    tvLadyassess.setText("0.0");
                    rlLadyassess.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    /**
     * Shows the other party's friendship row. Glide loads only on the main thread and while the
     * activity is not finishing, so no load starts for a page that is going away. Empty titles
     * keep the previous text.
     */
    public void setOtherFriendInfo(FriendInfo friendInfo) {
        rlOtherfriend.setVisibility(View.VISIBLE);
        rlOtherfriendtitle.setVisibility(View.VISIBLE);
        if (!StringUtil.isEmpty(friendInfo.othersmallheadpho) && Util.isOnMainThread() && !isFinishing()) {
            Glide.with(rivOtherfriendhead.getContext()).asBitmap().load(friendInfo.othersmallheadpho).into(rivOtherfriendhead);
        }
        if (!StringUtil.isEmpty(friendInfo.otherfriendtitle)) {
            tvOtherfriendtitle.setText(friendInfo.otherfriendtitle);
        }

        if (!StringUtil.isEmpty(friendInfo.othernexttitle)) {
            tvOtherfriendtitlenext.setText(friendInfo.othernexttitle);
        }
    }

    /**
     * Left side of the friendship panel uses the signed-in user's own head photo from UserSession.
     * The right side loads the profile's smallheadpho, under the same main-thread and
     * not-finishing guard.
     */
    public void setMyselfFriendInfo(FriendInfo friendInfo) {
        String small = UserSession.getSelfHeadpho();
        if (!StringUtil.isEmpty(small) && Util.isOnMainThread() && !isFinishing()) {
            Glide.with(rivMyselfheadpho.getContext()).load(small).into(rivMyselfheadpho);
        }
        if (!StringUtil.isEmpty(friendInfo.friendtitle)) {
            tvSelftitle.setText(friendInfo.friendtitle);
        }
        if (!StringUtil.isEmpty(friendInfo.nexttitle)) {
            tvFriendtitlenext.setText(friendInfo.nexttitle);
        }
        if (Util.isOnMainThread() && !isFinishing()) {
            Glide.with(rivFriendhead.getContext()).load(infoReqparam.smallheadpho).into(rivFriendhead);
        }


    }


    /**
     * threshold = header height − title height, for example 1080 − 147 = 933 px. While within it,
     * the header moves up by exactly scrollY. Past it without dragging, the header is pinned fully
     * off-screen at −head_height. A drag past the threshold changes nothing, leaving the last
     * position.
     */
    @Override
    public void onScroll(int scrollX, int scrollY, boolean isDragging) {
        float scrollYheader = head_height - title_height;
        if (!isDragging && scrollY <= scrollYheader) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent15));
            TitleAlphaChange(scrollY, scrollYheader);
            HeaderTranslate(scrollY);
        } else if (!isDragging && scrollY > scrollYheader) {

            TitleAlphaChange(1, 1);
            HeaderTranslate(head_height);
        } else if (isDragging && scrollY <= scrollYheader) {
            TitleAlphaChange(scrollY, scrollYheader);
            HeaderTranslate(scrollY);
            ivBack.setImageResource(R.drawable.ic_userinfo_return);
            ivMore.setImageResource(R.drawable.ic_userinfo_more);
        }
    }

    /**
     * Registration must pair with the unregister in onDestroy; EventBus throws if the same
     * subscriber is registered twice, and a missing unregister keeps delivering events to a dead
     * activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Stops voice playback when the page leaves the foreground so audio does not continue behind
     * other screens, then asks GlideUtils to clear image memory.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isPlaying) {
            mediaPlayerUtile.stopPlayer();
        }
        GlideUtils.GuideClearMemory(OtherUserInfoActivity.this);
    }

    /**
     * Unregisters from EventBus after the base teardown; the Glide memory clear is repeated here
     * for the destroy path.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
        GlideUtils.GuideClearMemory(OtherUserInfoActivity.this);
    }

    private void TitleAlphaChange(int move, float totalDistance) {
        Math.abs(move);
        Math.abs(totalDistance);
    }

    /**
     * Negative translation moves the header up by the scroll distance, so it scrolls away with the
     * content.
     */
    private void HeaderTranslate(float move) {
        llHeader.setTranslationY(-move);
    }


    /**
     * Single ButterKnife click handler for every listed id; each case reads the shared
     * infoReqparam, so that model must be non-null before any click arrives.
     */
    @OnClick({R.id.btv_phone, R.id.riv_otherfriendhead, R.id.rl_memosound, R.id.btn_follow, R.id.iv_back,
            R.id.iv_more, R.id.stv_morepho, R.id.stv_morethends, R.id.stv_moregifts, R.id.stv_morehonors,
            R.id.dcb_lady_followuser, R.id.dcb_kicking, R.id.dcb_myselfstate, R.id.btv_chat, R.id.btv_video, R.id.btv_sayhellow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btv_chat:
                // Fetches unread-list data for this user through GetUnReadListTopUtils, then opens
                // the chat screen with the whole profile object.
                GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null);
                ChatIntentManager.navToMiChatActivity(this, infoReqparam);
                break;
            // Phone and video tabs share isTips: an empty string leads to type 1001 and "video" to
            // type 1000.
            case R.id.btv_phone:
                KLog.d("CustomDialog>>>我是来自OtherUserInfoActivity1808的提示框");
                isTips("");
                break;
            case R.id.btv_video:
                KLog.d("CustomDialog>>>我是来自OtherUserInfoActivity1808的提示框");
                isTips("video");
                break;
            case R.id.btv_sayhellow:
                // Greeting dialog gets the id, nickname and head photo as currently held in
                // infoReqparam.
                new SayHellowDialog(userid, infoReqparam.nickname, infoReqparam.headpho).show(getSupportFragmentManager());
                break;
            case R.id.rl_memosound:
                playMemosound();
                break;
            // Tapping the other friend's head and the kicking button open the same guard dialog,
            // and only when friendship data exists.
            case R.id.riv_otherfriendhead:
                if (infoReqparam.friendInfo != null) {
                    GuardDialog2 guardDialog = new GuardDialog2(infoReqparam.friendInfo, infoReqparam.smallheadpho, infoReqparam.userid, infoReqparam.nickname);
                    guardDialog.show(getSupportFragmentManager());
                }
                break;
            case R.id.stv_morepho: //全部照片
                HomeIntentManager.navToOtherUserInfoPhoto(OtherUserInfoActivity.this, userid);
                break;
            case R.id.stv_morethends: //全部动态
                HomeIntentManager.navToOtherUserInfoThends(OtherUserInfoActivity.this, userid);
                break;
            case R.id.stv_moregifts: //礼物
                HomeIntentManager.navToOtherUserInfoGifts(OtherUserInfoActivity.this, userid, isexclusivegift);
                break;
            case R.id.stv_morehonors: //成就
                HomeIntentManager.navToOtherUserInfoHonors(OtherUserInfoActivity.this, userid, infoReqparam.medalsList);
                break;
            // Toggles follow from infoReqparam.isfollow, which must be non-null here. followFriend
            // and unFollowFriend keep it in step after each success.
            case R.id.btn_follow:
                if (infoReqparam.isfollow.equals("Y")) {
                    unFollowFriend(infoReqparam.userid);
                } else {
                    followFriend(infoReqparam.userid);
                }
                break;
            // This button follows or unfollows through the shared friendshipService, but tracks
            // its own isFollower flag and does not touch the DB cache or isfollow. For system
            // users the same calls are labelled as ban and unban and set status to "0" or "2"
            // locally.
            case R.id.dcb_lady_followuser:
                if (isFollower) {
                    if (!StringUtil.isEmpty(userid)) {
                        friendshipService.cancelFollowUser(userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                isFollower = false;
                                if (UserSession.isSystemUser()) {
                                    dcbLadyFollowuser.setText("封禁该用户");
                                    infoReqparam.status = "0";
                                    ToastUtil.showShortToastCenter("已解禁该用户");
                                } else {
                                    ToastUtil.showShortToastCenter("取消关注~");
                                    dcbLadyFollowuser.setText("关注");
                                }

                                Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_n);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(drawable, null, null, null);

                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                if (errCode == -1) {
                                    ToastUtil.showShortToastCenter("网络连接失败，请检查网络重试");
                                } else {
                                    ToastUtil.showShortToastCenter(msg);
                                }
                            }
                        });
                    }
                } else {
                    if (!StringUtil.isEmpty(userid)) {
                        friendshipService.followUser(userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                isFollower = true;
                                if (UserSession.isSystemUser()) {
                                    dcbLadyFollowuser.setText("解禁该用户");
                                    infoReqparam.status = "2";
                                    ToastUtil.showShortToastCenter("已禁用该用户");
                                } else {
                                    dcbLadyFollowuser.setText("已关注");
                                    ToastUtil.showShortToastCenter("关注成功");
                                }
                                Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_p);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(drawable, null, null, null);

                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                ToastUtil.showShortToastCenter(msg);

                            }
                        });
                    }
                }
                break;
            case R.id.iv_back:
                // Playback is stopped before finish so the player does not outlive the page.
                if (isPlaying) {
                    mediaPlayerUtile.stopPlayer();
                }
                finish();
                break;
            case R.id.iv_more:
                // Item handler for the four-entry action sheet. The switch maps which 1 to 4 onto
                // the items in the order they are added below: memo name, blacklist, report,
                // share.
                ActionSheetDialog.OnSheetItemClickListener moreItemListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Strings are resolved at click time inside the callback so the anonymous
                        // callbacks can capture them as finals.
                        final String cancle = getResources().getString(R.string.cancel1);
                        final String net_fail = getResources().getString(R.string.net_fail);
                        final String la_hei = getResources().getString(R.string.la_hei);
                        switch (which) {
                            case 1:
                                new SetMemoNameDialog(userid, infoReqparam.headpho, infoReqparam.nickname, OtherUserInfoActivity.this).show(getSupportFragmentManager());
                                break;
                            case 2: {
                                // Toggles the blacklist. Only on success is a DenialEvent posted
                                // (false for revert, true for denial) for other subscribers and
                                // isBlack flipped. On failure the flag and label stay unchanged,
                                // and errCode -1 shows the network text.
                                if (isBlack) {
                                    friendshipService.revertDenial(userid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            EventBus.getDefault().post(new DenialEvent(userid, false));
                                            isBlack = false;
                                            ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, cancle);
                                        }

                                        @Override
                                        public void onFail(int errCode, String msg) {
                                            if (errCode == -1) {
                                                ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, net_fail);
                                            } else {
                                                ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, msg);
                                            }
                                        }
                                    });
                                } else {
                                    friendshipService.denialUser(userid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            EventBus.getDefault().post(new DenialEvent(userid, true));
                                            isBlack = true;
                                            ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, la_hei + success);
                                        }

                                        @Override
                                        public void onFail(int errCode, String msg) {
                                            if (errCode == -1) {
                                                ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, net_fail);
                                            } else {
                                                ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, msg);
                                            }
                                        }
                                    });
                                }

                                break;
                            }
                            case 3: {
                                HomeIntentManager.navToAccusationUser(OtherUserInfoActivity.this, userid);
                                break;
                            }
                            case 4: {
                                ShareBottomDialog shareDialog = new ShareBottomDialog(OtherUserInfoActivity.this, infoReqparam.share);
                                shareDialog.show(getSupportFragmentManager());
                                break;
                            }
                        }

                    }
                };
                // Label of the second item. System users see verification wording picked by verify
                // "1" or "0" (verify must be non-null, and any other value leaves it empty);
                // tapping still runs the blacklist toggle. Other users see cancel or add plus the
                // blacklist word according to isBlack.
                String black = "";
                if (UserSession.isSystemUser()) {
                    if (infoReqparam.verify.equals("1")) {
                        black = "认证打回";
                    } else if (infoReqparam.verify.equals("0")) {
                        black = "认证成功";
                    }
                } else {
                    black = isBlack ? cancel + black_list : pull + black_list;
                }
                ActionSheetDialog moreSheet = new ActionSheetDialog(OtherUserInfoActivity.this)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem(set_tag, ActionSheetDialog.SheetItemColor.Blue,
                                moreItemListener)
                        .addSheetItem(black, ActionSheetDialog.SheetItemColor.Blue,
                                moreItemListener)
                        .addSheetItem(report, ActionSheetDialog.SheetItemColor.Blue,
                                moreItemListener)
                        .addSheetItem(str_push_share, ActionSheetDialog.SheetItemColor.Blue,
                                moreItemListener);
                moreSheet.show();
                break;
            case R.id.dcb_kicking:
                if (infoReqparam.friendInfo != null) {
                    GuardDialog2 guardDialog = new GuardDialog2(infoReqparam.friendInfo, infoReqparam.smallheadpho, infoReqparam.userid, infoReqparam.nickname);
                    guardDialog.show(getSupportFragmentManager());
                }
                break;
            // Sends the opposite of the current state: a visible user (isFriendHide true) requests
            // "0", a hidden one requests "1".
            case R.id.dcb_myselfstate:
                if (isFriendHide) {
                    setFriendHide("0");
                } else {
                    setFriendHide("1");
                }
                break;
        }
    }

    //根据类型发起语音或视频通话
    private void isTips(String str) {
        KLog.d("CustomDialog>>>我是来自QqEmoticonsKeyBoard481的提示框");
        if (str.equals("video")) {
            makeCallAudioOrVideo(1000);
        } else {
            makeCallAudioOrVideo(1001);
        }
    }

    /**
     * Fills a SendCallCustomParam from the profile, but only its userid is passed to
     * callAudioOrVideo, together with the type and the source tag "userinfo". The static
     * chat-activity instance getter must return non-null. Types other than 1000 and 1001 do
     * nothing.
     */
    private void makeCallAudioOrVideo(int type) {
        if (type == 1001) {
            SendCallCustomParam mSendCallCustomParam = new SendCallCustomParam();
            mSendCallCustomParam.userid = infoReqparam.userid;
            mSendCallCustomParam.sex = infoReqparam.sex;
            mSendCallCustomParam.headpho = infoReqparam.headpho;
            mSendCallCustomParam.soundprice = infoReqparam.soundprice;
            mSendCallCustomParam.videoprice = infoReqparam.videoprice;
            mSendCallCustomParam.nickname = infoReqparam.nickname;
            MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(this, 1001, mSendCallCustomParam.userid, "userinfo",
                    false);
        } else if (type == 1000) {
            SendCallCustomParam mSendCallCustomParam = new SendCallCustomParam();
            mSendCallCustomParam.userid = infoReqparam.userid;
            mSendCallCustomParam.sex = infoReqparam.sex;
            mSendCallCustomParam.headpho = infoReqparam.headpho;
            mSendCallCustomParam.soundprice = infoReqparam.soundprice;
            mSendCallCustomParam.videoprice = infoReqparam.videoprice;
            mSendCallCustomParam.nickname = infoReqparam.nickname;
            MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(this, 1000, mSendCallCustomParam.userid, "userinfo",
                    false);

        }
    }


    /**
     * Only successful results are handled. Request 108 uploads each picked image through
     * addMyPhoto, preferring the compressed path when present and skipping paths that give no
     * File. The loading indicator is dismissed right after the loop, independently of the upload
     * callbacks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 108:
                showLoading(getResources().getString(R.string.up_heading));
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() != 0) {
                    File file = null;
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            file = FileUtil.getFileByPath(media.getCompressPath());
                        } else {
                            file = FileUtil.getFileByPath(media.getPath());
                        }
                        if (file != null) {
                            userService.addMyPhoto("N", file, new ReqCallback<AddPhotoCallbackBean>() {
                                @Override
                                public void onSuccess(AddPhotoCallbackBean addPhotoCallbackBean) {
                                }

                                @Override
                                public void onFail(int errCode, String msg) {
                                    KLog.d(msg);
                                    ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, msg);
                                }
                            });
                        }
                    }
                    dismissLoading();
                }
                break;
            default:
        }
    }

    /**
     * 隐身/现身
     *
     * @param friendhide 0隐身/1现身
     */
    private void setFriendHide(String friendhide) {
        if ("0".equals(friendhide)) {
            userService.setUserFriendly(userid, friendhide, new ReqCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo friendInfo) {
                    if (friendInfo == null) {
                        ToastUtil.showShortToastCenter("隐身失败，稍后再试下吧");

                    } else {
                        if (!StringUtil.isEmpty(friendInfo.istop)) {
                            rlOtherfriend.setVisibility(View.GONE);
                            rlOtherfriendtitle.setVisibility(View.GONE);
                        } else {
                            StringUtil.isEmpty(friendInfo.otherfriendly);
                        }
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_hide_p);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        dcbMyselfstate.setCompoundDrawables(drawable, null, null, null);
                        dcbMyselfstate.setText("已隐身");
                        isFriendHide = false;
                        ToastUtil.showShortToastCenter("隐身成功,你已在她的资料中隐藏~");

                    }
                }

                @Override
                public void onFail(int errCode, String msg) {
                    ToastUtil.showShortToastCenter("网络请求失败，请检查下您的网络哦~");

                }
            });

        } else {
            userService.setUserFriendly(userid, friendhide, new ReqCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo friendInfo) {
                    if (friendInfo == null) {
                        ToastUtil.showShortToastCenter("现身失败，稍后再试下吧");

                    } else {
                        if (!StringUtil.isEmpty(friendInfo.istop)) {
                            rlOtherfriend.setVisibility(View.GONE);
                            rlOtherfriendtitle.setVisibility(View.GONE);
                        } else {
                            StringUtil.isEmpty(friendInfo.otherfriendly);
                        }
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_hide_n);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        dcbMyselfstate.setCompoundDrawables(drawable, null, null, null);
                        dcbMyselfstate.setText("已隐身");
                        dcbMyselfstate.setText("已现身");
                        isFriendHide = true;
                        ToastUtil.showShortToastCenter("现身成功,你已在她的资料中显示");

                    }
                }

                @Override
                public void onFail(int errCode, String msg) {
                    ToastUtil.showShortToastCenter("网络请求失败，请检查下您的网络哦~");
                }
            });

        }

    }

    /**
     * Prices cached by setDataT when a video price is present.
     */
    String videoprice, soundprice;
    //播放语音签名
    private File VoiceLocalFile;
    private String voiceLocalUrl;

    /**
     * Toggles the voice memo. While playing it stops the player and the animation. Otherwise it
     * plays the cached file if it exists, or downloads once to the cache path and plays on
     * completion. The player listener, not this method, sets isPlaying.
     */
    private void playMemosound() {
        if (!StringUtil.isEmpty(infoReqparam.memoSound)) {
            String name = infoReqparam.memoSound.substring(infoReqparam.memoSound.lastIndexOf("/") + 1, infoReqparam.memoSound.length());
            voiceLocalUrl = FileUtil.VOICE_PATH + name;
            VoiceLocalFile = new File(voiceLocalUrl);
        }
        if (VoiceLocalFile != null) {
            // The listener is attached before any play or stop so its start and stop callbacks
            // drive the animation and isPlaying. ivMemosound's background must be an
            // AnimationDrawable for the casts here and in the listener.
            this.mediaPlayerUtile.setPlayerListener(onUserinfoPlayerListener);
            if (this.isPlaying) {
                this.mediaPlayerUtile.stopPlayer();
                AnimationDrawable animationDrawable = (AnimationDrawable) this.ivMemosound.getBackground();
                animationDrawable.stop();
            } else {
                try {
                    if (VoiceLocalFile.exists()) {
                        mediaPlayerUtile.openPlayer(voiceLocalUrl, OnUserinfoCompletion, onErrorListener);
                    } else {
                        // After one failed download every later tap only shows the failure toast;
                        // the flag is never reset while the page lives.
                        if (!tryDownloadedVoiceFail) {
                            FileDownloader downloader = new FileDownloader(infoReqparam.memoSound, new FileDownloader.DownloaderCallback() {
                                @Override
                                public void downloading(int progress) {
                                }

                                @Override
                                public void downloadFailed(int errorCode) {
                                    // A partial file is deleted so a later exists() check cannot
                                    // play a broken download as if it were cached.
                                    if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                                        VoiceLocalFile.delete();
                                    }
                                    tryDownloadedVoiceFail = true;
                                    ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, "语音加载失败~");
                                }

                                @Override
                                public void downloadComplete(String path) {
                                    mediaPlayerUtile.openPlayer(path, OnUserinfoCompletion, onErrorListener);

                                }
                            }, true);
                            downloader.setSavePath(voiceLocalUrl);
                            downloader.downFile();
                        } else {
                            ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, "语音加载失败~");
                        }
                    }

                } catch (Exception e) {
                    // Any exception while starting playback also removes the cached file so the
                    // next tap downloads it again.
                    if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                        VoiceLocalFile.delete();
                    }
                    ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, "语音加载失败~");
                }
            }

        }

    }

    /**
     * Set by a failed download; blocks further download attempts for the lifetime of this page.
     */
    private boolean tryDownloadedVoiceFail = false;
    /**
     * Player callbacks are the only writers of isPlaying; they start or stop the memo animation
     * together with the flag so the two never disagree.
     */
    MediaPlayerUtile.OnPlayerListener onUserinfoPlayerListener = new MediaPlayerUtile.OnPlayerListener() {

        @Override
        public void startPlayer() {
            AnimationDrawable animationDrawable = (AnimationDrawable) ivMemosound.getBackground();
            animationDrawable.start();
            isPlaying = true;
        }

        @Override
        public void onException() {

        }

        @Override
        public void stopPlayer() {

            AnimationDrawable animationDrawable = (AnimationDrawable) ivMemosound.getBackground();
            animationDrawable.stop();
            isPlaying = false;
        }
    };
    /**
     * End of playback goes through stopPlayer, the same path as a manual stop, so the player is
     * shut down the same way in both cases.
     */
    MediaPlayer.OnCompletionListener OnUserinfoCompletion = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            mediaPlayerUtile.stopPlayer();
        }
    };

    /**
     * Returning false means the error is not handled here, and per the MediaPlayer contract the
     * completion listener then runs, which stops the player.
     */
    final MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {

            return false;
        }
    };

    /**
     * Current banner pages, replaced on every paint. Photo taps build the preview list from this
     * field at click time, so the preview always matches the latest pages.
     */
    private List<UserHeadphoBean> bannerlist = new ArrayList<>();

    /**
     * Banner page holder: createView inflates one page and keeps its cover and play-button views;
     * onBind loads the cover and wires the tap for that page.
     */
    public final class ViewPagerHolder implements MZViewHolder<UserHeadphoBean> {

        private ImageView headcover, startpreview;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_otheruserheadbanner, null);
            startpreview = (ImageView) view.findViewById(R.id.record_preview);
            headcover = (ImageView) view.findViewById(R.id.cover);
            return view;
        }

        @Override
        public void onBind(Context context, final int position, final UserHeadphoBean data) {
            startpreview.setVisibility(View.VISIBLE);
            headcover.setVisibility(View.VISIBLE);
            // A non-empty head photo is loaded as a bitmap and set on the cover; an empty one
            // falls back to the default head drawable.
            if (!StringUtil.isEmpty(data.getHeadpho()))
                Glide.with(context).asBitmap().load(data.getHeadpho()).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        headcover.setImageBitmap(resource);
                    }
                });
            else {
                Glide.with(context).asBitmap().load(R.drawable.head_default).into(headcover);
            }
            // Video pages keep the play button and open the player with the video URL and its
            // cover. Photo pages hide it and open the head preview over every page's head URL at
            // this position, so page indexes and preview indexes line up.
            if (data.isIsvideo()) {
                startpreview.setVisibility(View.VISIBLE);
                startpreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserIntentManager.navToVideoPlayerActivity(OtherUserInfoActivity.this, data.getVideourl(), data.getHeadpho());
                    }
                });
            } else {
                startpreview.setVisibility(View.GONE);
                headcover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<String> list = new ArrayList<String>();
                        for (UserHeadphoBean userHeadphoBean : bannerlist) {
                            list.add(userHeadphoBean.getHeadpho());
                        }
                        UserIntentManager.navToHeadphoPreviewActivity(OtherUserInfoActivity.this, list, position);
                    }
                });
            }
        }
    }

    /**
     * Delivered on the main thread. isTrends selects the trends or photo adapter; every item whose
     * id equals the event id gets islock "N" and is rebound in place. Item ids must be non-null
     * for the comparison.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLockPho(UnlockEvent unlockEvent) {
        if (unlockEvent.isTrends()) {
            List<OtherUserInfoTrends> list = thendsArrayAdapter.getAllData();
            for (int k = 0; k < list.size(); k++) {
                if (list.get(k).trendid.equals(unlockEvent.getId())) {
                    list.get(k).islock = "N";
                    thendsArrayAdapter.notifyItemChanged(k);
                }
            }
        } else {
            String id = unlockEvent.getId();
            for (int i = 0; i < photoArrayAdapter.getAllData().size(); i++) {
                if (photoArrayAdapter.getAllData().get(i).id.equals(id)) {
                    photoArrayAdapter.getAllData().get(i).islock = "N";
                    photoArrayAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * The version check calls isFinishing and isDestroyed only on API 18 and above; on older
     * levels the update runs unconditionally. After a gift, the friendship title and intimacy
     * views are rewritten from the SendGiftBean when its fields are non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(RefreshOtherUserInfoEvent refreshOtherUserInfoEvent) {
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || !(isFinishing() || isDestroyed()))) {
            if (refreshOtherUserInfoEvent != null) {
                SendGiftBean sendGiftBean = refreshOtherUserInfoEvent.getSendGiftBean();
                if (sendGiftBean != null) {
                    if (!StringUtil.isEmpty(sendGiftBean.friendlytitle)) {
                        tvFriendtitle.setText("关系：“" + sendGiftBean.friendlytitle + "”");
                    }

                    if (!StringUtil.isEmpty(sendGiftBean.friendly)) {
                        tvFriend.setText(",亲密度：“" + sendGiftBean.friendly + "”");
                    }
                }
            }
        }
    }

    /**
     * Updates both the model and the view, so dialogs opened later (greeting, guard, memo name)
     * pick up the new nickname.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshNicknameEvent event) {
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || !(isFinishing() || isDestroyed()))) {
            if (event == null) {
                return;
            }

            if (!StringUtil.isEmpty(event.getNickname())) {
                infoReqparam.nickname = event.getNickname();
                tvNickname.setText(event.getNickname());
            }
        }
    }

    /**
     * Photo strip item; a non-null converurl is preferred over url as the thumbnail.
     */
    protected class PhotoViewHolder extends BaseViewHolder<PhotoModel> {
        RoundImageView roundimageview = $(R.id.roundimageview);

        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);
        }

        @Override
        public void setData(PhotoModel data) {

            if (data.converurl != null)
                Glide.with(getContext()).load(data.converurl).into(roundimageview);
            else
                Glide.with(getContext()).load(data.url).into(roundimageview);
        }
    }

    /**
     * Trend strip item; reuses the photo item layout with the same converurl-then-url choice.
     */
    protected class TrendsViewHolder extends BaseViewHolder<OtherUserInfoTrends> {
        ImageView roundimageview = $(R.id.roundimageview);

        public TrendsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);
        }

        @Override
        public void setData(OtherUserInfoTrends data) {
            if (data.converurl != null)
                Glide.with(getContext()).load(data.converurl).into(roundimageview);
            else
                Glide.with(getContext()).load(data.url).into(roundimageview);

        }
    }

    /**
     * Gift item with image, optional badge, name and count.
     */
    protected class GiftsViewHolder extends BaseViewHolder<OtherUserInfoGifts> {
        ImageView roundimageview = $(R.id.roundimageview);
        ImageView ivNewgift = $(R.id.iv_newgift);
        TextView tvGiftname = $(R.id.tv_giftname);
        RoundButton rbGiftnum = $(R.id.rb_giftnum);

        public GiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfogifts);
        }

        @Override
        public void setData(OtherUserInfoGifts data) {
            if (!StringUtil.isEmpty(data.url)) {
                Glide.with(getContext()).load(data.url).into(roundimageview);
            }
            // A badge appears only when mark is non-empty, not "0", and baseurl is set: baseurl
            // "B" with mark "3" loads "B3.png". Otherwise the badge is hidden, which also clears
            // it on recycled holders.
            if (!StringUtil.isEmpty(data.mark) && !data.mark.equals("0")) {
                String newsendgift = "";
                if (!StringUtil.isEmpty(baseurl)) {
                    newsendgift = baseurl + data.mark + ".png";
                }
                if (!StringUtil.isEmpty(newsendgift)) {
                    Glide.with(ivNewgift.getContext()).load(newsendgift).into(ivNewgift);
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
            // The count is shown as "x" plus num, for example "x12".
            if (!StringUtil.isEmpty(data.num)) {
                rbGiftnum.setText("x" + data.num);
            }

        }
    }

    /**
     * Honor item with an image and a name.
     */
    protected class HonorsViewHolder extends BaseViewHolder<OtherUserInfoHonors> {
        ImageView roundimageview = $(R.id.roundimageview);
        TextView tvHonorsname = $(R.id.tv_honorsname);

        public HonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonors);
        }

        @Override
        public void setData(OtherUserInfoHonors data) {
            super.setData(data);
            // An is_own value ending in "1" shows the owner image; anything else, including empty,
            // shows the default image.
            if (!StringUtil.isEmpty(data.is_own) && data.is_own.endsWith("1")) {
                Glide.with(getContext()).load(data.image_owner).into(roundimageview);
            } else {
                Glide.with(getContext()).load(data.image).into(roundimageview);
            }
            if (!StringUtil.isEmpty(data.name)) {
                tvHonorsname.setText(data.name);
            }
        }
    }
}
