/*
 * Binds topic name strings into a row of chips and highlights the chip whose position matches the
 * selected index. setSelectPosition stores the index and rebinds every row, while convert sets the
 * margins, background and text colour per position. Taps on the name view are reported through the
 * base adapter's child-click mechanism.
 */
package com.mm.michat.home.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.R;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.home.adapter.viewholder.TrendsTopicViewHolder;

import java.util.List;

public class TrendsTopicAdapter extends BaseQuickAdapter<String, TrendsTopicViewHolder> {
    /**
     * Defaults to 0, so the first chip shows as selected before any call.
     */
    private int selectPosition;
    private int dp12 = CommonUtils.dp2px(12.0F);

    public TrendsTopicAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(TrendsTopicViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.tv_name.getLayoutParams();
        layoutParams.rightMargin = dp12;
        // Every chip gets a 12dp right margin, and only the first also gets a 12dp left margin, so
        // the row has even spacing at both ends.
        layoutParams.leftMargin = position == 0 ? dp12 : 0;
        helper.tv_name.setLayoutParams(layoutParams);
        boolean isSelect = position == selectPosition;
        helper.tv_name.setBackgroundResource(isSelect ? R.drawable.base_bg_primary_solid_15 : R.drawable.base_bg_2e8c9199_solid_15);
        helper.tv_name.setTextColor(mContext.getResources().getColor(isSelect ? R.color.base_color_ffffff : R.color.base_color_727272));
        helper.tv_name.setText(StringUtil.show(item));
        helper.addOnClickListener(R.id.tv_name);
    }
}
