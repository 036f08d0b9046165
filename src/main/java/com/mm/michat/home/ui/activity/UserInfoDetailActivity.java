/*
 * Shows a user's profile page for the id passed in the intent, or for a user number typed into
 * search, and turns profile actions into calls to the chat, call, gift, friendship and user
 * services. getIntentData builds a placeholder record holding only the user id. initData renders
 * any record cached in OtherUserInfoDB and then asks the server; each server result replaces the
 * data field and is rendered again through setData. setData also decides isSelf, isMan and
 * isBlack, which the click handlers read later. A spoken self-introduction plays through
 * AudioPlayManager, and a Handler counts its seconds down on screen.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding3.view.RxView;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.ConfirmDialog;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.GetUnReadListTopUtils;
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
import com.mm.michat.chat.utils.manager.ChatIntentManager;
import com.mm.michat.chat.utils.manager.SendMessage;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.common.callback.ICallback;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.common.utils.audio.AudioPlayManager;
import com.mm.michat.common.utils.audio.IAudioPlayListener;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.common.widget.MZbanner.holder.MZHolderCreator;
import com.mm.michat.common.widget.MZbanner.holder.MZViewHolder;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.adapter.UserInfoGiftAdapter;
import com.mm.michat.home.adapter.UserInfoGuardAdapter;
import com.mm.michat.home.adapter.UserInfoTrendAdapter;
import com.mm.michat.home.entity.CustomTips;
import com.mm.michat.home.entity.GuardBean;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.event.RefreshNicknameEvent;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.home.ui.fragment.SetMemoNameDialog;
import com.mm.michat.home.ui.widget.UserInfoDetailLabel;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.PhotoModel;
import com.mm.michat.personal.event.DenialEvent;
import com.mm.michat.personal.service.SettingService;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoDetailActivity extends GiftBaseActivity {

    /**
     * Container for the profile's tags; setLabel removes its children before adding new ones, so
     * rendering again does not pile up duplicate tags.
     */
    @BindView(R.id.fl_label)
    FlowLayout flowLabel;
    /**
     * Id of the profile being viewed, taken from the "id" extra; it is the key for the cache
     * lookup, follow, block, report, guard and gift requests.
     */
    private String userId;
    /**
     * User number taken from the "name" extra; it is only used in search mode, as the usernum of
     * the lookup request in getUserInfoData.
     */
    private String searchContent;

    //传值
    private boolean isSearch;
    //页面数据
    OtherUserInfoReqParam data;

    //是否请求成功
    private boolean isHttpSuccess;
    /**
     * True when the profile's sex is "1"; set in setData and read by setLabel, getGuard and the
     * floating-button branch, so it is only meaningful after the first render.
     */
    private boolean isMan;
    /**
     * True when the profile's userid matches the logged-in user; it switches the toolbar button
     * between editing one's own profile and the more-actions sheet, and the floating button
     * between share and follow/add friend.
     */
    private boolean isSelf;
    /**
     * Blacklist state, first read from data.isblack in setData and then flipped by addDenialUser
     * after each successful block or unblock, so the next action sheet shows the matching label.
     */
    private boolean isBlack = false;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Runs before the layout is set, so the transparent status bar applies from the first
        // frame.
        CommonUtils.setTransparentStatus(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Extras: "id" is the user id, "judge" is true when the page is opened from search
        // results, and "name" carries the searched user number.
        userId = getIntent().getStringExtra("id");
        isSearch = getIntent().getBooleanExtra("judge", false);//搜索结果此值为true
        searchContent = getIntent().getStringExtra("name");
        // Placeholder record holding only the userid, so initData can look it up in the cache and
        // the non-search request has an id to send before any real data arrives.
        data = new OtherUserInfoReqParam();
        data.userid = StringUtil.show(userId);
    }

    public void setVerifyVisibility(View view) {
        // While the app-check flag equals "1" the view is hidden; for any other value, null
        // included, it is shown.
        view.setVisibility(StringUtil.equals(MiChatApplication.isappcheck, "1") ? View.GONE : View.VISIBLE);
    }

    //toolbar
    @BindView(R.id.root)
    RelativeLayout root;

    //base
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.view_sex_bg)
    LinearLayout viewSexBg;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.view_grade)
    LinearLayout viewGrade;
    @BindView(R.id.iv_vip)
    ImageView ivVip;

    //base-right
    @BindView(R.id.view_floating)
    View viewFloating;
    @BindView(R.id.iv_floating)
    ImageView ivFloating;
    @BindView(R.id.tv_floating)
    TextView tvFloating;
    @BindView(R.id.view_audio)
    LinearLayout viewAudio;
    @BindView(R.id.tv_audio_time)
    TextView tvAudioTime;
    @BindView(R.id.iv_audio_switch)
    ImageView ivAudioSwitch;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;

    //detail
    @BindView(R.id.tv_info_height)
    TextView tvInfoHeight;
    @BindView(R.id.tv_info_income)
    TextView tvInfoIncome;
    @BindView(R.id.tv_info_education)
    TextView tvInfoEducation;
    @BindView(R.id.tv_info_house)
    TextView tvInfoHouse;
    @BindView(R.id.tv_info_marriage)
    TextView tvInfoMarriage;
    @BindView(R.id.tv_info_autograph)
    TextView tvInfoAutograph;
    @BindView(R.id.tv_info_requirement)
    TextView tvInfoRequirement;

    //label
    @BindView(R.id.view_label)
    View viewLabel;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.tv_label_title)
    TextView tvLabelTitle;

    //trend_video
    @BindView(R.id.view_trend_video)
    LinearLayout viewTrendVideo;
    @BindView(R.id.rv_trend_video)
    RecyclerView rvTrendVideo;
    @BindView(R.id.tv_trend_video_count)
    TextView tvTrendVideoCount;

    //trend
    @BindView(R.id.view_trend)
    LinearLayout viewTrend;
    @BindView(R.id.rv_trend)
    RecyclerView rvTrend;
    @BindView(R.id.tv_trend_count)
    TextView tvTrendCount;

    //guard
    @BindView(R.id.view_guard)
    LinearLayout viewGuard;
    @BindView(R.id.rv_guard)
    RecyclerView rvGuard;
    @BindView(R.id.iv_guard)
    ImageView ivGuard;

    //gift
    @BindView(R.id.view_gift)
    LinearLayout viewGift;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;

    //bottom
    @BindView(R.id.tv_bottom_center)
    TextView tvBottomCenter;
    @BindView(R.id.iv_bottom_center)
    ImageView ivBottomCenter;

    @BindView(R.id.view_bottom_left)
    View viewBottomLeft;
    @BindView(R.id.view_bottom_center)
    View viewBottomCenter;
    @BindView(R.id.view_bottom)
    LinearLayout viewBottom;
    @BindView(R.id.view_bottom_right)
    LinearLayout viewBottomRight;
    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_info_detail;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The free-video-card state may change while the user is on another screen, such as a
        // call, so the video button's text and background are refreshed on return.
        updateVideoImg();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping playback when the page is no longer visible keeps the self-introduction from
        // playing in the background; pending countdown ticks are cleared by the player's stop
        // callback through pausePlay.
        AudioPlayManager.getInstance().stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the nickname subscriber stops receiving
        // events once the page is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registers for RefreshNicknameEvent; it must stay balanced with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Returning from the edit screen reloads the profile from the server and renders it again.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            isHttpSuccess = false;
            getUserInfoData();
        }
    }

    /**
     * 刷新用户昵称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshNicknameEvent event) {
        // Only a non-empty nickname is applied; the null check on tvName covers an event that
        // arrives when the view is not bound.
        if (event != null && !StringUtil.isEmpty(event.getNickname()) && data != null) {
            data.nickname = event.getNickname();
            if (tvName != null) {
                tvName.setText(StringUtil.show(data.nickname));
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_toolbar_right, R.id.view_trend_video_title, R.id.view_trend_title, R.id.view_gift_title, R.id.view_bottom_right, R.id.view_bottom_left, R.id.view_bottom_center, R.id.iv_guard_right, R.id.iv_guard, R.id.view_audio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://关闭
                finish();
                break;
            // Sends a guard gift: the first entry of giftsList.allgifts, in the map's iteration
            // order, is taken as the gift list and its first gift is offered in the count dialog.
            case R.id.iv_guard: {//赠送守护礼物
                List<GiftsListsInfo.GiftBean> gifts = new ArrayList<>();
                if (giftsList != null) {
                    Iterator<Map.Entry<String, List<GiftsListsInfo.GiftBean>>> iterator = giftsList.allgifts.entrySet().iterator();
                    if (iterator.hasNext()) {
                        gifts = iterator.next().getValue();
                    }
                    // If the gift list is null or empty, nothing is shown and the click does
                    // nothing.
                    if (gifts != null && gifts.size() > 0) {
                        GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
                        GiftsListsInfo.GiftBean firstGift = gifts.get(0);
                        // A first gift priced "0" counts as withdrawn, so only a toast appears; a
                        // priced gift is copied field by field into a new bean, and the break
                        // inside this branch leaves the switch before the toast is reached.
                        if (!firstGift.price.equals("0")) {
                            giftBean.id = firstGift.id;
                            giftBean.name = firstGift.name;
                            giftBean.url = firstGift.url;
                            giftBean.price = firstGift.price;
                            new ChooseGiftCountDialog(this, giftBean, userId, AppConstants.IMMODE_TYPE_GIFT_SHOP, 0).show(getSupportFragmentManager());
                            break;
                        }
                        ToastUtil.showShortToastCenter("该礼物已下架");
                    }
                }
                break;
            }
            case R.id.iv_guard_right://守护跳转
                HomeIntentManager.navToOtherUserInfoGuard(this, userId);
                break;
            case R.id.iv_toolbar_right://设置
                // Own profile: opens the edit screen with request code 200, which onActivityResult
                // matches to reload the profile.
                if (isSelf) {
                    Intent intent = new Intent(this, SetUserInfoActivity.class);
                    intent.putExtra("needreturn", true);
                    startActivityForResult(intent, 200);
                } else {
                    // Other user's profile: a sheet of four items. The same switch is attached to
                    // each item, so the action depends on the index the dialog passes as which,
                    // with 1 meaning note name, 2 block or unblock, 3 report and 4 share.
                    new ActionSheetDialog(this)
                            .builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("设置备注", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    switch (which) {
                                        case 1://备注
                                            new SetMemoNameDialog(userId, data.headpho, data.nickname, UserInfoDetailActivity.this).show(getSupportFragmentManager());
                                            break;
                                        case 2://拉黑/取消拉黑
                                            addDenialUser();
                                            break;
                                        case 3://举报
                                            HomeIntentManager.navToAccusationUser(UserInfoDetailActivity.this, userId);
                                            break;
                                        case 4://分享
                                            new ShareBottomDialog(UserInfoDetailActivity.this, data.share).show(getSupportFragmentManager());
                                            break;
                                    }
                                }
                            })
                            .addSheetItem(UserSession.isSystemUser() ? StringUtil.equals(data.verify, "1") ? "认证打回" : StringUtil.equals(data.verify, "0") ? "认证成功" : "" : isBlack ? "取消黑名单" : "拉入黑名单", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    switch (which) {
                                        case 1://备注
                                            new SetMemoNameDialog(userId, data.headpho, data.nickname, UserInfoDetailActivity.this).show(getSupportFragmentManager());
                                            break;
                                        case 2://拉黑/取消拉黑
                                            addDenialUser();
                                            break;
                                        case 3://举报
                                            HomeIntentManager.navToAccusationUser(UserInfoDetailActivity.this, userId);
                                            break;
                                        case 4://分享
                                            new ShareBottomDialog(UserInfoDetailActivity.this, data.share).show(getSupportFragmentManager());
                                            break;
                                    }
                                }
                            })
                            .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    switch (which) {
                                        case 1://备注
                                            new SetMemoNameDialog(userId, data.headpho, data.nickname, UserInfoDetailActivity.this).show(getSupportFragmentManager());
                                            break;
                                        case 2://拉黑/取消拉黑
                                            addDenialUser();
                                            break;
                                        case 3://举报
                                            HomeIntentManager.navToAccusationUser(UserInfoDetailActivity.this, userId);
                                            break;
                                        case 4://分享
                                            new ShareBottomDialog(UserInfoDetailActivity.this, data.share).show(getSupportFragmentManager());
                                            break;
                                    }
                                }
                            })
                            .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    switch (which) {
                                        case 1://备注
                                            new SetMemoNameDialog(userId, data.headpho, data.nickname, UserInfoDetailActivity.this).show(getSupportFragmentManager());
                                            break;
                                        case 2://拉黑/取消拉黑
                                            addDenialUser();
                                            break;
                                        case 3://举报
                                            HomeIntentManager.navToAccusationUser(UserInfoDetailActivity.this, userId);
                                            break;
                                        case 4://分享
                                            new ShareBottomDialog(UserInfoDetailActivity.this, data.share).show(getSupportFragmentManager());
                                            break;
                                    }
                                }
                            })
                            .show();
                }
                break;
            case R.id.view_trend_video_title://动态视频
                HomeIntentManager.navToOtherUserInfoThends(this, userId);
                break;
            case R.id.view_trend_title://动态
                HomeIntentManager.navToOtherUserInfoThends(this, userId);
                break;
            case R.id.view_gift_title://礼物
                // data.isexclusivegift is passed along so the gift list screen can tell whether
                // the gifts are exclusive.
                HomeIntentManager.navToOtherUserInfoGifts(this, userId, data.isexclusivegift);
                break;
            case R.id.view_bottom_right://视频通话
                UmengUtil.postUmeng("userdetail_behavior_call_video");
                // 1000 requests a video call; the audio call behind the center button passes 1001.
                makeCall(1000);
                break;
            case R.id.view_bottom_left://立即聊天
                UmengUtil.postUmeng("userdetail_behavior_chat");
                // Asks the unread-list helper about this user before the chat screen opens; no
                // callback is given, so nothing here waits for the answer.
                GetUnReadListTopUtils.getInstance().getUnReadTop(data.userid, null);
                ChatIntentManager.navToMiChatActivity(this, data);
                break;
            case R.id.view_bottom_center://中间
                // The center button's meaning is stored in its tag by setData and sayHi: 1 audio
                // call, 2 like (say hi), 3 gift; a null tag, when nothing has been rendered yet,
                // makes the click do nothing.
                Object object = ivBottomCenter.getTag();
                if (object != null) {
                    switch ((int) object) {
                        case 1:
                            UmengUtil.postUmeng("userdetail_behavior_call_audio");
                            makeCall(1001);
                            break;
                        case 2:
                            UmengUtil.postUmeng("userdetail_behavior_fabulous");
                            sayHi();
                            break;
                        case 3:
                            UmengUtil.postUmeng("userdetail_behavior_gift");
                            showGiftWindow(data.userid, root, AppConstants.IMMODE_TYPE_GIFT_SHOP);
                            break;
                    }
                }
                break;
            case R.id.view_audio://音频
                // The switch icon's tag tracks playback: null means nothing has played yet, true
                // means playing, so the click pauses and stops, and false means paused, so the
                // click plays again.
                Object tag = ivAudioSwitch.getTag();
                if (tag == null) {
                    playAudio();
                } else {
                    boolean isPlay = (boolean) tag;
                    if (isPlay) {
                        pausePlay();
                        AudioPlayManager.getInstance().stopPlay();
                    } else {
                        playAudio();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Clicks on the floating button are throttled to the first one in each 2-second window, so
        // repeated taps cannot send duplicate follow or add-friend requests.
        RxView.clicks(viewFloating)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (isSelf) {
                            new ShareBottomDialog(UserInfoDetailActivity.this, data.share).show(getSupportFragmentManager());
                        } else if (StringUtil.equals(data.sex, "1")) {
                            // The button is hidden before the follow request returns and shown
                            // again in onFail, so a failed follow can be retried.
                            viewFloating.setVisibility(View.GONE);
                            new FriendshipService().followUser(userId, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    UmengUtil.postUmeng("userdetail_behavior_follow");
                                    ToastUtil.showShortToastCenter("关注成功");
                                    viewFloating.setVisibility(View.GONE);
                                }

                                @Override
                                public void onFail(int errCode, String errMsg) {
                                    viewFloating.setVisibility(View.VISIBLE);
                                    // Error code -1 is treated as a network failure and gets a
                                    // fixed message; any other code shows the server's message.
                                    if (errCode == -1) {
                                        ToastUtil.showShortToastCenter("网络连接失败，请检查网络重试");
                                    } else {
                                        ToastUtil.showShortToastCenter(errMsg);
                                    }
                                }
                            });
                        } else if (StringUtil.equals(data.sex, "2")) {
                            // A female profile gets an add-friend dialog instead of a follow
                            // request; on success isfriend is set to "Y" on the in-memory record,
                            // so the button stays hidden if that record is rendered again.
                            showAddFriendWindow(userId, new ICallback() {
                                @Override
                                public void success() {
                                    if (data != null) {
                                        data.isfriend = "Y";
                                    }
                                    UmengUtil.postUmeng("userdetail_behavior_add_friend");
                                    viewFloating.setVisibility(View.GONE);
                                }

                                @Override
                                public void fail() {
                                    ToastUtil.showShortToastCenter("添加好友失败");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 拉黑/取消拉黑
     */
    private void addDenialUser() {
        // Which request is sent depends on isBlack; on success a DenialEvent with the user id and
        // the new state is posted so other screens can update, and isBlack is flipped locally
        // without reloading the profile.
        if (isBlack) {//取消拉黑
            new FriendshipService().revertDenial(userId, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    EventBus.getDefault().post(new DenialEvent(userId, false));
                    isBlack = false;
                    ToastUtil.showShortToastCenter(UserInfoDetailActivity.this, "已取消~");
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if (errCode == -1) {
                        ToastUtil.showShortToastCenter(UserInfoDetailActivity.this, "网络连接失败，请检查网络重试");
                    } else {
                        ToastUtil.showShortToastCenter(UserInfoDetailActivity.this, errMsg);
                    }
                }
            });
        } else {//拉黑
            new FriendshipService().denialUser(userId, new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    EventBus.getDefault().post(new DenialEvent(userId, true));
                    isBlack = true;

                    ToastUtil.showShortToastCenter(UserInfoDetailActivity.this, "拉黑成功~");
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if (errCode == -1) {
                        ToastUtil.showShortToastCenter(UserInfoDetailActivity.this, "网络连接失败，请检查网络重试");
                    } else {
                        ToastUtil.showShortToastCenter(UserInfoDetailActivity.this, errMsg);
                    }

                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Reports an analytics event each time a profile page opens.
        UmengUtil.postUmeng("userdetail_behavior_home");
        //获取礼物列表
        getGiftData();

        //获取用户信息
        OtherUserInfoReqParam infoReqParam = OtherUserInfoDB.getOtherUserInfo(data.userid);
        if (infoReqParam != null) {
            data = infoReqParam;
            setData(isSearch);
            if (!isSearch) {
                getUserInfoData();
            }
        } else {
            getUserInfoData();
        }

        // The tips request is only made while the stored counter is 0; its onSuccess writes 1, so
        // once a request succeeds, later openings skip it. MiChatApplication.isFull selects the
        // "greet" type instead of "information".
        if (new SPUtil("sys_setting").getInt(SPUtil.KEY_DAY_TIPS_NUMBER, 0) == 0) {
            if (!MiChatApplication.isFull) {
                getCustomTips("information");
            } else {
                getCustomTips("greet");
            }
        }

        //获取新用户张数视频卡
        getVideoCard();
    }

    public void setData(boolean issearch) {
        // Rendering is one-shot after a network result. Once a call with issearch true has run,
        // isHttpSuccess stays true, and later calls return here without touching the views until the
        // edit screen's return (onActivityResult) clears it.
        // A null data or an empty userid also skips rendering.
        if (data == null || TextUtils.isEmpty(data.userid) || isHttpSuccess) {
            return;
        }

        if (issearch) {
            isHttpSuccess = true;
        }

        // These three flags are set before any view is touched because the rest of this method and
        // the click handlers read them.
        isSelf = StringUtil.equals(data.userid, UserSession.getUserid());
        isMan = StringUtil.equals(data.sex, "1");
        isBlack = StringUtil.equals(data.isblack, "1");

        //toolbar
        ivToolbarRight.setImageResource(isSelf ? R.drawable.app_edit : R.drawable.more);

        tvName.setText(StringUtil.show(data.nickname));
        tvId.setText("ID：" + StringUtil.show(data.usernum));
        // Area takes priority over city; city is only used when area is null.
        tvAddress.setText(StringUtil.show(data.area != null ? data.area : data.city));
        tvAge.setText(StringUtil.show(data.age));
        ivSex.setImageResource(isMan ? R.drawable.common_icon_man : R.drawable.common_icon_woman);
        viewSexBg.setBackgroundResource(isMan ? R.drawable.base_bg_43baf9_solid_8 : R.drawable.base_bg_ff6799_solid_8);
        if (StringUtil.equals(data.online, "1")) {
            tvOnline.setText("在线");
            tvOnline.setTextColor(getResources().getColor(R.color.base_color_36ff27));
        } else {
            tvOnline.setText("离线");
            tvOnline.setTextColor(getResources().getColor(R.color.base_color_f42170));
        }

        if (!TextUtils.isEmpty(data.height)) {
            tvInfoHeight.setText(data.height + "CM");
        }

        // The income code is 1-based, and "0" or empty means undisclosed. For example, "3" becomes
        // index 2, "5000-8000元"; a code past the table, such as "9" giving index 8, falls back to
        // the first entry.
        if (!StringUtil.isEmpty(data.income) && !data.income.equals("0")) {
            int incomeId = StringUtil.parseInteger(data.income, 1) - 1;
            String incomeStr;
            String[] incomes = {"3000以下", "3000-5000元", "5000-8000元", "8000-12000元", "12000-15000元", "15000-20000元", "20000-50000元", "50000元上"};
            if (incomeId < 0 || incomeId >= incomes.length) {
                incomeStr = incomes[0];
            } else {
                incomeStr = incomes[incomeId];
            }
            tvInfoIncome.setText(StringUtil.show(incomeStr));
        } else {
            tvInfoIncome.setText("保密");
        }

        // Same 1-based lookup as income: "3" gives index 2, "本科"; "0" or empty shows "保密", and
        // out-of-range codes fall back to the first entry.
        if (!StringUtil.isEmpty(data.edu) && !data.edu.equals("0")) {
            int edufomId = StringUtil.parseInteger(data.edu, 1) - 1;
            String edufomStr;
            String[] edufoms = {"高中", "大专", "本科", "硕士", "博士", "15000-20000元", "其他"};
            if (edufomId < 0 || edufomId >= edufoms.length) {
                edufomStr = edufoms[0];
            } else {
                edufomStr = edufoms[edufomId];
            }
            tvInfoEducation.setText(StringUtil.show(edufomStr));
        } else {
            tvInfoEducation.setText("保密");
        }

        // Housing code, 1-based: "2" gives index 1, "与父母同住"; any code outside 1–4 falls back to
        // "已购房".
        if (!StringUtil.isEmpty(data.house) && !data.house.equals("0")) {
            int houseId = StringUtil.parseInteger(data.house, 1) - 1;
            String houseStr;
            String[] houses = {"已购房", "与父母同住", "租房", "其他"};

            if (houseId < 0 || houseId >= houses.length) {
                houseStr = houses[0];
            } else {
                houseStr = houses[houseId];
            }
            tvInfoHouse.setText(StringUtil.show(houseStr));
        } else {
            tvInfoHouse.setText("保密");
        }

        // Marital code, 1-based, with three entries: "3" gives "已婚", while "4" or above falls back
        // to "单身".
        if (!StringUtil.isEmpty(data.married) && !data.married.equals("0")) {
            int marryId = StringUtil.parseInteger(data.married, 1) - 1;
            String marryStr;
            String[] marries = {"单身", "未婚", "已婚"};
            if (marryId < 0 || marryId >= marries.length) {
                marryStr = marries[0];
            } else {
                marryStr = marries[marryId];
            }
            tvInfoMarriage.setText(StringUtil.show(marryStr));
        } else {
            tvInfoMarriage.setText("保密");
        }

        tvInfoAutograph.setText("个性签名：" + StringUtil.show(data.memotext));

        // Builds one sentence about the partner the user wants from the condition codes, each with
        // its own 1-based table. For example, age "2", height "0", income empty, edu "3" and is_yd
        // "2" give "我想找年龄22-25岁的，身高不是很在意，对收入没有要求，学历本科，不能接受异地恋。".
        StringBuffer stringBuffer = new StringBuffer();
        if (data.condition != null) {

            if (!StringUtil.isEmpty(data.condition.age) && !data.condition.age.equals("0")) {
                int ageId = StringUtil.parseInteger(data.condition.age, 1) - 1;
                String ageStr;
                String[] ages = {"18-21岁", "22-25岁", "26-30岁", "31-35岁", "36-40岁", "41岁以上"};
                if (ageId < 0 || ageId >= ages.length) {
                    ageStr = ages[0];
                } else {
                    ageStr = ages[ageId];
                }
                stringBuffer.append("我想找年龄" + ageStr + "的，");
            } else {
                stringBuffer.append("我想找年龄差不多的，");
            }

            if (!StringUtil.isEmpty(data.condition.height) && !data.condition.height.equals("0")) {
                int heightId = StringUtil.parseInteger(data.condition.height, 1) - 1;
                String heightStr;
                String[] heights = {"150cm-160cm", "160cm-170cm", "170cm-180cm", "180cm-190cm", "190cm-200cm", "200cm以上"};
                if (heightId < 0 || heightId >= heights.length) {
                    heightStr = heights[0];
                } else {
                    heightStr = heights[heightId];
                }
                stringBuffer.append("身高" + heightStr + "的，");
            } else {
                stringBuffer.append("身高不是很在意，");
            }

            if (!StringUtil.isEmpty(data.condition.income) && !data.condition.income.equals("0")) {
                int incomeId = StringUtil.parseInteger(data.condition.income, 1) - 1;
                String incomeStr;
                String[] incomes = {"3000以下", "3000-5000元", "5000-8000元", "8000-12000元", "12000-15000元", "15000-20000元", "20000-50000元", "50000元上"};

                if (incomeId < 0 || incomeId >= incomes.length) {
                    incomeStr = incomes[0];
                } else {
                    incomeStr = incomes[incomeId];
                }
                stringBuffer.append("收入" + incomeStr + "，");
            } else {
                stringBuffer.append("对收入没有要求，");
            }
            if (!StringUtil.isEmpty(data.condition.edu) && !data.condition.edu.equals("0")) {
                int eduId = StringUtil.parseInteger(data.condition.edu, 1) - 1;
                String eduStr;
                String[] edus = {"高中", "大专", "本科", "硕士", "博士", "15000-20000元", "其他"};
                if (eduId < 0 || eduId >= edus.length) {
                    eduStr = edus[0];
                } else {
                    eduStr = edus[eduId];
                }
                stringBuffer.append("学历" + eduStr + "，");
            } else {
                stringBuffer.append("学历无所谓，");
            }

            // Unlike the other parts, a missing or "0" long-distance code adds nothing, so the
            // sentence then ends with the comma left by the education part.
            if (!StringUtil.isEmpty(data.condition.is_yd) && !data.condition.is_yd.equals("0")) {
                int isydId = StringUtil.parseInteger(data.condition.is_yd, 1) - 1;
                String isydStr;
                String[] isyds = {"能接受异地恋。", "不能接受异地恋。"};
                if (isydId < 0 || isydId >= isyds.length) {
                    isydStr = isyds[0];
                } else {
                    isydStr = isyds[isydId];
                }
                stringBuffer.append(isydStr);
            }
        } else {
            // With no condition object at all, a fixed default sentence is shown instead of the
            // piecewise one.
            stringBuffer.append("我想找年龄差不多的，身高不是很在意，对收入没要求，学历无所谓，可以接受异地恋");
        }

        tvInfoRequirement.setText(StringUtil.show(stringBuffer.toString()));

        // Male profiles show userlevel, visible only when MiChatApplication.showlevel is 1; female
        // profiles show star_level and are always visible.
        if (isMan) {
            tvGrade.setText(StringUtil.show(data.userlevel));
            viewGrade.setVisibility(MiChatApplication.showlevel == 1 ? View.VISIBLE : View.GONE);
        } else {
            tvGrade.setText(StringUtil.show(data.star_level));
            viewGrade.setVisibility(View.VISIBLE);
        }

        // vip
        Glide.with(MiChatApplication.getContext())
                .load(data.vipicon)
                .into(ivVip);
        // The VIP icon is loaded every time, but only shown for male profiles whose is_vip is not
        // "0", null included.
        ivVip.setVisibility(isMan && !StringUtil.equals("0", data.is_vip) ? View.VISIBLE : View.GONE);

        // Own profile: share. Opposite sex: the follow button (male profile, not yet followed) or
        // the add-friend button (female profile, not yet a friend), each hidden during app check.
        // A same-sex profile that is not one's own leaves the button as it was.
        if (isSelf) {//自己
            ivFloating.setImageResource(R.drawable.app_userinfo_share);
            tvFloating.setText("分享");
            viewFloating.setVisibility(View.VISIBLE);

        } else if (!StringUtil.equals(data.sex, UserSession.getUserSex())) {//非自己且非同性
            if (isMan) {
                if (!StringUtil.isTrue(data.isfollow)) {
                    ivFloating.setImageResource(R.drawable.app_userinfo_love);
                    tvFloating.setText("关注");
                    setVerifyVisibility(viewFloating);
                } else {
                    viewFloating.setVisibility(View.GONE);
                }
            } else {
                if (!StringUtil.isTrue(data.isfriend)) {
                    ivFloating.setImageResource(R.drawable.app_userinfo_add);
                    tvFloating.setText("加好友");
                    setVerifyVisibility(viewFloating);
                } else {
                    viewFloating.setVisibility(View.GONE);
                }
            }
        }

        //语音介绍
        int memotime = StringUtil.parseInteger(data.memomemotime, 0);
        KLog.d("ylol>>>userinfo  memomemotime = " + data.memomemotime);
        KLog.d("ylol>>>userinfo  memoSound = " + data.memoSound);

        // Both a positive length and a sound URL are required; when both are present the
        // introduction starts playing as soon as the page renders.
        if (memotime > 0 && !TextUtils.isEmpty(data.memoSound)) {
            tvAudioTime.setText(TimeUtil.millis2StringForms(memotime * 1000));
            viewAudio.setVisibility(View.VISIBLE);
            playAudio();
        } else {
            viewAudio.setVisibility(View.GONE);
        }

        // Config.showDetailAudio turns the center button into an audio call. Otherwise it is a
        // gift button if this user has already been greeted, or a like button if not; the tag
        // records which, for onViewClicked.
        if (Config.showDetailAudio) {
            ivBottomCenter.setImageResource(R.drawable.app_userinfo_call);
            tvBottomCenter.setText("电话");
            ivBottomCenter.setTag(1);
        } else if (StringUtil.isTrue(data.isgreeting)) {
            //已打过招呼，显示礼物
            ivBottomCenter.setImageResource(R.drawable.app_userinfo_gift);
            tvBottomCenter.setText("礼物");
            ivBottomCenter.setTag(3);
        } else {
            //未打过招呼，显示点赞
            ivBottomCenter.setImageResource(R.drawable.app_userinfo_zan);
            tvBottomCenter.setText("点赞");
            ivBottomCenter.setTag(2);
        }

        updateVideoImg();

        // Chat needs an opposite-sex profile that is neither the viewer's own nor blacklisted; the
        // center and video buttons also need app check to be off.
        viewBottomLeft.setVisibility((!StringUtil.equals(data.sex, UserSession.getUserSex()) && !isSelf && !isBlack) ? View.VISIBLE : View.GONE);
        viewBottomCenter.setVisibility((!StringUtil.equals(MiChatApplication.isappcheck, "1") && !StringUtil.equals(data.sex, UserSession.getUserSex()) && !isSelf && !isBlack) ? View.VISIBLE : View.GONE);
        viewBottomRight.setVisibility((!StringUtil.equals(MiChatApplication.isappcheck, "1") && !StringUtil.equals(data.sex, UserSession.getUserSex()) && !isSelf && !isBlack) ? View.VISIBLE : View.GONE);
        viewBottom.setVisibility(View.VISIBLE);

        setBanner();

        //标签
        setLabel();

        //动态视频
        //动态
        setTrend();

        //礼物列表
        setGiftList();

        // The guard section is only requested on a render marked as final, which is either a
        // server result or a cached render in search mode.
        if (issearch)
            getGuard();
    }

    //音频操作
    private static final int PLAY_TIME = 10;
    public final int WHAT_PLAY = 10;
    /**
     * Drives the countdown shown during playback. Each PLAY_TIME message carries the seconds left;
     * while that is 0 or more it is shown and the next message, one second lower, is queued 1000
     * ms later. A length of 5 shows 5, 4, 3, 2, 1, 0, and the message carrying -1 pauses the views
     * and stops the player.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PLAY_TIME) {
                int time = (int) msg.obj;
                if (time >= 0) {
                    tvAudioTime.setText(TimeUtil.millis2StringForms(time * 1000));
                    Message message = new Message();
                    message.what = PLAY_TIME;
                    message.obj = time - 1;
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    pausePlay();
                    AudioPlayManager.getInstance().stopPlay();
                }
            }
        }
    };

    /**
     * The player's onStart callback, not this call, sets the playing state, starts the wave
     * animation and queues the first countdown message; a failure thrown at start only shows a
     * toast and resets the views through pausePlay.
     */
    private void playAudio() {
        int timeLength = StringUtil.parseInteger(data.memomemotime, 0);
        try {
            AudioPlayManager.getInstance(true).startPlay(this, Uri.parse(data.memoSound), new IAudioPlayListener() {
                @Override
                public void onStart(Uri uri) {
                    ivAudioSwitch.setTag(true);
                    ivAudioSwitch.setImageResource(R.drawable.app_userinfo_audio_play);
                    tvAudioTime.setText(TimeUtil.millis2StringForms(timeLength * 1000));
                    // The wave image's background is cast to AnimationDrawable; the null check
                    // skips the animation when no background is set.
                    AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getBackground();
                    if (animationDrawable != null) {
                        animationDrawable.start();
                    }

                    Message message = new Message();
                    message.what = PLAY_TIME;
                    message.obj = timeLength;
                    handler.sendMessage(message);
                }

                @Override
                public void onStop(Uri uri) {
                    pausePlay();
                }

                @Override
                public void onComplete(Uri uri) {
                    pausePlay();
                }
            });
        } catch (Exception e) {
            ToastUtil.showShortToastCenter("音频播放错误");
            pausePlay();
        }

    }

    private void pausePlay() {
        // Removing pending PLAY_TIME messages stops the countdown; without this an old countdown
        // could keep ticking after a pause and stop playback later.
        handler.removeMessages(PLAY_TIME);

        // Resets the controls to paused: tag false, pause icon, animation rewound to frame 0 and
        // stopped, and the label back to the full length.
        int timeLength = StringUtil.parseInteger(data.memomemotime, 0);
        ivAudioSwitch.setTag(false);
        ivAudioSwitch.setImageResource(R.drawable.app_userinfo_audio_pause);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getBackground();
        if (animationDrawable != null) {
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
        }
        tvAudioTime.setText(TimeUtil.millis2StringForms(timeLength * 1000));
    }

    private void updateVideoImg() {
        //根据是否可用视频卡更新视频按钮
        tvBottomRight.setText(data.isCanUseCard() ? "1张视频卡\n免费视频" : "与TA视频");
        viewBottomRight.setBackgroundResource(data.isCanUseCard() ? R.drawable.base_bg_ffac00_f7c41c_22_angle_90 : R.drawable.base_bg_f42170_ff5c8c_22_angle_90);
    }

    private void sayHi() {
        // On success the center button becomes the gift button (tag 3), and the text the server
        // returns is sent to this user as a chat message through SendMessage, bound to this page
        // with a weak reference.
        new SettingService().SayHiMessage(data.userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ivBottomCenter.setImageResource(R.drawable.app_userinfo_gift);
                tvBottomCenter.setText("礼物");
                ivBottomCenter.setTag(3);
                SendMessage.getInstance().bindData(userId, new WeakReference<Context>(UserInfoDetailActivity.this));
                SendMessage.getInstance().sendTextMsg(StringUtil.show(result));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Error code 100 is handled as "no greeting set" and offers to open the greeting
                // settings; any other error is shown as a toast.
                if (errCode == 100) {
                    tipsDialog();
                } else {
                    ToastUtil.showLongToastCenter(errMsg);
                }
            }
        });
    }

    private void tipsDialog() {
        AlertDialog alertDialog = new AlertDialog(this).builder();
        alertDialog.setMsg("您还未设置招呼语，是否前去设置？");
        alertDialog.setPositiveButton("马上", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeIntentManager.navtoSayHiTipsActivity(UserInfoDetailActivity.this);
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
     * Type 1000 is a video call and 1001 an audio call, as chosen in onViewClicked. The video
     * card's time is copied into the static CallConfig.videoCardTime before the call starts, but
     * only when the profile carries call info.
     */
    private void makeCall(int type) {
        SendCallCustomParam request = new SendCallCustomParam();
        request.userid = data.userid;
        request.sex = data.sex;
        request.headpho = data.headpho;
        request.soundprice = data.soundprice;
        request.videoprice = data.videoprice;
        request.nickname = data.nickname;

        if (data.getCall() != null) {
            CallConfig.videoCardTime = data.getCall().getCardtime();
        }

        // The call itself is started through the shared MiChatActivity instance, passing
        // "userinfo" and whether a free video card can be used.
        MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(this, type, request.userid, "userinfo", data.isCanUseCard());
    }


    private void setLabel() {
        String labelText;
        String labelTitle;
        // Male profiles show the tags they like, female profiles their own tags; the title changes
        // between "我" and "TA" depending on isSelf.
        if (isMan) {
            labelText = data.likelabel;
            labelTitle = isSelf ? "我喜欢的标签" : "TA喜欢的标签";
        } else {
            labelText = data.label;
            labelTitle = isSelf ? "我的标签" : "TA的标签";
        }

        tvLabelTitle.setText(StringUtil.show(labelTitle));

        //标签处理
        if (!TextUtils.isEmpty(labelText)) {
            if (flowLabel.getChildCount() > 0) {
                flowLabel.removeAllViews();
            }
            // Tags are separated by "|", and empty pieces are skipped, so "a||b" gives two tag
            // views.
            String[] labels = StringUtil.dataToArray(labelText, "|");
            for (String label : labels) {
                if (!TextUtils.isEmpty(label)) {
                    UserInfoDetailLabel labelView = new UserInfoDetailLabel(this);
                    labelView.setText(StringUtil.show(label));
                    flowLabel.addView(labelView);
                }
            }
            viewLabel.setVisibility(View.VISIBLE);
        } else {
            viewLabel.setVisibility(View.GONE);
        }
    }

    private void setGiftList() {
        // The gift row stays hidden during app check, when the list is null or empty, when
        // guardian_gift is true, or when giftscount is "0"; otherwise it is a horizontal list, and
        // tapping any item opens the full gift screen.
        if (StringUtil.isTrue(MiChatApplication.isappcheck) || data.giftsList == null || data.giftsList.size() == 0 || (StringUtil.isTrue(data.guardian_gift)) || StringUtil.equals(data.giftscount, "0")) {
            viewGift.setVisibility(View.GONE);
        } else {
            UserInfoGiftAdapter adapter = new UserInfoGiftAdapter(R.layout.item_userinfo_gift, data.giftsList);
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rvGift.setLayoutManager(manager);
            rvGift.setAdapter(adapter);
            viewGift.setVisibility(View.VISIBLE);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomeIntentManager.navToOtherUserInfoGifts(UserInfoDetailActivity.this, userId, data.isexclusivegift);
                }
            });
        }
    }

    private void setTrend() {
        // With no trends both sections are hidden and neither list is set up.
        if (data.trendsList == null || data.trendsList.size() <= 0) {
            viewTrendVideo.setVisibility(View.GONE);
            viewTrend.setVisibility(View.GONE);
        } else {
            List<OtherUserInfoTrends> picData = new ArrayList<>();
            List<OtherUserInfoTrends> videoData = new ArrayList<>();


            // With Config.enableUserInfoTrend set, trends are split by isvideo == "1" into a video
            // list and a picture list, and null entries are dropped; without it, everything, null
            // entries included, goes into the picture list.
            if (Config.enableUserInfoTrend) {
                for (OtherUserInfoTrends trends : data.trendsList) {
                    if (trends != null) {
                        if (StringUtil.equals(trends.isvideo, "1")) {
                            videoData.add(trends);
                        } else {
                            picData.add(trends);
                        }
                    }
                }
            } else {
                picData.addAll(data.trendsList);
            }

            if (videoData.size() > 0) {
                UserInfoTrendAdapter adapter = new UserInfoTrendAdapter(R.layout.item_userinfo_trend, videoData);
                LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                rvTrendVideo.setLayoutManager(manager);
                rvTrendVideo.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<OtherUserInfoTrends> it = adapter.getData();
                        // The position is checked against the adapter's current size before the
                        // video list opens at that index.
                        if (data != null && it.size() - 1 >= position) {
                            UserIntentManager.navToVideoList(UserInfoDetailActivity.this, adapter.getData(), position);
                        }
                    }
                });
                tvTrendVideoCount.setText("" + videoData.size());
            }
            if (picData.size() > 0) {
                UserInfoTrendAdapter adapter = new UserInfoTrendAdapter(R.layout.item_userinfo_trend, picData);
                LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                rvTrend.setLayoutManager(manager);
                rvTrend.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeIntentManager.navToOtherUserInfoThends(UserInfoDetailActivity.this, userId);
                    }
                });
                tvTrendCount.setText("" + picData.size());
            }
            // Each section is shown only when its list has at least one entry, so a profile with
            // only video trends shows only the video row.
            viewTrendVideo.setVisibility(videoData.size() > 0 ? View.VISIBLE : View.GONE);
            viewTrend.setVisibility(picData.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @BindView(R.id.banner)
    MZBannerView banner;

    private void setBanner() {
        // The banner is made square at the screen width, so photos take up the full width at a 1:1
        // ratio.
        int width = CommonUtils.getScreenWidth();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width = width;
        params.height = width;
        banner.setLayoutParams(params);
        // Pages are only set when photosList is non-null and getBannerData produces at least one
        // entry; otherwise the banner keeps whatever it showed before.
        if (data.photosList != null) {
            getBannerData(data.photosList);
            if (bannerlist != null && bannerlist.size() > 0) {
                banner.setPages(bannerlist, new MZHolderCreator<BannerPageHolder>() {
                    @Override
                    public BannerPageHolder createViewHolder() {
                        return new BannerPageHolder();
                    }
                });
            }
        }

    }

    /**
     * Binds one banner page: every page loads its image into the cover, a video page shows a play
     * button that opens the video player, and a photo page opens a full-screen preview on tap.
     */
    public final class BannerPageHolder implements MZViewHolder<UserHeadphoBean> {
        private ImageView headcover;
        private ImageView startpreview;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner, null);
            startpreview = (ImageView) view.findViewById(R.id.record_preview);
            headcover = (ImageView) view.findViewById(R.id.cover);
            return view;
        }

        @Override
        public void onBind(Context context, final int position, final UserHeadphoBean data) {
            startpreview.setVisibility(View.VISIBLE);
            headcover.setVisibility(View.VISIBLE);
            Glide.with(MiChatApplication.getContext()).load(data.getHeadpho()).error(R.color.base_color_d7d7d7).placeholder(R.color.base_color_d7d7d7).into(headcover);
            if (data.isIsvideo()) {
                startpreview.setVisibility(View.VISIBLE);
                startpreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserIntentManager.navBaseVideoActivity(UserInfoDetailActivity.this, data.getVideourl(), data.getHeadpho());
                    }
                });
            } else {
                startpreview.setVisibility(View.GONE);
                headcover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview list is built from the whole bannerlist in order, so the
                        // tapped page's position is also its index in that list.
                        List<String> strings = new ArrayList<>();
                        for (UserHeadphoBean photoModel : bannerlist) {
                            strings.add(photoModel.getHeadpho());
                        }
                        UserIntentManager.navToHeadphoPreviewActivity(UserInfoDetailActivity.this, strings, position);
                    }
                });
            }
        }
    }

    /**
     * Shared data source for the banner; getBannerData clears and refills it, and the photo pages
     * read it when building a preview.
     */
    private List<UserHeadphoBean> bannerlist = new ArrayList<>();//轮播图的数据源

    private List<UserHeadphoBean> getBannerData(List<PhotoModel> list) {
        // Clearing first keeps a second render from adding every page twice.
        bannerlist.clear();
        UserHeadphoBean headphoBeanPic = new UserHeadphoBean();
        headphoBeanPic.setIsvideo(false);
        // At most one lead page is added, in order of preference: the intro video (with videoimg
        // as its cover), then midleheadpho, headpho and smallheadpho. Every photo from the list
        // follows it, so 3 photos and a video make 4 pages.
        if (!StringUtil.isEmpty(data.videourl)) {
            bannerlist.add(new UserHeadphoBean(true, data.videoimg, data.videourl));
        } else if (!StringUtil.isEmpty(data.midleheadpho)) {
            bannerlist.add(new UserHeadphoBean(false, data.midleheadpho));
        } else if (!StringUtil.isEmpty(data.headpho)) {
            bannerlist.add(new UserHeadphoBean(false, data.headpho));
        } else if (!StringUtil.isEmpty(data.smallheadpho)) {
            bannerlist.add(new UserHeadphoBean(false, data.smallheadpho));
        }
        if (list.size() != 0) {
            for (PhotoModel photoModel : list) {
                bannerlist.add(new UserHeadphoBean(false, photoModel.url));
            }
        }
        return bannerlist;
    }

    //获取用戶信息
    private void getUserInfoData() {
        // Search mode looks the user up by the searched user number in a fresh request; otherwise
        // the header flags are set on the current record itself and it is sent as the request.
        // Either success replaces data and renders it as final through setData(true).
        if (isSearch) {
            OtherUserInfoReqParam params = new OtherUserInfoReqParam();
            params.usernum = searchContent;
            params.getgiftheader = "Y";
            params.gethonorheader = "Y";
            params.getphotoheader = "Y";
            params.gettrendheader = "Y";

            new UserService().getUserinfoByUserNum(params, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam returnvalue) {
                    if (returnvalue != null) {
                        data = returnvalue;
                        setData(true);
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // On failure the page keeps whatever it already shows; -1 gets the
                    // network-failure string resource and other codes get the server message.
                    if (errCode == -1) {
                        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.net_fail));
                    } else {
                        ToastUtil.showShortToastCenter(StringUtil.show(errMsg));
                    }
                }
            });
        } else {
            data.getphotoheader = "Y";
            data.gettrendheader = "Y";
            data.gethonorheader = "Y";
            data.getgiftheader = "Y";
            new UserService().getUserinfo(data, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam infoReqparam) {
                    Log.d("tag123", "onSuccess: infoReqparam = " + infoReqparam);
                    if (infoReqparam != null) {
                        data = infoReqparam;
                        setData(true);
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if (errCode == -1) {
                        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.net_fail));
                    } else {
                        ToastUtil.showShortToastCenter(errMsg);
                    }
                }
            });
        }
    }

    //获取守护
    public void getGuard() {
        // The guard section is hidden without a request for male profiles, during app check, or
        // when guardian_gift is "1".
        if (isMan || StringUtil.equals(MiChatApplication.isappcheck, "1") || (data != null && !TextUtils.isEmpty(data.guardian_gift) && StringUtil.equals(data.guardian_gift, "1"))) {
            viewGuard.setVisibility(View.GONE);
            return;
        }

        new UserService().getUserGuard(userId, new ReqCallback<GuardBean>() {
            @Override
            public void onSuccess(GuardBean returnvalue) {
                if (returnvalue != null && returnvalue.getList() != null && returnvalue.getList().size() > 0) {
                    UserInfoGuardAdapter adapter = new UserInfoGuardAdapter(R.layout.item_userinfo_guard, returnvalue.getList());
                    LinearLayoutManager manager = new LinearLayoutManager(UserInfoDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    rvGuard.setLayoutManager(manager);
                    rvGuard.setAdapter(adapter);
                    // The send-guard-gift button only appears on other users' profiles; an empty
                    // or failed result hides the section.
                    ivGuard.setVisibility(!isSelf ? View.VISIBLE : View.GONE);
                    viewGuard.setVisibility(View.VISIBLE);
                } else {
                    viewGuard.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                viewGuard.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取验证打招呼对话
     **/
    private void getCustomTips(String type) {
        new SettingService().getCoutomTips(type, new ReqCallback<CustomTips>() {
            @Override
            public void onSuccess(CustomTips returnvalue) {
                // Only success writes 1 to the counter that initData checks, so after a failure
                // the request is made again on the next page opening.
                new SPUtil("sys_setting").put(SPUtil.KEY_DAY_TIPS_NUMBER, 1);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    //获取新用户张数视频卡
    public void getVideoCard() {
        long loginUserTime = new SPUtil("sys_setting").getLong(SPUtil.KEY_NEW_USER_TIME);
        // A new user is one whose stored login time is less than 86400000 ms, 24 hours, before
        // now.
        boolean isNewUser = System.currentTimeMillis() - loginUserTime < 86400000L;
        boolean hasReceiveNewCard = new SPUtil("sys_setting").getBoolean(SPUtil.KEY_RECEIVE_NEW_CARD, false);

        // The card is only requested when cards are enabled, the user is new, no card has been
        // received before, and the logged-in user's sex is "1".
        if (!CallConfig.enableCard || !isNewUser || hasReceiveNewCard || !StringUtil.equals("1", UserSession.getUserSex())) {
            return;
        }

        new UserService().getCard(new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive after the page has closed, so the received flag and the
                // dialog are only handled while the activity is still alive; an empty response
                // text is replaced by a default message.
                if (!isFinishing() && !isDestroyed()) {
                    new SPUtil("sys_setting").put(SPUtil.KEY_RECEIVE_NEW_CARD, true);
                    String content = TextUtils.isEmpty(result) ? "恭喜您领取一张免费视频卡，可免费与她视频1分钟" : result;
                    ConfirmDialog.Builder builder = new ConfirmDialog.Builder(UserInfoDetailActivity.this)
                            .content(content)
                            .isSingle(true);
                    ConfirmDialog dialog = builder.build();
                    dialog.show();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }
}
