package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.adapter.UserRankViewHolder;
import com.mm.michat.home.entity.UserRankReqParam;
import com.mm.michat.home.service.HomeService;
import com.mm.michat.personal.entity.RankModel;
import com.mm.michat.personal.entity.SysParamBean;

import java.util.ArrayList;

/**
 * 描述：一个排行榜（魅力/财富等，menu.type 为 datatype）的内容：上方是日榜/周榜/月榜等子标签
 * （menu.summenu，type 为 timetype），下方是所选子榜的用户列表，滑到底部加载下一页。
 */
public class RankContentFragment extends MichatBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_SUBTAB = "subtab";

    private CommonTabLayout commonTabLayout;
    private EasyRecyclerView recyclerView;
    private RecyclerArrayAdapter<RankModel> rankAdapter;
    private final HomeService homeService = new HomeService();
    private SysParamBean.MenuBean menuBean;
    private String datatype = "";
    private String timetype = "";
    private int pagenum = 0;

    public static RankContentFragment newInstance(SysParamBean.MenuBean menu) {
        return newInstance(menu, "");
    }

    /**
     * @param subTabName the summenu type to open first; "" opens the first one
     */
    public static RankContentFragment newInstance(SysParamBean.MenuBean menu, String subTabName) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE, menu);
        args.putString(BUNDLE_SUBTAB, subTabName);
        RankContentFragment fragment = new RankContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_rank_content;
    }

    @Override
    protected void initView() {
        commonTabLayout = (CommonTabLayout) findViewById(R.id.commonTabLayout);
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        menuBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (menuBean == null) {
            return;
        }
        datatype = menuBean.type;
        rankAdapter = new RecyclerArrayAdapter<RankModel>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserRankViewHolder(parent, getChildFragmentManager(), datatype, timetype);
            }
        };
        rankAdapter.setMore(R.layout.view_more, this);
        rankAdapter.setNoMore(R.layout.view_nomore);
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
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rankAdapter);

        final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        int selectIndex = 0;
        String subTab = getArguments().getString(BUNDLE_SUBTAB);
        if (menuBean.summenu != null) {
            for (int i = 0; i < menuBean.summenu.size(); i++) {
                final SysParamBean.MenuBean.SumMenu sub = menuBean.summenu.get(i);
                tabs.add(new RankTab(sub.name));
                if (sub.type != null && sub.type.equals(subTab)) {
                    selectIndex = i;
                }
            }
        }
        if (tabs.size() > 1) {
            commonTabLayout.setTabData(tabs);
            commonTabLayout.setCurrentTab(selectIndex);
            commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    timetype = menuBean.summenu.get(position).type;
                    refresh();
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
        } else {
            commonTabLayout.setVisibility(android.view.View.GONE);
        }
        timetype = tabs.isEmpty() ? "" : menuBean.summenu.get(selectIndex).type;
        recyclerView.setRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyFetchData() {
        refresh();
    }

    /** Reloads the selected sub-ranking from its first page. */
    private void refresh() {
        if (menuBean == null) {
            return;
        }
        pagenum = 0;
        recyclerView.showProgress();
        load(true);
    }

    @Override
    public void onLoadMore() {
        pagenum++;
        load(false);
    }

    private void load(final boolean first) {
        UserRankReqParam param = new UserRankReqParam();
        param.datatype = datatype;
        param.timetype = timetype;
        param.pagenum = pagenum;
        final String askedTimetype = timetype;
        homeService.getRankList(param, new ReqCallback<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam result) {
                if (getActivity() == null || getActivity().isFinishing() || !askedTimetype.equals(timetype)) {
                    return;
                }
                if (first) {
                    rankAdapter.clear();
                }
                if (result.rankModelList == null || result.rankModelList.isEmpty()) {
                    if (first) {
                        recyclerView.showEmpty();
                    } else {
                        rankAdapter.stopMore();
                    }
                    return;
                }
                rankAdapter.addAll(result.rankModelList);
                recyclerView.showRecycler();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getActivity() == null || getActivity().isFinishing() || !askedTimetype.equals(timetype)) {
                    return;
                }
                if (first) {
                    recyclerView.showError();
                } else {
                    pagenum--;
                    rankAdapter.setError(R.layout.view_adaptererror);
                }
            }
        });
    }

    /** A sub-ranking tab: its name, no icons. */
    private static class RankTab implements CustomTabEntity {
        private final String title;

        RankTab(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
