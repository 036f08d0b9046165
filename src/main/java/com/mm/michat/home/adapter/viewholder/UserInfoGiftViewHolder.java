/*
 * Keeps the image and count views of a user-info gift cell, found once so the adapter can set the
 * picture and number on each bind.
 */
package com.mm.michat.home.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;

public class UserInfoGiftViewHolder extends BaseViewHolder {

    public ImageView iv_source;
    public TextView tv_num;

    public UserInfoGiftViewHolder(View itemView) {
        super(itemView);
        iv_source = itemView.findViewById(R.id.iv_source);
        tv_num = itemView.findViewById(R.id.tv_num);
    }
}
