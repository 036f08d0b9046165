/*
 * Keeps the container, icon and title of a session header cell. It reads the same three ids as
 * RecommendTopViewHolder, so either holder fits a layout that has them.
 */
package com.mm.michat.home.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;

public class SessionTopViewHolder extends BaseViewHolder {

    public View view_main;
    public ImageView iv_header_icon;
    public TextView tv_header_name;


    public SessionTopViewHolder(View itemView) {
        super(itemView);
        view_main = itemView.findViewById(R.id.view_main);
        iv_header_icon = itemView.findViewById(R.id.iv_header_icon);
        tv_header_name = itemView.findViewById(R.id.tv_header_name);
    }
}
