/*
 * One page of the intimacy ranking: a pull-to-refresh list of LoveRankModel rows for the datatype
 * and timetype passed to newInstance. onRefresh resets paging and asks HomeService for page 0,
 * replacing the list. onLoadMore runs from the adapter's footer or from the scroll listener near
 * the end; it increments pagenum on the shared request object and appends the results.
 * isLoadingMore blocks repeated scroll-triggered loads until a load-more callback clears it. The
 * fragment listens on EventBus from onCreate to onDestroy and refreshes when a
 * RefreshOtherUserInfoEvent arrives while it is the visible page.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserLoveRankViewHolder;
import com.mm.michat.home.entity.UserRankReqParam;
import com.mm.michat.home.event.RefreshOtherUserInfoEvent;
import com.mm.michat.home.service.HomeService;
import com.mm.michat.personal.entity.LoveRankModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 亲密榜 每个TabPagerAdapter加载实例
 */
public class LoveRankListFragment extends MichatBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnNoMoreListener {

    int pagenum = 0;
    ImageView ivEmpty;
    TextView tvEmpty;
    EasyRecyclerView recyclerView;
    RoundButton rbReLoad;
    RecyclerArrayAdapter.ItemView itemView;
    Unbinder unbinder;
    View errorView;
    View emptyView;
    HomeService homeService = new HomeService();
    /**
     * One request object is reused for every call, so its pagenum carries the paging state between
     * onRefresh and onLoadMore.
     */
    UserRankReqParam userRankReqParam = new UserRankReqParam();
    private RecyclerArrayAdapter<LoveRankModel> rankAdapter;
    private String datatype,timetype;
    /**
     * Holds the rows shown. onRefresh replaces it with the response list and onLoadMore appends to
     * it.
     */
    private List<LoveRankModel> dataList = new ArrayList<>();
    private List<LoveRankModel> headList = new ArrayList<>();

    private boolean isLoadingMore;
    /**
     * Scroll distance in each direction accumulated since the last Glide memory clear; onScrolled
     * resets each counter when it passes the limit.
     */
    private int upSlide = 0;
    private int downSlide = 0;

    public static LoveRankListFragment newInstance(String datatype,String timetype) {
        Bundle args = new Bundle();
        LoveRankListFragment fragment = new LoveRankListFragment();
        args.putString("datatype", datatype);
        args.putString("timetype", timetype);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected int getContentView() {
        return R.layout.fragment_ranklist;
    }

    @Override
    protected void initData() {
    }
    @Override
    protected void initView() {
        datatype = getArguments().getString("datatype");
        timetype = getArguments().getString("timetype");
        // Each row holder is built with the child fragment manager and this page's datatype and
        // timetype.
        rankAdapter = new RecyclerArrayAdapter<LoveRankModel>(getContext()) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

                return new UserLoveRankViewHolder(parent, getChildFragmentManager(), datatype, timetype);
            }
        };
        // The adapter's load-more footer calls onLoadMore on this fragment when it is reached.
        rankAdapter.setMore(R.layout.view_more, this);
        // Both showing and tapping the error footer resume load-more, so paging can run again
        // after a failed page.
        rankAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                rankAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                rankAdapter.resumeMore();
            }
        });
        rankAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        // The error and empty views come from the EasyRecyclerView layout. The reload button in
        // the error view runs a full refresh from page 0.
        errorView = recyclerView.getErrorView();
        rbReLoad = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据，\n亲先去大厅逛一逛吧，关注一些您喜欢的朋友吧~");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(linearLayoutManagerWrapper);
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"), DimenUtil.dp2px(getContext(), 1f));
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();    //当前最后屏幕显示可见位置，position码
                int childItemCount = recyclerView.getLayoutManager().getItemCount();    //条目总数

                // Example: with 20 items, a downward scroll that makes position 18 or later
                // visible starts one load-more. Further scrolls are ignored while isLoadingMore is
                // true.
                int reservePosition = 2;
                if (lastVisibleItemPosition >= childItemCount - reservePosition && dy > 0) {
                    if (isLoadingMore) {
                        KLog.d("ignore manually update!");
                    } else {
                        // onLoadMore sets the flag before its request, and each load-more callback
                        // sets it back to false.
                        onLoadMore();
                        isLoadingMore = true;
                    }
                }

                // Without items there is no child for getChildAt(0) below.
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }
                //滑动距离超过 itemView高度*8 时清理Glide内存缓存
                int downMaxHeight = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 8;
                if (dy > 0) {
                    downSlide += Math.abs(dy);
                } else {
                    upSlide += Math.abs(dy);
                }
                // Example: with 100-pixel rows the limit is 800, so once more than 800 pixels of
                // positive dy accumulate, the cache is cleared and the counter restarts at 0.
                if (downSlide > downMaxHeight) {
                    //下拉超过8个item高度
                    downSlide = 0;
                    KLog.d("下拉清缓存");
                    GlideUtils.GuideClearMemory(getContext());
                }
                if (upSlide > downMaxHeight) {
                    upSlide = 0;
                    KLog.d("上滑清缓存");
                    GlideUtils.GuideClearMemory(getContext());
                }
            }
        });
        // dataList is empty on first creation. After the view is rebuilt, it refills the adapter
        // with the rows kept from before.
        rankAdapter.addAll(dataList);
        // Shows the progress view until onRefresh's callback switches to the list, empty or error
        // view.
        recyclerView.setAdapterWithProgress(rankAdapter);
        recyclerView.setRefreshListener(this);

    }

    @Override
    protected void lazyFetchData() {
            // Loads page 0 when the base class triggers the lazy fetch.
            onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // initView is called right after binding, so recyclerView is already bound when it is
        // configured.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑adapter
        recyclerView.getRecyclerView().setAdapter(null);
        // With recyclerView null, a refresh callback that arrives later returns early at its null
        // check.
        recyclerView = null;
        rankAdapter = null;
        rootLayout = null;

        unbinder.unbind();
        KLog.d("onDestroyView" + getClass().getName() + "====" + this.toString() + "====" + userRankReqParam.datatype);
    }

    @Override
    public void onNoMoreShow() {
    }

    @Override
    public void onNoMoreClick() {

    }

    @Override
    public void onRefresh() {

        // Resets paging so the next onLoadMore requests page 1.
        pagenum = 0;
        recyclerView.showProgress();
        userRankReqParam.datatype =datatype;
        userRankReqParam.timetype = timetype;
        userRankReqParam.pagenum = 0;

        homeService.getRankList(userRankReqParam, new ReqCallback<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam rankReqParam) {
                // A callback that arrives after the activity is gone or finishing is dropped.
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (recyclerView == null) return;
                recyclerView.showRecycler();
                // Old rows are removed before the new page is added, so a refresh replaces the
                // list rather than appending to it.
                rankAdapter.clear();
                dataList.clear();
                if (rankReqParam.loveRankModelList == null || rankReqParam.loveRankModelList.size() == 0) {
                    recyclerView.showEmpty();
                } else {
                    //展示数据
                    dataList = rankReqParam.loveRankModelList;
                    rankAdapter.addAll(dataList);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (recyclerView != null) {
                    recyclerView.showError();
                }
                // errCode -1 shows a fixed network-failure message; any other code shows the
                // server's errMsg.
                if (errCode == -1) {
                    ToastUtil.showShortToastCenter("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.showShortToastCenter(errMsg);
                }
            }
        });

    }

    @Override
    public void onLoadMore() {

        if (isLoadingMore) return;
        isLoadingMore = true;
        // Incremented before the request, for example from 0 after a refresh to 1 for the first
        // extra page.
        userRankReqParam.pagenum += 1;
        homeService.getRankList(userRankReqParam, new ReqCallback<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam rankReqParam) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (rankAdapter == null) {
                    isLoadingMore = false;
                    return;
                }
                if (rankReqParam.loveRankModelList == null || rankReqParam.loveRankModelList.size() == 0) {
                    // An empty page ends paging: the footer switches to the no-more layout.
                    rankAdapter.stopMore();
                    rankAdapter.setNoMore(R.layout.view_nomore);
                    isLoadingMore = false;//上拉加载数据完毕

                } else {
                    //展示数据
                    dataList.addAll(rankReqParam.loveRankModelList);
                    rankAdapter.addAll(rankReqParam.loveRankModelList);
                    isLoadingMore = false;//上拉加载数据完毕
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                isLoadingMore = false;
                // The page is stepped back, so the retry asks for the same page.
                userRankReqParam.pagenum -= 1;
                // Checks rankAdapter because onDestroyView sets it to null.
                if (rankAdapter != null) {
                    rankAdapter.stopMore();
                    rankAdapter.setError(R.layout.view_adaptererror);
                    isLoadingMore = false;//上拉加载数据完毕
                }
                if (errCode == -1) {
                    ToastUtil.showShortToastCenter("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.showShortToastCenter(errMsg);
                }
            }
        });

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshOtherUserInfoEvent refreshOtherUserInfoEvent) {
        // On API 18 and later, a detached or hidden page ignores the event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        // Only the page whose user-visible hint is set refreshes, so one event reloads the current
        // tab rather than every page in the pager.
        if (getUserVisibleHint()&&refreshOtherUserInfoEvent !=null) {
            KLog.d("onRefresh------timetype="+timetype+"------datatype="+datatype);
            onRefresh();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events keep arriving while only
        // the view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
