/*
 * Caches the views of one feed post row. These are the author avatar and name, the view count, a
 * delete icon, the text, a multi-image grid and a reason block. It also holds the greeting, like,
 * share, browse and follow controls, plus address, age and sex. All lookups run once in the
 * constructor, and the adapter then writes through the public fields. The like control is a
 * ShineButton inside the RelativeLayout layoutEvaluationok, with its count in tvEvaluationok.
 */
package com.mm.michat.home.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.ui.widget.DrawableCenterButton;

public class TrendsListViewHolder extends BaseViewHolder {

    public CircleImageView cirheadpho;
    public TextView tvNickname;
    public TextView tvSeecount;
    public ImageView ivDelete;//删除
    public TextView tvTitle;
    public MultiImageView nine;
    public LinearLayout llReason;
    public TextView tvReson;
    public LinearLayout llUseroperation;
    public DrawableCenterButton dcbSayhellow;
    public ShineButton sbEvaluationok;
    public RelativeLayout layoutEvaluationok;
    public TextView tvEvaluationok;
    public LinearLayout llShare;
    public TextView tvShare;
    public ImageView ivShare;
    public TextView tv_browse;
    public TextView ll_follow;
    public TextView tv_address;
    public TextView tv_age;
    public ImageView iv_sex;
    public LinearLayout ll_sex_age;

    public TrendsListViewHolder(View itemView) {
        super(itemView);
        // Ids mostly mirror the field names in snake case, for example tvNickname reads
        // tv_nickname, which helps when tracing a field to its layout view.
        cirheadpho = itemView.findViewById(R.id.cirheadpho);
        tvNickname = itemView.findViewById(R.id.tv_nickname);
        tvSeecount = itemView.findViewById(R.id.tv_seecount);
        ivDelete = itemView.findViewById(R.id.iv_delete);//删除
        tvTitle = itemView.findViewById(R.id.tv_title);
        // nine reads the id nine, and that view must be a MultiImageView or a subclass, or
        // construction throws ClassCastException.
        nine = itemView.findViewById(R.id.nine);
        llReason = itemView.findViewById(R.id.ll_reason);
        tvReson = itemView.findViewById(R.id.tv_reson);
        llUseroperation = itemView.findViewById(R.id.ll_useroperation);
        // The id dcb_sayhellow keeps the field's spelling, so search for it exactly as written.
        dcbSayhellow = itemView.findViewById(R.id.dcb_sayhellow);
        sbEvaluationok = itemView.findViewById(R.id.sb_evaluationok);
        layoutEvaluationok = itemView.findViewById(R.id.layout_evaluationok);
        sbEvaluationok = itemView.findViewById(R.id.sb_evaluationok);
        tvEvaluationok = itemView.findViewById(R.id.tv_evaluationok);
        llShare = itemView.findViewById(R.id.ll_share);
        tvShare = itemView.findViewById(R.id.tv_share);
        ivShare = itemView.findViewById(R.id.iv_share);
        tv_browse = itemView.findViewById(R.id.tv_browse);
        tv_address= itemView.findViewById(R.id.tv_address);
        iv_sex= itemView.findViewById(R.id.iv_sex);
        tv_age= itemView.findViewById(R.id.tv_age);
        ll_sex_age= itemView.findViewById(R.id.ll_sex_age);
        // ll_follow is typed TextView despite its ll_ prefix, so the layout view must be a
        // TextView or a subclass, or construction throws ClassCastException.
        ll_follow= itemView.findViewById(R.id.ll_follow);
    }
}
