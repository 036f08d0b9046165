/*
 * Shows a paged, pull-to-refresh list of trends of one type in a RecyclerView with a header view
 * above it, and lets the user send a gift or pay a gift to add a friend from a list item.
 * onCreateView binds the views, then builds the adapter, the gift pager and the listeners.
 * loadData tracks the page number in one shared request object and fills or extends the adapter
 * when the reply arrives. isLoadingMore is shared by the footer load-more and the scroll listener
 * and is cleared in setNoDataView. EventBus events, received from onCreate until onDestroy,
 * trigger reloads, unlocks and balance updates.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.BaseEmptyErrorView;
import com.mm.michat.base.ui.widget.ConfirmDialog;
import com.mm.michat.base.ui.widget.LoadingDialog;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.event.RefreshHallEvent;
import com.mm.michat.chat.ui.widget.emoticons.SendGiftsViewPager;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.callback.ICallback;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.event.NetworkStateEvent;
import com.mm.michat.common.widget.CustomPopWindow;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.ninegrid.preview.UnlockEvent;
import com.mm.michat.home.adapter.TrendsListAdapter;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.entity.UserTrendsReqParam;
import com.mm.michat.home.event.CloseHomeEvent;
import com.mm.michat.home.event.IsVisibleToUserEvent;
import com.mm.michat.home.event.RefreshOtherUserInfoEvent;
import com.mm.michat.home.service.GiftsService;
import com.mm.michat.home.service.HomeService;
import com.mm.michat.home.ui.activity.TaskWebActivity;
import com.mm.michat.home.ui.widget.TaskView;
import com.mm.michat.home.ui.widget.TrendTopView;
import com.mm.michat.login.entity.EmbargoInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.TrendsModel;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrendListFragment extends MichatBaseFragment {
    /**
     * Both views are set by TrendListFragment_ViewBinding during ButterKnife.bind and set back to
     * null by unbind.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;


    private TrendsListAdapter adapter;
    private BaseEmptyErrorView emptyErrorView;

    /**
     * One request object is reused for every page: loadData rewrites pagenum and type on it before
     * each call, so its state is the current page.
     */
    private UserTrendsReqParam userTrendsReqParam = new UserTrendsReqParam();
    /**
     * True while a next-page request is pending; the load-more and scroll triggers set it, and
     * only setNoDataView clears it.
     */
    private boolean isLoadingMore;
    private View rootView;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private String type;
    private TrendTopView trendTopView;
    /**
     * Time of the last loadData call; the IsVisibleToUserEvent handler compares against it to load
     * again after five minutes.
     */
    private long refreshtime = System.currentTimeMillis();
    private int fragmentIndex;

    /**
     * Starts from the cached gift list in loadGiftData and is replaced by the server reply;
     * addFriend does nothing while it is null.
     */
    private GiftsListsInfo giftsListInfo;
    private SendGiftsViewPager sendGiftsViewPager;

    /**
     * Stores type and index under the keys initView reads back, so getArguments only holds them
     * when the fragment is created here.
     */
    public static TrendListFragment newInstance(String type, int fragmentIndex) {
        Bundle bundle = new Bundle();
        TrendListFragment fragment = new TrendListFragment();
        bundle.putString("type", type);
        bundle.putInt("position", fragmentIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before initView, because initAdapter configures recyclerView and
        // refreshLayout right away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life rather than its view's life, and unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    protected void initView() {
        type = getArguments().getString("type");
        fragmentIndex = getArguments().getInt("position");
        // The gift pager is created once here and reused by every gift popup shown later.
        sendGiftsViewPager = new SendGiftsViewPager(getActivity(), getFragmentManager());
        initData();
    }

    protected int getContentView() {
        return R.layout.fragment_trend_list;
    }

    protected void initData() {
        loadGiftData();
        initAdapter();
    }

    /**
     * Shows the loading dialog and requests page 0; both reply branches in loadData dismiss the
     * dialog.
     */
    protected void lazyFetchData() {
        showLoadingDialog();
        loadData(true);
    }

    private void initAdapter() {

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration firstItemDecotion = new DividerDecoration(Color.parseColor("#FFFFFF"), DimenUtil.dp2px(getContext(), 5));
        recyclerView.addItemDecoration(firstItemDecotion);
        // Starts with no data; loadData fills the list.
        adapter = new TrendsListAdapter(R.layout.item_trendslist_photo2, null, getFragmentManager(), type);
        emptyErrorView = new BaseEmptyErrorView(getContext());
        emptyErrorView.setOnEmptyErrorClickener(new BaseEmptyErrorView.OnEmptyErrorClickener() {
            @Override
            public void errorClick() {
                // Tapping the error view retries from the first page.
                loadData(true);
            }
        });
        String emString = getResources().getString(R.string.trends_em);
        String trends_em_tips = getResources().getString(R.string.trends_em_tips);
        // A type containing "follow" gets the follow tips text and other types get the general
        // empty text; with a null type the view keeps its default text.
        if (type != null) {
            if (type.contains("follow")) {
                emptyErrorView.tvEmpty.setText(trends_em_tips);
            } else {
                emptyErrorView.tvEmpty.setText(emString);
            }
        }


        adapter.setEmptyView(emptyErrorView);
        adapter.setHeaderAndEmpty(true);
        trendTopView = new TrendTopView(getContext(), type);
        // The fate-story and task entries are only enabled in the first tab (index 0).
        trendTopView.setCanFateStory(fragmentIndex == 0);
        trendTopView.setCanTask(fragmentIndex == 0);
        trendTopView.setOnTrendTopClickener(new TrendTopView.OnTrendTopClickener() {
            @Override
            public void topicItemClick() {

            }

            @Override
            public void taskClick(String url) {
                Intent intent = new Intent(getContext(), TaskWebActivity.class);
                intent.putExtra("URI", url);
                intent.putExtra("title", "任务");
                // Started for a result so that onActivityResult can refresh the task header when
                // the page closes.
                startActivityForResult(intent, TaskView.REQUEST_TASK_CODE);
            }
        });
        adapter.addHeaderView(trendTopView);
        adapter.notifyHeadCount();
        recyclerView.setAdapter(adapter);
        adapter.setClickChangener(new TrendsListAdapter.OnUserTrendsPhotoClickChangener() {

            @Override
            public void addFriend(TrendsModel trendsModel, int addfrienCoun) {
                // With no gift list loaded, tapping add-friend does nothing.
                if (giftsListInfo == null) return;
                List<GiftsListsInfo.GiftBean> value = new ArrayList<>();

                // Only the first map entry's list is used; if the map is empty, value stays the
                // empty list.
                for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> stringListEntry : giftsListInfo.allgifts.entrySet()) {//默认显示第一个礼物
                    value = stringListEntry.getValue();
                    break;
                }
                GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
                // The second gift (index 1) of that list is the one offered; it must exist and
                // have a price other than "0". Example: a list holding one gift, or a second gift
                // priced "0", shows the removed-gift toast and stops.
                GiftsListsInfo.GiftBean oldgiftBean = value != null && value.size() > 1 ? value.get(1) : null;
                if (oldgiftBean != null && !StringUtil.equals(oldgiftBean.price, "0")) {
                    giftBean.id = oldgiftBean.id;
                    giftBean.name = oldgiftBean.name;
                    giftBean.url = oldgiftBean.url;
                    giftBean.price = oldgiftBean.price;
                } else {
                    //礼物下架了
                    ToastUtil.showShortToastCenter("该礼物已下架");
                    return;
                }


                // The dialog gets a new bean with copied fields, so the entry in the cached gift
                // list is not handed over.
                ChooseGiftCountDialog chooseGiftCountDialog = new ChooseGiftCountDialog(getContext(), giftBean, trendsModel.userid, AppConstants.IMMODE_TYPE_MESSAGE_ADD_FRIEND, 0);
                chooseGiftCountDialog.setCallback(new ICallback() {
                    @Override
                    public void success() {
                        // On success the model is marked a friend and the whole list is redrawn so
                        // the row updates.
                        trendsModel.isfriend = "Y";
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail() {

                    }
                });
                chooseGiftCountDialog.show(getFragmentManager());

            }

            @Override
            public void sendGift(TrendsModel model, int addfrienCoun) {
                // The gift popup opens only when the session sex value equals "1" and a model is
                // given.
                if (StringUtil.equals(UserSession.getUserSex(), "1")) {
                    if (model != null) {
                        showGitf(model.userid);
                    }
                }
            }

            @Override
            public void playVideo(int position) {

                // Passes the full loaded list together with the tapped position.
                UserIntentManager.navToVideoList(getContext(), adapter.getData(), position);
            }
        });
        // Pull-down reloads from page 0.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadData(true));
        // A footer load-more is skipped while another one is running.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!isLoadingMore) {
                isLoadingMore = true;
                loadData(false);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused while the list moves and resumed when it stops, so
                // images load only once the list settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(MiChatApplication.getContext()).resumeRequests();
                } else {
                    Glide.with(MiChatApplication.getContext()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Prefetches when the last visible position is within three of the item count
                // (header included) and the user scrolls down. Example: with 20 items, scrolling
                // down while position 17 is visible requests the next page.
                if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 3) {
                    if (dy > 0 && !isLoadingMore) {
                        loadData(false);
                        isLoadingMore = true;
                    }
                }
            }
        });
    }

    private void loadGiftData() {
//        先加载本地礼物数据
        SPUtil spUtil=new SPUtil("michat_systemsetting");
        // Reads a cached JSON gift list first so that addFriend has data before the network
        // replies; the key is the gift-list API path plus the call gift mode.
        String gift_str=spUtil.getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE+AppConstants.GIFTMODE_TYPE_CALL,"");
        giftsListInfo=GiftsListsInfo.PaseJsonData(gift_str);
        GiftsService giftsService = new GiftsService();
        // The server reply replaces the cached list and fills the gift pager with the current
        // user's id; on failure the cached list is kept.
        giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_CALL, UserSession.getUserid(), new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                giftsListInfo = data;
                sendGiftsViewPager.addData(giftsListInfo, UserSession.getUserid(), AppConstants.IMMODE_TYPE_AUDIO);
            }

            @Override
            public void onFail(int errno, String errstr) {

            }
        });
    }
    private void showGitf(String touserid) {
        // The height is three cells of a quarter of the screen width minus 32dp, plus 61dp.
        // Example: a 1080px screen at density 3 gives (1080 - 96) / 4 * 3 + 183 = 921px.
        int height = (DimenUtil.getScreenWidth(getActivity()) - DimenUtil.dp2px(getActivity(), 32)) / 4 * 3 + DimenUtil.dp2px(getActivity(), 61);
        final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .size(DimenUtil.getScreenWidth(getActivity()), height)
                .setView(sendGiftsViewPager)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                    }
                })
                .create();
        customPopWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
        // The pager is refilled with the target user id only when an id is given and gifts are
        // loaded; otherwise it keeps its earlier data.
        if (!touserid.equals("") && giftsListInfo != null) {
            sendGiftsViewPager.addData(giftsListInfo, touserid, AppConstants.IMMODE_TYPE_TREND);
        }
    }

    /***
     * 获取数据
     */
    public void loadData(boolean isrefresh) {
        // Stamped on every call, whether it is a refresh or a next page.
        refreshtime = System.currentTimeMillis();
        if (isrefresh) {
            if (trendTopView != null) {
                trendTopView.refreshTask();// 任务系统刷新
            }
            // A refresh restarts at page 0 and copies this fragment's type onto the shared
            // request; a next-page call only increments pagenum.
            userTrendsReqParam.pagenum = 0;
            this.userTrendsReqParam.type = this.type;
        } else {
            userTrendsReqParam.pagenum++;
        }
        HomeService apiService = new HomeService();
        apiService.getTrendsList(userTrendsReqParam, new ReqCallback<UserTrendsReqParam>() {

            @Override
            public void onSuccess(UserTrendsReqParam data) {
                // The reply can arrive after the host activity or this fragment's view is gone,
                // and nothing is touched then. In that case the loading dialog is left alone and
                // isLoadingMore is not cleared.
                if (TrendListFragment.this.getActivity() == null || getActivity().isFinishing() || getView() == null) {
                    return;
                }
                dismissLoadingDialog();
                if (isrefresh) {
                    // A refresh replaces the whole list and passes null when the reply carries no
                    // data.
                    adapter.setNewData(data != null ? data.dataList : null);
                    refreshLayout.finishRefresh();
                } else {
                    // An empty or missing page ends paging with the no-more-data footer.
                    if (data != null && data.dataList != null && data.dataList.size() > 0) {
                        adapter.addData(data.dataList);
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Success always shows the empty child rather than the error child, and releases
                // isLoadingMore.
                setNoDataView(true);
            }

            @Override
            public void onFail(int errno, String errstr) {
                if (TrendListFragment.this.getActivity() == null || getActivity().isFinishing() || getView() == null) {
                    return;
                }
                dismissLoadingDialog();
                if (isrefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    // A failed next page rolls pagenum back, so the next load-more asks for the
                    // same page again. Example: page 3 fails, pagenum returns to 2, and the next
                    // try requests page 3.
                    if (userTrendsReqParam.pagenum > 0) {
                        userTrendsReqParam.pagenum--;
                    }
                    refreshLayout.finishLoadMore();
                }
                setNoDataView(false);
                // Error 101 clears the session and posts CloseHomeEvent. For -1, errstr holds JSON
                // that is parsed into a single-button dialog. Any other error shows errstr as a
                // toast.
                if (errno == 101) {
                    UserSession.cleanSession();
                    EventBus.getDefault().post(new CloseHomeEvent(true));

                } else if (errno == -1) {
                    final EmbargoInfo embargoInfo = GsonUtil.fromJson(errstr, EmbargoInfo.class);
                    if (embargoInfo != null) {
                        // A single-button dialog that the user cannot cancel.
                        ConfirmDialog builder = new ConfirmDialog.Builder(TrendListFragment.this.getContext())
                                .isSingle(true)
                                .canceled(false)
                                .dismiss(false)
                                .content(embargoInfo.message)
                                .right("联系客服", dialog -> {
                                    // The button opens the embargo link and closes home only when
                                    // the named package is installed; otherwise a toast is shown.
                                    if (AppUtil.isInstallApp(TrendListFragment.this.getContext(), "com.tencent.mobileqq")) {
                                        PaseJsonData.parseWebViewTag(embargoInfo.gotourl, TrendListFragment.this.getContext());
                                        EventBus.getDefault().post(new CloseHomeEvent(true));
                                    } else {
                                        showShortToast("本机未安装QQ应用");
                                    }
                                }).build();
                        builder.show();
                    }

                } else {
                    ToastUtil.showShortToastCenter(errstr);
                }
            }
        });
    }

    /**
     * isNetWork true shows the empty child and hides the error child, and false does the reverse.
     * The whole empty view shows only when the adapter holds no items. This method also releases
     * isLoadingMore after either reply.
     */
    private void setNoDataView(boolean isNetWork) {
        isLoadingMore = false;
        boolean isData = false;
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            isData = true;
        }
        emptyErrorView.view_empty.setVisibility(isNetWork ? View.VISIBLE : View.GONE);
        emptyErrorView.view_error.setVisibility(isNetWork ? View.GONE : View.VISIBLE);
        adapter.getEmptyView().setVisibility(isData ? View.GONE : View.VISIBLE);
    }


    /**
     * Builds the dialog once, on first use, and never shows it twice.
     */
    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(getContext()).build();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 更新赠送礼物后对方礼物余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(RefreshOtherUserInfoEvent event) {
        // Updates the gift pager's balance with the money in the event and ignores empty values.
        if (event != null) {
            SendGiftBean sendGiftBean = event.getSendGiftBean();
            if (sendGiftBean != null && !StringUtil.isEmpty(sendGiftBean.money) && sendGiftsViewPager != null) {
                sendGiftsViewPager.setMoneyData(sendGiftBean.money);
            }

        }
    }

    protected void dismissLoadingDialog() {
        try {
            // A null activity throws here; that error and any dismiss failure are caught and only
            // logged.
            if (loadingDialog != null && loadingDialog.isShowing() && !getActivity().isFinishing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            KLog.e("ylol>>>trnedslist loadingDialog error");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshHallEvent event) {
        // On API 18 and above, a detached or hidden fragment ignores the event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {
            // Reloads page 0 only while the fragment is visible to the user and the app is not in
            // the background.
            if (getUserVisibleHint() && !MiChatApplication.isBackground) {
                loadData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(UnlockEvent event) {
        // Every trend with the event's id is marked unlocked and its row redrawn; the loop does
        // not stop at the first match.
        if (event.isTrends()) {
            List<TrendsModel> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                TrendsModel model = list.get(i);
                if (model.trendid.equals(event.getId())) {
                    model.islock = "N";
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(IsVisibleToUserEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        // Only position 0 reacts, and only when more than five minutes (300000 ms) have passed
        // since the last loadData; it then requests the next page, not a refresh.
        if (event != null && event.getPosition() == 0) {
            if (System.currentTimeMillis() - refreshtime > 1000 * 60 * 5) {
                loadData(false);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NetworkStateEvent event) {
        if (event != null && event.isConnected()) {
            // On reconnect, reloads from page 0 only if nothing is loaded yet.
            if (adapter.getData() == null || adapter.getData().size() <= 0)
                loadData(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code used when TaskWebActivity is opened from the header's task entry.
        if (requestCode == TaskView.REQUEST_TASK_CODE) {
            if (trendTopView != null) {
                trendTopView.refreshTask();// 任务系统刷新
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootLayout = null;
        // Clears recyclerView and refreshLayout; EventBus stays registered until onDestroy.
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
