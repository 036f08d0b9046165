/*
 * Binds MessageMenu entries, each with a name and an image, into cells a quarter of the screen
 * wide, using BaseQuickAdapter for recycling and header support.
 */
package com.mm.michat.home.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.home.adapter.viewholder.RecommendTopViewHolder;
import com.mm.michat.personal.entity.MessageMenu;

import java.util.List;

public class RecommendTopAdapter  extends BaseQuickAdapter<MessageMenu, RecommendTopViewHolder> {

    /**
     * Header count cached by notifyHeadCount. It stays 0 until that method is called, and then
     * positions are not shifted by headers.
     */
    private int headerLayoutCount;
    private int itemWidth = CommonUtils.getScreenWidth() / 4;

    public RecommendTopAdapter(int layoutResId, List<MessageMenu> data) {
        super(layoutResId, data);
    }

    public void notifyHeadCount(){
        headerLayoutCount = getHeaderLayoutCount();
    }

    @Override
    protected void convert(RecommendTopViewHolder helper, MessageMenu item) {
        // Converts the layout position into a data index by subtracting the headers, clamped at 0.
        // For example, with one header, layout position 1 gives 0.
        int position = helper.getLayoutPosition() - headerLayoutCount >= 0 ? helper.getLayoutPosition() - headerLayoutCount : 0;
        ViewGroup.LayoutParams view_mainParam = helper.view_main.getLayoutParams();
        view_mainParam.width = itemWidth;
        helper.view_main.setLayoutParams(view_mainParam);
        helper.tv_header_name.setText(StringUtil.show(item.name));
        Glide.with(mContext).load(item.img)
                .placeholder(R.drawable.base_bg_d7d7d7_solid_38_size_65_45)
                .error(R.drawable.base_bg_d7d7d7_solid_38_size_65_45)
                .into(helper.iv_header_icon);
        // When this global flag is "1", the first item's label is replaced with a fixed text,
        // overriding the name set above.
        if ((MiChatApplication.isappcheck.equals("1"))) {
            if (position == 0) {
                helper.tv_header_name.setText("同城相亲");
            }
        }
    }

}
