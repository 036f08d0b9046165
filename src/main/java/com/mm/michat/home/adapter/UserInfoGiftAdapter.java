/*
 * Lays out gift icons as equal squares, four across the screen, with a gap before every item
 * except the first, and shows each gift's count prefixed with X.
 */
package com.mm.michat.home.adapter;

import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.home.adapter.viewholder.UserInfoGiftViewHolder;
import com.mm.michat.home.entity.OtherUserInfoGifts;

import java.util.List;

public class UserInfoGiftAdapter extends BaseQuickAdapter<OtherUserInfoGifts, UserInfoGiftViewHolder> {

    private int width; //子View的宽度
    private int interval = CommonUtils.dp2px(18);//子View之间的间隔
    private int headerLayoutCount;

    public UserInfoGiftAdapter(int layoutResId, List<OtherUserInfoGifts> data) {
        super(layoutResId, data);

        // Width leaves 14dp on each side plus three 18dp gaps for four items. For example, on a
        // 1080px screen at 3px per dp: (1080 - (84 + 162)) / 4 = 208px per icon.
        width = (CommonUtils.getScreenWidth() - (CommonUtils.dp2px(14) * 2 + interval * 3)) / 4;

    }

    /**
     * Call after headers change, so that convert's index excludes them.
     */
    public void notifyHeadCount() {
        headerLayoutCount = getHeaderLayoutCount();
    }

    @Override
    protected void convert(UserInfoGiftViewHolder helper, final OtherUserInfoGifts data) {
        int position = (helper.getLayoutPosition() - headerLayoutCount) >= 0 ? (helper.getLayoutPosition() - headerLayoutCount) : 0;
        // The cast requires iv_source to sit in a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.iv_source.getLayoutParams();
        params.width = width;
        // Index 0 gets no left margin, so gaps appear only between items.
        if (position == 0) {
            params.leftMargin =0;
        } else {
            params.leftMargin = interval;
        }
        params.height = width;
        helper.iv_source.setLayoutParams(params);


        Glide.with(MiChatApplication.getContext()).load(data.url).into(helper.iv_source);
        helper.tv_num.setText("X" + StringUtil.show(data.num));

    }

}
