package com.mm.michat.home.ui.activity;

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
import com.mm.michat.home.entity.GuardBean;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.personal.service.UserService;

/**
 * 某个用户的守护榜：给 TA 送礼最多的人，按送出的花朵数排列。点一行进入那人的主页。Extra: userid。
 */
public class OtherUserGuardActivity extends MichatBaseActivity {

    private EasyRecyclerView recyclerView;
    private TextView tvEmpty;
    private RecyclerArrayAdapter<GuardBean.ListBean> adapter;
    private String userid;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_other_user_guard;
    }

    @Override
    protected String getBarTitle() {
        return getString(R.string.guard_title);
    }

    @Override
    protected void getIntentData() {
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        adapter = new RecyclerArrayAdapter<GuardBean.ListBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GuardViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String guardId = adapter.getAllData().get(position).getUserid();
                if (!StringUtil.isEmpty(guardId)) {
                    HomeIntentManager.navToOtherUserInfoActivity(OtherUserGuardActivity.this, guardId);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView.showProgress();
        new UserService().getUserGuard(userid, new ReqCallback<GuardBean>() {
            @Override
            public void onSuccess(GuardBean bean) {
                if (isFinishing()) {
                    return;
                }
                adapter.clear();
                if (bean != null && bean.getList() != null) {
                    adapter.addAll(bean.getList());
                }
                recyclerView.showRecycler();
                tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (isFinishing()) {
                    return;
                }
                recyclerView.showRecycler();
                tvEmpty.setText(StringUtil.isEmpty(errMsg) ? getString(R.string.net_fail) : errMsg);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /** 名次、头像、昵称与送出的花朵数。 */
    private static class GuardViewHolder extends BaseViewHolder<GuardBean.ListBean> {
        private final TextView tvRank;
        private final ImageView ivHead;
        private final TextView tvNickname;
        private final TextView tvTotal;

        GuardViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_guard_rank);
            tvRank = $(R.id.tv_rank);
            ivHead = $(R.id.iv_head);
            tvNickname = $(R.id.tv_nickname);
            tvTotal = $(R.id.tv_total);
        }

        @Override
        public void setData(GuardBean.ListBean data) {
            tvRank.setText(String.valueOf(getDataPosition() + 1));
            Glide.with(getContext()).load(data.getHeadpho()).placeholder(R.drawable.head_default).into(ivHead);
            tvNickname.setText(StringUtil.show(data.getNickname()));
            tvTotal.setText("x" + StringUtil.show(data.getTotal()));
        }
    }
}
