package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.service.GiftsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the picture of a tailor-made gift among the system gifts ("使用现有礼物图片" in
 * PersonalTailorGiftActivity and TailorGiftCompileActivity). The chosen gift goes back to the caller
 * as "giftBeanId", "giftBeanName", "giftBeanPrice" and "giftBeanUrl" with RESULT_OK.
 */
public class ChooseGiftPicActivity extends MichatBaseActivity {

    private final GiftsService giftsService = new GiftsService();
    private final List<GiftsListsInfo.GiftBean> gifts = new ArrayList<>();
    private PicAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choosegiftpic;
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText(getString(R.string.home2_choose_giftpic), R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new PicAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // "system": the catalogue of system gifts (PersonalTailorGiftActivity.GIFTMODE_SYSTEM)
        giftsService.getGiftsListByMode("", "system", "", new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo info) {
                if (isFinishing()) return;
                gifts.clear();
                if (info != null && info.allgifts != null) {
                    for (List<GiftsListsInfo.GiftBean> group : info.allgifts.values()) {
                        if (group != null) {
                            gifts.addAll(group);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(gifts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (isFinishing()) return;
                tvEmpty.setVisibility(gifts.isEmpty() ? View.VISIBLE : View.GONE);
                ToastUtil.showShortToastCenter(errMsg);
            }
        });
    }

    void choose(GiftsListsInfo.GiftBean gift) {
        Intent data = new Intent();
        data.putExtra("giftBeanId", gift.id);
        data.putExtra("giftBeanName", gift.name);
        data.putExtra("giftBeanPrice", gift.price);
        data.putExtra("giftBeanUrl", gift.url);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void left_1_click(boolean isDoubleClick) {
        finish();
    }

    class PicAdapter extends RecyclerView.Adapter<PicAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_othergift_home2, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final GiftsListsInfo.GiftBean gift = gifts.get(position);
            Glide.with(holder.itemView.getContext()).load(gift.url).into(holder.ivGift);
            holder.tvName.setText(gift.name);
            holder.tvPrice.setText(gift.price);
            holder.itemView.setOnClickListener(v -> choose(gift));
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView ivGift;
            final TextView tvName;
            final TextView tvPrice;

            Holder(View itemView) {
                super(itemView);
                ivGift = itemView.findViewById(R.id.iv_gift);
                tvName = itemView.findViewById(R.id.tv_giftname);
                tvPrice = itemView.findViewById(R.id.tv_giftnum);
            }
        }
    }
}
