/*
 * Shows a two-column staggered feed of trend posts beneath a header view, with an empty/error
 * view, and pages the feed from HomeService as the user pulls or scrolls near the end. loadData is
 * the single path for both a refresh (page 0) and a load-more (next page). isLoadingMore lets only
 * one load-more run at a time, and setNoDataView clears it when a request ends. EventBus handlers,
 * registered in onCreate and unregistered in onDestroy, patch items in place (follow and unlock
 * state), trigger reloads and play a gift animation. The gift list is read from a cache first and
 * then replaced from the network.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.animal.giftanimal.ChatGiftAnimation;
import com.mm.michat.animal.giftanimal.FastCallBack;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.BaseEmptyErrorView;
import com.mm.michat.base.ui.widget.ConfirmDialog;
import com.mm.michat.base.ui.widget.LoadingDialog;
import com.mm.michat.base.ui.widget.StaggeredDividerItemDecoration;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.event.RefreshHallEvent;
import com.mm.michat.chat.event.SendGiftsEvent;
import com.mm.michat.chat.ui.widget.emoticons.SendGiftsViewPager;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.event.NetworkStateEvent;
import com.mm.michat.common.widget.ninegrid.preview.UnlockEvent;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.adapter.TrendsWaterfallAdapter;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.entity.UserTrendsReqParam;
import com.mm.michat.home.event.CloseHomeEvent;
import com.mm.michat.home.event.IsVisibleToUserEvent;
import com.mm.michat.home.event.RefreshOtherUserInfoEvent;
import com.mm.michat.home.service.GiftsService;
import com.mm.michat.home.service.HomeService;
import com.mm.michat.home.ui.activity.DynamicDetailActivity;
import com.mm.michat.home.ui.activity.TaskWebActivity;
import com.mm.michat.home.ui.widget.TaskView;
import com.mm.michat.home.ui.widget.TrendTopView;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.login.entity.EmbargoInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.TrendsModel;
import com.mm.michat.personal.event.TrendEvent;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrendWaterfallFragment extends MichatBaseFragment {
    private TrendsWaterfallAdapter adapter;
    private View rootView;
    private String type;
    private UserTrendsReqParam userTrendsReqParam = new UserTrendsReqParam();
    private LoadingDialog loadingDialog;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * The int[2] arrays in the scroll listener hold one slot per column, so they assume this stays
     * 2.
     */
    private static final int spanCount = 2;//列数
    private Unbinder unbinder;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Set to true before a load-more request and reset in setNoDataView, which runs after both
     * success and failure.
     */
    private boolean isLoadingMore;
    private TrendTopView trendTopView;
    private BaseEmptyErrorView emptyErrorView;
    /**
     * Time of the last loadData call, refresh or load-more; the IsVisibleToUserEvent handler
     * compares it against five minutes.
     */
    private long refreshtime = System.currentTimeMillis();
    protected ChatGiftAnimation chatGiftAnimation;
    /***
     * 礼物界面
     */
    private SendGiftsViewPager sendGiftsViewPager;
    /***
     * 礼物列表
     */
    private GiftsListsInfo giftsListInfo;
    private GiftsService giftsService = new GiftsService();
    /**
     * Tab position from the arguments; only index 0 enables the fate-story and task sections of
     * the header.
     */
    private int fragmentIndex;

    /**
     * The type is sent as the request type and picks the empty text: a type containing "follow"
     * gets the tips string.
     */
    public static TrendWaterfallFragment newInstance(String type, int currentItem) {
        TrendWaterfallFragment trendsListFragment = new TrendWaterfallFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("position", currentItem);
        trendsListFragment.setArguments(bundle);
        return trendsListFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_trends_list_tttt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before initView, because initAdapter uses recyclerView and
        // refreshLayout straight away.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so events still arrive while the view is being
        // recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        KLog.d("ylol>>>trends initView ");
        // Requires the arguments set by newInstance.
        type = getArguments().getString("type");
        fragmentIndex = getArguments().getInt("position");
        initData();
    }

    @Override
    protected void initData() {
        /*初始化礼物*/
        loadGiftData();
        // loadGiftData's success callback writes into this pager, so the pager is created in the
        // same call, right after the request starts.
        sendGiftsViewPager = new SendGiftsViewPager(getActivity(), getFragmentManager());
        chatGiftAnimation = new ChatGiftAnimation(getActivity());
        initAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(RefreshOtherUserInfoEvent event) {
        if (event != null) {
            SendGiftBean sendGiftBeanScreenIdxEvent = event.getSendGiftBean();
            if (sendGiftBeanScreenIdxEvent != null) {
                if (!StringUtil.isEmpty(sendGiftBeanScreenIdxEvent.money)) {
                    if (sendGiftsViewPager != null) {
                        sendGiftsViewPager.setMoneyData(sendGiftBeanScreenIdxEvent.money);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendGiftsEvent.GiftsAnimation response) {
        // Gift animations are broadcast, and only events naming this class are played, so every
        // live instance of this fragment reacts.
        String pactName = TrendWaterfallFragment.this.getClass().getName();
        String fragmentName = response.getClassName();
        if (!fragmentName.equals(pactName)) {
            return;
        }
        chatGiftAnimation.setGiftResource(response.getBitmap());
        chatGiftAnimation.m_viewCallBack = new FastCallBack() { //对控制的时候回调
            @Override
            public void callback(int sourceId, Object objValue) {
            }
        };
        // One start is queued on the view's message queue so that it runs after the view is
        // attached; the call at the end starts it directly as well.
        chatGiftAnimation.post(new Runnable() {
            @Override
            public void run() {
                chatGiftAnimation.start(true);
            }
        });
        // The animation view covers the whole activity content; it is added once while it plays.
        if (chatGiftAnimation.getParent() == null) {
            getActivity().addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        chatGiftAnimation.start(true);
    }

    private void initAdapter() {
        layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//不处理滑动时的新加载的获取getItemOffsets时，位置颠簸的问题
        recyclerView.setItemAnimator(null);//取消动画
        recyclerView.addItemDecoration(
                new StaggeredDividerItemDecoration(getContext(), 3, 0));
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts without data; the first loadData fills it.
        adapter = new TrendsWaterfallAdapter(R.layout.item_trendslist_photo3, null, type);
        //设置空视图
        emptyErrorView = new BaseEmptyErrorView(getContext());
        emptyErrorView.setOnEmptyErrorClickener(new BaseEmptyErrorView.OnEmptyErrorClickener() {
            @Override
            public void errorClick() {
                loadData(true);
            }
        });
        emptyErrorView.ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        String trendsEmptyDesc_true = getResources().getString(R.string.trends_em);
        String trendsEmptyDesc_false = getResources().getString(R.string.trends_em_tips);
        // With a null type, neither text is set and the empty view keeps its default text.
        if (type != null) {
            if (type.contains("follow")) {
                emptyErrorView.tvEmpty.setText(trendsEmptyDesc_false);
            } else {
                emptyErrorView.tvEmpty.setText(trendsEmptyDesc_true);
            }
        }
        adapter.setEmptyView(emptyErrorView);
        /*初始化动态顶部*/
        trendTopView = new TrendTopView(getContext(), type);
        trendTopView.setCanFateStory(fragmentIndex == 0);
        trendTopView.setCanTask(fragmentIndex == 0);
        trendTopView.setOnTrendTopClickener(new TrendTopView.OnTrendTopClickener() {
            @Override
            public void taskClick(String url) {
                Intent intent = new Intent(getContext(), TaskWebActivity.class);
                intent.putExtra("URI", url);
                intent.putExtra("title", "任务");
                // Its result refreshes the task state whatever resultCode is returned.
                startActivityForResult(intent, TaskView.REQUEST_TASK_CODE);
            }

            @Override
            public void topicItemClick() {
                // Selecting a topic reloads the feed from page 0.
                loadData(true);
            }
        });
        trendTopView.setStaggeredGridLayoutManager(layoutManager);
        trendTopView.getTopicData();
        // The header is added before setAdapter, and setHeaderAndEmpty(true) keeps it visible
        // while the empty view shows.
        adapter.addHeaderView(trendTopView);
        adapter.notifyHeadCount();
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                List<TrendsModel> dataList = adapter.getData();
                // Ignores stale positions: with 3 items, position 3 gives 2 < 3 and returns.
                if (dataList == null || dataList.size() - 1 < position) {
                    return;
                }
                TrendsModel trendsModel = dataList.get(position);
                if (id == R.id.view_main) {
                    // Videos open a list player with the whole list and the index. Other posts
                    // open the detail screen, whose reply onActivityResult applies at the same
                    // position.
                    if (trendsModel.isvideo.equals("1")) {
                        UserIntentManager.navToVideoList(getContext(), dataList, position);
                    } else {
                        Intent intent = new Intent(getContext(), DynamicDetailActivity.class);
                        intent.putExtra("data", trendsModel);
                        intent.putExtra("position", position);
                        intent.putExtra("type", type);
                        startActivityForResult(intent, DynamicDetailActivity.REQUEST_CODE);
                    }
                } else if (id == R.id.cirheadpho) {
                    // Saves a local copy of the poster's info only when none is stored, then opens
                    // their profile.
                    if (OtherUserInfoDB.queryOtherUserInfo(trendsModel.userid) == null) {
                        OtherUserInfoDB.saveOtherUserInfo(trendsModel.userid, trendsModel.convertToOtherUserInfo(), 0);
                    }
                    HomeIntentManager.navToOtherUserInfoActivity(mContext, trendsModel.userid);
                }
            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout1 -> loadData(true));
        // Pull-up load-more shares the isLoadingMore gate with the scroll trigger, so the two
        // cannot start overlapping pages.
        refreshLayout.setOnLoadMoreListener(refreshLayout12 -> {
            if (!isLoadingMore) {
                isLoadingMore = true;
                loadData(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //标记左右Item高度不一致及滑动过的Item无限延伸可能导致的，itemcount不一致问题
                layoutManager.invalidateSpanAssignments();

                // Receives the first visible position of each column, one slot per span.
                int[] firstVisibleItemPositions = new int[2];
                layoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions);

                //各列首个可见Item的下标
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When either column shows position 0 at its top after scrolling stops, the
                    // decorations are redrawn.
                    if (firstVisibleItemPositions[0] == 0 || firstVisibleItemPositions[1] == 0) {
                        //标记显示隐现
                        recyclerView.invalidateItemDecorations();
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Image loading pauses while the list moves and resumes once it is idle.
                    Glide.with(MiChatApplication.getContext()).resumeRequests();
                } else {
                    Glide.with(MiChatApplication.getContext()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //向下滑动且接近最后一个可见的ITEM时才加载更多
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int[] pastVisiblesItems = new int[2];
                int[] positions = layoutManager.findLastVisibleItemPositions(pastVisiblesItems);

                if (positions != null) {
                    if (positions.length >= 1) {
                        // With two columns this reads the second column's last visible position.
                        int lastPosition = positions.length >= 2 ? positions[1] : positions[0];
                        //判断是否需要加载更多
                        if (lastPosition >= recyclerView.getLayoutManager().getItemCount() - 3 && dy > 0 && !isLoadingMore) {
                            isLoadingMore = true;
                            loadData(false);
                        }

                    }
                }
            }
        });
    }

    private void loadGiftData() {
        KLog.d("tlol>>>loadGiftData=");
        //读旧缓存数据
        SPUtil giftsSPUtil = new SPUtil("michat_systemsetting");
        // The cached JSON is read first, so giftsListInfo has a value before the network answers.
        giftsListInfo = GiftsListsInfo
                .PaseJsonData(giftsSPUtil.getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, ""));
        //仍需要新接口请求数据
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, UserSession.getUserid(), new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo giftsListsInfo) {
                giftsListInfo = giftsListsInfo;
                sendGiftsViewPager.addData(giftsListInfo, UserSession.getUserid(), AppConstants.IMMODE_TYPE_AUDIO);
            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });
    }

    @Override
    protected void lazyFetchData() {
        // Shows the dialog that loadData's success and failure callbacks dismiss.
        showLoadingDialog();
        loadData(true);
    }

    protected void showLoadingDialog() {
        // One dialog is created lazily and reused across loads.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(getContext()).build();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        try {
            // Skips the dismiss while the activity is finishing; any exception is logged instead
            // of thrown.
            if (loadingDialog != null && loadingDialog.isShowing() && !getActivity().isFinishing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            KLog.e("ylol>>>trnedslist loadingDialog error");
        }

    }

    public void loadData(final boolean refresh) {
        // Load-more also updates this time, which delays the five-minute reload.
        refreshtime = System.currentTimeMillis();
        if (refresh) {
            if (trendTopView != null) {
                trendTopView.refreshTask();
            }
            // A refresh restarts at page 0 and re-reads type. Load-more increments pagenum before
            // the request, and a failure restores it.
            userTrendsReqParam.pagenum = 0;
            userTrendsReqParam.type = type;
        } else {
            userTrendsReqParam.pagenum++;
        }
        new HomeService().getTrendsList(userTrendsReqParam, new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam data) {
                // Results are dropped once the fragment has no activity or the activity is
                // finishing.
                if (getActivity() != null && !TrendWaterfallFragment.this.getActivity().isFinishing()) {
                    dismissLoadingDialog();
                    if (refresh) {
                        // A refresh replaces the whole list, with null when the response has no
                        // data.
                        adapter.setNewData(data != null ? data.dataList : null);
                        if (refreshLayout != null) refreshLayout.finishRefresh();
                    } else {
                        // An empty or missing page tells the refresh layout that there is no more
                        // data, which stops further pull-up loading.
                        if (data != null && data.dataList != null && data.dataList.size() > 0) {
                            adapter.addData(data.dataList);
                            if (refreshLayout != null) refreshLayout.finishLoadMore();
                        } else {
                            if (refreshLayout != null) refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // Called after both refresh and load-more, so the empty view and the load gate
                    // are updated on every success.
                    setNoDataView(true);
                }

            }

            @Override
            public void onFail(int errCode, String msg) {
                if (getActivity() != null && !TrendWaterfallFragment.this.getActivity().isFinishing()) {
                    dismissLoadingDialog();
                    if (refresh) {
                        if (refreshLayout != null) refreshLayout.finishRefresh();
                    } else {
                        if (refreshLayout != null) refreshLayout.finishLoadMore();
                        // Undoes the increment from loadData: a failed request for page 2 sets
                        // pagenum back to 1, so the next load-more asks for page 2 again.
                        userTrendsReqParam.pagenum--;
                    }
                    setNoDataView(false);
                    // Code 101 clears the session and posts CloseHomeEvent. Code -1 carries JSON
                    // in msg, parsed as EmbargoInfo and shown in a non-cancelable single-button
                    // dialog. Other codes show msg as a centered toast.
                    if (errCode == 101) {
                        UserSession.cleanSession();
                        EventBus.getDefault().post(new CloseHomeEvent(true));
                    } else if (errCode == -1) {
                        final EmbargoInfo info = GsonUtil.fromJson(msg, EmbargoInfo.class);
                        if (info != null) {
                            new ConfirmDialog.Builder(getContext())
                                    .isSingle(true)
                                    .canceled(false)
                                    .dismiss(false)
                                    .content(info.message)
                                    .right("联系客服", dialog -> {
                                        // The dialog button opens info.gotourl only when that app
                                        // package is installed; otherwise a toast is shown and the
                                        // dialog stays open.
                                        if (AppUtil.isInstallApp(getContext(), "com.tencent.mobileqq")) {
                                            PaseJsonData.parseWebViewTag(info.gotourl, getContext());
                                            EventBus.getDefault().post(new CloseHomeEvent(true));
                                        } else {
                                            showShortToast("本机未安装QQ应用");
                                        }
                                    })
                                    .build()
                                    .show();
                        }
                    } else {
                        ToastUtil.showShortToastCenter(msg);
                    }
                }
            }
        });

    }

    private void setNoDataView(boolean isRequestSuccess) {
        // Clears the load-more gate whatever the result.
        isLoadingMore = false;
        /*数据的个数，看是否显示空数据的空部图*/
        boolean isDataNull = (adapter.getData() == null || adapter.getData().size() <= 0);
        /*根据请求结果切换空视图和错误视图*/
        emptyErrorView.view_empty.setVisibility(isRequestSuccess ? View.VISIBLE : View.GONE);
        emptyErrorView.view_error.setVisibility(isRequestSuccess ? View.GONE : View.VISIBLE);
        adapter.getEmptyView().setVisibility(isDataNull ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootLayout = null;
        // Unbinding sets recyclerView and refreshLayout to null, which is why loadData's callbacks
        // check refreshLayout before use.
        unbinder.unbind();
        KLog.d("onDestroyView" + TrendWaterfallFragment.this.getClass().getName() + "====" + TrendWaterfallFragment.this.toString() + "====" + userTrendsReqParam.type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*大厅刷新事件：界面可见且应用在前台时刷新动态*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshHallEvent response) {
        // The detached/hidden skip applies only on API 18 and above; older versions go on to the
        // next check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        try {
            // Reloads only while the fragment is visible to the user and the app is not in the
            // background; exceptions are printed and swallowed.
            if (getUserVisibleHint() && !MiChatApplication.isBackground) {
                loadData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*用户在其他界面关注，动态刷新相应状态*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsFollowEvent(TrendEvent.followEvent followEvent) {
        List<TrendsModel> dataList = adapter.getData();
        if (dataList == null) {
            return;
        }
        // Every post by the followed user is updated, since one user can have several posts in the
        // feed.
        for (int i = 0; i < dataList.size(); i++) {
            TrendsModel data = dataList.get(i);
            if (data.userid.equals(followEvent.getUserId())) {
                if (followEvent.isFollow()) {
                    data.isfollow = "Y";
                    adapter.notifyItemChanged(i);
                } else {
                    data.isfollow = "N";
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(UnlockEvent event) {
        if (event.isTrends()) {
            List<TrendsModel> data = adapter.getData();
            // Each post whose trendid matches is marked unlocked and redrawn.
            for (int i = 0; i < data.size(); i++) {
                TrendsModel trendsModel = data.get(i);
                if (trendsModel.trendid.equals(event.getId())) {
                    trendsModel.islock = "N";
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    //切换到第0页且距上次刷新超过5分钟时重新加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(IsVisibleToUserEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        if (event != null && event.getPosition() == 0) {
            // 5 * 1000 * 60 = 300000 ms; a load made 200000 ms earlier gives no reload.
            if (System.currentTimeMillis() - refreshtime > (5 * 1000 * 60)) {
                loadData(true);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(com.mm.michat.common.event.NetworkStateEvent response) {
        // On reconnect, the feed reloads only when it is still empty, so a list that is already
        // shown stays as it is.
        if (response != null && response.isConnected()) {
            if (adapter.getData() == null || adapter.getData().size() <= 0) {
                loadData(true);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TaskView.REQUEST_TASK_CODE) {
            if (trendTopView != null) {
                trendTopView.refreshTask();
            }
        }
        // The detail screen returns the post and its position. "judge" true removes the item,
        // otherwise the returned model replaces it, and setNewData redraws the list. A position
        // past the end is ignored: with 5 items, position 5 fails 4 >= 5.
        if (resultCode == Activity.RESULT_OK && requestCode == DynamicDetailActivity.REQUEST_CODE) {
            TrendsModel model = data.getParcelableExtra("data");
            int position = data.getIntExtra("position", 0);
            boolean isDelete = data.getBooleanExtra("judge", false);
            List<TrendsModel> dataList = adapter.getData();
            if (model != null && dataList != null && dataList.size() - 1 >= position && adapter != null) {
                if (isDelete) {
                    dataList.remove(position);
                } else {
                    dataList.set(position, model);
                }
                adapter.setNewData(dataList);
            }

        }
    }


}
