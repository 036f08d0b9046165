/*
 * Shows a paged list of one user's trend posts, with the user id taken from the launching intent,
 * and lets the viewer add friends or send gifts from list items. initData reads the id, loads gift
 * data, builds the adapter and empty view, and then requests page 0. loadData, the refresh and
 * load-more listeners and the scroll listener all share pageNum and isLoadingMore. The activity is
 * registered with EventBus in onCreate and unregistered in onDestroy. While registered, delete and
 * add-trend events reload the list, and results returning from the detail screen patch it in
 * place.
 */
package com.mm.michat.personal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.ui.widget.LoadingDialog;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UmengUtil;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.widget.emoticons.SendGiftsViewPager;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.common.callback.ICallback;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.common.widget.CustomPopWindow;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.ninegrid.preview.UnlockEvent;
import com.mm.michat.home.adapter.TrendsListAdapter;
import com.mm.michat.home.service.GiftsService;
import com.mm.michat.home.ui.activity.DynamicDetailActivity;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.TrendsModel;
import com.mm.michat.personal.event.TrendEvent;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.utils.manager.UserIntentManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrendActivity extends GiftBaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts with null data; its data is replaced on a refresh and extended on a load-more.
     */
    private TrendsListAdapter adapter;
    /**
     * True when the intent's userid equals the session user. It decides whether the add-trend
     * button is shown and which empty-list text is used.
     */
    private boolean isSelf;
    private String userid;
    private LoadingDialog loadingDialog;
    private View rvEmptyView;
    private ImageView ivEmpty;
    private TextView tvEmpty;
    private RoundButton rb_error;
    private View view_empty,view_error;
    /**
     * Filled first from the cached JSON and then from the network. While it is null, addFriend
     * does nothing and showGitf skips refilling the gift pager.
     */
    private GiftsListsInfo giftsListInfo;
    private SendGiftsViewPager sendGiftsViewPager;
    /**
     * Keeps the scroll listener from asking for another page while one is in flight. Both the
     * success and failure callbacks of loadData clear it.
     */
    private  boolean isLoadingMore;
    /**
     * Set to 0 on a refresh and raised by one before each load-more request. A failed load-more
     * lowers it again, so the retry asks for the same page.
     */
    private  int pageNum;//加载更多的页数

    @Override
    protected int getLayoutResId() {
        return  R.layout.activity_trends;
    }


    @Override
    public void left_1_click(boolean isLeft) {
        finish();
    }


    @Override
    public void right_1_click() {
      // Opens the add-trend screen. The button that triggers it only gets an image when isSelf is
      // true.
      UserIntentManager.navToAddTrendsActivity(false,this);
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Lets the two @Subscribe methods below receive events. onDestroy unregisters the
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        String trendtitle = getResources().getString(R.string.trend);
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setCenterText(trendtitle, R.color.colorPrimaryBgTextColor);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setTitleBarCall(this);
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        // The loading dialog is built here and shown by initData before the first request.
        loadingDialog = new LoadingDialog.Builder(this).build();
    }

    @Override
    protected void initData() {
        super.initData();
        UmengUtil.postUmeng("dynamic_behavior_home");
        userid = getIntent().getStringExtra("userid");
        // Compares the intent's userid with the session user id to decide isSelf.
        isSelf = StringUtil.equals(userid, UserSession.getUserid());
        if (isSelf)
            titleBar.setRightImage(R.drawable.ic_mytrends_addtrends);
        sendGiftsViewPager = new SendGiftsViewPager(this,getSupportFragmentManager());
        // Gift data is loaded before the adapter is built, so the cached gift list is already in
        // giftsListInfo when addFriend first runs.
        loadGiftData();
        initAdapter();
        // Shown only for the first load. Either loadData callback dismisses it through
        // dismissLoadingDialog.
        if (loadingDialog != null)
            loadingDialog.show();
        loadData(true);

    }

    private void initAdapter() {
        LinearLayoutManagerWrapper wrapper = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(wrapper);
        // Puts a white 5 dp gap between list items.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#FFFFFF"), DimenUtil.dp2px(this, 5));

        recyclerView.addItemDecoration(dividerDecoration);
        adapter = new TrendsListAdapter(R.layout.item_trendslist_photo2, null,getSupportFragmentManager(),"");
        // The empty and error layout is inflated once and set as the adapter's empty view. Its
        // retry button reloads from the first page.
        rvEmptyView = LayoutInflater.from(this).inflate(R.layout.base_layout_empty_error, null);
        view_empty = rvEmptyView.findViewById(R.id.view_empty);
        ivEmpty = rvEmptyView.findViewById(R.id.iv_empty);
        tvEmpty = rvEmptyView.findViewById(R.id.tv_empty);
        view_error = rvEmptyView.findViewById(R.id.view_error);
        rb_error = rvEmptyView.findViewById(R.id.rb_error);
        rb_error.setOnClickListener(v -> {
            loadData(true);
        });

        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);


        String myTrendsEmpty = getResources().getString(R.string.my_trends_em);
        String heTrendsEmpty = getResources().getString(R.string.he_trends_em);

        if (isSelf) { //是自己
            tvEmpty.setText( myTrendsEmpty);
        } else { //是别人
            tvEmpty.setText(heTrendsEmpty);
        }

        //没有数据时在列表中显示空布局,并且开启头布局显示
        adapter.setEmptyView(rvEmptyView);
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        adapter.setClickChangener(new TrendsListAdapter.OnUserTrendsPhotoClickChangener() {
            @Override
            public void addFriend(TrendsModel data, int pos) {
                // Only the first list that the allgifts map's iterator yields is used. If the map
                // has no entries, gitfslist stays empty and the toast branch runs.
                if(giftsListInfo==null){
                    return;
                }
                List<GiftsListsInfo.GiftBean> gitfslist=new ArrayList<>();
                for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : giftsListInfo.allgifts.entrySet()) {
                    gitfslist=entry.getValue();
                    break;
                }
                GiftsListsInfo.GiftBean mGifts = new GiftsListsInfo.GiftBean();
                // Takes the second gift in the list. For example, a list of 3 gifts gives index 1,
                // while a list of 1 gift gives null and shows the toast.
                GiftsListsInfo.GiftBean bean =  gitfslist.size() > 1 ? gitfslist.get(1) : null;
                // A missing second gift or a price of "0" is treated as withdrawn and only shows a toast.
                if(bean!=null&&!StringUtil.equals(bean.price,"0")) {
                    mGifts.id = bean.id;
                    mGifts.name = bean.name;
                    mGifts.url = bean.url;
                    mGifts.price = bean.price;
                    // Opens a gift-count dialog for a copy of that gift, aimed at the post's
                    // author in add-friend mode. On success the item is marked isfriend "Y" and
                    // the list is redrawn.
                    ChooseGiftCountDialog dialog = new ChooseGiftCountDialog(TrendActivity.this, mGifts, data.userid, AppConstants.IMMODE_TYPE_MESSAGE_ADD_FRIEND, 0);
                    dialog.setCallback(new ICallback() {
                        @Override
                        public void success() {
                            data.isfriend = "Y";
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void fail() {

                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }else{
                    ToastUtil.showShortToastCenter("该礼物已下架");
                }
            }

            @Override
            public void sendGift(TrendsModel data, int pos) {
                // Opens the gift popup only when the session user's sex value is "1" and the item
                // is non-null. Otherwise the click does nothing.
                if(StringUtil.equals(UserSession.getUserSex(),"1")) {
                    if(data!=null)
                        showGitf(data.userid);
                }
            }

            @Override
            public void playVideo(int pos) {
                // Passes the whole current list and the tapped position to the video list screen.
                UserIntentManager.navToVideoList(TrendActivity.this,adapter.getData(),pos,false);
            }
        });

        // Pulling down reloads page 0, and pulling up requests the next page.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            loadData(true);
        });



        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            loadData(false);
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide requests are paused while the list moves and resumed once it is idle, so
                // images only load when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止
                    Glide.with(MiChatApplication.getContext()).resumeRequests();
                } else {
                    Glide.with(MiChatApplication.getContext()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // A load-more starts when the last visible position is within three of the item
                // count, the list is scrolling down, and no load is pending. For example, with 20
                // items the trigger is position 17 or later.
                if (lastVisibleItemPosition >= lm.getItemCount() - 3 && dy > 0 && isLoadingMore == false) {
                    loadData(false);
                    isLoadingMore = true;
                }
            }
        });

    }

    /**
     * 获取列表
     */
    public void loadData(final boolean refresh) {
        // For example, after two load-mores pageNum is 2, and a refresh sets it back to 0.
        if (refresh) {
            pageNum = 0;
        }else{
            pageNum++;
        }
        new UserService().getTrendsList(userid, pageNum, new ReqCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> showListBeans) {
                // Once the activity is finishing, the result is dropped so no views are touched.
                if (isFinishing())
                    return;
                dismissLoadingDialog();
                isLoadingMore = false;
                if (refresh) {
                    // A refresh replaces the data even when the list is empty or null, which
                    // leaves the empty view showing.
                    adapter.setNewData(showListBeans);
                    refreshLayout.finishRefresh();
                }else{
                    if (showListBeans != null && showListBeans != null && showListBeans.size() > 0) {
                        adapter.addData(showListBeans);
                        refreshLayout.finishLoadMore();
                    } else {
                        // An empty page tells the refresh layout that there is no more data to
                        // load.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Always passes true, so the empty panel is selected rather than the error panel.
                setNoDataView(true);
            }

            @Override
            public void onFail(int code, String message) {
                if (isFinishing())
                    return;
                dismissLoadingDialog();
                isLoadingMore = false;
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    // For example, if loading page 3 fails, pageNum goes back to 2 and the next
                    // load-more asks for page 3 again.
                    pageNum--;
                    refreshLayout.finishLoadMore();
                }

            }
        });
    }

    public void dismissLoadingDialog() {
        try {
            // Dismisses only a dialog that is still showing, on an activity that is not finishing.
            // Any exception thrown by dismiss is logged and not rethrown.
            if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing())
                loadingDialog.dismiss();
        } catch (Exception e) {
            KLog.e("ylol>>>trnedslist loadingDialog error");
        }
    }

    /**
     * isSuccess picks which panel is visible inside the empty view, either the empty panel or the
     * error panel. The empty view itself is visible only when the adapter holds no items.
     */
    private void setNoDataView(boolean isSuccess){
        boolean isNoData = true;
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            isNoData = false;
        }
        view_empty.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        view_error.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        adapter.getEmptyView().setVisibility(isNoData ? View.VISIBLE : View.GONE);
    }


    private void showGitf(String touserid) {
        int btm_height = 61;
        int space_height = 32;
        int width_deviding = 4;
        int screenWidth =  DimenUtil.getScreenWidth(this);
        // The height fits three rows of quarter-width cells plus a 61 dp bottom bar. For example,
        // a 1080 px screen at 3x density gives (1080 - 96) / 4 * 3 + 183 = 921 px, using integer
        // division.
        int height = (screenWidth-DimenUtil.dp2px(this,space_height))/width_deviding*3+DimenUtil.dp2px(this,btm_height);

        new CustomPopWindow.PopupWindowBuilder(this)
                .size(DimenUtil.getScreenWidth(this), height)
                .setView(sendGiftsViewPager)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                    }
                }).create().showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
        // The pager is refilled for the target user only when the id is non-empty and gift data
        // exists. Otherwise it keeps the data it last received.
        if(!TextUtils.isEmpty(touserid)&&giftsListInfo!=null)
            sendGiftsViewPager.addData(giftsListInfo,touserid, AppConstants.IMMODE_TYPE_TREND);
    }


    private void loadGiftData() {
        KLog.d("tlol>>>loadGiftData=");
        // Parses the cached gift list from the "michat_systemsetting" preferences, keyed by the
        // API path plus the gift mode, so gifts are available before the network answers.
        String content = new SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_CALL, "");
        giftsListInfo = GiftsListsInfo.PaseJsonData(content);
        new GiftsService().getGiftsListByMode("0",AppConstants.GIFTMODE_TYPE_CALL,UserSession.getUserid(),new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo giftsListInfo_net) {
                // The network result replaces the cached list and fills the pager for the session
                // user in audio mode. On failure the cached value stays in place.
                giftsListInfo =giftsListInfo_net;
                sendGiftsViewPager.addData(giftsListInfo,UserSession.getUserid(), AppConstants.IMMODE_TYPE_AUDIO);
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(UnlockEvent.DeleteEvent event) {
        // A delete event reloads the list from page 0.
        if (event != null) {
            loadData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(TrendEvent.addTrendEvent event) {
        // Reloads the list from the first page, and only when the event asks for a refresh.
        if (event.getIsRefresh())
            loadData(true);
    }

    /**
     * 刷新界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result from the detail screen. "judge" true removes the item at
        // "position", and otherwise the returned model replaces that item.
        if (resultCode == Activity.RESULT_OK && requestCode == DynamicDetailActivity.REQUEST_CODE) {

            TrendsModel model = data.getParcelableExtra("data");
            int position = data.getIntExtra("position", 0);
            boolean isDelete = data.getBooleanExtra("judge",false);
            // The position must be a valid index. For example, with 5 items positions 0 to 4 are
            // applied and 5 is ignored.
            if(model!=null&&adapter!=null&&adapter.getData()!=null&&adapter.getData().size()-1>=position){
                // Changes are made on a copy of the list, and the copy is handed to setNewData.
                List<TrendsModel> tempdata = new ArrayList<>();
                tempdata.addAll(adapter.getData());
                if(isDelete){
                    tempdata.remove(position);
                }else{
                    tempdata.set(position,model);
                }
                adapter.setNewData(tempdata);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
