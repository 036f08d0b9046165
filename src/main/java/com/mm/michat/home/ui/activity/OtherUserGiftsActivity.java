package com.mm.michat.home.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.service.GiftsService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts a user received (HomeIntentManager.navToOtherUserInfoGifts with type "0"), as a grid
 * paged from GiftsService.getOtherGiftsList. Extra "userid".
 */
public class OtherUserGiftsActivity extends MichatBaseActivity {

    /** Gift mode of the ordinary gifts; "custom" is the mode of the exclusive (tailor-made) ones. */
    protected static final String MODE_NORMAL = "";
    protected static final String MODE_CUSTOM = "custom";

    private final GiftsService giftsService = new GiftsService();
    private final List<OtherUserInfoGifts> gifts = new ArrayList<>();
    protected String userid;
    protected String mode = MODE_NORMAL;
    private int pagenum = 0;
    private GiftAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private TextView tvEmpty;

    /** Whether the screen lets the user switch to the exclusive gifts too. */
    protected boolean withExclusive() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otherusergiftslist;
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText(getString(R.string.home2_received_gifts), R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        userid = getIntent().getStringExtra("userid");
        RadioGroup rgMode = (RadioGroup) findViewById(R.id.rg_giftmode);
        rgMode.setVisibility(withExclusive() ? View.VISIBLE : View.GONE);
        rgMode.setOnCheckedChangeListener((group, checkedId) -> {
            mode = checkedId == R.id.rb_exclusive ? MODE_CUSTOM : MODE_NORMAL;
            load(true);
        });
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> load(true));
        refreshLayout.setOnLoadMoreListener(layout -> load(false));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new GiftAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        load(true);
    }

    @Override
    public void left_1_click(boolean isDoubleClick) {
        finish();
    }

    void load(final boolean refresh) {
        final int page = refresh ? 0 : pagenum + 1;
        giftsService.getOtherGiftsList(userid, page, "", "receive", mode, new ReqCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> list) {
                if (isFinishing()) return;
                pagenum = page;
                if (refresh) {
                    gifts.clear();
                }
                if (list != null) {
                    gifts.addAll(list);
                }
                refreshLayout.finishRefresh();
                if (!refresh && (list == null || list.isEmpty())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(gifts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (isFinishing()) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                tvEmpty.setVisibility(gifts.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_othergift_home2, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            OtherUserInfoGifts gift = gifts.get(position);
            Glide.with(holder.itemView.getContext()).load(gift.url).into(holder.ivGift);
            holder.tvName.setText(gift.name);
            holder.tvNum.setText("x" + gift.num);
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView ivGift;
            final TextView tvName;
            final TextView tvNum;

            Holder(View itemView) {
                super(itemView);
                ivGift = itemView.findViewById(R.id.iv_gift);
                tvName = itemView.findViewById(R.id.tv_giftname);
                tvNum = itemView.findViewById(R.id.tv_giftnum);
            }
        }
    }
}
