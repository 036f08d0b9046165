/*
 * Declares no fields, so a notification row is bound only through the methods BaseViewHolder
 * already offers.
 */
package com.mm.michat.home.adapter.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class TrendNotifactionViewHolder extends BaseViewHolder {

    public TrendNotifactionViewHolder(View itemView) {
        super(itemView);
    }
}
