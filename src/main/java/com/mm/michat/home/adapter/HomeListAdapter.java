/*
 * Fills list rows for users. convert builds an "age·location" line, an online label with its
 * colour, and a sex icon. It then splits on sex "1". Men get a VIP icon and tag labels from
 * likelabel. Women get verification and goddess badges, plus either an audio bubble whose clicks
 * go to the owner's playAudio callback or their sign text.
 */
package com.mm.michat.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.TimeUtil;
import com.mm.michat.home.adapter.viewholder.HomeListViewHolder;
import com.mm.michat.home.entity.UserlistInfo;

import java.util.List;

public class HomeListAdapter extends BaseQuickAdapter<UserlistInfo, HomeListViewHolder> {

    /**
     * Supplied by the owner of the list. playAudio receives the item, its position at bind time
     * and the holder, so the owner can drive the row's audio views.
     */
    public interface OnHomeListClickChangener {
        void playAudio(final UserlistInfo item, int position, HomeListViewHolder helper);
    }

    private OnHomeListClickChangener onHomeListClickChangener;

    public HomeListAdapter(int layoutId, List<UserlistInfo> data, OnHomeListClickChangener onHomeListClickChangener) {
        super(layoutId, data);
        this.onHomeListClickChangener = onHomeListClickChangener;
    }

    @Override
    protected void convert(final HomeListViewHolder helper, final UserlistInfo item) {
        // Captured once at bind time and passed to playAudio as it is.
        final int position = helper.getAdapterPosition();
        // Any sex value other than "1", including null, takes the woman path.
        boolean isMan = StringUtil.equals(item.sex, "1"); // true:man false:woman

        // 昵称
        helper.tv_name.setText(StringUtil.show(item.nickname));

        // 头像
        String finalHandpho;
        if (!StringUtil.isEmpty(item.midleheadpho)) {
            finalHandpho = item.midleheadpho;
        } else {
            finalHandpho = item.headpho;
        }
        Glide.with(mContext)
                .load(finalHandpho)
                .error(R.color.base_color_d7d7d7)
                .placeholder(R.color.base_color_d7d7d7)
                .into(helper.iv_head);

        // 客户信息(年龄,城市)
        StringBuilder sb = new StringBuilder();
        // An empty or non-numeric age is replaced with a random 19 to 28 and stored back into the
        // item, so it stays stable across later binds.
        if (!TextUtils.isEmpty(item.age) && StringUtil.isNumber(item.age)) {
            sb.append(item.age + "岁");
        } else {
            int age = (int) (Math.random() * 10 + 19);
            item.age = String.valueOf(age);
            sb.append(item.age + "岁");
        }
        // Both branches above leave item.age non-empty, so the separator is appended every time;
        // for example age "25", city "未知", empty area gives "25岁·火星".
        if (!TextUtils.isEmpty(item.age))
            sb.append("·");
        if (!TextUtils.isEmpty(item.city) && !StringUtil.equals(item.city, "未知")) {
            sb.append(item.city);
        } else if (!TextUtils.isEmpty(item.area) && !StringUtil.equals(item.area, "未知")) {
            sb.append(item.area);
        } else {
            sb.append("火星");
        }
        helper.tv_age_city.setText(StringUtil.show(sb.toString()));

        // 在线状态
        helper.tv_online.setText(StringUtil.equals(item.online, "1") ? "在线" : "刚刚");
        // The colour follows the same online test as the text: one colour for "在线", the other for
        // "刚刚".
        helper.tv_online.setTextColor(mContext.getResources().getColor(StringUtil.equals(item.online, "1") ? R.color.base_color_36ff27 : R.color.base_color_727079));

        // 性别, 认证, vip
        helper.iv_sex.setImageResource(isMan ? R.drawable.common_icon_man : R.drawable.common_icon_woman);
        helper.view_sex.setBackgroundResource(isMan ? R.drawable.base_circle_43baf9 : R.drawable.base_circle_ff6799);
        if (isMan) {
            helper.tv_attestation.setVisibility(View.GONE);
            helper.iv_goddess.setVisibility(View.GONE);
            helper.tv_autograph.setVisibility(View.GONE);
            helper.view_audio.setVisibility(View.GONE);

            helper.iv_vip.setVisibility(!TextUtils.isEmpty(item.vipicon) ? View.VISIBLE : View.GONE);
            Glide.with(mContext).load(item.vipicon).into(helper.iv_vip);

            // All tags are hidden first, so a recycled row does not keep tags from its previous
            // item.
            for (TextView tv : helper.labelView) {
                if (tv == null) continue;
                tv.setVisibility(View.GONE);
            }
            String[] label = StringUtil.dataToArray(item.likelabel, "|");
            if (label != null) {
                // The loop stops one short of labelView's length; with 5 label views and 7 labels,
                // only indexes 0 to 3 are filled and 4 tags show.
                for (int i = 0; i < label.length && i < helper.labelView.length - 1; i++) {
                    helper.labelView[i].setText(StringUtil.show(label[i]));
                    helper.labelView[i].setVisibility(View.VISIBLE);
                }
                // The scroller is shown whenever the split returns non-null, even if no tag ends
                // up visible.
                helper.hsv_label.setVisibility(View.VISIBLE);
            } else {
                helper.hsv_label.setVisibility(View.GONE);
            }
        } else {
            helper.iv_vip.setVisibility(View.GONE);
            helper.hsv_label.setVisibility(View.GONE);
            helper.tv_attestation.setVisibility(StringUtil.equals(item.verify, "1") ? View.VISIBLE : View.GONE);
            helper.iv_goddess.setVisibility(StringUtil.equals(item.nymph, "1") ? View.VISIBLE : View.GONE);
            // The audio bubble needs a sound, a numeric duration and a non-null callback;
            // otherwise the sign text is shown instead.
            boolean showAudio = !TextUtils.isEmpty(item.memosound) && !TextUtils.isEmpty(item.memomemotime) && StringUtil.isNumber(item.memomemotime) && onHomeListClickChangener != null;
            if (showAudio) {
                helper.view_audio.setVisibility(View.VISIBLE);
                helper.tv_autograph.setVisibility(View.GONE);

                // 音频时长
                helper.tv_time.setText(StringUtil.show(TimeUtil.millis2StringForms(StringUtil.parseLong(item.memomemotime, 0L) * 1000L)));
                helper.view_audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checked again at click time, because the click runs later than the bind.
                        if (onHomeListClickChangener != null) onHomeListClickChangener.playAudio(item, position, helper);
                    }
                });
            } else {
                helper.view_audio.setVisibility(View.GONE);
                helper.tv_autograph.setVisibility(View.VISIBLE);

                // 个性签名
                helper.tv_autograph.setText(StringUtil.show(item.memotext));
            }
        }
    }
}
