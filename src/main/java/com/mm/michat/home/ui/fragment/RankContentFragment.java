package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.entity.UserRankReqParam;
import com.mm.michat.home.service.HomeService;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.personal.entity.RankModel;
import com.mm.michat.personal.entity.SysParamBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * 描述：排行榜内容（日榜/周榜/月榜）：一个排行菜单的子标签，选中的子标签的排行列表
 */
public class RankContentFragment extends MichatBaseFragment {

    public static final String BUNDLE_TITLE = "title";
    /** The sub-tab to open first; set by the two-argument newInstance (as LoveRankContentFragment does). */
    private static String subTabName = "";

    RadioGroup rgSubTabs;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView tvEmpty;

    private final HomeService homeService = new HomeService();
    private final UserRankReqParam reqParam = new UserRankReqParam();
    private final List<RankModel> dataList = new ArrayList<>();
    private RankAdapter adapter;
    private SysParamBean.MenuBean menuBean;
    private String timetype = "";

    public static RankContentFragment newInstance(SysParamBean.MenuBean menuBean) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE, menuBean);
        RankContentFragment fragment = new RankContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static RankContentFragment newInstance(SysParamBean.MenuBean menuBean, String summenuTabName) {
        subTabName = summenuTabName;
        return newInstance(menuBean);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_rankcontent_list;
    }

    @Override
    protected void initView() {
        rgSubTabs = (RadioGroup) findViewById(R.id.rg_subtabs);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        adapter = new RankAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load(true));
        refreshLayout.setOnLoadMoreListener(layout -> load(false));

        menuBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (menuBean == null || menuBean.summenu == null || menuBean.summenu.isEmpty()) {
            rgSubTabs.setVisibility(View.GONE);
            return;
        }
        int checked = 0;
        for (int i = 0; i < menuBean.summenu.size(); i++) {
            SysParamBean.MenuBean.SumMenu sumMenu = menuBean.summenu.get(i);
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            button.setText(sumMenu.name);
            button.setTag(sumMenu.type);
            rgSubTabs.addView(button);
            if (sumMenu.type != null && sumMenu.type.equals(subTabName)) {
                checked = i;
            }
        }
        timetype = menuBean.summenu.get(checked).type;
        ((RadioButton) rgSubTabs.getChildAt(checked)).setChecked(true);
        rgSubTabs.setOnCheckedChangeListener((group, checkedId) -> {
            View button = group.findViewById(checkedId);
            if (button != null) {
                timetype = (String) button.getTag();
                load(true);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyFetchData() {
        load(true);
    }

    /** Asks for page 0 on a refresh (replacing the rows), or the next page (appending them). */
    void load(final boolean refresh) {
        reqParam.datatype = menuBean == null ? "" : menuBean.type;
        reqParam.timetype = timetype;
        reqParam.pagenum = refresh ? 0 : reqParam.pagenum + 1;
        homeService.getRankList(reqParam, new ReqCallback<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam result) {
                if (getActivity() == null || getActivity().isFinishing() || recyclerView == null) return;
                if (refresh) {
                    dataList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (result.rankModelList != null) {
                    dataList.addAll(result.rankModelList);
                }
                if (!refresh && (result.rankModelList == null || result.rankModelList.isEmpty())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getActivity() == null || getActivity().isFinishing() || recyclerView == null) return;
                if (!refresh) {
                    reqParam.pagenum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                tvEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    class RankAdapter extends RecyclerView.Adapter<RankAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_home2, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final RankModel model = dataList.get(position);
            holder.tvNum.setText(String.valueOf(position + 1));
            holder.tvName.setText(model.nickname);
            holder.tvValue.setText(model.wc);
            Glide.with(holder.itemView.getContext()).load(model.headpho).into(holder.ivHead);
            holder.itemView.setOnClickListener(v -> HomeIntentManager.navToOtherUserInfoActivity(getContext(), model.userid));
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView tvNum;
            final ImageView ivHead;
            final TextView tvName;
            final TextView tvValue;

            Holder(View itemView) {
                super(itemView);
                tvNum = itemView.findViewById(R.id.tv_ranknum);
                ivHead = itemView.findViewById(R.id.iv_head);
                tvName = itemView.findViewById(R.id.tv_nickname);
                tvValue = itemView.findViewById(R.id.tv_value);
            }
        }
    }
}
