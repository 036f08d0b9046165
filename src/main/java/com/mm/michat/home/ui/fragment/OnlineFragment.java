/*
 * Lists users in a two-column grid for one home tab, with an optional web advert above the list.
 * newInstance stores the tab settings in the arguments. initView reads them, sizes and loads the
 * advert, builds the adapter, and wires pull-to-refresh, reload and paging. onRefresh resets the
 * paging cursor and replaces the list, while onLoadMore appends the next page. Both use the same
 * request object, and the isLoadingMore flag keeps only one page request in flight. The advert
 * WebView is paused and resumed with the fragment.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.SpaceDecoration;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.MyWebView;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.common.base.WebVIewSetting;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.adapter.PersonalInfoViewHolder;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.entity.UserlistReqParam;
import com.mm.michat.home.service.HomeService;
import com.mm.michat.personal.entity.SysParamBean;

public class OnlineFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    RecyclerArrayAdapter<UserlistInfo> adapter;

    public static final String BUNDLE_TITLE = "title";
    View errorView;
    RoundButton rbReLoad;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    EasyRecyclerView recyclerView;

    Unbinder unbinder;
    private HomeService homeService = new HomeService();
    MyWebView wvAd;
    private String adurl;
    private WebVIewSetting webVIewSetting;
    /**
     * One request object serves both refresh and paging. Its tab is set once from the arguments,
     * and its lasttime is reset to 0 on every refresh.
     */
    private UserlistReqParam userlistReqParam = new UserlistReqParam();
    private SysParamBean.NearlistBean nearlistBean = new SysParamBean.NearlistBean();
    /**
     * Set before a page request and cleared in both of its callbacks. The adapter's more footer
     * and the scroll listener can each call onLoadMore, so this flag stops duplicate requests.
     */
    private boolean isLoadingMore = false;

    /**
     * The bean is stored under BUNDLE_TITLE and read back in initView. getArguments is used there
     * without a null check, so the fragment relies on being created with this argument.
     */
    public static OnlineFragment newInstance(SysParamBean.NearlistBean nearlistBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE, nearlistBean);
        OnlineFragment fragment = new OnlineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_online;
    }

    @Override
    protected void initView() {
        nearlistBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (nearlistBean != null) {
            // adheight is a string in dp that DimenUtil converts to pixels. Integer.valueOf throws
            // NumberFormatException if it is not a whole number.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DimenUtil.dp2px(getActivity(), Integer.valueOf(nearlistBean.adheight)));
            wvAd.setLayoutParams(lp);
            adurl = nearlistBean.mainadurl;
            setWebViewInfo(adurl);
            // The tab key tells the user-list request which list to return.
            userlistReqParam.tab = nearlistBean.key;
        }
        adapter = new RecyclerArrayAdapter<UserlistInfo>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

                // Every row uses the same holder type, whatever the viewType.
                return new PersonalInfoViewHolder(parent, "", 1.0);
            }
        };
        // Registers this fragment as the load-more listener, so the adapter's more footer can call
        // onLoadMore as well as the scroll listener below.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // Once the error footer is shown, both its appearing and a tap on it call resumeMore,
        // which lets paging be retried.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // The reload button sits inside the error view supplied by the recycler view, so a failed
        // first load can be retried with a full refresh.
        errorView = recyclerView.getErrorView();
        rbReLoad = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.rectcleview_homeenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(getResources().getString(R.string.list_e));

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        rbReLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);

        // The staggered layout is replaced two lines later. The grid manager set last is the one
        // in use, with the adapter supplying span sizes for a span count of 2.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));
        recyclerView.setLayoutManager(gridLayoutManager);
        // Puts 5 dp of spacing between items, also applied at the edges, at the start and around
        // header and footer.
        SpaceDecoration itemDecoration = new SpaceDecoration(DimenUtil.dp2px(getActivity(), 5.0F));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {// 开始刷新数据
                initData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because GridLayoutManager extends LinearLayoutManager. With 20
                // items, reaching position 18 while scrolling down (dy > 0) triggers a page load;
                // upward scrolls never do.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //最后一个可见的Item
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Load more once scrolling down reaches the last two items
                if (lastVisibleItem >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    // 开始加载更多
                    onLoadMore();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // pauseTimers and resumeTimers act on every WebView in the process, not just the advert.
        // The call in onPause therefore also stops JavaScript timers in other web views until they
        // are resumed.
        wvAd.onResume();
        wvAd.resumeTimers();

    }

    @Override
    public void onPause() {
        super.onPause();
        wvAd.onPause();
        wvAd.pauseTimers();
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A lasttime of 0 asks for the first page again.
        userlistReqParam.lasttime = 0;
        recyclerView.showProgress();
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam userlistListBean) {
                recyclerView.showRecycler();
                // Old rows are cleared only after a successful response; on failure they stay in
                // the adapter behind the error view.
                adapter.clear();
                if (userlistListBean.dataList != null && userlistListBean.dataList.size() != 0) {
                    adapter.addAll(userlistListBean.dataList);
                    // The advert is reloaded after each non-empty refresh, but not after an empty
                    // one.
                    setWebViewInfo(adurl);
                } else {
                    recyclerView.showEmpty();
                }

            }

            @Override
            public void onFail(int code, String msg) {
                recyclerView.showError();
            }
        });
    }

    /**
     * Enables JavaScript, loads adurl and shows the advert, then installs a client that decides
     * where later navigations go.
     */
    public void setWebViewInfo(final String adurl) {
        WebSettings webSettings = wvAd.getSettings();
        webSettings.setJavaScriptEnabled(true);
        wvAd.loadApi(adurl);
        wvAd.setVisibility(View.VISIBLE);
        wvAd.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links without an http or https scheme are passed to PaseJsonData.parseWebViewTag
                // with the current context and are never loaded in the WebView.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    PaseJsonData.parseWebViewTag(url, getContext());
                    return true;
                }
                // Web links are loaded into the advert view itself through loadApi. Returning true
                // stops the WebView from also loading them on its own.
                if (wvAd != null) {
                    wvAd.loadApi(url);
                    return true;
                }

                return false;
            }

            @Override//error 拦截
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the main page hides the advert; errors for images or scripts
                // inside it leave it visible.
                if (request.isForMainFrame()) {
                    wvAd.setVisibility(View.GONE);
                }
                super.onReceivedError(view, request, error);
            }
        });
    }

    @Override
    public void onLoadMore() {
        Log.i("EasyRecyclerView", "onLoadMore");
        // Ignores calls while a page request is still pending.
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        //请求新的数据添加到适配器中.
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam userlistReqParam) {
                isLoadingMore = false;
                if (userlistReqParam.dataList != null && userlistReqParam.dataList.size() != 0) {
                    adapter.addAll(userlistReqParam.dataList);//继续累加
                } else {
                    // An empty page switches the footer to the no-more view, which ends paging.
                    adapter.setNoMore(R.layout.view_nomore);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                isLoadingMore = false;
                // A failed page shows the error footer, whose listeners above resume paging.
                adapter.setError(R.layout.view_error);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills recyclerView and wvAd through the generated binding; both stay null until this
        // call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onCreateView.
        unbinder.unbind();
    }
}
