/*
 * Caches the views of one conversation list row: the round avatar, user name, last message, pinned
 * marker, time, unread count and friend badge. The adapter writes to these public fields on each
 * bind instead of searching the row again.
 */
package com.mm.michat.home.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.common.widget.CircleImageView;

public class SessionListViewHolder extends BaseViewHolder {

    public CircleImageView riv_userheader;
    public TextView tv_username;
    public TextView tv_msg;
    public TextView tv_top;
    public TextView tv_time;
    public TextView tv_unreader;
    public ImageView iv_friend_label;
    public SessionListViewHolder(View itemView) {
        super(itemView);
        // The avatar field is a CircleImageView, so the view with id riv_userheader must be that
        // class or a subclass.
        riv_userheader = itemView.findViewById(R.id.riv_userheader);
        tv_username = itemView.findViewById(R.id.tv_username);
        tv_msg = itemView.findViewById(R.id.tv_msg);
        tv_top = itemView.findViewById(R.id.tv_top);
        tv_time = itemView.findViewById(R.id.tv_time);
        tv_unreader = itemView.findViewById(R.id.tv_unreader);
        iv_friend_label =itemView.findViewById(R.id.iv_friend_label);
    }
}
