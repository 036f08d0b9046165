package com.mm.michat.home.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.entity.GuardBean;
import com.mm.michat.personal.service.UserService;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's guard ranking (HomeIntentManager.navToOtherUserInfoGuard, extra "userid"): the guards'
 * heads and their totals, in the server's order, from UserService.getUserGuard.
 */
public class OtherUserGuardActivity extends MichatBaseActivity {

    private final UserService userService = new UserService();
    private final List<GuardBean.ListBean> guards = new ArrayList<>();
    private GuardAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserguard;
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText(getString(R.string.home2_guard_title), R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GuardAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        userService.getUserGuard(getIntent().getStringExtra("userid"), new ReqCallback<GuardBean>() {
            @Override
            public void onSuccess(GuardBean bean) {
                if (isFinishing()) return;
                guards.clear();
                if (bean != null && bean.getList() != null) {
                    guards.addAll(bean.getList());
                }
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(guards.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (isFinishing()) return;
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void left_1_click(boolean isDoubleClick) {
        finish();
    }

    class GuardAdapter extends RecyclerView.Adapter<GuardAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_home2, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            GuardBean.ListBean guard = guards.get(position);
            holder.tvNum.setText(String.valueOf(position + 1));
            Glide.with(holder.itemView.getContext()).load(guard.getHeadpho()).into(holder.ivHead);
            holder.tvValue.setText(guard.getTotal());
        }

        @Override
        public int getItemCount() {
            return guards.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView tvNum;
            final ImageView ivHead;
            final TextView tvValue;

            Holder(View itemView) {
                super(itemView);
                tvNum = itemView.findViewById(R.id.tv_ranknum);
                ivHead = itemView.findViewById(R.id.iv_head);
                tvValue = itemView.findViewById(R.id.tv_value);
            }
        }
    }
}
