/*
 * Holds the container and image of a story label cell. Both are looked up once in the constructor,
 * so an adapter can bind them without searching the row again.
 */
package com.mm.michat.home.adapter.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.RoundImageView;

public class FateStoryLabelViewHolder extends BaseViewHolder {

    public View view_main;
    public RoundImageView iv_source;

    public FateStoryLabelViewHolder(View itemView) {
        super(itemView);

        view_main = itemView.findViewById(R.id.view_main);
        iv_source = itemView.findViewById(R.id.iv_source);

    }
}
