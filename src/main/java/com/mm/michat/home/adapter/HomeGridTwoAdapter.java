/*
 * Fills a two-column grid of user cells. The width is the screen width minus three 8 dp gaps,
 * halved. The height comes from a ratio given to the constructor. convert applies that size, then
 * shows the name, an online dot, a Glide photo with a grey placeholder and a location with a
 * fallback.
 */
package com.mm.michat.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.R;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.home.adapter.viewholder.HomeGridTwoViewHolder;
import com.mm.michat.home.entity.UserlistInfo;

import java.util.List;

public class HomeGridTwoAdapter extends BaseQuickAdapter<UserlistInfo, HomeGridTwoViewHolder> {

    private int interval = CommonUtils.dp2px(8);//间隔
    /**
     * Three gaps cover both edges and the middle gutter; for example (1080 - 3 × 24) / 2 = 504 px
     * at density 3.
     */
    private int width = (CommonUtils.getScreenWidth() - interval * 3) / 2;
    private int height;
    public HomeGridTwoAdapter(int layoutId, List<UserlistInfo> data,double recommImageRatio) {
        super(layoutId, data);
        // Computed once, after the field initializers have set width; for example a ratio of 1.3
        // gives (int) 655.2 = 655 px.
        height = (int)(width*recommImageRatio);
    }

    @Override
    protected void convert(HomeGridTwoViewHolder holder, UserlistInfo userInfo) {

        // 重置view_main宽高
        ViewGroup.LayoutParams params = holder.view_main.getLayoutParams();
        params.width = width;
        params.height = height;
        holder.view_main.setLayoutParams(params);

        // 昵称
        holder.tv_name.setText(StringUtil.show(userInfo.nickname));

        // 在线状态
        holder.view_online.setVisibility(StringUtil.equals(userInfo.online, "1") ? View.VISIBLE : View.GONE);

        String finalHandpho;
        // The middle-size photo is preferred, and headpho is the fallback when it is empty.
        if (!StringUtil.isEmpty(userInfo.midleheadpho)) {
            finalHandpho = userInfo.midleheadpho;
        } else {
            finalHandpho = userInfo.headpho;
        }
        Glide.with(mContext)
                .load(finalHandpho)
                .error(R.color.base_color_d7d7d7)
                .placeholder(R.color.base_color_d7d7d7)
                .into(holder.iv_head);

        // 拼接地址
        if (!TextUtils.isEmpty(userInfo.city) && !StringUtil.equals(userInfo.city, "未知")) {
            holder.tv_address.setText(StringUtil.show(userInfo.city));
        } else if (!TextUtils.isEmpty(userInfo.area) && !StringUtil.equals(userInfo.area, "未知")) {
            holder.tv_address.setText(StringUtil.show(userInfo.area));
        } else {
            // Same city-then-area fallback as the three-column grid, ending in a fixed placeholder
            // text.
            holder.tv_address.setText("火星");
        }

    }
}
