/*
 * Fills a three-column grid of square user cells. The cell width is the screen width minus four 8
 * dp gaps, divided by three. convert resizes the root and main views, shows the name, an online
 * dot, a grey-placeholder photo, a location with a fallback and an age text.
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
import com.mm.michat.home.adapter.viewholder.HomeGridThreeViewHolder;
import com.mm.michat.home.entity.UserlistInfo;

import java.util.List;

public class HomeGridThreeAdapter extends BaseQuickAdapter<UserlistInfo, HomeGridThreeViewHolder> {

    /**
     * These initializers run once per adapter, so a later change in screen width is not picked up
     * until a new adapter is built.
     */
    private int interval = CommonUtils.dp2px(8);//间隔
    /**
     * Four gaps cover both outer edges and the two inner gutters; for example (1080 - 4 × 24) / 3
     * = 328 px at density 3.
     */
    private int width = (CommonUtils.getScreenWidth() - interval * 4) / 3;
    private int height = width;

    public HomeGridThreeAdapter(int layoutId, List<UserlistInfo> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(HomeGridThreeViewHolder holder, UserlistInfo userInfo) {

        // 重置root宽高
        ViewGroup.LayoutParams layoutParams = holder.root.getLayoutParams();
        layoutParams.width = width;
        // The root only fixes its width; its height wraps so the text under the square photo fits.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.root.setLayoutParams(layoutParams);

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
            // Reached when city and area are each empty or "未知".
            holder.tv_address.setText("火星");
        }


        // A numeric age gets the "岁" suffix; anything else is shown as is here, but is overwritten
        // by the block below whenever it is non-empty.
        if (!TextUtils.isEmpty(userInfo.age) && StringUtil.isNumber(userInfo.age)) {
            holder.tv_age.setText(StringUtil.show(userInfo.age) + "岁");
        } else {
            holder.tv_age.setText(StringUtil.show(userInfo.age));
        }

        // 非数字的年龄替换为19-28之间的随机值
        if (!TextUtils.isEmpty(userInfo.age)) {
            if (TextUtils.isEmpty(userInfo.age) || !StringUtil.isNumber(userInfo.age)) {
                // Math.random() is in [0, 1), so this yields 19 to 28; for example 0.57 gives
                // 24.7, cast to 24. Writing it back into the item means later binds of the same
                // item show the same age.
                int age = (int) (Math.random() * 10 + 19);
                userInfo.age = String.valueOf(age);
            }
            holder.tv_age.setText(StringUtil.show(userInfo.age) + "岁");
        }

    }
}
