package com.mm.michat.home.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.entity.AllListReqParam;
import com.mm.michat.home.service.HomeService;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.personal.entity.AllListInfo;

/**
 * 我的动心：我关注（心动）的人，下拉刷新、滑到底加载下一页，点一行进入 TA 的主页。
 */
public class LikeActivity extends MichatBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener {

    /** get_follow_list.php 的 type：我关注的人 */
    private static final String TYPE_FOLLOW = "follow";

    private EasyRecyclerView recyclerView;
    private TextView tvEmpty;
    private RecyclerArrayAdapter<AllListInfo> adapter;
    private final HomeService homeService = new HomeService();
    private final AllListReqParam reqParam = new AllListReqParam();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_like;
    }

    @Override
    protected String getBarTitle() {
        return getString(R.string.like_title);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        adapter = new RecyclerArrayAdapter<AllListInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserViewHolder(parent);
            }
        };
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeIntentManager.navToOtherUserInfoActivity(LikeActivity.this, adapter.getAllData().get(position).userid);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(true);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        load(true);
    }

    @Override
    public void onLoadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        if (refresh) {
            reqParam.pagenum = 0;
            reqParam.lasttime = 0;
        }
        reqParam.type = TYPE_FOLLOW;
        homeService.getFollowList(reqParam, new ReqCallback<AllListReqParam>() {
            @Override
            public void onSuccess(AllListReqParam result) {
                if (isFinishing()) {
                    return;
                }
                recyclerView.setRefreshing(false);
                if (refresh) {
                    adapter.clear();
                }
                if (result.alldataList == null || result.alldataList.isEmpty()) {
                    adapter.stopMore();
                } else {
                    adapter.addAll(result.alldataList);
                }
                // the server's cursor came back in pagenum; ask for the page after it next time
                reqParam.lasttime = reqParam.pagenum;
                tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (isFinishing()) {
                    return;
                }
                recyclerView.setRefreshing(false);
                if (!refresh) {
                    adapter.setError(R.layout.view_adaptererror);
                }
                tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** 头像、昵称与关系称号（没有称号时显示签名）。 */
    private static class UserViewHolder extends BaseViewHolder<AllListInfo> {
        private final ImageView ivHead;
        private final TextView tvNickname;
        private final TextView tvDesc;

        UserViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_like_user);
            ivHead = $(R.id.iv_head);
            tvNickname = $(R.id.tv_nickname);
            tvDesc = $(R.id.tv_desc);
        }

        @Override
        public void setData(AllListInfo user) {
            Glide.with(getContext()).load(user.smallheadpho).placeholder(R.drawable.head_default).into(ivHead);
            tvNickname.setText(StringUtil.show(user.nickname));
            tvDesc.setText(StringUtil.isEmpty(user.friendtitle) ? StringUtil.show(user.memotext) : user.friendtitle);
        }
    }
}
