/*
 * Shows one tab of a paged user list, as a two-column grid, a three-column grid or a list with
 * voice-clip playback, chosen by the tab key passed in through newInstance. initData reads the
 * arguments and the cached system parameters, then initAdapter builds the adapter, the optional
 * header menu, the empty/error view and the refresh and scroll triggers. Every path to fresh data
 * goes through loadData, which calls HomeService and then either replaces the list (refresh) or
 * appends to it (load more). EventBus events and visibility changes start reloads or stop
 * playback. The handler, startAudio, pausePlay and stopPlay share the current-play fields to drive
 * a per-second countdown on the playing row.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.BaseEmptyErrorView;
import com.mm.michat.base.ui.widget.ConfirmDialog;
import com.mm.michat.base.ui.widget.LoadingDialog;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.TimeUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.event.RefreshRecommendEvent;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.event.NetworkStateEvent;
import com.mm.michat.common.utils.audio.AudioPlayManager;
import com.mm.michat.common.utils.audio.IAudioPlayListener;
import com.mm.michat.common.widget.BaseDialog;
import com.mm.michat.home.adapter.HomeGridThreeAdapter;
import com.mm.michat.home.adapter.HomeGridTwoAdapter;
import com.mm.michat.home.adapter.HomeListAdapter;
import com.mm.michat.home.adapter.RecommendTopAdapter;
import com.mm.michat.home.adapter.viewholder.HomeListViewHolder;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.entity.UserlistReqParam;
import com.mm.michat.home.event.CloseHomeEvent;
import com.mm.michat.home.event.IsVisibleToUserEvent;
import com.mm.michat.home.service.HomeService;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.EmbargoInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.MessageMenu;
import com.mm.michat.personal.entity.SysParamBean;
import com.mm.michat.personal.service.SettingService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendsFragment extends MichatBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Index of this tab among its siblings; only tab 0 gets the header menu built in initAdapter.
     */
    private int position;
    private SysParamBean.NearlistBean nearlistBean;
    private View rootView;
    private UserlistReqParam userlistReqParam = new UserlistReqParam();
    private LoadingDialog loadingDialog;
    /**
     * Raw BaseQuickAdapter, so its concrete type depends on the tab key and item data is cast to
     * UserlistInfo where it is read.
     */
    private BaseQuickAdapter adapter;
    private BaseEmptyErrorView emptyErrorView;
    Unbinder unbinder;
    /**
     * Set before a load-more request so the scroll listener and the load-more listener do not
     * start a second one; cleared in setNoDataView and onFail.
     */
    private boolean isLoadingMore;
    private SysParamBean sysParamBean;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Row that is playing now; null when nothing plays, which is the guard stopPlay checks.
     */
    private UserlistInfo currentPlayItem;
    private HomeListViewHolder currentPlayHolder;
    private int currentPlayPosition;
    /**
     * Time of the last loadData call, in milliseconds, used by the visibility event to throttle
     * reloads.
     */
    private long lastGetDataTime;

    public static final String BUNDLE_TITLE = "title";



    /**
     * The bean is stored under BUNDLE_TITLE and the index under "position"; initData reads both
     * back with the same keys.
     */
    public static RecommendsFragment newInstance(SysParamBean.NearlistBean title, int position) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE, title);
        args.putInt("position", position);
        RecommendsFragment fragment = new RecommendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before initView, because initAdapter uses recyclerView and
        // refreshLayout straight away.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscribers stay active for as long as
        // the fragment exists, even while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        initData();
    }

    @Override
    protected void initData() {
        nearlistBean = getArguments().getParcelable(BUNDLE_TITLE);
        position = getArguments().getInt("position", 0);
        if (nearlistBean != null) {
            // A ratio is only accepted when it is a numeric string, so "1.5" gives 1.5 while an
            // empty or non-numeric value falls back to 1.0.
            userlistReqParam.recommImageRatio = (!TextUtils.isEmpty(nearlistBean.recommImageRatio) && StringUtil.isNumber(nearlistBean.recommImageRatio)) ? Double.valueOf(nearlistBean.recommImageRatio).doubleValue() : 1d;
            userlistReqParam.tab = nearlistBean.key;
        }
        // The cached copy is read synchronously so initTopAdapter, which runs later in this
        // method, has menu data even before the network request below returns.
        String sysParamData = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
        if (!StringUtil.isEmpty(sysParamData))
            sysParamBean = SysParamBean.paseSysPamData(sysParamData);
        // The response only replaces sysParamBean; nothing rebuilds the header afterwards, so an
        // already built header keeps the menu from the cached copy.
        new SettingService().getSysParam(true, new ReqCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean strings) {
                if (strings != null) {
                    sysParamBean = strings;
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });

        initAdapter();
    }

    private void initAdapter() {
        // This manager is always replaced in one of the branches below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // "recomm" gets a two-column grid that uses the image ratio, "new_user" a three-column
        // grid, and any other key a single-column list whose rows can play a voice clip.
        if (StringUtil.equals(userlistReqParam.tab, "recomm")) {
            adapter = new HomeGridTwoAdapter(R.layout.item_home_two_grid, null, userlistReqParam.recommImageRatio);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);

        } else if (StringUtil.equals(userlistReqParam.tab, "new_user")) {
            adapter = new HomeGridThreeAdapter(R.layout.item_home_three_grid, null);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            recyclerView.setLayoutManager(gridLayoutManager);

        } else {
            adapter = new HomeListAdapter(R.layout.item_home_list, null, new HomeListAdapter.OnHomeListClickChangener() {
                @Override
                public void playAudio(UserlistInfo item, int position, HomeListViewHolder homeHotViewHolder) {
                    startAudio(item, position, homeHotViewHolder);
                }


            });
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager1);
        }
        // Only the first tab gets the horizontal menu header; the header is added before the empty
        // view is set.
        if (position == 0) {
            View topView = LayoutInflater.from(getActivity()).inflate(R.layout.app_layout_recommend_top, null, false);
            RecyclerView recyclerviewTop = topView.findViewById(R.id.recyclerView_top);
            initTopAdapter(recyclerviewTop);
            adapter.addHeaderView(topView);
        }
        emptyErrorView = new BaseEmptyErrorView(getContext());
        emptyErrorView.setOnEmptyErrorClickener(new BaseEmptyErrorView.OnEmptyErrorClickener() {
            @Override
            public void errorClick() {
                loadData(true);
            }
        });
        emptyErrorView.ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        String list_e = getResources().getString(R.string.list_e);
        emptyErrorView.tvEmpty.setText(list_e);
        adapter.setEmptyView(emptyErrorView);
        // Keeps the header shown together with the empty view when the list has no items.
        adapter.setHeaderAndEmpty(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Skipped while a load-more request is already pending, the same flag the scroll
            // listener checks.
            if (!isLoadingMore) {
                isLoadingMore = true;
                loadData(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loads are paused while the list moves and resumed once it stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(MiChatApplication.getContext()).resumeRequests();
                } else {
                    Glide.with(MiChatApplication.getContext()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds for every branch, because GridLayoutManager extends
                // LinearLayoutManager.
                int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Preloads when the last visible position is within three of the end while
                // scrolling down. For example, with 20 items a last visible position of 17 or more
                // triggers a load.
                if (lastPosition >= recyclerView.getLayoutManager().getItemCount() - 3 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    loadData(false);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List list = adapter.getData();
            // The bounds check keeps a click on a position past the end of the data from reading
            // the list.
            if (list != null && list.size() - 1 >= position) {
                UserlistInfo userlistInfo = (UserlistInfo) list.get(position);
                if (userlistInfo != null) {
                    OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
                    otherUserInfo.userid = userlistInfo.userid;
                    // The avatar passed on falls back from the middle-size photo to headpho, and
                    // then to an empty string when both are empty.
                    if (!StringUtil.isEmpty(userlistInfo.midleheadpho)) {
                        otherUserInfo.midleheadpho = userlistInfo.midleheadpho;
                    } else if (!StringUtil.isEmpty(userlistInfo.headpho)) {
                        otherUserInfo.midleheadpho = userlistInfo.headpho;
                    } else {
                        otherUserInfo.midleheadpho = "";
                    }
                    HomeIntentManager.navToOtherUserInfoActivity("", getContext(), otherUserInfo);
                }
            }
        });

    }

    private void initTopAdapter(RecyclerView recyclerviewTop) {
        // The header stays empty, with no layout manager or adapter, when the cached parameters
        // have no menu entries.
        if (sysParamBean != null && sysParamBean.mainMessageHeadMenu != null && sysParamBean.mainMessageHeadMenu.size() > 0) {
            recyclerviewTop.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            RecommendTopAdapter adapter = new RecommendTopAdapter(R.layout.item_recommend_top, sysParamBean.mainMessageHeadMenu);
            recyclerviewTop.setAdapter(adapter);
            adapter.setOnItemClickListener((adaptr, view, position) -> {
                List data = adapter.getData();
                if (data != null && data.size() - 1 >= position) {
                    MessageMenu messageMenu = (MessageMenu) data.get(position);
                    // The case is chosen by the tapped position, not by the menu entry. Positions
                    // 1 and 2 switch the parent fragment's pager, position 0 either switches the
                    // activity's pager and bottom tab or opens a list screen depending on
                    // isappcheck, and any later entry opens its url.
                    switch (position) {
                        case 2:
                            ((MainFragment) getParentFragment()).viewPager.setCurrentItem(2);

                            break;
                        case 1:
                            ((MainFragment) getParentFragment()).viewPager.setCurrentItem(1);

                            break;
                        case 0:
                            if (MiChatApplication.isappcheck.equals("1")) {
                                ((HomeActivity) getActivity()).viewPger.setCurrentItem(1);
                                ((HomeActivity) getActivity()).bottomCommonTabsIndicator.setCurrentTab(1);
                            } else
                                HomeIntentManager.navToXqListActivity(getContext(), 159357456, 0);
                            break;
                        default:
                            PaseJsonData.parseWebViewTag(messageMenu.url, getActivity());
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_recommends;
    }

    @Override
    protected void lazyFetchData() {
        // The first fetch shows the blocking dialog; later refreshes rely on the pull-to-refresh
        // indicator instead.
        showLoadingDialog();
        loadData(true);
    }

    /**
     * With refresh true, playback stops and the paging cursor lasttime goes back to 0 with the
     * current coordinates; with refresh false, the request goes out with the same parameter object
     * as before.
     */
    public void loadData(final boolean refresh) {
        lastGetDataTime = System.currentTimeMillis();
        if (refresh) {
            stopPlay();
            userlistReqParam.lasttime = 0;
            userlistReqParam.latitude = Config.strLatitude;
            userlistReqParam.longitude = Config.strLongitude;
        }
        // The callback parameter shadows the field of the same name, so dataList below is read
        // from the response object.
        new HomeService().getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam userlistReqParam) {
                // Results that arrive after the activity is gone or finishing are dropped without
                // touching any view.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                if (refresh) {
                    // A refresh replaces the whole list, with null when the response is null, so
                    // setNoDataView then shows the empty view.
                    adapter.setNewData(userlistReqParam != null ? userlistReqParam.dataList : null);
                    refreshLayout.finishRefresh();
                } else {
                    // An empty page ends paging with the no-more-data state; a page with items is
                    // appended.
                    if (userlistReqParam != null && userlistReqParam.dataList != null && userlistReqParam.dataList.size() > 0) {
                        adapter.addData(userlistReqParam.dataList);
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                setNoDataView(true);
            }

            @Override
            public void onFail(int code, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                // Both the error branch and setNoDataView clear the flag, so a failed load-more
                // does not block later attempts.
                isLoadingMore = false;
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                setNoDataView(false);
                // 101 clears the session and posts an event to close the home screen; -1 treats
                // msg as JSON for a blocking single-button dialog; any other code shows msg as a
                // toast.
                if (code == 101) {
                    UserSession.cleanSession();
                    EventBus.getDefault().post(new CloseHomeEvent(true));
                } else if (code == -1) {
                    EmbargoInfo embargoInfo = GsonUtil.fromJson(msg, EmbargoInfo.class);
                    if (embargoInfo != null) {
                        new ConfirmDialog.Builder(getContext())
                                .isSingle(true)
                                .canceled(false)
                                .dismiss(false)
                                .content(embargoInfo.message)
                                .right("联系客服", (BaseDialog dialog) -> {
                                    // The dialog's link is only followed, and the home screen
                                    // closed, when a particular app package is installed;
                                    // otherwise a toast is shown and the dialog stays open.
                                    if (AppUtil.isInstallApp(getContext(), "com.tencent.mobileqq")) {
                                        PaseJsonData.parseWebViewTag(embargoInfo.gotourl, getContext());
                                        EventBus.getDefault().post(new CloseHomeEvent(true));
                                    } else {
                                        showShortToast("本机未安装QQ应用");
                                    }
                                })
                                .build().show();
                    }
                } else {
                    ToastUtil.showShortToastCenter(msg);
                }
            }
        });
    }

    /**
     * b picks which inner view shows: true for the empty variant, false for the error variant. The
     * whole empty view is hidden whenever the adapter holds any item. It also clears isLoadingMore.
     */
    private void setNoDataView(boolean b) {
        // Cleared here so every successful load, whether refresh or load-more, releases the
        // load-more guard.
        isLoadingMore = false;
        boolean hasData = false;
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            hasData = true;
        }
        emptyErrorView.view_empty.setVisibility(b ? View.VISIBLE : View.GONE);
        emptyErrorView.view_error.setVisibility(b ? View.GONE : View.VISIBLE);
        // The adapter's empty view is the emptyErrorView set in initAdapter, so this single call
        // shows or hides both of the inner variants together.
        adapter.getEmptyView().setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    /**
     * The dialog is created once, on first use, and reused after that.
     */
    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(getContext()).build();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        // Any exception raised while dismissing is logged and ignored, so a load callback is never
        // interrupted here.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (!getActivity().isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            KLog.e("ylol>>>trnedslist loadingDialog error");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshRecommendEvent event) {
        try {
            // Reloads only when this tab is the one the user sees and the app is in the
            // foreground.
            if (getUserVisibleHint() && !MiChatApplication.isBackground) {
                loadData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NetworkStateEvent event) {
        if (event != null && event.isConnected() && adapter != null && refreshLayout != null) {
            // On reconnect, only an empty list is refetched, so a list that already has items
            // keeps its scroll state.
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                loadData(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(IsVisibleToUserEvent event) {
        // On API 18 and above, events are ignored while the fragment is detached or hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        if (event != null) {
            if (event.getPosition() == 1) {
                // A position of 1 reloads only when the last fetch is over 300 * 1000 ms, five
                // minutes, old; any other position stops playback.
                if (System.currentTimeMillis() - lastGetDataTime > 300 * 1000) {
                    loadData(true);
                }
            } else {
                stopPlay();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlay();
    }

    private void startAudio(final UserlistInfo currentPlayItem, final int currentPlayPosition, final HomeListViewHolder currentPlayHolder) {
        // Clip length in seconds; a missing or non-numeric value gives 0.
        final int timeLength = StringUtil.parseInteger(currentPlayItem.memomemotime, 0);
        try {
            // The previous row has to be reset before the current-play fields are replaced,
            // because pausePlay acts on the holder that is stored at that moment.
            stopPlay();
            this.currentPlayItem = currentPlayItem;
            this.currentPlayHolder = currentPlayHolder;
            this.currentPlayPosition = currentPlayPosition;
            AudioPlayManager.getInstance(true).startPlay(getContext(), Uri.parse(currentPlayItem.memosound), new IAudioPlayListener() {
                @Override
                public void onStart(Uri uri) {
                    if (RecommendsFragment.this.currentPlayHolder != null) {
                        RecommendsFragment.this.currentPlayHolder.tv_time.setText(TimeUtil.millis2StringForms(timeLength * 1000));
                    }
                    AnimationDrawable animationDrawable = (AnimationDrawable) RecommendsFragment.this.currentPlayHolder.iv_audio.getBackground();
                    if (animationDrawable != null) {
                        animationDrawable.start();
                    }
                    // The first countdown tick is sent with the full length, and the handler then
                    // counts down from there.
                    Message message = new Message();
                    message.what = WHAT_PLAY;
                    message.obj = timeLength;
                    handler.sendMessage(message);
                }

                @Override
                public void onStop(Uri uri) {
                    // Stop and completion only reset the row and clear the current-play fields;
                    // they do not call the player's stop.
                    pausePlay();
                }

                @Override
                public void onComplete(Uri uri) {
                    pausePlay();
                }
            });

        } catch (Exception e) {
            // A failure to start shows an error toast and resets any state that was already
            // stored.
            ToastUtil.showShortToastCenter("音频播放错误");
            stopPlay();
        }
    }

    public final int WHAT_PLAY = 10;
    // Counts the remaining playback seconds down once per second
    Handler handler = new Handler() {
        // Each tick shows the value and re-posts it one lower after a second, then calls stopPlay
        // once the value drops below 0. For a 3-second clip, 3, 2, 1 and 0 are shown at 0, 1, 2
        // and 3 s, and the value -1 arrives at 4 s.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_PLAY) {
                int i = (int) msg.obj;
                if (i >= 0 && currentPlayHolder != null) {
                    currentPlayHolder.tv_time.setText(TimeUtil.millis2StringForms(i * 1000));
                    Message message = new Message();
                    message.what = WHAT_PLAY;
                    message.obj = i - 1;
                    sendMessageDelayed(message, 1000);

                } else {
                    stopPlay();
                }
            }
        }
    };

    private void stopPlay() {
        // Has no effect once pausePlay has cleared currentPlayItem, for example after the player
        // reported completion.
        if (currentPlayItem != null) {
            pausePlay();
            AudioPlayManager.getInstance().stopPlay();
        }
    }

    private void pausePlay() {
        if (handler != null) {
            // Removing pending ticks ends the countdown, so it cannot write to the row after
            // playback stops.
            handler.removeMessages(WHAT_PLAY);
        }
        if (currentPlayHolder != null) {
            int timeLength = StringUtil.parseInteger(currentPlayItem.memomemotime, 0);
            AnimationDrawable animationDrawable = (AnimationDrawable) currentPlayHolder.iv_audio.getBackground();
            if (animationDrawable != null) {
                // Goes back to the first animation frame before stopping, so the icon shows its
                // idle image.
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            }
            // Shows the full clip length again, the same value onStart shows.
            currentPlayHolder.tv_time.setText(TimeUtil.millis2StringForms((timeLength * 1000)));
            currentPlayHolder = null;
            currentPlayItem = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootLayout = null;
        // Nulls the bound views, which stay null until onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
