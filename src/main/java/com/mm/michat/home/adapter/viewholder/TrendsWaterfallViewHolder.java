/*
 * Caches the views of a staggered feed card. These are a cover image with video and image-count
 * views, the text, the author avatar and name, and the like and greeting controls. Unlike the list
 * holder, layoutEvaluationok is a LinearLayout here, so the two holders need layouts whose like
 * containers differ in type.
 */
package com.mm.michat.home.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.home.ui.widget.DrawableCenterButton;

public class TrendsWaterfallViewHolder extends BaseViewHolder {

    public CircleImageView cirheadpho;
    public TextView tvNickname;
    public TextView tvTitle;

    public LinearLayout layoutEvaluationok;
    public ShineButton sbEvaluationok;
    public TextView tvEvaluationok;
    public DrawableCenterButton dcbSayhellow;
    public ImageView iv_source;
    public View view_main;
    public ImageView iv_video_play;
    public TextView tv_img_num;
    public View view_img_bg;

    public TrendsWaterfallViewHolder(View itemView) {
        super(itemView);

        cirheadpho = itemView.findViewById(R.id.cirheadpho);
        tvNickname = itemView.findViewById(R.id.tv_nickname);
        tvTitle = itemView.findViewById(R.id.tv_title);

        layoutEvaluationok = itemView.findViewById(R.id.layout_evaluationok);
        sbEvaluationok = itemView.findViewById(R.id.sb_evaluationok);
        tvEvaluationok = itemView.findViewById(R.id.tv_evaluationok);
        dcbSayhellow = itemView.findViewById(R.id.dcb_sayhellow);
        iv_source = itemView.findViewById(R.id.iv_source);
        view_main = itemView.findViewById(R.id.view_main);
        // iv_video_play, tv_img_num and view_img_bg are cached alongside iv_source, but nothing
        // here sets their visibility. Because holders are reused, binding code must set these
        // views again on every bind.
        iv_video_play = itemView.findViewById(R.id.iv_video_play);
        tv_img_num = itemView.findViewById(R.id.tv_img_num);
        view_img_bg = itemView.findViewById(R.id.view_img_bg);
    }
}
