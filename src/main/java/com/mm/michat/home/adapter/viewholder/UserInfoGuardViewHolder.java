/*
 * Caches a guard cell's container, background, round avatar and count. iv_bg is typed as a plain
 * View, so only View methods such as visibility or background apply to it without a cast.
 */
package com.mm.michat.home.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.common.widget.CircleImageView;

public class UserInfoGuardViewHolder extends BaseViewHolder {

    public View view_main;
    public View iv_bg;
    public CircleImageView iv_head;
    public TextView tv_num;

    public UserInfoGuardViewHolder(View itemView) {
        super(itemView);
        view_main = itemView.findViewById(R.id.view_main);
        iv_bg = itemView.findViewById(R.id.iv_bg);
        iv_head = itemView.findViewById(R.id.iv_head);
        tv_num = itemView.findViewById(R.id.tv_num);
    }
}
