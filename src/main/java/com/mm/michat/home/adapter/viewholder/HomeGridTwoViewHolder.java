/*
 * Caches the six views of a two-column home grid cell. Unlike the three-column holder it has
 * tv_online but no root or tv_age, so it needs a layout that defines these ids.
 */
package com.mm.michat.home.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.common.widget.RoundRectImageView;

public class HomeGridTwoViewHolder extends BaseViewHolder {

    public View view_main;
    public TextView tv_name;
    public TextView tv_address;
    public RoundRectImageView iv_head;
    public View view_online;
    public TextView tv_online;

    public HomeGridTwoViewHolder(View itemView) {
        super(itemView);
        view_main= itemView.findViewById(R.id.view_main);
        view_online= itemView.findViewById(R.id.view_online);
        tv_name= itemView.findViewById(R.id.tv_name);
        tv_address= itemView.findViewById(R.id.tv_address);
        iv_head= itemView.findViewById(R.id.iv_head);
        // An id that is absent from the layout leaves its field null here instead of failing.
        tv_online= itemView.findViewById(R.id.tv_online);
    }
}
