package com.mm.michat.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.home.adapter.viewholder.TrendNotifactionViewHolder;
import com.mm.michat.home.entity.TrendNotifactionBean;

import java.util.List;

/**
 * The trend-notification list. Its bean carries no fields yet, so each row shows the layout as
 * inflated.
 */
public class TrendNotifactionAdapter extends BaseQuickAdapter<TrendNotifactionBean, TrendNotifactionViewHolder> {

    public TrendNotifactionAdapter(int layoutResId, List<TrendNotifactionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(TrendNotifactionViewHolder helper, TrendNotifactionBean item) {
        helper.itemView.setTag(item);
    }
}
