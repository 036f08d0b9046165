package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.service.GiftsService;
import com.mm.michat.home.ui.fragment.ChooseGiftGridFragment;

import java.util.List;

/**
 * 为定制礼物选一张现有的礼物图：列出系统礼物，点一个即带回它的 id、名称、价格与图片地址
 * （giftBeanId, giftBeanName, giftBeanPrice, giftBeanUrl），定制礼物的价格不低于所选礼物的价格。
 */
public class ChooseGiftPicActivity extends MichatBaseActivity {

    private static final String MODE_SYSTEM = "system";

    private EasyRecyclerView recyclerView;
    private TextView tvEmpty;
    private RecyclerArrayAdapter<GiftsListsInfo.GiftBean> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_gift_pic;
    }

    @Override
    protected String getBarTitle() {
        return getString(R.string.choose_gift_pic);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        adapter = new RecyclerArrayAdapter<GiftsListsInfo.GiftBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChooseGiftGridFragment.GiftInfoViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GiftsListsInfo.GiftBean gift = adapter.getAllData().get(position);
                Intent data = new Intent();
                data.putExtra("giftBeanId", gift.id);
                data.putExtra("giftBeanName", gift.name);
                data.putExtra("giftBeanPrice", priceOf(gift));
                data.putExtra("giftBeanUrl", gift.url);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
    }

    /** The price as a whole number string (the caller parses it); non-numeric prices count as 0. */
    private static String priceOf(GiftsListsInfo.GiftBean gift) {
        try {
            return String.valueOf(Integer.parseInt(StringUtil.show(gift.price).trim()));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView.showProgress();
        new GiftsService().getGiftsListByMode2("", MODE_SYSTEM, "", "", "", new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo info) {
                if (isFinishing()) {
                    return;
                }
                adapter.clear();
                for (List<GiftsListsInfo.GiftBean> gifts : info.allgifts.values()) {
                    for (GiftsListsInfo.GiftBean gift : gifts) {
                        if (!StringUtil.isEmpty(gift.url)) {
                            adapter.add(gift);
                        }
                    }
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
}
