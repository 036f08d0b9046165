package com.mm.michat.personal.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.home.entity.AllListReqParam;
import com.mm.michat.home.service.HomeService;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.personal.entity.AllListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list of users related to the own account (the friend/follow list of the given type):
 * pull to refresh, the next page when the end is reached, a row opens the user's profile.
 */
public abstract class RelationListActivity extends MichatBaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    protected TextView tvEmpty;
    private final List<AllListInfo> users = new ArrayList<>();
    private final AllListReqParam reqParam = new AllListReqParam();
    private final HomeService homeService = new HomeService();
    private boolean loading = false;
    private boolean hasMore = true;
    private UserAdapter adapter;

    /** The list type the follow-list request is asked for. */
    protected abstract String getListType();

    /** The screen title. */
    protected abstract String getTitleText();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_relation_list;
    }

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setCenterText(getTitleText(), R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setTitleBarCall(this);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerview);
        tvEmpty = findViewById(R.id.tv_empty);
        adapter = new UserAdapter();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && hasMore && !loading
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        load(true);
    }

    /** Asks for the next page of users, the first one when refresh. */
    protected void fetch(boolean refresh, final ReqCallback<List<AllListInfo>> callback) {
        if (refresh) {
            reqParam.pagenum = 0;
            reqParam.lasttime = 0;
        }
        reqParam.type = getListType();
        homeService.getFollowList(reqParam, new ReqCallback<AllListReqParam>() {
            @Override
            public void onSuccess(AllListReqParam result) {
                reqParam.lasttime = reqParam.pagenum;
                callback.onSuccess(result.alldataList);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    private void load(final boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        fetch(refresh, new ReqCallback<List<AllListInfo>>() {
            @Override
            public void onSuccess(List<AllListInfo> page) {
                loading = false;
                refreshLayout.setRefreshing(false);
                if (refresh) {
                    users.clear();
                }
                hasMore = page != null && !page.isEmpty();
                if (page != null) {
                    users.addAll(page);
                }
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                loading = false;
                refreshLayout.setRefreshing(false);
                ToastUtil.showShortToastCenter(StringUtil.isEmpty(msg) ? getString(R.string.base_net_error) : msg);
                tvEmpty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Shows the row of user in its own way; the base shows no action. */
    protected void bindRow(UserHolder holder, AllListInfo user) {
    }

    /** Drops user's row. */
    protected void removeRow(AllListInfo user) {
        users.remove(user);
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class UserAdapter extends RecyclerView.Adapter<UserHolder> {
        @Override
        public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_user, parent, false));
        }

        @Override
        public void onBindViewHolder(UserHolder holder, int position) {
            final AllListInfo user = users.get(position);
            holder.tvNickname.setText(StringUtil.show(user.nickname));
            holder.tvDesc.setText(StringUtil.isEmpty(user.friendtitle) ? StringUtil.show(user.memotext) : user.friendtitle);
            GlideUtils.loadImageView(RelationListActivity.this, user.smallheadpho, holder.ivHead);
            holder.tvAction.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeIntentManager.navToOtherUserInfoActivity(RelationListActivity.this, user.userid);
                }
            });
            bindRow(holder, user);
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        final ImageView ivHead;
        final TextView tvNickname;
        final TextView tvDesc;
        final TextView tvAction;

        UserHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvNickname = itemView.findViewById(R.id.tv_nickname);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvAction = itemView.findViewById(R.id.tv_action);
        }
    }
}
