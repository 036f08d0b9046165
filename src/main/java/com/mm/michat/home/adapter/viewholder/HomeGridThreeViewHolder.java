/*
 * Binds the seven child views of a three-column home grid cell once, when the holder is built. The
 * adapter then writes to these public fields on every bind.
 */
package com.mm.michat.home.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.common.widget.RoundRectImageView;

public class HomeGridThreeViewHolder extends BaseViewHolder {

    public View view_main;
    public View root;
    public TextView tv_name;
    public TextView tv_address;
    public RoundRectImageView iv_head;
    public View view_online;
    public TextView tv_age;

    public HomeGridThreeViewHolder(View itemView) {
        super(itemView);
        // Each assignment uses the generic findViewById, so the field type must match the layout.
        // A view whose class differs throws ClassCastException when the holder is constructed, not
        // later when it is bound.
        view_main= itemView.findViewById(R.id.view_main);
        root= itemView.findViewById(R.id.root);
        view_online= itemView.findViewById(R.id.view_online);
        tv_name= itemView.findViewById(R.id.tv_name);
        tv_address= itemView.findViewById(R.id.tv_address);
        iv_head= itemView.findViewById(R.id.iv_head);
        tv_age= itemView.findViewById(R.id.tv_age);
    }
}
