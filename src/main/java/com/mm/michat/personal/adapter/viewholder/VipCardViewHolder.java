package com.mm.michat.personal.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;

/**
 * Views of one item_vip_card row: product name, per-period price, amount, logo, the
 * "recommended" mark and the selection button.
 */
public class VipCardViewHolder extends BaseViewHolder {
    public TextView tv_name, tv_price, tv_money, tv_recom;
    public ImageView iv_logo;
    public RadioButton rb;

    public VipCardViewHolder(View view) {
        super(view);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        tv_recom = (TextView) view.findViewById(R.id.tv_recom);
        iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        rb = (RadioButton) view.findViewById(R.id.rb);
    }
}
