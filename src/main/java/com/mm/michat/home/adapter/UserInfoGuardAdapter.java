/*
 * Shows guard entries with an avatar and a count prefixed with X. The first three data positions
 * get their own background drawables, and the rest have the background cleared.
 */
package com.mm.michat.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.home.adapter.viewholder.UserInfoGuardViewHolder;
import com.mm.michat.home.entity.GuardBean;

import java.util.List;

public class UserInfoGuardAdapter extends BaseQuickAdapter<GuardBean.ListBean, UserInfoGuardViewHolder> {
    private int headerLayoutCount;

    public UserInfoGuardAdapter(int layoutResId, List<GuardBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Call after headers change. Until then the offset is 0, and header rows would shift which
     * entries get the top-three backgrounds.
     */
    public void notifyHeadCount() {
        headerLayoutCount = getHeaderLayoutCount();
    }

    @Override
    protected void convert(UserInfoGuardViewHolder helper, final GuardBean.ListBean data) {
        // The rank index excludes headers and is clamped at 0.
        int position = (helper.getLayoutPosition() - headerLayoutCount) >= 0 ? (helper.getLayoutPosition() - headerLayoutCount) : 0;

        helper.iv_head.loadHead(data.getHeadpho());
        helper.tv_num.setText("X" + StringUtil.show(data.getTotal()));
        switch (position) {
            case 0:
                helper.iv_bg.setBackgroundResource(R.drawable.bg_guard1);
                break;
            case 1:
                helper.iv_bg.setBackgroundResource(R.drawable.bg_guard2);
                break;
            case 2:
                helper.iv_bg.setBackgroundResource(R.drawable.bg_guard3);
                break;
            default:
                // The background is cleared because a reused holder may still carry a top-three
                // background.
                helper.iv_bg.setBackground(null);
                break;
        }

    }



}
