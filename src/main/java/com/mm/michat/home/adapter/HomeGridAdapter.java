/*
 * Fills one cell of a two-column user grid for a BaseQuickAdapter. convert sizes the photo from
 * the screen width and the height ratio passed to the constructor, then fills the nickname, active
 * time and sign text. isLady() decides whether the lady or the man info layout is shown and how
 * its age badge is styled. The photo URL prefers midleheadpho over headpho, is loaded through
 * GlideUtils, and is captured for each item by the click listener that opens that user's info
 * page. When MiChatApplication.isappcheck is "1", the status is overwritten to read online.
 */
package com.mm.michat.home.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.home.adapter.viewholder.HomeGridViewHolder;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.utils.manager.HomeIntentManager;

import java.util.List;

public class HomeGridAdapter extends BaseQuickAdapter<UserlistInfo, HomeGridViewHolder> {


    /**
     * Overwritten on every convert call, so this one field is shared by all rows and only holds
     * the URL of the most recently bound item; that is why the click listener copies it into a
     * local before use.
     */
    private String finalHandpho = "";
    private String key;
    /**
     * Height-to-width multiplier for the photo, fixed at construction; for example 1.2 on a 531 px
     * wide cell gives (int) 637.2 = 637 px tall.
     */
    private double recommImageRatio;

    public HomeGridAdapter(int layoutId, List<UserlistInfo> data, String key, double recommImageRatio) {
        super(layoutId, data);
        this.key = key;
        this.recommImageRatio = recommImageRatio;
    }

    @Override
    protected void convert(HomeGridViewHolder holder, final UserlistInfo userlistInfo) {

        // Holders are recycled, so these views are forced visible again on each bind in case a
        // previous item's state hid them.
        holder.tv_home_status.setVisibility(View.VISIBLE);
        holder.iv_zt_img.setVisibility(View.VISIBLE);
        holder.linearLayout3.setVisibility(View.VISIBLE);
        String signtext = mContext.getResources().getString(R.string.sign);
        holder.tv_home_nickname.setText(userlistInfo.nickname);
        holder.tv_home_status.setText(userlistInfo.active_time);
        // Half the screen width after a 6 dp gap; for example a 1080 px screen at density 3 gives
        // (1080 - 18) / 2 = 531 px.
        int width = (DimenUtil.getScreenWidth(mContext) - DimenUtil.dp2px(mContext, 6) ) / 2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                width, (int) (width * recommImageRatio));


        // The same params object goes to both the face and its background, so the two always share
        // one size.
        holder.person_face.setLayoutParams(layoutParams);

        holder.person_face_bg.setLayoutParams(layoutParams);


        // This text is replaced below by plutevalue when that is non-empty, and the view is then
        // set GONE in every case.
        holder.jixing.setText("X" + userlistInfo.star_level);

        if (!StringUtil.isEmpty(userlistInfo.memotext)) {
            holder.tv_topic.setText(userlistInfo.memotext);
        } else {
            holder.tv_topic.setText(signtext);
        }
        if (!StringUtil.isEmpty(userlistInfo.plutevalue)) {
            holder.jixing.setText("X"+userlistInfo.plutevalue);
        }


        holder.jixing.setVisibility(View.GONE);


        holder.tv_age.setText(userlistInfo.age);


        if (userlistInfo.isLady()) {

            holder.ladyInfolayout.setVisibility(View.VISIBLE);
            holder.manInfolayout.setVisibility(View.GONE);

            if (!StringUtil.isEmpty(userlistInfo.age)) { //年龄
                // bg_verify must be a GradientDrawable, or this cast throws.
                holder.tvLadyAge.setBackgroundResource(R.drawable.bg_verify);
                // mutate() gives this view its own copy of the drawable state, so changing the
                // colour does not recolour other views that use bg_verify.
                GradientDrawable gradientDrawable = (GradientDrawable)holder.tvLadyAge.getBackground().mutate();
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.rankinfoladyagebg));
                holder.tvLadyAge.setText(userlistInfo.age);
                holder.tvLadyAge.setVisibility(View.VISIBLE);
            } else {
                holder.tvLadyAge.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(userlistInfo.nickname)) {
                holder.ladyName.setText(userlistInfo.nickname);
            } else {
                // Cleared explicitly because a recycled holder would otherwise keep the previous
                // row's name.
                holder.ladyName.setText("");
            }
            holder.ll_sex_age.setBackgroundResource(R.drawable.yuannv);

        } else {
            holder.ll_sex_age.setBackgroundResource(R.drawable.yuannan);

            holder.manInfolayout.setVisibility(View.VISIBLE);
            holder.ladyInfolayout.setVisibility(View.GONE);

            if (!StringUtil.isEmpty(userlistInfo.age)) {//年龄
                // An age of "0" hides the man's badge; the lady branch has no such test, so "0" is
                // shown there.
                if (userlistInfo.age.equals("0")) {
                    holder.tvManAge.setVisibility(View.GONE);
                } else {
                    holder.tvManAge.setBackgroundResource(R.drawable.bg_verify);
                    GradientDrawable gradientDrawable = (GradientDrawable)holder.tvManAge.getBackground().mutate();
                    gradientDrawable.setColor(mContext.getResources().getColor(R.color.rankinfomanagebg));
                    holder.tvManAge.setText(userlistInfo.age);
                    holder.tvManAge.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tvManAge.setVisibility(View.GONE);
            }

            if (!StringUtil.isEmpty(userlistInfo.nickname)) {
                holder.manName.setText(userlistInfo.nickname);
            } else {
                holder.manName.setText("");
            }
            // Both an empty value and exactly "0.0" hide the badge; a value such as "0" or "0.00"
            // is still shown.
            if (!StringUtil.isEmpty(userlistInfo.plutevalue) && !userlistInfo.plutevalue.equals("0.0")) {
                holder.tvManfuhao.setText(userlistInfo.plutevalue);
                holder.tvManfuhao.setVisibility(View.VISIBLE);
            } else {
                holder.tvManfuhao.setVisibility(View.GONE);
            }


        }



        // The same text goes to tvMemotext and tv_topic, falling back to the sign string; tv_topic
        // is then hidden on the next step.
        if (!StringUtil.isEmpty(userlistInfo.memotext)) {
            holder.tvMemotext.setText(userlistInfo.memotext);
            holder.tv_topic.setText(userlistInfo.memotext);
        } else {
            holder.tvMemotext.setText(signtext);
            holder.tv_topic.setText(signtext);
        }

        holder.tv_topic.setVisibility(View.GONE);


        String handpho;
        if (!StringUtil.isEmpty(userlistInfo.midleheadpho)) {
            handpho = userlistInfo.midleheadpho;
        } else {
            handpho = userlistInfo.headpho;
        }

        finalHandpho = handpho;//将最后的图片地址保存一份 以备后用

        GlideUtils.loadDef(holder.person_face, finalHandpho);

        // 点击时使用本条目的头像地址
        final String clickHandpho = finalHandpho;
        // A new listener replaces the old one on every bind, so a recycled view always navigates
        // for the item bound to it now.
        holder.person_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                otherUserInfoReqParam.userid = userlistInfo.userid;
                otherUserInfoReqParam.midleheadpho = clickHandpho;
                HomeIntentManager.navToOtherUserInfoActivity("", mContext, otherUserInfoReqParam);
            }
        });

        // Only the "1" case changes the status; otherwise the active_time text and the layout's
        // default iv_zt_img background remain.
        if (MiChatApplication.isappcheck.equals("1")) {
            holder.tv_home_status.setText("在线");
            holder.iv_zt_img.setBackgroundResource(R.drawable.zt_zaixian);
        }
    }



}
