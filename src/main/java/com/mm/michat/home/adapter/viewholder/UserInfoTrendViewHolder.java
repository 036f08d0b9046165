/*
 * Holds a user-info post thumbnail, its container and a play marker. iv_play is a plain View, so
 * binding code can toggle its visibility but needs a cast for image calls.
 */
package com.mm.michat.home.adapter.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.common.widget.RoundRectImageView;

public class UserInfoTrendViewHolder extends BaseViewHolder {

    public RoundRectImageView iv_source;
    public View view_main;
    public View iv_play;

    public UserInfoTrendViewHolder(View itemView) {
        super(itemView);
        iv_source = itemView.findViewById(R.id.iv_source);
        view_main = itemView.findViewById(R.id.view_main);
        iv_play = itemView.findViewById(R.id.iv_play);
    }
}
