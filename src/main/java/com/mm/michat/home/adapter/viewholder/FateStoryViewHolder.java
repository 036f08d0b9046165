/*
 * Caches the single image view of a story cell when the holder is built. The field is null if the
 * inflated layout has no iv_source id.
 */
package com.mm.michat.home.adapter.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.RoundImageView;

public class FateStoryViewHolder extends BaseViewHolder {

    public RoundImageView iv_source;

    public FateStoryViewHolder(View itemView) {
        super(itemView);
        iv_source = itemView.findViewById(R.id.iv_source);
    }
}
