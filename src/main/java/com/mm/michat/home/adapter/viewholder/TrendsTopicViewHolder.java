/*
 * Holds only the name text of a topic cell, found once at construction. The field is null if the
 * inflated layout lacks tv_name.
 */
package com.mm.michat.home.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;

public class TrendsTopicViewHolder extends BaseViewHolder {
    public TextView tv_name;

    public TrendsTopicViewHolder(View itemView) {
        super(itemView);
        tv_name= itemView.findViewById(R.id.tv_name);
    }
}
