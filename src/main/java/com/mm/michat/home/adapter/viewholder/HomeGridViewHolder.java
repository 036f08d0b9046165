/*
 * Looks up the twenty-one views of a home grid cell once and keeps them in public fields for an
 * adapter to fill. The layout carries separate man and lady info blocks next to shared name, age,
 * status and topic views. The binding code decides which block to show, because nothing here sets
 * visibility or content.
 */
package com.mm.michat.home.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;

public class HomeGridViewHolder extends BaseViewHolder {

    public LinearLayout linearLayout3;
    public ImageView person_face;
    public ImageView person_face_bg;
    public LinearLayout manInfolayout;
    public TextView manName;
    public TextView tvManAge;
    public TextView tvManfuhao;
    public LinearLayout ladyInfolayout;
    public TextView ladyName;
    public TextView tvLadyAge;
    public TextView tvLadyverify;
    public TextView tvMemotext;
    public TextView jixing;
    public TextView tv_home_nickname;
    public TextView tv_home_status;
    public LinearLayout ll_sex_age;
    public TextView tv_age;
    public ImageView iv_zt_img;
    public LinearLayout ll_item_layout;
    public ImageView videoHeadPlay;
    public TextView tv_topic;

    public HomeGridViewHolder(View itemView) {
        super(itemView);
        ll_item_layout = itemView.findViewById(R.id.ll_item_layout);
        linearLayout3 = itemView.findViewById(R.id.linearLayout3);
        person_face = itemView.findViewById(R.id.person_face);
        person_face_bg = itemView.findViewById(R.id.person_face_bg);
        // The field name differs from its layout id, iv_videoheadplay, so search by the id when
        // matching code to the layout.
        videoHeadPlay = itemView.findViewById(R.id.iv_videoheadplay);
        // manInfolayout and ladyInfolayout read man_info_layout and lady_info_layout, not ids
        // spelled like the fields.
        manInfolayout = itemView.findViewById(R.id.man_info_layout);
        manName = itemView.findViewById(R.id.man_name);
        tvManAge = itemView.findViewById(R.id.tv_manAge);
        // tvManfuhao and tvLadyverify are typed TextView although their ids start with rb_. The
        // views in the layout must be TextView or a subclass, or construction throws
        // ClassCastException.
        tvManfuhao = itemView.findViewById(R.id.rb_manfuhao);
        ladyInfolayout = itemView.findViewById(R.id.lady_info_layout);
        ladyName = itemView.findViewById(R.id.lady_name);
        tvLadyAge = itemView.findViewById(R.id.tv_ladyAge);
        tvLadyverify = itemView.findViewById(R.id.rb_ladyverify);
        tvMemotext = itemView.findViewById(R.id.tv_memotext);
        jixing = itemView.findViewById(R.id.jixing);
        tv_home_nickname = itemView.findViewById(R.id.tv_home_nickname);
        tv_topic = itemView.findViewById(R.id.tv_topic);
        tv_home_status = itemView.findViewById(R.id.tv_home_status);
        iv_zt_img = itemView.findViewById(R.id.iv_zt_img);
        tv_age = itemView.findViewById(R.id.tv_age);
        ll_sex_age = itemView.findViewById(R.id.ll_sex_age);
    }
}
