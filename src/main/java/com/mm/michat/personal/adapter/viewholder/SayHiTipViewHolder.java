/*
 * Holds the views of one greeting message row, looked up once by id so SayHiTipAdapter can set
 * text and backgrounds on each bind without repeated lookups.
 */
package com.mm.michat.personal.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;

public class SayHiTipViewHolder extends BaseViewHolder {
    public ImageView iv_hint;
    public TextView tv_content, tv_hint;
    public SayHiTipViewHolder(View view) {
        super(view);
        iv_hint = (ImageView)view.findViewById(R.id.iv_hint);
        tv_content = (TextView)view.findViewById(R.id.tv_content);
        tv_hint = (TextView)view.findViewById(R.id.tv_hint);
    }
}
