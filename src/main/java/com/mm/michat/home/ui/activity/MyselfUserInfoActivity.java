/*
 * Shows the signed-in user's own profile page: a header banner built from the head photo, video
 * and cover photos, then horizontal strips of album photos, trends, gifts and honors, then
 * personal fields, gender-specific stats and a friend card. Data can arrive in up to three passes,
 * and each one goes through setData: an intent parcel in initView, a cached copy from
 * OtherUserInfoDB in initData, and then the server reply from UserService, which replaces
 * infoReqparam and redraws every section. EventBus events for profile, trend and photo changes
 * rerun initData, and so does each successful photo upload. Scrolling drives the toolbar fade and
 * the header parallax, and tapping the voice memo row downloads the memo if needed and plays it
 * through MediaPlayerUtile.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.utils.MediaPlayerUtile;
import com.mm.michat.common.utils.PictureSelectorUtil;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.common.widget.MZbanner.holder.MZHolderCreator;
import com.mm.michat.common.widget.MZbanner.holder.MZViewHolder;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.event.RefreshMySelfInfoEvent;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.AddPhotoCallbackBean;
import com.mm.michat.personal.entity.PhotoModel;
import com.mm.michat.personal.event.PhotoEvent;
import com.mm.michat.personal.event.TrendEvent;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 个人中心界面
 */

public class MyselfUserInfoActivity extends MichatBaseActivity implements ObservableScrollView.ScrollViewListener {
    /**
     * Request code passed to the picture selector when the add-photo button is tapped, and matched
     * again in onActivityResult to recognise that pick result.
     */
    private static final int REQUEST_CODE_PHOTO = 0x000006C;

    /**
     * These view fields are dereferenced from initView onward without null checks, so each one
     * must already hold its view when initView runs.
     */
    Toolbar toolbar;
    ImageView ivMore;
    ImageView ivBack;
    TextView tvNickname;
    ImageView ivGoldcarmen;
    ImageView ivBluecarmen;
    ImageView ivPurplecarmen;
    ImageView ivRedCarmen;
    RoundButton rbHeigh;
    RoundButton rbWc;
    RoundButton rbID;
    TextView tvMemotext;
    CommonTabLayout commonTabLayout;
    RelativeLayout rlMyselftitle;
    LinearLayout content;
    ImageView ivAddphoto;
    TextView tvPhotohint;
    ObservableScrollView osvContent;
    CircleImageView rivMyselfheadpho;
    RelativeLayout rlFriend;
    TextView tvFriend;
    TextView tvFriendtitle;
    TextView tvFriendtitlenext;
    CircleImageView rivFriendhead;
    TextView tvSelftitle;
    RelativeLayout rlLadycharm;
    TextView tvLadycharm;
    RelativeLayout rlMancharm;
    TextView tvMancharm;
    RelativeLayout rlManplute;
    TextView tvManplute;
    RelativeLayout rlLadyresponseRate;
    TextView tvLadyresponseRate;
    RelativeLayout rlLadyassess;
    TextView tvLadyassess;
    LinearLayout llManParams;
    LinearLayout llLadyParams;
    LinearLayout llLadyPrice;
    TextView tvVideoprice;
    TextView tvSoundprice;
    RoundButton rbManAge;
    RoundButton rbLadyAge;
    DrawableCenterButton dcbRelieveRelation;
    LinearLayout llUserparams;
    TextView tvBirthday;
    TextView tvCity;
    TextView tvCanxxoo;
    TextView tvMarried;
    EasyRecyclerView easyrectclerviewPhoto;
    /**
     * Assigned only in initView, after initView has already called setData once for an intent
     * parcel; setData therefore null-checks this adapter and the other three before filling them.
     */
    RecyclerArrayAdapter<PhotoModel> photoArrayAdapter;
    DrawableCenterButton dcbLadyFollowuser;
    DrawableCenterButton dcbMyselfstate;
    RelativeLayout rlLadyFriendly;
    View spiteLine;
    SuperTextView stvMoregifts;
    SuperTextView stvMorehonors;
    SuperTextView stvMorepho;
    SuperTextView stvMorethends;
    EasyRecyclerView easyrectclerviewGift;
    EasyRecyclerView easyrectclerviewHonors;
    RelativeLayout rlMyself;
    RecyclerArrayAdapter<OtherUserInfoGifts> giftsArrayAdapter;
    RecyclerArrayAdapter<OtherUserInfoHonors> honorsArrayAdapter;
    LinearLayout layoutGifts;
    LinearLayout layoutHonors;
    LinearLayout layoutPhoto;
    LinearLayout layoutTrends;
    LinearLayout lvBottom;
    MZBannerView headbanner;
    ImageView ivHeader;
    RoundButton rbEditUserinfo;
    RelativeLayout llHeader;
    EasyRecyclerView easyrectclerviewTrends;
    RecyclerArrayAdapter<OtherUserInfoTrends> thendsArrayAdapter;
    LinearLayout llBirthday;
    LinearLayout llInterest;
    LinearLayout llMarried;
    LinearLayout llCanxxoo;
    LinearLayout llCity;
    LinearLayout llWork;
    TextView tvWork;
    BottomTabView btvVideo;
    BottomTabView btvPhone;
    BottomTabView btvSayhellow;
    BottomTabView btvChat;
    LinearLayout llContent;
    ImageView ivMemosound;
    RelativeLayout rlMemosound;
    TextView tvInterest;
    TextView tvTrendhint;
    ImageView ivAddtrends;
    /**
     * Local cache location of the voice memo. playMemosound derives it from the last path segment
     * of memoSound under FileUtil.VOICE_PATH, and it is deleted again whenever a download or
     * playback attempt fails.
     */
    private File VoiceLocalFile;
    private String voiceLocalUrl;

    /**
     * Status bar height in pixels, measured in beforeCreate. It stays 0 when the lookup fails, and
     * initView then substitutes 20dp so the toolbar still gets top padding.
     */
    int statusBar_Height = 0;

    /**
     * Static, so every instance of this activity shares it. setData reloads it from the
     * "sys_setting" preference key "gifttag_url", and GiftsViewHolder puts it in front of each
     * gift mark to build the tag image URL.
     */
    static String baseurl = "";

    /**
     * Id of the profile being shown. It comes from the "userid" extra and is overwritten by the
     * parcel's userid in initView. When it is empty, initData skips the cache and the network and
     * only redraws what it already has.
     */
    private String userid = "";
    UserService userService = new UserService();
    /**
     * True only when sex is exactly "2". setData uses it to choose between the lady section
     * (prices, response rate, rating) and the man section (charm and plute values).
     */
    private boolean isLady = false;
    /**
     * Mirrors friendInfo.otherfollow from setData and is flipped by the follow and unfollow
     * success callbacks. onViewClicked reads it to decide whether the follow button cancels an
     * existing follow or creates one.
     */
    private boolean isFollower = false;
    /**
     * Set in setData; it becomes true only when isblack is exactly "Y".
     */
    private boolean isBlack = false;
    /**
     * Set in initData by comparing the session's user id with userid.
     */
    private boolean isSelf = false;

    /**
     * title_height is 49dp in pixels, and head_height is the screen width. onScroll uses
     * head_height minus title_height as the scroll distance over which the toolbar fades in.
     */
    float title_height;
    float head_height;
    int screenWidth;

    /**
     * Holds the current profile data and also serves as the request sent to getUserinfo. The
     * server reply replaces it wholesale, and after initView it is never null, because initView
     * and initData both substitute an empty instance.
     */
    OtherUserInfoReqParam infoReqparam;

    /**
     * Reads the profile id and an optional parcelled profile. Either one may be absent; when the
     * parcel is present, initView prefers its userid over the plain extra.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
        infoReqparam = getIntent().getParcelableExtra("otheruserinfo");
    }


    /**
     * Looks up the platform dimen "status_bar_height" by name. A resource id of 0 means it was not
     * found, so the height stays 0. Any exception is only logged and has the same result.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBar_Height = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myselfuserinfo;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Sets up the page in a fixed order: it resolves the data (and renders a parcel right away),
     * sizes the toolbar and header from the screen width, and only then creates the four adapters.
     * Because of that order, the first setData call here lays out text and visibility but fills no
     * lists.
     */
    @Override
    protected void initView() {
        super.initView();
        if (null == infoReqparam) {
            infoReqparam = new OtherUserInfoReqParam();
        } else {
            userid = infoReqparam.userid;
            setData(infoReqparam);
        }
        // The nickname starts fully transparent (alpha 0 on grey 51,51,51). TitleAlphaChange later
        // raises the alpha as the page scrolls, so the toolbar title fades in over the header.
        tvNickname.setTextColor(Color.argb(0, 51, 51, 51));
        tvFriend.setVisibility(View.GONE);
        tvFriendtitle.setVisibility(View.GONE);
        setImmersive(getResources().getColor(R.color.base_color_4d000000), false);
        ivMore.setVisibility(View.GONE);
        // For example, at density 3 the title is 147px high; on a 1080px-wide screen the header is
        // 1080px, which gives a fade distance of 933px.
        title_height = DimenUtil.dp2px(this, 49);
        head_height = DimenUtil.getScreenWidth(this);
        screenWidth = DimenUtil.getScreenWidth(this);

        //沉浸式状态栏
        if (statusBar_Height > 0) {
            // The toolbar grows by the status bar height and pads its content down by the same
            // amount, so its icons sit below the translucent status bar. For example, 147px + 72px
            // gives a 219px bar with 72px of top padding.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) title_height + statusBar_Height);
            toolbar.setLayoutParams(lp);
            toolbar.setPadding(0, statusBar_Height, 0, 0);
        } else {
            // Fallback when beforeCreate could not read the system value. The value is stored back
            // into the field, so later code sees a non-zero height.
            statusBar_Height = DimenUtil.dp2px(MiChatApplication.getContext(), 20);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) title_height + statusBar_Height);
            toolbar.setLayoutParams(lp);
            toolbar.setPadding(0, statusBar_Height, 0, 0);
        }


        // These are the sizes for the layout with a friend card. At width 1080 and density 3, the
        // content top padding is 1080 − 48 = 1032, the header is 1080×1032, and the banner and
        // header image are 1080×810 (1080/4 = 270, ×3). The division runs first, so a width of
        // 1081 also gives 810. setData switches to square 1080×1080 sizes when there is no friend
        // title.
        llContent.setPadding(0, screenWidth - DimenUtil.dp2px(this, 16), 0, DimenUtil.dp2px(this, 20));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DimenUtil.dp2px(this, 16));
        llHeader.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
        headbanner.setLayoutParams(layoutParams2);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
        ivHeader.setLayoutParams(layoutParams3);

        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DimenUtil.dp2px(this, 16));
        // The friend card takes the same size as the header so that it overlays the header area
        // exactly.
        rlLadyFriendly.setLayoutParams(layoutParams4);
        // Width available to the two-column info grid. At 1080px and density 3 this is 1080 − 72 =
        // 1008, so each of the six cells below is 504px wide.
        int conwidth = screenWidth - DimenUtil.dp2px(MiChatApplication.getContext(), 24);

        llBirthday.setLayoutParams(new ViewGroup.LayoutParams(conwidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llInterest.setLayoutParams(new ViewGroup.LayoutParams(conwidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llCity.setLayoutParams(new ViewGroup.LayoutParams(conwidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llWork.setLayoutParams(new ViewGroup.LayoutParams(conwidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llMarried.setLayoutParams(new ViewGroup.LayoutParams(conwidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        llCanxxoo.setLayoutParams(new ViewGroup.LayoutParams(conwidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Makes this activity the scroll listener, so every scroll reaches onScroll, which runs
        // the title fade and the header parallax.
        osvContent.setOnScrollListener(this);

        //初始化相册Adapter
        easyrectclerviewPhoto.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        // A horizontal album strip with 8dp gaps. A tap opens the photo preview on
        // infoReqparam.photosList at the tapped index. That list is read at click time, so it is
        // the same list setData last placed in the adapter.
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
                UserIntentManager.navToPhotoPreviewActivity2(MyselfUserInfoActivity.this,userid, infoReqparam.photosList, position, false);
            }
        });
        easyrectclerviewPhoto.setAdapter(photoArrayAdapter);


        //初始化动态Adapter
        easyrectclerviewTrends.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        // Horizontal trends strip. Any tap opens this user's trend list, and the tapped position
        // is not used.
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
                HomeIntentManager.navToOtherUserInfoThends(MyselfUserInfoActivity.this,userid);
            }
        });
        easyrectclerviewTrends.setAdapter(thendsArrayAdapter);


        //礼物墙
        easyrectclerviewGift.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        // Horizontal gift wall. Any tap opens the full gift list and passes isexclusivegift, which
        // stays "0" until a server reply carries a value.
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
                HomeIntentManager.navToOtherUserInfoGifts(MyselfUserInfoActivity.this,userid, isexclusivegift);
            }
        });
        easyrectclerviewGift.setAdapter(giftsArrayAdapter);

        //勋章墙
        easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        // Horizontal honors strip. Any tap opens the honors page with the current medalsList,
        // whatever item was tapped.
        easyrectclerviewHonors.addItemDecoration(new SpaceDecoration(DimenUtil.dp2px(this, 8)));
        honorsArrayAdapter = new RecyclerArrayAdapter<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HonorsViewHolder(parent);
            }
        };
        honorsArrayAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeIntentManager.navToOtherUserInfoHonors(MyselfUserInfoActivity.this,userid, infoReqparam.medalsList);
            }
        });
        easyrectclerviewHonors.setAdapter(honorsArrayAdapter);

    }

    /**
     * Reloads the profile: it renders the cached copy at once, then asks the server and renders
     * again on success. initView calls it first, and later the EventBus handlers and each
     * successful photo upload call it too, so it has to tolerate being run many times.
     */
    @Override
    protected void initData() {
        if (!StringUtil.isEmpty(userid)) {
            // UserSession.getUserid() is dereferenced here, so a session user id must exist
            // whenever userid is non-empty.
            isSelf = UserSession.getUserid().equals(userid);
            //赋值给全局变量
            infoReqparam = OtherUserInfoDB.getOtherUserInfo(userid);
            //有数据库直接设置数据源
            if (null != infoReqparam) {
                setData(infoReqparam);
            }else{
                // With no cached row, an empty request object is used so that the network call
                // below can still go out.
                infoReqparam = new OtherUserInfoReqParam();
            }
            //然后再请求网络数据

            infoReqparam.userid = userid;
            // These are set after the cache read, so any cached field values travel along in the
            // request. The four header flags are set to "Y" on every request, whether the data
            // came from the cache or not.
            infoReqparam.getphotoheader = "Y";
            infoReqparam.gettrendheader = "Y";
            infoReqparam.gethonorheader = "Y";
            infoReqparam.getgiftheader = "Y";
            // On success the reply replaces infoReqparam entirely before redrawing.
            // isexclusivegift is only overwritten when the reply carries a non-null value, so
            // otherwise it keeps its previous value. On failure the message is shown as a toast
            // and the cached view stays on screen.
            userService.getUserinfo(infoReqparam,new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam reqParamList) {
                    //网络请求出来再刷新
                    infoReqparam = reqParamList;
                    setData(infoReqparam);
                    if (null != reqParamList.isexclusivegift){
                        isexclusivegift = reqParamList.isexclusivegift;
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    ToastUtil.showShortToastCenter(MyselfUserInfoActivity.this, msg);
                    KLog.d(msg);
                }
            });
        }else{
            if (null != infoReqparam) {
                setData(infoReqparam);
            }
        }
    }


    /**
     * Builds the banner pages. At most one head page comes first, chosen in the order videourl (a
     * video page with headpho as its cover), headpho, midleheadpho, smallheadpho. After it comes
     * one page per photo whose iscover is "1". The head fields are read from the infoReqparam
     * field, not from the parameter.
     */
    private List<UserHeadphoBean> bannerPagesOf(List<PhotoModel> photoInfos) {
        List<UserHeadphoBean> list = new ArrayList<>();
        UserHeadphoBean userHeadphoBean = new UserHeadphoBean();
        userHeadphoBean.setIsvideo(false);

        // Example: with no videourl, a headpho set, and two photos of which only one has iscover
        // "1", the result is two image pages, the head photo first.
        if (!StringUtil.isEmpty(infoReqparam.videourl)) {
            list.add(new UserHeadphoBean(true, infoReqparam.headpho, infoReqparam.videourl));
        } else if (!StringUtil.isEmpty(infoReqparam.headpho)) {
            list.add(new UserHeadphoBean(false, infoReqparam.headpho));
        } else if (!StringUtil.isEmpty(infoReqparam.midleheadpho)) {
            list.add(new UserHeadphoBean(false, infoReqparam.midleheadpho));
        } else if (!StringUtil.isEmpty(infoReqparam.smallheadpho)) {
            list.add(new UserHeadphoBean(false, infoReqparam.smallheadpho));
        }

        // A null or empty photo list still returns the head page, if one was found, so the banner
        // can show just the avatar.
        if (photoInfos == null || photoInfos.size() == 0) {
            return list;
        }

        for (PhotoModel photoInfo : photoInfos) {
            if ("1".equals(photoInfo.iscover)) {
                list.add(new UserHeadphoBean(false, photoInfo.url));
            }
        }
        return list;
    }

    /**
     * Returns the URLs of the photos whose iscover is "1", in list order. A null or empty input
     * gives an empty list, never null.
     */
    private List<String> coverUrlsOf(List<PhotoModel> photoInfos) {
        List<String> list = new ArrayList<>();
        if (photoInfos == null || photoInfos.size() == 0) {
            return list;
        }
        for (PhotoModel photoInfo : photoInfos) {
            if ("1".equals(photoInfo.iscover)) {
                list.add(photoInfo.url);
            }
        }
        return list;
    }

    /**
     * Pages last given to headbanner. ViewPagerHolder reads this field when a cover is clicked, so
     * the preview list always matches the most recent setData.
     */
    private List<UserHeadphoBean> bannerlist = new ArrayList<>();

    /**
     * Album list from the last setData; it may be null.
     */
    private List<PhotoModel> photoInfos;
    FriendshipService friendshipService = new FriendshipService();
    /**
     * Exclusive-gift flag passed to the gift wall screen. It starts at "0" and only the server
     * reply in initData changes it.
     */
    String isexclusivegift = "0";
    /**
     * Redraws every section from the given profile. Each list section is cleared and refilled, and
     * each field either shows the value or falls back to a default text or hides its row. The
     * method also updates isLady, isBlack, isFollower and isFriendHide, which the click handlers
     * read afterwards.
     */
    public void setData(OtherUserInfoReqParam otherUserInfoReqParam) {
        // Reread on every call, so a new gift tag URL base takes effect at the next redraw.
        SPUtil spUtil = new SPUtil("sys_setting");
        baseurl =  spUtil.getString("gifttag_url");
        if ("2".equals(otherUserInfoReqParam.sex)) {
            isLady = true;
        } else {
            isLady = false;
        }

        // With no pages at all, the banner is hidden and the plain header image shows in its
        // place.
        bannerlist = bannerPagesOf(otherUserInfoReqParam.photosList);
        if (bannerlist.size()>0){
            headbanner.setPages(bannerlist, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new ViewPagerHolder();
                }
            });
            headbanner.setVisibility(View.VISIBLE);
            ivHeader.setVisibility(View.GONE);
        }else{
            headbanner.setVisibility(View.GONE);
            ivHeader.setVisibility(View.VISIBLE);
        }

        String photoname = getResources().getString(R.string.publish_photo_album);
        String trendsname = getResources().getString(R.string.trend);
        String giftsname = getResources().getString(R.string.gift);
        String signature = getResources().getString(R.string.sign);

        // The album strip shows only when photosList is non-null and photoscount is not "0";
        // otherwise the hint text replaces the strip. The count shown in the title is the server's
        // photoscount, not the size of the list.
        photoInfos = otherUserInfoReqParam.photosList;
        //相册数据
        if (photoInfos == null || otherUserInfoReqParam.photoscount.equals("0")) {
            easyrectclerviewPhoto.setVisibility(View.GONE);
            tvPhotohint.setVisibility(View.VISIBLE);
        } else {
            tvPhotohint.setVisibility(View.GONE);
            easyrectclerviewPhoto.setVisibility(View.VISIBLE);
            // For example, photoscount "5" gives the album title followed by " (5)".
            stvMorepho.setLeftString(photoname + " (" + otherUserInfoReqParam.photoscount + ")");
            // The adapter is null during the setData call made from initView, so that pass only
            // sets visibility and the title.
            if (photoArrayAdapter != null) {
                photoArrayAdapter.removeAll();
                if(photoInfos!=null){
                    photoArrayAdapter.addAll(photoInfos);
                }

            }
        }

        //动态数据原
        if (otherUserInfoReqParam.trendsList == null || otherUserInfoReqParam.trendscount.equals("0")) {
            // Same rule as the album: a null trendsList or a trendscount of "0" shows the hint.
            // The section itself stays visible, and only the strip and the hint swap.
            easyrectclerviewTrends.setVisibility(View.GONE);
            tvTrendhint.setVisibility(View.VISIBLE);
        } else {
            easyrectclerviewTrends.setVisibility(View.VISIBLE);
            tvTrendhint.setVisibility(View.GONE);
            stvMorethends.setLeftString(trendsname + " (" + otherUserInfoReqParam.trendscount + ")");
            if (thendsArrayAdapter != null) {
                thendsArrayAdapter.removeAll();
                if(otherUserInfoReqParam.trendsList!=null){
                    thendsArrayAdapter.addAll(otherUserInfoReqParam.trendsList);
                }
            }
        }

        //礼物数据
        if (otherUserInfoReqParam.giftsList == null || otherUserInfoReqParam.giftscount.equals("0")) {
            // Unlike photos and trends, the whole gifts block is hidden when there is nothing to
            // show, so there is no empty-state hint.
            layoutGifts.setVisibility(View.GONE);
        } else {
            layoutGifts.setVisibility(View.VISIBLE);
            stvMoregifts.setLeftString(giftsname + " (" + otherUserInfoReqParam.giftscount + ")");
            if (giftsArrayAdapter != null) {
                giftsArrayAdapter.removeAll();
                if(otherUserInfoReqParam.giftsList!=null){
                    giftsArrayAdapter.addAll(otherUserInfoReqParam.giftsList);
                }

            }
        }

        //勋章数据
        if (otherUserInfoReqParam.medalsList == null || otherUserInfoReqParam.medalscount.equals("0")) {
            // Visibility depends on medalscount, while the title shows medalsusercount. For
            // example, medalscount "10" with medalsusercount "3" shows "成就 (3)".
            layoutHonors.setVisibility(View.GONE);
        } else {
            layoutHonors.setVisibility(View.VISIBLE);
            stvMorehonors.setLeftString("成就" + " (" + otherUserInfoReqParam.medalsusercount + ")");
            if (honorsArrayAdapter != null) {
                honorsArrayAdapter.removeAll();
                if(otherUserInfoReqParam.medalsList!=null){
                    honorsArrayAdapter.addAll(otherUserInfoReqParam.medalsList);
                }

            }
        }

        // An empty nickname leaves whatever text the view already holds, such as the value from an
        // earlier pass.
        if (!StringUtil.isEmpty(otherUserInfoReqParam.nickname)) {
            tvNickname.setText(otherUserInfoReqParam.nickname);
        }

        // Each crown icon is shown when its flag equals "Y". This block only ever sets VISIBLE and
        // never hides an icon.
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

        // Example: height "170" shows "身高：170CM"; null or empty hides the chip.
        if (otherUserInfoReqParam.height == null || StringUtil.isEmpty(otherUserInfoReqParam.height)) {
            rbHeigh.setVisibility(View.GONE);
        } else {
            rbHeigh.setText("身高：" + otherUserInfoReqParam.height + "CM");
            rbHeigh.setVisibility(View.VISIBLE);
        }

        // Example: usernum "12345" shows "ID：12345".
        if (otherUserInfoReqParam.usernum == null || StringUtil.isEmpty(otherUserInfoReqParam.usernum)) {
            rbID.setVisibility(View.GONE);
        } else {
            rbID.setText("ID：" + otherUserInfoReqParam.usernum);
            rbID.setVisibility(View.VISIBLE);
        }

        // An empty memotext falls back to the localized signature placeholder from the string
        // resources.
        if (!StringUtil.isEmpty(otherUserInfoReqParam.memotext)) {
            tvMemotext.setText(otherUserInfoReqParam.memotext);
        } else {
            tvMemotext.setText(signature);
        }
        // The birthday text is shown as delivered, without any reformatting.
        if (otherUserInfoReqParam.birthday == null || StringUtil.isEmpty(otherUserInfoReqParam.birthday)) {
            llBirthday.setVisibility(View.GONE);
        } else {
            tvBirthday.setText(otherUserInfoReqParam.birthday);
            llBirthday.setVisibility(View.VISIBLE);
        }
        llInterest.setVisibility(View.GONE);
        // Cuts the area after its first "市". For example, "广东省深圳市南山区" has "市" at index 5, so
        // substring(0, 6) gives "广东省深圳市". An area with no "市" is shown whole.
        if (otherUserInfoReqParam.area == null || StringUtil.isEmpty(otherUserInfoReqParam.area)) {
            llCity.setVisibility(View.GONE);
        } else {
            String result = null;
            if (otherUserInfoReqParam.area.contains("市")) {
                int endIndex = otherUserInfoReqParam.area.indexOf("市");
                result = otherUserInfoReqParam.area.substring(0, endIndex + 1);
            }
            if (!StringUtil.isEmpty(result)) {
                tvCity.setText(result);
            } else {
                tvCity.setText(otherUserInfoReqParam.area);
            }

            llCity.setVisibility(View.VISIBLE);
        }
        if (otherUserInfoReqParam.work == null || StringUtil.isEmpty(otherUserInfoReqParam.work)) {
            llWork.setVisibility(View.GONE);
        } else {
            tvWork.setText(otherUserInfoReqParam.work);
            llWork.setVisibility(View.VISIBLE);
        }

        // Only the exact value "1" shows "可约"; empty or any other value shows "不约".
        if (StringUtil.isEmpty(otherUserInfoReqParam.canxxoo) || !"1".equals(otherUserInfoReqParam.canxxoo)) {
            tvCanxxoo.setText("不约");
        } else {
            tvCanxxoo.setText("可约");
        }

        // Empty or "1" shows "未婚", "2" shows "结婚" and "3" shows "离异". Any other value leaves the
        // previous text in place.
        if (StringUtil.isEmpty(otherUserInfoReqParam.married)) {
            tvMarried.setText("未婚");
        } else if ("1".equals(otherUserInfoReqParam.married)) {
            tvMarried.setText("未婚");
        } else if ("2".equals(otherUserInfoReqParam.married)) {
            tvMarried.setText("结婚");
        } else if ("3".equals(otherUserInfoReqParam.married)) {
            tvMarried.setText("离异");
        }

        // True only for exactly "Y"; empty or any other value gives false.
        if (StringUtil.isEmpty(otherUserInfoReqParam.isblack) || !otherUserInfoReqParam.isblack.equals("Y")) {
            isBlack = false;
        } else {
            isBlack = true;
        }
        // The friend card appears only when friendInfo exists and has an otherfriendtitle. Without
        // one, the header becomes a screenWidth square (1080×1080 on a 1080px screen) and the card
        // is hidden. With one, the card gets the initView sizes: a 3:4 banner inside a header 16dp
        // shorter than the width.
        if (otherUserInfoReqParam.friendInfo != null) {
            if (StringUtil.isEmpty(otherUserInfoReqParam.friendInfo.otherfriendtitle)) {
                llContent.setPadding(0, screenWidth, 0, DimenUtil.dp2px(this, 20));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                llHeader.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                headbanner.setLayoutParams(layoutParams2);
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                ivHeader.setLayoutParams(layoutParams3);
                rlLadyFriendly.setVisibility(View.GONE);
            } else {

                // Fills both avatars and the title texts before the button states are set below.
                setMyselfFriendInfo(otherUserInfoReqParam.friendInfo);

                // otherfriendhide "0" sets isFriendHide false and "1" sets it true. onViewClicked
                // later sends "1" or "0" respectively. Any other value leaves the flag and the
                // button text unchanged.
                if (!StringUtil.isEmpty(otherUserInfoReqParam.friendInfo.otherfriendhide) && otherUserInfoReqParam.friendInfo.otherfriendhide.equals("0")) {
                    isFriendHide = false;
                    dcbMyselfstate.setText("已隐身");
                } else if (!StringUtil.isEmpty(otherUserInfoReqParam.friendInfo.otherfriendhide) && otherUserInfoReqParam.friendInfo.otherfriendhide.equals("1")) {
                    isFriendHide = true;
                    dcbMyselfstate.setText("已现身");
                }

                // "Y" and "N" each set the follow flag, text and icon. Any other value leaves them
                // as they were.
                if (!StringUtil.isEmpty(otherUserInfoReqParam.friendInfo.otherfollow) && otherUserInfoReqParam.friendInfo.otherfollow.equals("Y")) {
                    isFollower = true;
                    dcbLadyFollowuser.setText("已关注");
                    // setCompoundDrawables draws the drawable with the bounds it already has, so
                    // without setBounds the icon would have zero size. Here the bounds are set to
                    // the drawable's minimum size.
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_p);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    dcbLadyFollowuser.setCompoundDrawables(drawable, null, null, null);
                } else if (!StringUtil.isEmpty(otherUserInfoReqParam.friendInfo.otherfollow) && otherUserInfoReqParam.friendInfo.otherfollow.equals("N")) {
                    isFollower = false;
                    dcbLadyFollowuser.setText("关注");
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_n);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    dcbLadyFollowuser.setCompoundDrawables(drawable, null, null, null);
                }
                // Same dimensions as initView: at width 1080 and density 3, the padding is 1032
                // and the banner is 1080×810.
                llContent.setPadding(0, screenWidth - DimenUtil.dp2px(this, 16), 0, DimenUtil.dp2px(this, 20));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DimenUtil.dp2px(this, 16));
                llHeader.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
                headbanner.setLayoutParams(layoutParams2);
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
                ivHeader.setLayoutParams(layoutParams3);
                rlLadyFriendly.setVisibility(View.VISIBLE);
            }

        } else {
            // No friend info at all gives the same square layout as a friend info with no title.
            llContent.setPadding(0, screenWidth, 0, DimenUtil.dp2px(this, 20));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            llHeader.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            headbanner.setLayoutParams(layoutParams2);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            ivHeader.setLayoutParams(layoutParams3);
            rlLadyFriendly.setVisibility(View.GONE);
        }

        // The voice memo row shows only when memoSound is non-empty; playMemosound then builds the
        // local path from that URL.
        if (!StringUtil.isEmpty(otherUserInfoReqParam.memoSound)) {
            rlMemosound.setVisibility(View.VISIBLE);
        } else {
            rlMemosound.setVisibility(View.GONE);
        }

        //根据性别展示男神或女神信息
        if (null != otherUserInfoReqParam.sex) {
            // With a null sex, none of the gender-specific views below change, so they keep their
            // layout defaults or the state from an earlier pass.
            if (!isLady) {
                rbWc.setVisibility(View.GONE);
                llLadyParams.setVisibility(View.GONE);
                llLadyPrice.setVisibility(View.GONE);
                rbLadyAge.setVisibility(View.GONE);
                dcbRelieveRelation.setVisibility(View.GONE);
                dcbMyselfstate.setVisibility(View.VISIBLE);

                //显示男神信息
                llManParams.setVisibility(View.VISIBLE);
                // An age of "0" or null leaves the age chip in its current state. The chip is only
                // made visible here and is never hidden.
                if (!(otherUserInfoReqParam.age == null) && !otherUserInfoReqParam.age.equals("0")) {
                    rbManAge.setText(otherUserInfoReqParam.age);
                    rbManAge.setVisibility(View.VISIBLE);
                }
                // Empty charm or plute values display as "0.0" instead of leaving the field blank.
                if (!StringUtil.isEmpty(otherUserInfoReqParam.charmvalue)) {
                    tvMancharm.setText(otherUserInfoReqParam.charmvalue);
                } else {
                    tvMancharm.setText("0.0");
                }

                if (!StringUtil.isEmpty(otherUserInfoReqParam.plutevalue)) {
                    tvManplute.setText(otherUserInfoReqParam.plutevalue);
                } else {
                    tvManplute.setText("0.0");
                }
            } else {
                rbWc.setVisibility(View.VISIBLE);
                llLadyParams.setVisibility(View.VISIBLE);
                llLadyPrice.setVisibility(View.VISIBLE);
                rbManAge.setVisibility(View.GONE);
                dcbMyselfstate.setVisibility(View.VISIBLE);

                //隐藏男神信息
                llManParams.setVisibility(View.GONE);

                if (!(otherUserInfoReqParam.age == null) && !otherUserInfoReqParam.age.equals("0")) {
                    rbLadyAge.setText(otherUserInfoReqParam.age);
                    rbLadyAge.setVisibility(View.VISIBLE);
                }

                if (otherUserInfoReqParam.wc == null || StringUtil.isEmpty(otherUserInfoReqParam.wc)) {
                    rbWc.setVisibility(View.GONE);
                } else {
                    rbWc.setText("胸围：" + otherUserInfoReqParam.wc);
                    rbWc.setVisibility(View.VISIBLE);

                }

                // Example: videoprice "20" with pricedesc "X" shows "20 X". A price that is empty
                // or "0" is made INVISIBLE rather than GONE, so the price row keeps its spacing.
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

                // Turns a fraction into a percentage; for example, "0.5" gives 0.5 × 100 = 50.0
                // and shows "50.0%". Float.valueOf throws NumberFormatException if the text is not
                // numeric.
                if (!StringUtil.isEmpty(otherUserInfoReqParam.responseRate)) {
                    tvLadyresponseRate.setText(Float.valueOf(otherUserInfoReqParam.responseRate) * 100 + "%");
                } else {
                    tvLadyresponseRate.setText("0%");
                }

                // A rating that is empty or "0" sets the text to "0.0" but hides the row with
                // INVISIBLE, so the space stays.
                if (StringUtil.isEmpty(otherUserInfoReqParam.assess) || otherUserInfoReqParam.assess.equals("0")) {
                    tvLadyassess.setText("0.0");
                    rlLadyassess.setVisibility(View.INVISIBLE);
                } else {
                    tvLadyassess.setText(otherUserInfoReqParam.assess);
                    rlLadyassess.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Set from otherfriendhide in setData and by the setFriendHide success callbacks. When it is
     * true, the next tap on the state button sends "0"; when it is false, the tap sends "1".
     */
    private boolean isFriendHide = false;

    /**
     * Loads the session user's own avatar and the other user's avatar into the friend card. The
     * titles are replaced only when they are non-empty. friendInfo must be non-null, because its
     * fields are read directly.
     */
    public void setMyselfFriendInfo(FriendInfo friendInfo) {
        String imageurl = UserSession.getSelfHeadpho();


        // Glide is only started on the main thread and while the activity is not finishing. The
        // head_default error drawable covers a URL that fails to load.
        if (!StringUtil.isEmpty(imageurl) && Util.isOnMainThread() && !isFinishing()) {
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.head_default)
                    .priority(Priority.HIGH);
            GlideUtils.loadImageViewOptions(rivMyselfheadpho.getContext(), imageurl, options, rivMyselfheadpho);
        }

        if (!StringUtil.isEmpty(friendInfo.otherheadpho) && Util.isOnMainThread() && !isFinishing()) {
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.head_default)
                    .priority(Priority.HIGH);
            GlideUtils.loadImageViewOptions(rivFriendhead.getContext(), friendInfo.otherheadpho, options, rivFriendhead);
        }

        // Empty titles leave the previous text, so a refresh with missing titles keeps the old
        // ones.
        if (!StringUtil.isEmpty(friendInfo.otherfriendtitle)) {
            tvSelftitle.setText(friendInfo.otherfriendtitle);
        }
        if (!StringUtil.isEmpty(friendInfo.othernexttitle)) {
            tvFriendtitlenext.setText(friendInfo.othernexttitle);
        }
    }

    /**
     * Maps the scroll position to the toolbar look. While scrolling up within the fade distance,
     * the toolbar fades in proportionally. Past that distance it is fully opaque, and the back and
     * more icons switch to their second style. Scrolling down within the fade distance reverses
     * the change. Scrolling down while still beyond the fade distance changes nothing.
     */
    @Override
    public void onScroll(int scrollX, int scrollY, boolean isSlideDown) {
        // Example: with a 1080px header and a 147px title, offset is 933px. Below 933 the fade is
        // partial; from 934 upward the title is opaque.
        float offset = head_height - title_height;
        if (!isSlideDown && scrollY <= offset) {
            // Gives the toolbar a white background so that TitleAlphaChange has a background
            // drawable whose alpha it can set.
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            TitleAlphaChange(scrollY, offset);
            HeaderTranslate(scrollY);
        } else if (!isSlideDown && scrollY > offset) {
            // TitleAlphaChange(1, 1) gives alpha 1/1 × 255 = 255: the title is fully opaque and
            // the icon backgrounds are fully transparent. The header is pinned at its full
            // translation.
            TitleAlphaChange(1, 1);
            HeaderTranslate(head_height);
            ivBack.setImageResource(R.drawable.ic_userinfo_return2);
            ivMore.setImageResource(R.drawable.ic_userinfo_more2);
            spiteLine.setVisibility(View.VISIBLE);
        } else if (isSlideDown && scrollY <= offset) {
            TitleAlphaChange(scrollY, offset);
            HeaderTranslate(scrollY);
            ivBack.setImageResource(R.drawable.ic_userinfo_return);
            ivMore.setImageResource(R.drawable.ic_userinfo_more);
            spiteLine.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
     * Stops the voice memo if it is playing and clears Glide's memory cache when the page leaves
     * the screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isPlaying) {
            mediaPlayerUtile.stopPlayer();
        }
        GlideUtils.GuideClearMemory(this);
    }

    /**
     * Sets the toolbar and nickname to the same alpha, and gives the back and more icon
     * backgrounds the complement. Example: scrollY 466 with offset 933 gives (466/933) × 255 ≈
     * 127.4, which the int cast truncates to 127, so the icon backgrounds get 128. Callers only
     * pass scrollY values up to offset, so alpha stays within 0–255.
     */
    private void TitleAlphaChange(int scrollY, float offset) {
        int alpha = (int) (Math.abs(scrollY) / Math.abs(offset) * 255);
        toolbar.getBackground().setAlpha(alpha);
        tvNickname.setTextColor(Color.argb(alpha, 51, 51, 51));
        ivBack.getBackground().setAlpha(255 - alpha);
        ivMore.getBackground().setAlpha(255 - alpha);
    }

    /**
     * Moves the header up by the full scroll and moves the header image down by half inside it, so
     * the image moves at half speed. Example: scrollY 200 puts the header at −200 and the image at
     * +100, a net shift of −100.
     */
    private void HeaderTranslate(float scrollY) {
        llHeader.setTranslationY(-scrollY);
        ivHeader.setTranslationY(scrollY / 2);
    }


    /**
     * Dispatches taps by view id. The follow, hide-state and honors cases read
     * infoReqparam.friendInfo or medalsList directly, so they rely on setData having received
     * those fields.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_editUserinfo:
                UserIntentManager.navToSetUserInfo(MyselfUserInfoActivity.this,true);
                break;
            case R.id.dcb_lady_followuser:
                // The button state flips only inside onSuccess, so a failed request leaves both
                // the text and isFollower unchanged. Nothing is sent when otheruserid is empty.
                if (isFollower) {
                    if (!StringUtil.isEmpty(infoReqparam.friendInfo.otheruserid)){
                        friendshipService.cancelFollowUser(infoReqparam.friendInfo.otheruserid,new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                String cancel = getResources().getString(R.string.cancel);
                                String follow = getResources().getString(R.string.follow);
                                ToastUtil.showShortToastCenter( cancel + follow + "~");

                                // The flag is updated together with the text and icon, so the next
                                // tap sends the opposite request.
                                isFollower = false;
                                //取消关注成功
                                dcbLadyFollowuser.setText(follow);
                                Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_n);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(drawable, null, null, null);
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                String cancel_fail = getResources().getString(R.string.cancel_follow_fail);
                                ToastUtil.showShortToastCenter( cancel_fail);
                            }
                        });
                    }

                } else {
                    if (!StringUtil.isEmpty(infoReqparam.friendInfo.otheruserid)){
                        friendshipService.followUser(infoReqparam.friendInfo.otheruserid,new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String result) {

                                String follow = getResources().getString(R.string.follow);
                                String follow_p = getResources().getString(R.string.follow_p);
                                String success = getResources().getString(R.string.success);
                                ToastUtil.showShortToastCenter( follow + success);

                                isFollower = true;
                                //关注成功
                                dcbLadyFollowuser.setText(follow_p);
                                Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_p);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(drawable, null, null, null);
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                String cancel_follow = getResources().getString(R.string.cancel_follow);
                                ToastUtil.showShortToastCenter( cancel_follow);
                            }
                        });
                    }
                }

                break;

            //隐身设置
            case R.id.dcb_myselfstate:
                // Sends the opposite of the current state; the success callback then flips
                // isFriendHide for the next tap.
                if (isFriendHide) {
                    setFriendHide("0");
                } else {
                    setFriendHide("1");
                }
                break;
            case R.id.stv_morethends:
                // The trends list uses the session user id, while the gifts and honors links below
                // use userid.
                HomeIntentManager.navToOtherUserInfoThends(MyselfUserInfoActivity.this,UserSession.getUserid());
                break;
            case R.id.stv_moregifts:
                HomeIntentManager.navToOtherUserInfoGifts(MyselfUserInfoActivity.this,userid, isexclusivegift);
                break;
            case R.id.stv_morehonors:
                HomeIntentManager.navToOtherUserInfoHonors(MyselfUserInfoActivity.this,userid, infoReqparam.medalsList);
                break;
            case R.id.stv_morepho:
                UserIntentManager.navToMyPhotoActivity(MyselfUserInfoActivity.this);
                break;
            case R.id.iv_addphoto:
                // Opens the album picker. onActivityResult uploads the chosen pictures when the
                // result comes back with REQUEST_CODE_PHOTO.
                PictureSelectorUtil.selectPictureForPhoalbum(this,REQUEST_CODE_PHOTO);
                break;
            case R.id.iv_addtrends:
                UserIntentManager.navToAddTrendsActivity(false,this);
                break;
            case R.id.rl_memosound:
                //留言音频
                playMemosound();
                break;
            default:
                break;
        }
    }


    /**
     * Handles only RESULT_OK results for REQUEST_CODE_PHOTO. Each picked file is uploaded with its
     * own addMyPhoto call, and each success reruns initData, so picking three photos triggers
     * three profile reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PHOTO:
                    showLoading(getResources().getString(R.string.up_heading));
                    // The picker result can hold several items, and the loop below uploads every
                    // one of them.
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    if (localMedias.size() != 0) {
                        for (LocalMedia media : localMedias) {
                            File file;
                            // Prefers the compressed copy when the picker produced one, and uses
                            // the original path otherwise.
                            if (media.isCompressed()) {
                                file = FileUtil.getFileByPath(media.getCompressPath());
                            } else {
                                file = FileUtil.getFileByPath(media.getPath());
                            }
                            // A path that FileUtil cannot resolve to a file is skipped without a
                            // message.
                            if (null != file) {
                                userService.addMyPhoto("N", file, new ReqCallback<AddPhotoCallbackBean>() {
                                    @Override
                                    public void onSuccess(AddPhotoCallbackBean addPhotoCallbackBean) {
                                        initData();
                                    }

                                    @Override
                                    public void onFail(int errorCode, String msg) {
                                        KLog.d(msg);
                                        ToastUtil.showShortToastCenter(msg);
                                    }

                                });
                            }
                        }
                        dismissLoading();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 隐身/现身
     *
     * @param friendHide 0 隐身, 1 现身
     */
    private void setFriendHide(String friendHide) {
        // Both branches call the same service with the given value and, on a non-null reply,
        // update the icon, the text and isFriendHide. A null reply shows a failure toast and
        // changes nothing. The "1" branch only sends when infoReqparam and its friendInfo both
        // exist.
        if ("0".equals(friendHide)) {//隐身
            userService.setUserFriendly(infoReqparam.friendInfo.otheruserid, friendHide, new ReqCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo friendInfo) {
                    if (friendInfo != null) {
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_hide_p);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        dcbMyselfstate.setCompoundDrawables(drawable, null, null, null);
                        dcbMyselfstate.setText("已隐身");
                        // Setting false here means the next tap on the state button sends "1".
                        isFriendHide = false;
                        ToastUtil.showShortToastCenter("隐身成功,你已在她的资料中隐藏~" );
                    } else {
                        ToastUtil.showShortToastCenter("隐身失败，稍后再试下吧" );
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    // An error code of -1 gets a network-failure toast; any other code shows the
                    // server's message.
                    if (errorCode == -1){
                        ToastUtil.showShortToastCenter("网络请求失败，请检查下您的网络哦~");
                    }else{
                        ToastUtil.showShortToastCenter(msg);
                    }
                }
            });
        } else {//展示中
            if (null != infoReqparam && null != infoReqparam.friendInfo) {
                userService.setUserFriendly(infoReqparam.friendInfo.otheruserid, friendHide, new ReqCallback<FriendInfo>() {
                    @Override
                    public void onSuccess(FriendInfo friendInfo) {
                        if (friendInfo != null) {
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_hide_n);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            dcbMyselfstate.setCompoundDrawables(drawable, null, null, null);
                            dcbMyselfstate.setText("已现身");
                            // Setting true here means the next tap on the state button sends "0".
                            isFriendHide = true;
                            ToastUtil.showShortToastCenter("现身成功,你已在她的资料中显示" );
                        } else {
                            ToastUtil.showShortToastCenter("现身失败，稍后再试下吧" );
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (errorCode == -1){
                            ToastUtil.showShortToastCenter("网络请求失败，请检查下您的网络哦~");
                        }else{
                            ToastUtil.showShortToastCenter(msg);
                        }
                    }
                });

            }

        }
    }

    /**
     * isPlaying changes only in onUserinfoPlayerListener's callbacks. playMemosound uses it to
     * decide between stopping and starting, and onStop uses it to stop playback.
     */
    MediaPlayerUtile mediaPlayerUtile = new MediaPlayerUtile();
    boolean isPlaying = false;

    /**
     * Toggles memo playback. If the memo is playing, it stops it. Otherwise it plays the cached
     * file, or downloads the file first to the same path and then plays it. After one failed
     * download, later taps only show the failure toast.
     */
    private void playMemosound() {
        if (!StringUtil.isEmpty(infoReqparam.memoSound)) {
            // Keeps the text after the last "/". For example, "a/b/memo.amr" gives "memo.amr"; a
            // URL without "/" has lastIndexOf −1, so the whole string is kept.
            String filename = infoReqparam.memoSound.substring(infoReqparam.memoSound.lastIndexOf("/") + 1, infoReqparam.memoSound.length());
            voiceLocalUrl = FileUtil.VOICE_PATH + filename;
            VoiceLocalFile = new File(voiceLocalUrl);
        }
        // VoiceLocalFile keeps its value from an earlier call, so this check passes again even if
        // memoSound has since become empty.
        if (VoiceLocalFile != null) {
            // The listener is set again on every call, so the animation and isPlaying always
            // follow this player's start and stop.
            mediaPlayerUtile.setPlayerListener(onUserinfoPlayerListener);

            if (isPlaying) {
                mediaPlayerUtile.stopPlayer();
                ((AnimationDrawable) ivMemosound.getBackground()).stop();
            } else {
                try {
                    if (VoiceLocalFile.exists()) {
                        mediaPlayerUtile.openPlayer(voiceLocalUrl, OnUserinfoCompletion,onErrorListener);
                    } else {
                        // tryDownloadedVoiceFail is never reset, so a single failed download
                        // blocks retries for the rest of this activity's life.
                        if (!tryDownloadedVoiceFail) {
                            FileDownloader downloadManager = new FileDownloader(infoReqparam.memoSound, new FileDownloader.DownloaderCallback() {
                                @Override
                                public void downloadComplete(String outputPath) {
                                    // Plays from the path the downloader reports rather than from
                                    // voiceLocalUrl.
                                    mediaPlayerUtile.openPlayer(outputPath, OnUserinfoCompletion,onErrorListener);
                                }

                                @Override
                                public void downloadFailed(int error) {
                                    // Removes any partial file so that the next exists() check
                                    // does not treat it as a complete download.
                                    if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                                        VoiceLocalFile.delete();
                                    }
                                    tryDownloadedVoiceFail = true;

                                    ToastUtil.showShortToastCenter(MyselfUserInfoActivity.this,"语音加载失败~");
                                }

                                @Override
                                public void downloading(int progress) {

                                }
                            }, true);
                            // Saving to voiceLocalUrl means the next tap finds the file and plays
                            // it directly, with no new download.
                            downloadManager.setSavePath(voiceLocalUrl);
                            downloadManager.downFile();
                        } else {
                            ToastUtil.showShortToastCenter(MyselfUserInfoActivity.this,"语音加载失败~");
                        }
                    }
                } catch (Exception e) {
                    // Any exception while opening the player or starting the download deletes the
                    // local file, so the next tap starts again from the download.
                    if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                        VoiceLocalFile.delete();
                    }

                    ToastUtil.showShortToastCenter(MyselfUserInfoActivity.this,"语音加载失败~");
                }
            }
        }
    }

    /**
     * Runs on the main thread whenever the profile changes elsewhere, and reloads through
     * initData. The lifecycle check returns early for a finishing activity; isDestroyed is only
     * evaluated on JELLY_BEAN_MR2 and later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshMySelfInfoEvent event) {
        // On older versions only the SDK check fails, so the handler goes on to initData even
        // while the activity is finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event != null) {
            initData();
        }
    }

    /**
     * A newly added trend triggers a full reload, which refreshes trendscount and the trends
     * strip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(TrendEvent.addTrendEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event != null) {
            initData();
        }
    }

    /**
     * A newly added album photo triggers a full reload, so the album strip and the banner cover
     * pages are rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PhotoEvent.addPhotoEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event != null) {
            initData();
        }
    }

    /**
     * A deleted photo also triggers a full reload, which removes it from both the strip and the
     * banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PhotoEvent.deletePhotoEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event != null) {
            initData();
        }
    }

    /**
     * Keeps the memo animation and isPlaying in step with the player. ivMemosound's background
     * must be an AnimationDrawable, or the casts throw ClassCastException.
     */
    MediaPlayerUtile.OnPlayerListener onUserinfoPlayerListener = new MediaPlayerUtile.OnPlayerListener() {
        @Override
        public void startPlayer() {
            //播放动画
            ((AnimationDrawable) ivMemosound.getBackground()).start();
            // Set only after the animation starts; playMemosound's next tap then takes the stop
            // path.
            isPlaying = true;
        }

        @Override
        public void stopPlayer() {
            //关闭动画
            ((AnimationDrawable) ivMemosound.getBackground()).stop();
            // Cleared when the player stops, whether a tap, completion or onStop stopped it.
            isPlaying = false;

        }

        @Override
        public void onException() {
        }
    };

    /**
     * When the memo reaches its end, playback is stopped through MediaPlayerUtile.
     */
    MediaPlayer.OnCompletionListener OnUserinfoCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            //播放完以后关闭录音
            mediaPlayerUtile.stopPlayer();
        }
    };

    /**
     * Returning false tells MediaPlayer that the error was not handled, so the completion listener
     * is called next and stops the player.
     */
    final MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };

    /**
     * Becomes true after the first download failure and is never cleared in this activity.
     */
    private boolean tryDownloadedVoiceFail = false;



    /**
     * 装自定义数据holder
     * 必须有一个 无参数的构造方法
     * 实现  MZViewHolder 接口
     */
    public final class ViewPagerHolder implements MZViewHolder<UserHeadphoBean> {
        /**
         * Assigned in createView and reused by onBind for the same page, so createView must run
         * first for each holder.
         */
        private ImageView headcover;
        private ImageView startpreview;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner, null);
            startpreview = (ImageView) view.findViewById(R.id.record_preview);
            headcover = (ImageView) view.findViewById(R.id.cover);
            return view;
        }

        /**
         * Loads the page's headpho, or the default drawable when it is empty. Video pages show a
         * play icon that opens the video player with the cover URL. Image pages instead make the
         * cover clickable, which opens the head photo preview at this page's position.
         */
        @Override
        public void onBind(Context context, int position, UserHeadphoBean data) {

            // Both views are shown first; the branch below then hides the play icon again on image
            // pages.
            startpreview.setVisibility(View.VISIBLE);
            headcover.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(data.getHeadpho())){
                RequestOptions options = new RequestOptions()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.head_default);
                GlideUtils.loadImageViewOptions(context,data.getHeadpho(),  options,headcover,1);
            }else{
                RequestOptions options = new RequestOptions()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.head_default);
                GlideUtils.loadImageViewOptions(context,R.drawable.head_default,  options,headcover,1);
            }


            if (data.isIsvideo()) {
                startpreview.setVisibility(View.VISIBLE);
                // The listener is attached to the play icon, not the cover, so only the icon opens
                // the video.
                startpreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserIntentManager.navToVideoPlayerActivity(MyselfUserInfoActivity.this, data.getVideourl(),data.getHeadpho());
                    }
                });
            } else {
                startpreview.setVisibility(View.GONE);
                headcover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Built from bannerlist at click time, with one URL per page (a video page
                        // contributes its cover URL), so position indexes the same page in the
                        // preview.
                        List<String> bannerlistheaurll = new ArrayList<String>();
                        for (UserHeadphoBean userHeadphoBean: bannerlist){
                            bannerlistheaurll.add(userHeadphoBean.getHeadpho());
                        }
                        UserIntentManager.navToHeadphoPreviewActivity(MyselfUserInfoActivity.this, bannerlistheaurll, position);
                    }
                });
            }
        }
    }


    /**
     * Album thumbnail. A locked photo (islock "Y") is loaded blurred. converurl is preferred over
     * url whenever it is non-null. The memory cache is skipped, while every image is disk-cached.
     */
    protected class PhotoViewHolder extends BaseViewHolder<PhotoModel> {
        RoundImageView roundimageview = $(R.id.roundimageview);

        public PhotoViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_otheruserinfopho);
        }

        @Override
        public void setData(PhotoModel data) {
            // islock is compared by calling equals on it, so it must be non-null for each item.
            if (data.islock.equals("Y")) {
                // A non-null converurl wins even if it is empty, because only null falls through
                // to url.
                if (data.converurl != null) {
                    RequestOptions options = new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .placeholder(R.drawable.head_default)
                            .transform(new BlurTransformation(4, 3))
                            .priority(Priority.HIGH);
                    GlideUtils.loadImageViewOptions(getContext(), data.converurl, options, roundimageview);
                } else {
                    RequestOptions options = new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .placeholder(R.drawable.head_default)
                            .transform(new BlurTransformation(4, 3))
                            .priority(Priority.HIGH);
                    GlideUtils.loadImageViewOptions(getContext(), data.url, options, roundimageview);
                }
            } else {
                if (data.converurl != null) {
                    RequestOptions options = new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.head_default)
                            .priority(Priority.HIGH);
                    GlideUtils.loadImageViewOptions(getContext(), data.converurl, options, roundimageview);
                } else {
                    RequestOptions options = new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.head_default)
                            .priority(Priority.HIGH);
                    GlideUtils.loadImageViewOptions(getContext(), data.url, options, roundimageview);
                }
            }
        }
    }

    /**
     * Trend thumbnail, using the same lock, blur and converurl-first rules as the album; each
     * branch builds its options once for both URL choices.
     */
    protected class TrendsViewHolder extends BaseViewHolder<OtherUserInfoTrends> {
        ImageView roundimageview = $(R.id.roundimageview);

        public TrendsViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_otheruserinfopho);
        }

        @Override
        public void setData(OtherUserInfoTrends data) {
            if (data.islock.equals("Y")) {
                RequestOptions options = new RequestOptions()
                        .priority(Priority.HIGH)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.head_default)
                        .transform(new BlurTransformation(4, 3));

                if (data.converurl != null) {
                    GlideUtils.loadImageViewOptions(getContext(), data.converurl, options, roundimageview);
                } else {
                    GlideUtils.loadImageViewOptions(getContext(), data.url, options, roundimageview);
                }
            } else {
                RequestOptions options = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.head_default);
                if (data.converurl != null) {
                    GlideUtils.loadImageViewOptions(getContext(), data.converurl, options, roundimageview);
                } else {
                    GlideUtils.loadImageViewOptions(getContext(), data.url, options, roundimageview);
                }
            }
        }
    }

    /**
     * Gift cell: the gift image, an optional tag image, the name and an "x" count. Empty name or
     * num values leave the views' existing text.
     */
    protected class GiftsViewHolder extends BaseViewHolder<OtherUserInfoGifts> {
        ImageView roundimageview = $(R.id.roundimageview);
        ImageView ivNewgift = $(R.id.iv_newgift);
        TextView tvGiftname = $(R.id.tv_giftname);
        RoundButton rbGiftnum = $(R.id.rb_giftnum);

        public GiftsViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_otheruserinfogifts);
        }

        @Override
        public void setData(OtherUserInfoGifts data) {
            if (!StringUtil.isEmpty(data.url)) {
                RequestOptions options = new RequestOptions()
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.head_default);
                GlideUtils.loadImageViewOptions(getContext(), data.url, options, roundimageview);
            }

            // A mark that is empty or "0" hides the tag. Otherwise the tag URL is baseurl + mark +
            // ".png"; for example, baseurl "B" and mark "3" give "B3.png". An empty baseurl hides
            // the tag as well.
            if (StringUtil.isEmpty(data.mark) || data.mark.equals("0")) {
                ivNewgift.setVisibility(View.GONE);
            } else {
                String url = "";
                if (!StringUtil.isEmpty(baseurl)) {
                    url = baseurl + data.mark + ".png";
                }
                if (!StringUtil.isEmpty(url)) {
                    RequestOptions options = new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH);
                    //获取标签
                    GlideUtils.loadImageViewOptions(ivNewgift.getContext(), url, options, ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            }

            if (!StringUtil.isEmpty(data.name)) {
                tvGiftname.setText(data.name);
            }
            // Example: num "3" shows "x3".
            if (!StringUtil.isEmpty(data.num)) {
                rbGiftnum.setText("x" + data.num);
            }
        }
    }

    /**
     * Honor cell: an owned honor shows image_owner, any other shows image, with the name below.
     */
    protected class HonorsViewHolder extends BaseViewHolder<OtherUserInfoHonors> {
        ImageView roundimageview = $(R.id.roundimageview);
        TextView tvHonorsname = $(R.id.tv_honorsname);

        public HonorsViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_otheruserinfohonors);
        }

        @Override
        public void setData(OtherUserInfoHonors data) {
            super.setData(data);
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
            // Owned means is_own ends with "1"; for example, "1" and "01" both select image_owner,
            // while "0" or an empty value select image.
            if (!StringUtil.isEmpty(data.is_own) && data.is_own.endsWith("1")) {
                GlideUtils.loadImageViewOptions(getContext(), data.image_owner, options, roundimageview);
            } else {
                GlideUtils.loadImageViewOptions(getContext(), data.image, options, roundimageview);
            }
            if (!StringUtil.isEmpty(data.name)) {
                tvHonorsname.setText(data.name);
            }
        }
    }
    
}
