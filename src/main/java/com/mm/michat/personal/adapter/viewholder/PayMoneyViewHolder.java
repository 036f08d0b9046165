package com.mm.michat.personal.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;

/**
 * Views of one item_pay_money row. view_main sits in a FrameLayout, whose margins the adapter
 * animates for the selected row.
 */
public class PayMoneyViewHolder extends BaseViewHolder {
    public View view_main;
    public TextView tv_money, tv_content;
    public ImageView iv_select;

    public PayMoneyViewHolder(View view) {
        super(view);
        view_main = view.findViewById(R.id.view_main);
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        iv_select = (ImageView) view.findViewById(R.id.iv_select);
    }
}
