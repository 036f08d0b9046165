/*
 * Shows a user's trends as square thumbnails sized so four fit across the screen with 8dp gaps.
 * Every item except the first gets a left margin, and video entries show a play icon.
 */
package com.mm.michat.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.home.adapter.viewholder.UserInfoTrendViewHolder;
import com.mm.michat.home.entity.OtherUserInfoTrends;

import java.util.List;

public class UserInfoTrendAdapter extends BaseQuickAdapter<OtherUserInfoTrends, UserInfoTrendViewHolder> {

    private int width; //子View的宽度
    private int interval = CommonUtils.dp2px(8);//子View之间的间隔
    private int headerLayoutCount;

    public UserInfoTrendAdapter(int layoutResId, List<OtherUserInfoTrends> data) {
        super(layoutResId, data);
        // For example, on a 1080px screen at 3px per dp: (1080 - (84 + 72)) / 4 = 231px per
        // square, used for both width and height.
        width = (CommonUtils.getScreenWidth() - (CommonUtils.dp2px(14) * 2 + interval * 3)) / 4;
    }

    /**
     * Call after headers change, so the first data item, not a header, is the one without a
     * margin.
     */
    public void notifyHeadCount() {
        headerLayoutCount = getHeaderLayoutCount();
    }

    @Override
    protected void convert(UserInfoTrendViewHolder helper, final OtherUserInfoTrends data) {

        // Layout position minus headers, clamped at 0.
        int position = (helper.getLayoutPosition() - headerLayoutCount) >= 0 ? (helper.getLayoutPosition() - headerLayoutCount) : 0;
        // The cast requires view_main's layout params to be RecyclerView.LayoutParams, meaning it
        // must be the item's root view.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.view_main.getLayoutParams();
        params.height = width;
        params.width = width;
        if (position == 0) {
            params.leftMargin = 0;
        } else {
            params.leftMargin = interval;
        }
        helper.view_main.setLayoutParams(params);

        helper.iv_source.loadDef(data.converurl);
        // The play icon is visible only when StringUtil.isTrue accepts isvideo. Setting it in both
        // cases keeps a reused holder from showing the previous item's icon.
        int isvisible = StringUtil.isTrue(data.isvideo) ? View.VISIBLE : View.GONE;
        helper.iv_play.setVisibility(isvisible);
    }


}
