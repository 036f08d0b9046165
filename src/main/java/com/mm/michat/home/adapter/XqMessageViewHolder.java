/*
 * Binds one XqMessBean row to the item_xq_mess layout, showing the sender name followed by a
 * full-width colon and then the message text. The iv_right and civ views are hidden on every bind.
 */
package com.mm.michat.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.home.entity.XqMessBean;

public class XqMessageViewHolder extends BaseViewHolder<XqMessBean> {
    TextView tv_name;

    TextView tv_red;

    ImageView iv_right;

    CircleImageView civ;


    /**
     * The four views are looked up once here and reused on every later setData call.
     */
    public XqMessageViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_xq_mess);
        tv_name = $(R.id.tv_name);

        tv_red = $(R.id.tv_red);

        iv_right = $(R.id.iv_right);

        civ = $(R.id.civ);
    }


    @Override
    public void setData(XqMessBean data) {
        // An empty name or message clears that TextView.
        if (!StringUtil.isEmpty(data.getName())) {
            // The full-width colon is appended, so a name "A" shows as "A：".
            tv_name.setText(data.getName() + "：");
        } else {
            tv_name.setText("");
        }

        if (!StringUtil.isEmpty(data.getMessage())) {
            tv_red.setText(data.getMessage());
        } else {
            tv_red.setText("");
        }

        // Both are hidden on every bind, so nothing in the bean can make them visible.
        iv_right.setVisibility(View.GONE);
        civ.setVisibility(View.GONE);
    }


}
