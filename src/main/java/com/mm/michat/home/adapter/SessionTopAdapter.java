package com.mm.michat.home.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.R;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.home.adapter.viewholder.SessionTopViewHolder;
import com.mm.michat.personal.entity.MessageMenu;

import java.util.List;

/**
 * The icon strip above the conversation list (sysparam messageHeadMenu): each entry an icon with
 * its name, four to a screen width.
 */
public class SessionTopAdapter extends BaseQuickAdapter<MessageMenu, SessionTopViewHolder> {

    private final int itemWidth = CommonUtils.getScreenWidth() / 4;

    public SessionTopAdapter(int layoutResId, List<MessageMenu> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(SessionTopViewHolder helper, MessageMenu item) {
        ViewGroup.LayoutParams params = helper.view_main.getLayoutParams();
        params.width = itemWidth;
        helper.view_main.setLayoutParams(params);
        helper.tv_header_name.setText(StringUtil.show(item.name));
        Glide.with(mContext).load(item.img)
                .placeholder(R.drawable.base_bg_d7d7d7_solid_38_size_65_45)
                .error(R.drawable.base_bg_d7d7d7_solid_38_size_65_45)
                .into(helper.iv_header_icon);
    }
}
