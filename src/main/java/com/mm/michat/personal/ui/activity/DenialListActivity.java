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
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.personal.entity.AllListInfo;
import com.mm.michat.personal.entity.DenialListReqParam;
import com.mm.michat.personal.event.DenialEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The blacklist: the users the own account blocked, page by page. "Remove" unblocks a user,
 * drops the row and tells open screens through a DenialEvent; a row opens the user's profile.
 */
public class DenialListActivity extends MichatBaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private TextView tvEmpty;
    private final List<AllListInfo> users = new ArrayList<>();
    private final DenialListReqParam reqParam = new DenialListReqParam();
    private final FriendshipService friendshipService = new FriendshipService();
    private boolean loading = false;
    private boolean hasMore = true;
    private DenialAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_relation_list;
    }

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setCenterText(getString(R.string.personal_title_blacklist), R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setTitleBarCall(this);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        tvEmpty = findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.personal_blacklist_empty);
        adapter = new DenialAdapter();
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

    private void load(final boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        if (refresh) {
            reqParam.pagenum = 0;
            reqParam.lasttime = 0;
        }
        friendshipService.getDenialList(reqParam, new ReqCallback<List<AllListInfo>>() {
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
                reqParam.pagenum++;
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

    private void revert(final AllListInfo user) {
        friendshipService.revertDenial(user.userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String message) {
                users.remove(user);
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
                EventBus.getDefault().post(new DenialEvent(user.userid, false));
                ToastUtil.showShortToastCenter(getString(R.string.personal_blacklist_removed));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(StringUtil.isEmpty(msg) ? getString(R.string.base_net_error) : msg);
            }
        });
    }

    private class DenialAdapter extends RecyclerView.Adapter<RelationListActivity.UserHolder> {
        @Override
        public RelationListActivity.UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RelationListActivity.UserHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_personal_user, parent, false));
        }

        @Override
        public void onBindViewHolder(RelationListActivity.UserHolder holder, int position) {
            final AllListInfo user = users.get(position);
            holder.tvNickname.setText(StringUtil.show(user.nickname));
            holder.tvDesc.setText(StringUtil.show(user.memotext));
            GlideUtils.loadImageView(DenialListActivity.this, user.smallheadpho, holder.ivHead);
            holder.tvAction.setVisibility(View.VISIBLE);
            holder.tvAction.setText(R.string.personal_blacklist_remove);
            holder.tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    revert(user);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeIntentManager.navToOtherUserInfoActivity(DenialListActivity.this, user.userid);
                }
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
