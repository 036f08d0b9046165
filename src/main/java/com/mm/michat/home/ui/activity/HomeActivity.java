/*
 * Runs the main tabbed home screen. It builds the bottom tab bar and the ViewPager pages from
 * system parameters, first from a JSON string cached in preferences and then from a network
 * refresh. It keeps tab badges, the selected tab index and several static application flags in
 * step through EventBus events. initView starts the parameter, self-profile and admin-list
 * requests and a location request that stops after its first successful fix. initData schedules a
 * delayed overlay-permission check and a timer that later fetches a queue of automatic messages
 * and sends one per interval. Invite, sign-in, new-user gift, gift animation, logout and
 * tab-switch events arrive on the main thread through subscribers registered in onCreate and
 * unregistered in onDestroy.
 */
package com.mm.michat.home.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mm.framework.klog.KLog;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;
import com.mm.michat.R;
import com.mm.michat.animal.giftanimal.ChatGiftAnimation;
import com.mm.michat.animal.giftanimal.FastCallBack;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.BaseFragmentPagerAdapter;
import com.mm.michat.base.ui.widget.RermissionSetDialog;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.MyVibrator;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.ServiceUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.impush.IMEventService;
import com.mm.michat.base.utils.impush.MichatPushManager;
import com.mm.michat.base.utils.manager.UpdateManager;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.chat.entity.NewPeopleGiftBean;
import com.mm.michat.chat.entity.YaoQingBean;
import com.mm.michat.chat.event.MissCallEvent;
import com.mm.michat.chat.event.RefreshConversationEvent;
import com.mm.michat.chat.event.RefreshHallEvent;
import com.mm.michat.chat.event.RefreshRecommendEvent;
import com.mm.michat.chat.event.SendGiftsEvent;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.chat.utils.manager.ChatIntentManager;
import com.mm.michat.common.KeepLiveService.LiveServiceA;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.control.UserLoginService;
import com.mm.michat.common.entity.TabEntity;
import com.mm.michat.common.widget.CustomPopWindow;
import com.mm.michat.home.entity.AutoMessage;
import com.mm.michat.home.entity.CustomTips;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.entity.QianDaoBean;
import com.mm.michat.home.entity.ZixAd;
import com.mm.michat.home.event.CloseHomeEvent;
import com.mm.michat.home.event.IsVisibleToUserEvent;
import com.mm.michat.home.event.PopupXqYaoQingEvent;
import com.mm.michat.home.event.RefreshFriendEvent;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.fragment.ConversationFragment;
import com.mm.michat.home.ui.fragment.HallFragment;
import com.mm.michat.home.ui.fragment.MainFragment;
import com.mm.michat.home.ui.fragment.PersonalFragment;
import com.mm.michat.home.ui.fragment.PersonalFragment3T;
import com.mm.michat.home.ui.fragment.TrendsListFragmentTT;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.liveroom.event.LiveToMainTabEvent;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.new_message_db.ConversionBean;
import com.mm.michat.new_message_db.ConversionDB;
import com.mm.michat.personal.entity.PersonalHintTime;
import com.mm.michat.personal.entity.PersonalInfo;
import com.mm.michat.personal.entity.PersonalListBean;
import com.mm.michat.personal.entity.SysParamBean;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.event.IntallEvent;
import com.mm.michat.personal.service.SettingService;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TencentLocationListener so that onLocationChanged and onStatusUpdate receive the
 * results of the request made in getLocation.
 */
public class HomeActivity extends MichatBaseActivity implements TencentLocationListener {

    /**
     * Bottom tab bar. Its tab indexes serve both as ViewPager page indexes and as the badge
     * positions passed to showRedAndMsgnum.
     */
    public CommonTabLayout bottomCommonTabsIndicator;
    /**
     * Shows one page per entry in fragments. setdata replaces its adapter each time the tab layout
     * is rebuilt.
     */
    public ViewPager viewPger;
    String TAG = getClass().getSimpleName();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Index of the selected tab. It is static, so its value outlives any one instance.
     * getIntentData and onNewIntent set it from the "location" extra, and onPageSelected updates
     * it on every page change. onResume, onTabReselect and setdata read it.
     */
    public static int currentlLocation = 0;

    /**
     * Message code for the overlay-permission check, which initData posts 3000 ms after start.
     */
    public static final int WHAT_PERMISSION = 10;
    /**
     * Timers driven by mHandler: mRunnable times out an invite, mRunnable1 paces automatic
     * messages, and mRunnable2 delays fetching the auto-message list. Each is created on first use
     * and then reposted.
     */
    MyRunnable mRunnable;
    MyRunnable1 mRunnable1;
    MyRunnable2 mRunnable2;
    /**
     * Sign-in dialog built by showQiandaoDialog. Its commit button dismisses the dialog through
     * this field before calling qiandao.
     */
    private AlertDialog closeDialog;
    /**
     * Popup built by showNewPeopleGift. While it is showing, mHandler skips the permission dialog.
     */
    private CustomPopWindow newPeopleGiftWindow;

    FriendshipService friendshipService = new FriendshipService();
    UserService userService = new UserService();

    /**
     * Taken from the "background" extra. A value of 1 makes initView move the task to the back
     * once its requests are started.
     */
    int background = 0;


    /**
     * Times of the previous and latest reselect of the current tab. Each reselect shifts them
     * along so onTabReselect can measure the gap between taps.
     */
    long mLastTime = 0;
    long mCurTime = 0;

    /**
     * Phone-binding banner views. The banner is shown while UserSession reports no mobile number,
     * checked in initPersonalInfo and again in onRestart.
     */
    ImageView iv_close;
    RelativeLayout ll_band_phone;
    TextView tv_bind;
    TextView tv_bind_content;

    /**
     * Main-looper handler for every timer in this class and for the delayed permission check.
     * onDestroy drops all of its pending callbacks and messages.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the new-user gift popup is up when the 3 s delay ends, the permission dialog is
            // dropped for this launch, not retried.
            if (msg.what == WHAT_PERMISSION) {
                if (newPeopleGiftWindow != null && newPeopleGiftWindow.isShowing()) {
                    return;
                }
                showPermission();
            }
        }
    };


    // Tencent LBS 初始化
    private TencentLocationManager mLocationManager;
    /**
     * Requested at administrative-area level, so results carry the region names that
     * onLocationChanged reads.
     */
    private TencentLocationRequest mLocationRequest;

    /**
     * The starting tab comes from the "location" extra. The default is Config.homeDefIndex when
     * that is zero or more, and 0 otherwise, so homeDefIndex -1 with no extra gives tab 0. Values
     * above PERSONALP are lowered to PERSONALP, but negative extras are not raised.
     */
    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        currentlLocation = intent.getIntExtra("location",
                Config.homeDefIndex >= 0 ? Config.homeDefIndex : 0);
        if (currentlLocation > MiChatApplication.PERSONALP) {
            currentlLocation = MiChatApplication.PERSONALP;
        }

        background = intent.getIntExtra("background", 0);
        super.getIntentData();
        // A true "type" extra marks a launch from a push notification. The click is handled by a
        // post to mHandler, so it runs after the current setup step returns, and only if the push
        // manager holds content at that moment.
        boolean fromPushClick = intent.getBooleanExtra("type", false);
        if (fromPushClick) {
            if (MichatPushManager.getInstance().getPushContent() != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MichatPushManager.getInstance().notificationMessageClicked(HomeActivity.this);
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Starts every piece of first-screen work in order. It marks the home screen as connected,
     * sends the admin-list request, handles any chat target in the intent, prepares location,
     * applies cached system parameters and then requests fresh ones. Finally it may move to the
     * back and loads the user's own profile, badges and location.
     */
    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        MiChatApplication.isConnectedHomeActivity = true;
        // When the stored daily open number is exactly 1, the daily tips counter is reset to 0 so
        // that onTabSelect can request tips again.
        if (new SPUtil("sys_setting").getInt(SPUtil.KEY_DAY_OPEN_NUMBER, 0) == 1) {
            new SPUtil("sys_setting").put(SPUtil.KEY_DAY_TIPS_NUMBER, 0);
        }
        // Admin ids are saved as one string in which each id is followed by '&'. For the ids a and
        // b the saved value is "a&b&". On failure nothing is saved here.
        new SettingService().getMyPam(new ReqCallback<PersonalListBean>() {


            @Override
            public void onSuccess(PersonalListBean personalListBean) {
                if (personalListBean != null && personalListBean.muid != null) {
                    String isAdmin = "";
                    for (String admin : personalListBean.muid) {
                        isAdmin += admin + "&";
                    }
                    KLog.d("tlol>>>isAdmin=" + isAdmin);
                    UserSession.saveAdmin(isAdmin);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
        // Opens a chat 2 s later when the intent carries a "personal_info" extra.
        pushNavChatAcitivyt(false);

        mLocationManager = TencentLocationManager.getInstance(this);
        mLocationRequest = TencentLocationRequest.create();
        // Only a request object is prepared here. getLocation registers it, and only when the
        // location permission check below passes.
        mLocationRequest.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);

        // The cached parameters are applied first so that tabs exist before the network answers.
        // The network result then runs setdata again with isSetSysParam true, which also checks
        // for an upgrade.
        String response1 = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");

        //读缓存
        if (!StringUtil.isEmpty(response1)) {
            SysParamBean sysParamBean1 = SysParamBean.paseSysPamData(response1);
            setdata(sysParamBean1, false);
        }
        //访问网络,更新系统缓存
        new SettingService().getSysParam(true, new ReqCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean sysParamBean) {
                if (sysParamBean != null) {
                    // The value is reset to 0 before it is built, so it works as a small bit mask:
                    // wxpay adds 1 and alipay adds 2. A list holding both gives 3, and a list
                    // holding neither gives 0.
                    MiChatApplication.PAYMODOS = 0;
                    if (sysParamBean.paymodes.contains("wxpay")) {
                        MiChatApplication.PAYMODOS = MiChatApplication.PAYMODOS + 1;
                    }
                    if (sysParamBean.paymodes.contains("alipay")) {
                        MiChatApplication.PAYMODOS = MiChatApplication.PAYMODOS + 2;
                    }
                }

                // setdata is also reached with a null result, in which case it only shows the
                // network error toast.
                setdata(sysParamBean, true);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                KLog.d("tlol>>HomeActivity>>>setdata3");
            }
        });

        if (background == 1) {
            moveTaskToBack(false);
        }
        initPersonalInfo();

        initRedpoint();

        // On Android 6.0 and later, location is requested only if coarse location is already
        // granted. Nothing in this class asks for the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            }
        } else {
            getLocation();
        }

        // The close icon only hides the banner for now. onRestart and initPersonalInfo show it
        // again while no mobile is stored.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_band_phone.setVisibility(View.GONE);
            }
        });

        tv_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIntentManager.navToBindPhoneActivit(HomeActivity.this);

            }
        });

    }

    /**
     * Requests the server tip for an action ("greet", "invite", "information" or "task"). On
     * success it raises both the stored daily counter and tipsNumber. Once a request succeeds,
     * tipsNumber is no longer 0, and onTabSelect stops calling this until the stored counter is
     * reset and reloaded.
     */
    private void getCustomTips(String action) {
        new SettingService().getCoutomTips(action, new ReqCallback<CustomTips>() {
            @Override
            public void onSuccess(CustomTips ts) {
                // Stores tipsNumber + 1 before incrementing the field, so the stored and in-memory
                // values agree afterwards.
                new SPUtil("sys_setting").put(SPUtil.KEY_DAY_TIPS_NUMBER, tipsNumber + 1);
                tipsNumber += 1;
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });

    }

    /**
     * In-memory copy of the stored daily tips counter, reloaded at the start of each setdata call.
     */
    private int tipsNumber = 0;

    /**
     * Applies system parameters and rebuilds pages and tabs only when isappcheck changes. Pages
     * are added in this order: hall if hallmenu is present, nearby if nearlist is present, trends
     * when isappcheck is not "1" and xqtab is 1, conversations if messagemenu is present, then one
     * personal page. The titles and icons use four or five entries by the same conditions.
     */
    private void setdata(SysParamBean sysParamBean, boolean isSetSysParam) {

        tipsNumber = new SPUtil("sys_setting").getInt(SPUtil.KEY_DAY_TIPS_NUMBER, 0);


        // Kept false while tabs are rebuilt, so showRedAndMsgnum ignores badge updates until setup
        // ends.
        isViewPrepare = false;
        if (sysParamBean != null) {
            // These application flags are refreshed on every call, even when the layout is kept
            // below.
            MiChatApplication.LIVE_TAKE_TWO_ON = sysParamBean.config.show_video_chat.equals("Y");
            MiChatApplication.LIVE_TAKE_TWO_NOTICE_URL = sysParamBean.config.show_video_rule;
            MiChatApplication.accountUserId = sysParamBean.config.systemBill;
            MiChatApplication.billUrl = sysParamBean.config.billUrl;

            // This runs before the isappcheck comparison, so an upgrade is offered even when the
            // layout stays unchanged.
            showUpgrade(isSetSysParam, sysParamBean);
            // A matching isappcheck keeps the current pages and tabs. onDestroy and CloseHomeEvent
            // both set isappcheck to "-1", so the next call rebuilds unless the server also sends
            // "-1".
            if (MiChatApplication.isappcheck.equals(sysParamBean.config.isappcheck)) {
                isViewPrepare = true;
                return;
            }

            MiChatApplication.isappcheck = sysParamBean.config.isappcheck;


            //设置的本地缓存
            new SPUtil("sys_setting").put("demandpho", sysParamBean.config.photo_price);
            // These preference values are written only on a rebuild, not when isappcheck is
            // unchanged.
            new SPUtil("sys_setting").put("showLocation", sysParamBean.config.showLocation);
            new SPUtil("sys_setting").put("newmymenu", sysParamBean.config.new_my_menu);
            // fragments is cleared and refilled in tab order, so page i matches tab i when every
            // menu list is present.
            fragments.clear();

            List<SysParamBean.MenuBean> hallmenuBeans = sysParamBean.hallmenu;
            if (hallmenuBeans != null) {

                fragments.add(HallFragment.newInstance((ArrayList<SysParamBean.MenuBean>) hallmenuBeans));
            }


            List<SysParamBean.NearlistBean> nearliseMenu = sysParamBean.nearlist;
            if (nearliseMenu != null) {

                fragments.add(MainFragment.newInstance((ArrayList<SysParamBean.NearlistBean>) nearliseMenu));
            }

            String[] mTitles;

            int[] mIconUnselectIds;
            int[] mIconSelectIds;
            // With isappcheck other than "1" and xqtab 1, the trends page is added as the third
            // page, which pushes conversations to index 3.
            if (!MiChatApplication.isappcheck.equals("1") && sysParamBean.xqtab == 1) {
                //社区
                fragments.add(TrendsListFragmentTT.newInstance());
            }
            // With isappcheck "1" or xqtab 0 there are four titles and the message tab is index 2.
            // Otherwise there are five titles and the message tab is index 3. MESSAGEP is set to
            // match, and badge and page handlers rely on it.
            if (MiChatApplication.isappcheck.equals("1") || sysParamBean.xqtab == 0) {
                mTitles = new String[]{"社区", "推荐", "消息", "我的"};
                mIconUnselectIds = new int[]{
                        R.drawable.tab_iocn_moren_faxian, R.drawable.tab_iocn_moren_tuijian,
                        R.drawable.tab_iocn_moren_xiaoxi, R.drawable.tab_iocn_moren_wode};
                mIconSelectIds = new int[]{
                        R.drawable.tab_iocn_anxia_faxian, R.drawable.tab_iocn_anxia_tuijian,
                        R.drawable.tab_iocn_anxia_xiaoxi, R.drawable.tab_iocn_anxia_wode};
                MiChatApplication.MESSAGEP = 2;
            } else {
                mTitles = new String[]{"社区", "推荐", "相亲", "消息", "我的"};
                mIconUnselectIds = new int[]{
                        R.drawable.tab_iocn_moren_faxian, R.drawable.tab_iocn_moren_tuijian,
                        R.drawable.tab_iocn_moren_paihang, R.drawable.tab_iocn_moren_xiaoxi, R.drawable.tab_iocn_moren_wode};
                mIconSelectIds = new int[]{
                        R.drawable.tab_iocn_anxia_faxian, R.drawable.tab_iocn_anxia_tuijian,
                        R.drawable.tab_iocn_anxia_paihang, R.drawable.tab_iocn_anxia_xiaoxi, R.drawable.tab_iocn_anxia_wode};
                MiChatApplication.MESSAGEP = 3;
            }

            //消息
            List<SysParamBean.MenuBean> messageMenu = sysParamBean.messagemenu;
            if (messageMenu != null) {


                fragments.add(ConversationFragment.newInstance((ArrayList<SysParamBean.MenuBean>) messageMenu));
            }


            // A new_my_menu of "N" chooses PersonalFragment. Any other value, including null,
            // chooses PersonalFragment3T.
            if ("N".equals(sysParamBean.config.new_my_menu)) {
                //我的
                fragments.add(PersonalFragment.newInstance());
            } else {
                //我的3.0
                fragments.add(PersonalFragment3T.newInstance());

            }

            // The old adapter is removed as a page listener first. Otherwise both the old and new
            // adapters would receive onPageSelected and post each event twice.
            if (mainAdapter != null) {
                viewPger.removeOnPageChangeListener(mainAdapter);
            }
            mainAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
            viewPger.setAdapter(mainAdapter);
            viewPger.addOnPageChangeListener(mainAdapter);
            // A limit of 4 keeps up to four pages on each side alive. With five tabs this means no
            // page is destroyed when switching.
            viewPger.setOffscreenPageLimit(4);
            // The tab entries are rebuilt from the title and icon arrays chosen above. All three
            // arrays have the same length, so index i pairs matching title and icons.
            mTabEntities.clear();
            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
            }
            bottomCommonTabsIndicator.setTabData(mTabEntities);


            bottomCommonTabsIndicator.setTextSelectColor(getResources().getColor(R.color.colorPrimary));
            // The tab listener captures this call's sysParamBean, so tip mapping follows the
            // parameters of the latest rebuild.
            bottomCommonTabsIndicator.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Config.isHomeTabChat is true only while the selected page is a
                    // ConversationFragment.
                    if (fragments != null) {
                        Fragment currentFragment = fragments.get(position);
                        if (null != currentFragment && currentFragment instanceof ConversationFragment) {
                            Config.isHomeTabChat = true;
                        } else {
                            Config.isHomeTabChat = false;
                        }
                    }

                    // The pager and the tab bar are both set. This class also subscribes to
                    // LiveToMainTabEvent, so a tap sets the same position a second time through
                    // that handler.
                    viewPger.setCurrentItem(position);
                    bottomCommonTabsIndicator.setCurrentTab(position);
                    EventBus.getDefault().post(new LiveToMainTabEvent(position));

                    // Tips are requested only while tipsNumber is 0. In the four-tab layout, tab 1
                    // asks for "greet", tab 2 for "task", and tab 3 for "invite" or "information"
                    // depending on isFull. In the five-tab layout, "greet" moves to tab 2,
                    // "invite" or "information" to tab 4, and tabs 1 and 3 ask for "task". Tab 0
                    // never asks.
                    if (tipsNumber == 0) {
                        if (MiChatApplication.isappcheck.equals("1") || sysParamBean.xqtab == 0) {
                            if (position == 1) {
                                getCustomTips("greet");
                            }
                            if (position == 3) {
                                if (MiChatApplication.isFull) {
                                    getCustomTips("invite");
                                } else {
                                    getCustomTips("information");
                                }

                            }
                            if (position == 2) {
                                getCustomTips("task");
                            }


                        } else {

                            if (position == 2) {
                                getCustomTips("greet");
                            }
                            if (position == 4) {
                                if (MiChatApplication.isFull) {
                                    getCustomTips("invite");
                                } else {
                                    getCustomTips("information");
                                }

                            }
                            if (position == 1 || position == 3) {
                                getCustomTips("task");
                            }


                        }
                    }
                }

                @Override
                public void onTabReselect(int position) {

                    // A double tap is two reselects of the current tab less than 300 ms apart. For
                    // example, taps at 1000 and 1250 ms give 250, so a refresh is posted. Indices
                    // 0 and 1 always map to hall and recommend, and MESSAGEP to conversation,
                    // whichever layout is shown.
                    if (position == currentlLocation) {

                        // Because the times shift on each reselect, three quick taps 200 ms apart
                        // count as two double taps and post two refreshes. The first reselect
                        // compares against 0 and never counts.
                        mLastTime = mCurTime;
                        mCurTime = System.currentTimeMillis();

                        // 双击当前tab时刷新对应页面
                        if (mCurTime - mLastTime < 300) {

                            if (currentlLocation == 0) {

                                EventBus.getDefault().post(new RefreshHallEvent());
                            } else if (currentlLocation == 1) {

                                EventBus.getDefault().post(new RefreshRecommendEvent());
                            } else if (currentlLocation == MiChatApplication.MESSAGEP) {

                                EventBus.getDefault().post(new RefreshConversationEvent());
                            }

                        }
                    }
                }
            });


            // The flag is set before the saved tab is selected, so badge updates triggered by that
            // selection are not dropped.
            isViewPrepare = true;
            viewPger.setCurrentItem(currentlLocation);
            bottomCommonTabsIndicator.setCurrentTab(currentlLocation);
            isViewPrepare = true;

        } else {
            // A null parameter set, from a failed cache parse or a null network result, leaves the
            // current pages as they are and only shows the toast.
            ToastUtil.showShortToastCenter(this, getResources().getString(R.string.net_unusual));
        }

    }


    /**
     * Only the network pass (isSetSysParam true) checks for an upgrade. The upgrade is removed
     * from the bean before serialisation, so the JSON cached here holds no upgrade and the cached
     * startup pass cannot offer one again. The cache is rewritten here only when an upgrade was
     * present.
     */
    private void showUpgrade(boolean isSetSysParam, SysParamBean sysParamBean) {
        if (isSetSysParam) {
            KLog.d("tlol>>>showUpgrade=true");
            if (sysParamBean.upgrade != null) {
                KLog.d("tlol>>>showUpgrade=upgrade!=null");
                Upgrade upgrade = sysParamBean.upgrade;
                sysParamBean.upgrade = null;

                // 缓存去掉升级信息后的系统参数
                try {
                    // GsonUtil.toJson of the stripped bean becomes the cache value written on the
                    // next line.
                    newsysparam = GsonUtil.toJson(sysParamBean);
                } catch (Exception e) {
                    KLog.d("tlol>>>Exception=" + e.toString());
                }
                new SPUtil("michat_systemsetting").put(HttpApi.Setting.GET_SYS_PARAM, newsysparam);
                UpdateManager.getInstance().update(upgrade, getSupportFragmentManager(), false);
            } else {
                KLog.d("tlol>>>showUpgrade=upgrade==null");
            }

        }
    }


    /**
     * Last system-parameter JSON that showUpgrade wrote to the cache.
     */
    String newsysparam;

    /**
     * Receives IntallEvent on the main thread and passes its upgrade and file path to
     * UpdateManager to install.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUpdateInstall(IntallEvent event) {
        UpdateManager.getInstance().install(HomeActivity.this, event.getUpgrade(), event.getFilePath());
    }


    /**
     * False while setdata rebuilds tabs. Badge calls made while it is false are dropped, not
     * queued.
     */
    boolean isViewPrepare = false;

    /**
     * Shows or hides the badge on one tab. Any exception from the tab bar is logged and swallowed,
     * so a badge error never reaches the caller.
     */
    void showRedAndMsgnum(boolean isHide, int index, int number) {
        try {
            // Ignores an index past the last tab. A message-tab index from one layout may not
            // exist in the other.
            if (index > bottomCommonTabsIndicator.getTabCount() - 1) {
                return;
                //  防止状态切换时已到最后一个tab
            }
            if (isViewPrepare) {
                // 防止冷启动时viewpager未初始化完成
                if (isHide) {
                    bottomCommonTabsIndicator.hideMsg(index);
                } else {
                    // The last tab is always shown with number 0. With five tabs, a call for index
                    // 4 with 9 unread still passes 0.
                    if (index == bottomCommonTabsIndicator.getTabCount() - 1) {
                        number = 0;
                    }
                    bottomCommonTabsIndicator.getMsgView(index).setTextSize(9);
                    bottomCommonTabsIndicator.showMsg(index, number);
                }
            }
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }


    /**
     * requestLocationUpdates returns a status. 0 means the listener was registered. 1, 2 and 3 are
     * logged as a device lacking what the location service needs, a wrong key in the manifest, and
     * a failed native library load. Other codes are not logged.
     */
    private void getLocation() {
        int error = mLocationManager.requestLocationUpdates(mLocationRequest, this);

        switch (error) {
            case 0:
                KLog.d("成功注册监听器");
                break;

            case 1:
                KLog.d("设备缺少使用腾讯定位服务需要的基本条件");
                break;

            case 2:
                KLog.d("manifest 中配置的 key 不正确");
                break;

            case 3:
                KLog.d("自动加载libtencentloc.so失败");
                break;

            default:
                break;
        }
    }

    /**
     * On a successful fix, updates are removed, so at most one success is processed per
     * registration. On failure the listener stays registered until onDestroy.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errNo, String reason) {
        if (errNo == 0) {
            mLocationManager.removeUpdates(this);
            // Config.strCity takes the first non-empty value of city, province, nation and
            // district, in that order. If all four are empty, it keeps its previous value.
            if (!StringUtil.isEmpty(tencentLocation.getCity())) {
                Config.strCity = tencentLocation.getCity();//城市
            } else if (!StringUtil.isEmpty(tencentLocation.getProvince())) {
                Config.strCity = tencentLocation.getProvince();//省
            } else if (!StringUtil.isEmpty(tencentLocation.getNation())) {
                Config.strCity = tencentLocation.getNation();//国家
            } else if (!StringUtil.isEmpty(tencentLocation.getDistrict())) {
                Config.strCity = tencentLocation.getDistrict();//地区
            }
            KLog.d("onLocationChanged>>MiChatApplication.strCity>address=" + Config.strCity);
            // String.valueOf of a double is never empty, so on success both coordinates are
            // written to Config and to preferences.
            String latitude = String.valueOf(tencentLocation.getLatitude());
            String longitude = String.valueOf(tencentLocation.getLongitude());
            if (!StringUtil.isEmpty(latitude)) {
                Config.strLatitude = latitude;// 纬度
                new SPUtil("sys_setting").put("latitude", latitude);
            }
            if (!StringUtil.isEmpty(longitude)) {
                Config.strLongitude = longitude;// 经度
                new SPUtil("sys_setting").put("longitude", longitude);
            }
        } else {
            KLog.d("location failed:" + errNo);
        }
    }

    /**
     * Fetches the user's own profile and copies its fields into UserSession, most of them through
     * both a set and a save call. A null profile or a failed request changes nothing.
     */
    private void initPersonalInfo() {
        new UserService().getUserinfoByself(new ReqCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                // verify is passed to three calls: setSystemUser, saveIsSystemUser and saveRz.
                UserSession.saveSelfHeadpho(userInfo.headpho);
                UserSession.setSelfHeadpho(userInfo.headpho);
                UserSession.saveVideoPrice(userInfo.videoprice);
                UserSession.saveSoundPrice(userInfo.soundprice);
                UserSession.savePriceDesc(userInfo.pricedesc);
                UserSession.saveCanVideo(userInfo.canvideo);
                UserSession.saveCanVoice(userInfo.canvoice);
                UserSession.setSystemUser(userInfo.verify);
                UserSession.saveIsSystemUser(userInfo.verify);
                UserSession.setUserSex(userInfo.sex);
                UserSession.saveUserSex(userInfo.sex);
                UserSession.setAssess(userInfo.assess);
                UserSession.saveAssess(userInfo.assess);

                UserSession.setPlutevalue(userInfo.is_matchmaker);
                UserSession.savePlutevalue(userInfo.is_matchmaker);
                UserSession.setRechargemoney(userInfo.rechargemoney);
                UserSession.saveRechargemoney(userInfo.rechargemoney);

                UserSession.setStar_level(userInfo.star_level);
                UserSession.saveStar_level(userInfo.star_level);
                UserSession.saveMobile(userInfo.mobile);
                UserSession.saveRz(userInfo.verify);

                // The banner's award text changes only when the server sends an award. Otherwise
                // the layout's own text stays.
                if (!StringUtil.isEmpty(userInfo.bind_mobile_award)) {
                    tv_bind_content.setText("(绑定后,可领取" + userInfo.bind_mobile_award + "花朵奖励)");
                }

                // Visibility is decided from UserSession.getMobile, read after saveMobile above,
                // not directly from userInfo.mobile.
                if (StringUtil.isEmpty(UserSession.getMobile())) {
                    ll_band_phone.setVisibility(View.VISIBLE);
                } else {
                    ll_band_phone.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    /**
     * 初始化导航的小红点
     */
    private void initRedpoint() {
        // On a first run, marked by the "isfrist" flag, only the personal tab gets a marker.
        // Otherwise each stored PersonalHintTime not yet clicked marks the personal tab, or the
        // message tab when isappcheck is "1". This method only shows markers and never hides one.
        boolean isFrist = SPUtil.readIsFristSP("isfrist");
        if (isFrist) {
            showRedAndMsgnum(false, MiChatApplication.PERSONALP, 0);
            return;
        }
        List<PersonalHintTime> personalHintTimeList = new ArrayList<>();
        //获取全部
        personalHintTimeList = new Select().from(PersonalHintTime.class).queryList();
        // The rows are read through DBFlow on the calling thread, which is the main thread here.
        // An empty table leaves every badge as it is.
        if (personalHintTimeList != null && personalHintTimeList.size() != 0) {
            for (PersonalHintTime personalHintTime : personalHintTimeList) {
                if (!personalHintTime.isClick) {
                    if (!MiChatApplication.isappcheck.equals("1")) {
                        showRedAndMsgnum(false, MiChatApplication.PERSONALP, 0);
                    } else {
                        showRedAndMsgnum(false, MiChatApplication.MESSAGEP, 0);
                    }
                }
            }
        }


    }

    /**
     * Schedules the permission check for 3000 ms and starts mRunnable2 at once. If initData runs
     * again, the existing mRunnable2 is posted a second time.
     */
    @Override
    protected void initData() {
        //校验悬浮窗
        mHandler.sendEmptyMessageDelayed(WHAT_PERMISSION, 3000);

        if (mRunnable2 == null) {
            mRunnable2 = new MyRunnable2();
            mHandler.postDelayed(mRunnable2, 0);
        } else {
            mHandler.postDelayed(mRunnable2, 0);
        }
    }

    /**
     * Works on the head of list. If datas already has a conversation with that user, the entry is
     * dropped and the method recurses at once onto the next one. Otherwise the message is sent,
     * the entry is removed, and mRunnable1 restarts with autoSendElapsed reset. With [A, B, C]
     * where B already has a conversation, A is sent and C follows after one interval without a
     * further wait for B.
     */
    private void autoSendMessage() {
        KLog.d("tlol>>>autoSendMessage_list=" + list.size());
        KLog.d("tlol>>>autoSendMessage_datas=" + datas.size());
        // datas is read once when the activity object is built, so conversations started after
        // that do not cause a skip.
        if (datas != null) {
            for (ConversionBean conversionBean : datas) {
                if (conversionBean.user_id.equals(list.get(0).getUserid())) {
                    KLog.d("tlol>>>autoSendMessage_list这个账号已经发了=" + list.get(0).getUserid());
                    list.remove(0);
                    if (list.size() > 0) {
                        autoSendMessage();
                    }
                    return;
                }
            }
            // onSendBtnClick sends only the user id to the server.
            onSendBtnClick(list.get(0).getMessage(), list.get(0).getUserid());
            list.remove(0);
            if (list.size() > 0) {
                // The count restarts from 0, so the next send waits a full interval of time ms.
                autoSendElapsed = 0;
                if (mRunnable1 == null) {
                    mRunnable1 = new MyRunnable1();
                    mHandler.postDelayed(mRunnable1, 0);
                } else {
                    mHandler.postDelayed(mRunnable1, 0);
                }
            } else {
                // When the queue is empty the timer is removed and cleared, so the next send would
                // create a new MyRunnable1.
                mHandler.removeCallbacks(mRunnable1);
                mRunnable1 = null;
            }
        }
    }

    /**
     * Fetches the automatic-message queue once and starts sending when it has entries. A failed
     * request does nothing, and no retry is scheduled.
     */
    private void getAutoList() {
        userService.getMessageList(new ReqCallback<AutoMessage>() {

            @Override
            public void onSuccess(AutoMessage autoMessage) {
                if (autoMessage.getData().getList().size() > 0) {
                    list = autoMessage.getData().getList();
                    // The server interval is in seconds, so an interval of 5 gives time = 5000,
                    // which MyRunnable1 counts as five 1 s ticks.
                    time = autoMessage.getData().getInterval() * 1000;
                    if (list.size() > 0) {
                        autoSendMessage();
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Sends the request through getMessageList1 with only the target user id. The result is
     * ignored whether it succeeds or fails.
     */
    private void onSendBtnClick(String text, String user) {

        userService.getMessageList1(user, new ReqCallback<AutoMessage>() {

            @Override
            public void onFail(int errCode, String errMsg) {
            }

            @Override
            public void onSuccess(AutoMessage autoMessage) {
            }
        });

    }

    /**
     * Runs only when Config.overlaysJurisdiction is on and isappcheck is not "1". The dialog
     * appears when the call state is Leave, the stored daily open number is 3 or less, and either
     * the permission switch or overlay drawing is off.
     */
    public void showPermission() {
        if (Config.overlaysJurisdiction && !StringUtil.equals(MiChatApplication.isappcheck, "1")) {
            boolean swithstate = CommonUtils.isPermissionOpen();
            boolean isDrawOverlay = CommonUtils.isCanDrawOverlays();

            //上次打开APP的时间
            long lastOpenAppTime = new SPUtil("sys_setting").getLong(SPUtil.KEY_LAST_OPEN_APP_TIME, System.currentTimeMillis());
            // lastOpenAppTime is only logged. openNumber alone gates the dialog.
            int openNumber = new SPUtil("sys_setting").getInt(SPUtil.KEY_DAY_OPEN_NUMBER, 0);
            KLog.d("ylol>>>home lastOpenAppTime = " + lastOpenAppTime);
            KLog.d("ylol>>>home openNumber = " + openNumber);

            if (CallConfig.callState == CallConfig.CallState.Leave && openNumber <= 3 && (!swithstate || !isDrawOverlay)) {
                try {
                    // The dialog is attached to the application's current top activity, which need
                    // not be this one. Any failure there is swallowed.
                    new RermissionSetDialog.Builder((Context) MiChatApplication.getContext().getTopActivity().get())
                            .mode(swithstate, isDrawOverlay).build().show();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Builds a popup centred over the pager that shows the gift price, unless isappcheck is "1".
     * Any exception is swallowed, so a layout problem just means no popup.
     */
    private void showNewPeopleGift(String price) {
        try {
            KLog.d("ylol>>>home showNewPeopleGift price =" + price);
            if (StringUtil.equals(MiChatApplication.isappcheck, "1")) {
                return;
            }


            // The view is inflated with a null parent, so it carries no layout parameters from a
            // container.
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_new_people_gift, null);

            View viewContent = view.findViewById(R.id.tv_receive);
            TextView tv_price_num = (TextView) view.findViewById(R.id.tv_price);
            tv_price_num.setText(StringUtil.show(price));

            // The minimum width is in pixels, not dp.
            view.setMinimumWidth(1000);


            // Outside touches do not dismiss the popup. Only the tv_receive click closes it.
            newPeopleGiftWindow = new CustomPopWindow.PopupWindowBuilder(HomeActivity.this)
                    .setView(view)
                    .addClick(viewContent)
                    .enableOutsideTouchableDissmiss(false)
                    .enableBackgroundDark(false)
                    .setBgDarkAlpha(0.5f) // 控制亮度
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    })
                    .setOnClickListener(new CustomPopWindow.OnPopupWindowClickListener() {

                        @Override
                        public void click(View v, CustomPopWindow popupWindow) {

                            // The gift request is sent and the popup is dismissed at once, without
                            // waiting for the reply. Only a success shows a toast.
                            if (v.getId() == R.id.tv_receive) {

                                new SettingService().getNewPeopleGift(new ReqCallback<String>() {

                                    @Override
                                    public void onSuccess(String errMsg) {
                                        ToastUtil.showLongToastCenter("领取成功");
                                    }

                                    @Override
                                    public void onFail(int errCode, String errMsg) {
                                    }
                                });
                                popupWindow.dissmiss();
                            }
                        }
                    })
                    .setOutsideTouchable(false)
                    .create()
                    .showAtLocation(viewPger, Gravity.CENTER, 0, 0);
        } catch (Exception e) {

        }
    }


    /**
     * Plays a gift animation full-screen over this activity's content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendGiftsEvent.GiftsAnimation giftAnimation) {

        final ChatGiftAnimation chatGiftAnimation = new ChatGiftAnimation(HomeActivity.this);

        String thisname = getClass().getName();
        KLog.d("ylol>>>giftAnimation.getClassName() = " + giftAnimation.getClassName());
        KLog.d("ylol>>>thisname = " + thisname);

        // Only events whose class name equals this activity's class name are played here. Other
        // events return before the view is added.
        if (!giftAnimation.getClassName().equals(thisname)) {
            return;
        }
        chatGiftAnimation.setGiftResource(giftAnimation.getBitmap());
        // The callback is empty, so this class takes no action when the animation reports back.
        chatGiftAnimation.m_viewCallBack = new FastCallBack() {
            @Override
            public void callback(int arg1, Object arg2) {
            }
        };

        // start(true) is posted to run after the view is attached, and it is also called directly
        // after addContentView below.
        chatGiftAnimation.post(new Runnable() {
            @Override
            public void run() {
                chatGiftAnimation.start(true);
            }
        });
        addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        chatGiftAnimation.start(true);

    }

    /**
     * Shows or hides markers by fixed event locations: 4 means the personal tab, 3 the message
     * tab, and 0 and 1 their own indexes. isHide chooses between hiding and showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshUnReadEvent.HideReadDot event) {
        // On API 18 and later, events arriving while the activity is finishing or destroyed are
        // dropped. The same guard opens the other tab subscribers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && (isFinishing() || isDestroyed())) {
            return;
        }
        // With isappcheck "1", location 4 is not handled, so only 3, 0 and 1 change a marker.
        if (!MiChatApplication.isappcheck.equals("1")) {
            if (event != null) {
                if (event.getLocation() == 4) {
                    if (event.isHide()) {
                        showRedAndMsgnum(true, MiChatApplication.PERSONALP, 0);
                    } else {
                        showRedAndMsgnum(false, MiChatApplication.PERSONALP, 0);
                    }
                } else if (event.getLocation() == 3) {
                    if (event.isHide()) {
                        showRedAndMsgnum(true, MiChatApplication.MESSAGEP, 0);
                    } else {
                        showRedAndMsgnum(false, MiChatApplication.MESSAGEP, 0);
                    }
                } else if (event.getLocation() == 0) {
                    if (event.isHide()) {
                        showRedAndMsgnum(true, 0, 0);
                    } else {
                        showRedAndMsgnum(false, 0, 0);
                    }
                } else if (event.getLocation() == 1) {
                    if (event.isHide()) {
                        showRedAndMsgnum(true, 1, 0);
                    } else {
                        showRedAndMsgnum(false, 1, 0);
                    }

                }
                // initRedpoint runs after the change, so a hidden personal or message marker can
                // reappear while unclicked PersonalHintTime rows remain.
                initRedpoint();
            }
        } else {
            if (event != null) {
                if (event.getLocation() == 3) {
                    if (event.isHide()) {
                        showRedAndMsgnum(true, MiChatApplication.MESSAGEP, 0);
                    } else {
                        showRedAndMsgnum(false, MiChatApplication.MESSAGEP, 0);
                    }
                } else if (event.getLocation() == 0) {
                    if (event.isHide()) {
                        showRedAndMsgnum(true, 0, 0);
                    } else {
                        showRedAndMsgnum(false, 0, 0);
                    }
                } else if (event.getLocation() == 1) {
                    if (event.isHide()) {
                        showRedAndMsgnum(true, 1, 0);
                    } else {
                        showRedAndMsgnum(false, 1, 0);
                    }

                }
                initRedpoint();
            }
        }
    }

    /**
     * 私聊的未读消息，设置小红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshUnReadEvent event) {
        // Only CHAT_MSG counts are handled. A count of 0 or less hides the message-tab badge, and
        // a positive count shows it with that number.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && (isFinishing() || isDestroyed())) {
            return;
        }
        Log.i(TAG, "onEventBus getUnReadCount = " + event.getUnReadCount());
        if (event != null) {
            if (!MiChatApplication.isappcheck.equals("1")) {
                if (event.getUnReadType() == RefreshUnReadEvent.UnReadType.CHAT_MSG) {
                    if (event.getUnReadCount() <= 0) {
                        showRedAndMsgnum(true, MiChatApplication.MESSAGEP, 0);
                    } else {
                        showRedAndMsgnum(false, MiChatApplication.MESSAGEP, event.getUnReadCount());
                    }
                }
            } else {
                // In isappcheck "1" mode index 2 is used directly. It equals MESSAGEP in that
                // four-tab layout.
                if (event.getUnReadType() == RefreshUnReadEvent.UnReadType.CHAT_MSG) {
                    if (event.getUnReadCount() <= 0) {
                        showRedAndMsgnum(true, 2, 0);
                    } else {
                        showRedAndMsgnum(false, 2, event.getUnReadCount());
                    }
                }
            }
        }
    }

    /**
     * Logs the user out and returns to the login screen when a close event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CloseHomeEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && (isFinishing() || isDestroyed())) {
            return;
        }
        // Only events with isClose set take effect.
        if (event != null && event.isClose()) {
            // Error 8050 also clears the session, shows a toast saying the account was signed in
            // on another device, and signs off the Umeng analytics profile.
            if (event.getError() == 8050) {
                // account kickout operation
                UserSession.cleanSession();

                ToastUtil.showLongToastCenter("被踢下线！您的账号已在别的设备登录");
                MobclickAgent.onProfileSignOff();
            }
            // Each close logs out, opens the login screen with the arguments "11" and "", and
            // finishes this activity.
            UserLoginService.getInstance().loginOut();
            HomeIntentManager.navToLoginActivity(this, "11", "");
            // The "-1" value makes the next setdata call rebuild the tabs.
            MiChatApplication.isappcheck = "-1";
            this.finish();

        }

    }


    /**
     * Moves the pager and tab bar to the posted position, which onTabSelect and other screens
     * post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveToMainTabEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event == null) {
            return;
        }
        // ViewPager clamps an out-of-range page index itself. The tab bar receives the position as
        // posted.
        viewPger.setCurrentItem(event.positon);
        bottomCommonTabsIndicator.setCurrentTab(event.positon);
    }

    /**
     * Current pager adapter, kept so setdata can detach it as a page listener before replacing it.
     */
    HomePagerAdapter mainAdapter;
    /**
     * Pages in tab order. setdata clears and refills this list on each rebuild, and onTabSelect
     * reads it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Binds views and registers this activity with EventBus. The matching unregister is in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ButterKnife.bind(this);


        EventBus.getDefault().register(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        KLog.d(TAG, "HomeActivity------onRestart");
        // The banner is checked again on return, so a number bound on another screen hides it.
        if (StringUtil.isEmpty(UserSession.getMobile())) {
            ll_band_phone.setVisibility(View.VISIBLE);
        } else {
            ll_band_phone.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts background services if needed and announces the visible tab.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Only IMEventService is checked, so LiveServiceA is started only together with it.
            // Start failures are logged, not rethrown.
            if (!AppUtil.isServiceRunning(this, IMEventService.ALLNAME)) {
                ServiceUtil.startService(getApplicationContext(), IMEventService.class);
                ServiceUtil.startService(getApplicationContext(), LiveServiceA.class);
            }
        } catch (Exception e) {
            KLog.e("tlol>>>startForegroundService(intent)>Exception=" + e.toString());
        }
        // Tells pages which tab is visible now. onPause posts 100, which no tab index uses.
        EventBus.getDefault().post(new IsVisibleToUserEvent(currentlLocation));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts 100, which matches no page index, when the activity pauses.
        EventBus.getDefault().post(new IsVisibleToUserEvent(100));
    }

    /**
     * Handles a new launch intent while the activity already exists.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.d(TAG, "HomeActivity-------onNewIntent");
        // setIntent is needed so that pushNavChatAcitivyt and later getIntent calls read the new
        // extras.
        setIntent(intent);
        // Unlike getIntentData, a missing "location" extra gives 0 here, and the value is not
        // lowered to PERSONALP.
        currentlLocation = getIntent().getIntExtra("location", 0);
        background = getIntent().getIntExtra("background", 0);

        // The pager may not be ready yet. Any exception from switching tabs is logged and ignored.
        if (viewPger != null) {
            try {
                viewPger.setCurrentItem(currentlLocation);
                bottomCommonTabsIndicator.setCurrentTab(currentlLocation);
            } catch (Exception e) {
                KLog.e(TAG, e.getMessage());
            }
        }

        pushNavChatAcitivyt(true);
    }

    /**
     * 带有聊天对象参数时，延迟跳转到聊天界面
     */
    void pushNavChatAcitivyt(boolean b) {
        // Uses a new Handler bound to the calling thread, not mHandler. The
        // removeCallbacksAndMessages call in onDestroy therefore does not cancel the 2000 ms jump
        // to the chat screen.
        final OtherUserInfoReqParam otherUserInfoReqParam = getIntent().getParcelableExtra("personal_info");
        if (otherUserInfoReqParam != null) {
            //延迟跳转
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatIntentManager.navHomeToChatAcitivy(HomeActivity.this, otherUserInfoReqParam);
                }
            }, 2000);

        }
    }

    /**
     * Tears down what this activity set up: EventBus registration, every pending mHandler timer
     * (permission check, invite timeout, auto-send and list fetch) and location updates.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        // Resets isappcheck so that the next home screen's setdata rebuilds its tabs.
        MiChatApplication.isappcheck = "-1";
    }

    /**
     * Status changes reported by the location SDK are ignored.
     */
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * Every key except Back goes to the base activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown :" + keyCode);
        // Back sends the task to the background and is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Timeout for an invite: it ticks each second and at 15000 ms posts MissCallEvent. It stops
     * vibration only when the vibrate setting is on, matching how showInvite started it.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            // The first run comes at once from showInvite, so run k sets k × 1000. The fifteenth
            // run, about 14 s after the invite, reaches 15000 and posts MissCallEvent.
            inviteElapsed += 1000;
            if (inviteElapsed < 15000) {
                mHandler.postDelayed(this, 1000);
            } else {
                EventBus.getDefault().post(new MissCallEvent());
                if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR) == 1) {
                    MyVibrator.getInstance().stopVibrator();
                }
            }

        }
    }

    /**
     * Milliseconds counted by MyRunnable since the latest invite. showInvite resets it to 0.
     */
    int inviteElapsed;

    /**
     * Latest invite from PopupXqYaoQing. showInvite reads its action param, room name and user id.
     */
    YaoQingBean yaoQingBean;

    /**
     * inviteElapsed is reset so the 15 s timeout restarts for each invite. The invite screen opens
     * right after vibration starts.
     */
    private void showInvite(String audioOrVideo) {

        // Starts the invite timeout, may vibrate, and opens the invite screen.
        inviteElapsed = 0;
        if (mRunnable == null) {
            mRunnable = new MyRunnable();
            mHandler.postDelayed(mRunnable, 0);
        } else {
            // An invite that is already timing out is cancelled first, so only one MyRunnable
            // chain runs.
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 0);
        }

        //震动

        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR) == 1) {
            MyVibrator.getInstance().startVibrator(true);
        }

        // audioOrVideo is "0" when the room name contained '&', and "1" otherwise, as
        // PopupXqYaoQing decides.
        HomeIntentManager.navToYaoqingXqActivity(yaoQingBean.getActionParam(), yaoQingBean.getCustomInfo().getRoomname(), yaoQingBean.getUserId(), audioOrVideo);

    }


    public static String roomId;
    public static String roomTitle;
    public static String roomUserId;
    /**
     * Gap between automatic messages in milliseconds, set in getAutoList from the server interval.
     */
    int time;
    /**
     * Set from the first "signdate" event. While it is non-null, later "signdate" events do not
     * show the dialog again.
     */
    QianDaoBean qianDaoBean;

    /**
     * An event with an empty ext is treated as an invite. A non-empty ext is a control message:
     * "SendYaoQingCancel" posts MissCallEvent, and "signdate" may show the sign-in dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PopupXqYaoQing(PopupXqYaoQingEvent event) {
        KLog.d("tlol>>>signdate>homeActivity");
        if (event != null) {
            yaoQingBean = event.getYaoQingBean();
            KLog.d("tlol>>>signdate>homeActivity>ext=" + yaoQingBean.getExt());
            KLog.d("tlol>>>signdate>homeActivity>getUserId=" + yaoQingBean.getUserId());
            // An invite is shown only if neither its user id nor its action param is the current
            // user, the top activity is not XqVideoActivity, and the call state value is 0.
            if (StringUtil.isEmpty(yaoQingBean.getExt())) {
                if (!(yaoQingBean.getUserId().equals(UserSession.getUserid()) || yaoQingBean.getActionParam().equals(UserSession.getUserid()))) {
                    KLog.d("tlol>>>signdate>homeActivity>AppUtil.getTopActivity(this);=" + AppUtil.getTopActivity(this));
                    if (!AppUtil.getTopActivity(this).contains("XqVideoActivity")) {
                        if (CallConfig.callState.value() == 0) {
                            // Each '&' is removed from the room name before showing it. Such an
                            // invite is passed as "0", and any other as "1".
                            if (yaoQingBean.getCustomInfo().getRoomname().contains("&")) {
                                yaoQingBean.getCustomInfo().setRoomname(yaoQingBean.getCustomInfo().getRoomname().replace("&", ""));
                                showInvite("0");
                            } else {
                                showInvite("1");
                            }
                        }
                    }
                }

            } else {
                KLog.d("tlol>>>ext!=null");
                if (yaoQingBean.getExt().equals("SendYaoQingCancel")) {
                    KLog.d("tlol>>>ext==SendYaoQingCancel");
                    EventBus.getDefault().post(new MissCallEvent());
                }

                // The title holds JSON that is parsed into QianDaoBean.
                if (qianDaoBean == null && yaoQingBean.getExt().equals("signdate")) {

                    qianDaoBean = GsonUtil.fromJson(yaoQingBean.getTitle(), QianDaoBean.class);
                    showQiandaoDialog();
                }
            }
        }

    }


    /**
     * Receives NewPeopleGiftBean events and shows the gift popup with the bean's num as the price
     * text. A null bean is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newpeoplegiftbean(NewPeopleGiftBean bean) {
        if (bean != null) {
            showNewPeopleGift(bean.getNum());
        }

    }

    /**
     * Fills up to seven day cells from signdata. Entry i goes to tvN and tv_N with N = i + 1, so
     * the third entry fills tv3 and tv_3 with its day and award. Entries past the seventh are
     * ignored.
     */
    private void showQiandaoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        View view = LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_qiandao, null);
        TextView commit = (TextView) view.findViewById(R.id.commit);
        final TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        final TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        final TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
        final TextView tv_4 = (TextView) view.findViewById(R.id.tv_4);
        final TextView tv_5 = (TextView) view.findViewById(R.id.tv_5);
        final TextView tv_6 = (TextView) view.findViewById(R.id.tv_6);
        final TextView tv_7 = (TextView) view.findViewById(R.id.tv_7);
        final TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        final TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        final TextView tv3 = (TextView) view.findViewById(R.id.tv3);
        final TextView tv4 = (TextView) view.findViewById(R.id.tv4);
        final TextView tv5 = (TextView) view.findViewById(R.id.tv5);
        final TextView tv6 = (TextView) view.findViewById(R.id.tv6);
        final TextView tv7 = (TextView) view.findViewById(R.id.tv7);
        final LinearLayout ll1 = (LinearLayout) view.findViewById(R.id.ll1);
        final LinearLayout ll2 = (LinearLayout) view.findViewById(R.id.ll2);
        final LinearLayout ll3 = (LinearLayout) view.findViewById(R.id.ll3);
        final LinearLayout ll4 = (LinearLayout) view.findViewById(R.id.ll4);
        final LinearLayout ll5 = (LinearLayout) view.findViewById(R.id.ll5);
        final LinearLayout ll6 = (LinearLayout) view.findViewById(R.id.ll6);
        final LinearLayout ll7 = (LinearLayout) view.findViewById(R.id.ll7);
        // The commit listener is set before closeDialog exists. It only reads that field on click,
        // after create and show have assigned it.
        commit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                closeDialog.dismiss();
                qiandao();
            }


        });


        // Type 1, 2 or 3 chooses background qiandao_item3, qiandao_item2 or qiandao_item1. Other
        // types keep the layout's background.
        for (int i = 0; i < qianDaoBean.getSigndata().size(); i++) {
            switch (i) {
                case 0:
                    tv1.setText(qianDaoBean.getSigndata().get(i).getDay());
                    tv_1.setText(qianDaoBean.getSigndata().get(i).getAward());
                    if (qianDaoBean.getSigndata().get(i).getType() == 1) {
                        ll1.setBackgroundResource(R.drawable.qiandao_item3);
                    }
                    if (qianDaoBean.getSigndata().get(i).getType() == 2) {
                        ll1.setBackgroundResource(R.drawable.qiandao_item2);
                    }
                    if (qianDaoBean.getSigndata().get(i).getType() == 3) {
                        ll1.setBackgroundResource(R.drawable.qiandao_item1);
                    }

                    break;
                case 1:
                    tv2.setText(qianDaoBean.getSigndata().get(i).getDay());
                    tv_2.setText(qianDaoBean.getSigndata().get(i).getAward());
                    if (qianDaoBean.getSigndata().get(i).getType() == 1) {
                        ll2.setBackgroundResource(R.drawable.qiandao_item3);
                    }
                    if (qianDaoBean.getSigndata().get(i).getType() == 2) {
                        ll2.setBackgroundResource(R.drawable.qiandao_item2);
                    }
                    if (qianDaoBean.getSigndata().get(i).getType() == 3) {
                        ll2.setBackgroundResource(R.drawable.qiandao_item1);
                    }

                    break;
                case 2:
                    tv3.setText(qianDaoBean.getSigndata().get(i).getDay());
                    tv_3.setText(qianDaoBean.getSigndata().get(i).getAward());
                    if (qianDaoBean.getSigndata().get(i).getType() == 1) {
                        ll3.setBackgroundResource(R.drawable.qiandao_item3);
                    }
                    if (qianDaoBean.getSigndata().get(i).getType() == 2) {
                        ll3.setBackgroundResource(R.drawable.qiandao_item2);
                    }
                    if (qianDaoBean.getSigndata().get(i).getType() == 3) {
                        ll3.setBackgroundResource(R.drawable.qiandao_item1);
                    }

                    break;
                case 3:
                    tv4.setText(qianDaoBean.getSigndata().get(i).getDay());
                    tv_4.setText(qianDaoBean.getSigndata().get(i).getAward());
                    if (qianDaoBean.getSigndata().get(i).getType() == 1) {
                        ll4.setBackgroundResource(R.drawable.qiandao_item3);
                    }
                    if (qianDaoBean.getSigndata().get(i).getType() == 2) {
                        ll4.setBackgroundResource(R.drawable.qiandao_item2);
                    }
                    if (qianDaoBean.getSigndata().get(i).getType() == 3) {
                        ll4.setBackgroundResource(R.drawable.qiandao_item1);
                    }

                    break;
                case 4:
                    tv5.setText(qianDaoBean.getSigndata().get(i).getDay());
                    tv_5.setText(qianDaoBean.getSigndata().get(i).getAward());
                    if (qianDaoBean.getSigndata().get(i).getType() == 1) {
                        ll5.setBackgroundResource(R.drawable.qiandao_item3);
                    }
                    if (qianDaoBean.getSigndata().get(i).getType() == 2) {
                        ll5.setBackgroundResource(R.drawable.qiandao_item2);
                    }
                    if (qianDaoBean.getSigndata().get(i).getType() == 3) {
                        ll5.setBackgroundResource(R.drawable.qiandao_item1);
                    }
                    break;
                case 5:
                    tv6.setText(qianDaoBean.getSigndata().get(i).getDay());
                    tv_6.setText(qianDaoBean.getSigndata().get(i).getAward());
                    if (qianDaoBean.getSigndata().get(i).getType() == 1) {
                        ll6.setBackgroundResource(R.drawable.qiandao_item3);
                    }
                    if (qianDaoBean.getSigndata().get(i).getType() == 2) {
                        ll6.setBackgroundResource(R.drawable.qiandao_item2);
                    }
                    if (qianDaoBean.getSigndata().get(i).getType() == 3) {
                        ll6.setBackgroundResource(R.drawable.qiandao_item1);
                    }
                    break;
                case 6:
                    tv7.setText(qianDaoBean.getSigndata().get(i).getDay());
                    tv_7.setText(qianDaoBean.getSigndata().get(i).getAward());
                    if (qianDaoBean.getSigndata().get(i).getType() == 1) {
                        ll7.setBackgroundResource(R.drawable.qiandao_item3);
                    }
                    if (qianDaoBean.getSigndata().get(i).getType() == 2) {
                        ll7.setBackgroundResource(R.drawable.qiandao_item2);
                    }
                    if (qianDaoBean.getSigndata().get(i).getType() == 3) {
                        ll7.setBackgroundResource(R.drawable.qiandao_item1);
                    }

                    break;

                default:
                    break;
            }
        }

        builder.setView(view);
        closeDialog = builder.create();
        // The window background is made transparent so only the inflated layout is visible.
        closeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        closeDialog.show();
    }

    /**
     * Submits the sign-in. On success it toasts the server's content, and on failure the error
     * message.
     */
    private void qiandao() {
        userService.qiandao(new ReqCallback<ZixAd>() {

            @Override
            public void onSuccess(ZixAd zixAd) {
                ToastUtil.showShortToastCenter(zixAd.getContent());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShortToastCenter(errMsg);
            }
        });
    }

    /**
     * Ticks every second until autoSendElapsed reaches `time`, then sends the next queued message.
     * With a time of 3000 this is three ticks. A time of 1000 or less sends after one tick.
     */
    private class MyRunnable1 implements Runnable {


        @Override
        public void run() {
            autoSendElapsed += 1000;
            if (autoSendElapsed < time) {
                mHandler.postDelayed(this, 1000);
            } else {
                // The queue may have been emptied while skipping, so its size is checked before
                // sending again.
                if (list.size() > 0) {
                    autoSendMessage();
                }

            }


        }
    }

    /**
     * Serves the fragments list to the pager and also acts as its page listener. setdata creates a
     * new instance on each rebuild.
     */
    private class HomePagerAdapter extends BaseFragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm, fragments);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Keeps currentlLocation in sync with swipes, which onTabReselect and onResume rely on.
         * Outside isappcheck "1" mode, the MESSAGEP page also posts "-1" and a friend refresh and
         * the page after it refreshes the personal page. In that mode indices 2 and 3 do so.
         */
        @Override
        public void onPageSelected(int position) {
            currentlLocation = position;
            // Outside isappcheck "1" mode, the branch positions follow MESSAGEP, so they track
            // whichever layout is built.
            if (!"1".equals(MiChatApplication.isappcheck)) {
                if (position == 0) {
                    EventBus.getDefault().post(new IsVisibleToUserEvent(position));
                } else if (1 == position) {
                    EventBus.getDefault().post(new IsVisibleToUserEvent(position));
                } else if (MiChatApplication.MESSAGEP == position) {
                    EventBus.getDefault().post(new IsVisibleToUserEvent(position));
                    // Posts the plain string "-1" as an event, next to a friend-list refresh.
                    EventBus.getDefault().post("-1");
                    EventBus.getDefault().post(new RefreshFriendEvent(""));
                } else if (MiChatApplication.MESSAGEP + 1 == position) {
                    EventBus.getDefault().post(new RefreshUnReadEvent.RefreshPersonalFragment());
                    EventBus.getDefault().post(new IsVisibleToUserEvent(position));
                } else {
                    // Indexes other than 0, 1, MESSAGEP and MESSAGEP + 1 only post visibility.
                    EventBus.getDefault().post(new IsVisibleToUserEvent(position));
                }
            } else {
                if (position == 0) {
                    EventBus.getDefault().post(new IsVisibleToUserEvent(position));
                } else if (1 == position) {
                    EventBus.getDefault().post(new IsVisibleToUserEvent(position));
                } else if (2 == position) {
                    EventBus.getDefault().post(new IsVisibleToUserEvent(position));
                    EventBus.getDefault().post("-1");
                    EventBus.getDefault().post(new RefreshFriendEvent(""));
                } else if (3 == position) {
                    EventBus.getDefault().post(new RefreshUnReadEvent.RefreshPersonalFragment());
                    EventBus.getDefault().post(new IsVisibleToUserEvent(position));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * After ten 1 s ticks (about 10 s after initData) the auto-message list is fetched once.
     * autoListElapsed is never reset in this class.
     */
    private class MyRunnable2 implements Runnable {


        @Override
        public void run() {
            autoListElapsed += 1000;
            // The runs happen at about 0, 1 … 9 s after initData. The tenth run brings the count
            // to 10000 and calls getAutoList once, after which the chain stops.
            if (autoListElapsed < 10000) {
                mHandler.postDelayed(this, 1000);
            } else {
                getAutoList();
            }


        }
    }

    /**
     * Milliseconds counted by MyRunnable2 since initData.
     */
    int autoListElapsed;
    /**
     * Milliseconds counted by MyRunnable1 since the last send. autoSendMessage resets it to 0.
     */
    int autoSendElapsed;
    /**
     * Queue of automatic messages. getAutoList replaces it, and autoSendMessage removes entries
     * from the front.
     */
    List<AutoMessage.DataBean.ListBean> list;
    Dialog dialog;
    /**
     * Conversations read from ConversionDB once, when the activity object is built.
     * autoSendMessage skips queued users found in this list.
     */
    List<ConversionBean> datas = ConversionDB.queryAllRecord();
}
