/*
 * Binds VIP product cards, each showing its name plus the first price entry's average, money, name
 * colour, logo and recommended badge. The host sets a selected adapter position. When that card is
 * bound, its radio button is checked and the product image is loaded into the ImageView passed at
 * construction, which sits outside the list.
 */
package com.mm.michat.personal.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.personal.adapter.viewholder.VipCardViewHolder;
import com.mm.michat.personal.entity.VipBean;

import java.util.List;

public class VipCardAdapter extends BaseQuickAdapter<VipBean.ProductsBean, VipCardViewHolder> {

    /**
     * -1 matches no adapter position, so no card is checked until setSelectPosition is called and
     * the rows are rebound.
     */
    private int selectPosition = -1;
    private ImageView imageView;

    public VipCardAdapter(int layoutResId, List<VipBean.ProductsBean> data, ImageView imageView) {
        super(layoutResId, data);
        this.imageView = imageView;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(VipCardViewHolder viewHolder, VipBean.ProductsBean item) {
        int position = viewHolder.getAdapterPosition();
        viewHolder.tv_name.setText(StringUtil.show(item.getName()));
        List<VipBean.ProductsBean.PricesBean> price = item.getPrices();
        // If a card has no price entries or a null first entry, only its name is set and the
        // selection state is skipped, so that card is never shown as checked.
        if (price == null || price.size() <= 0)
            return;
        VipBean.ProductsBean.PricesBean priceBean = price.get(0);
        if (priceBean == null)
            return;
        viewHolder.tv_price.setText(StringUtil.show(priceBean.getAvg()));
        viewHolder.tv_money.setText("¥" + StringUtil.show(priceBean.getMoney()));
        // The name colour must be a string Color.parseColor accepts, such as #RRGGBB; otherwise
        // parseColor throws.
        viewHolder.tv_name.setTextColor(Color.parseColor(priceBean.getName_color()));
        GlideUtils.loadDef(viewHolder.iv_logo, priceBean.getUrl());
        // Only the value "0" hides the badge, and INVISIBLE keeps its space so the card layout
        // does not shift.
        if (StringUtil.equals(priceBean.getIsrecom(), "0"))
            viewHolder.tv_recom.setVisibility(View.INVISIBLE);
        else
            viewHolder.tv_recom.setVisibility(View.VISIBLE);
        if (position == selectPosition) {
            viewHolder.rb.setChecked(true);
            GlideUtils.loadImageView(mContext, item.getUrl(), imageView);
        } else {
            viewHolder.rb.setChecked(false);
        }
    }
}
