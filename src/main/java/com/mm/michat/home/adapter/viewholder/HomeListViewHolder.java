/*
 * Caches the views of a home list row: avatar, name, age and city, online state, sex, verification
 * and VIP marks, signature, audio and up to three labels. The three label views are also gathered
 * into labelView, so binding code can fill them by index.
 */
package com.mm.michat.home.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.common.widget.RoundRectImageView;

public class HomeListViewHolder extends BaseViewHolder {

    public RoundRectImageView iv_head;
    public TextView tv_name;
    public TextView tv_age_city;
    public TextView tv_online;
    public View view_sex;
    public ImageView iv_sex;
    public TextView tv_attestation;
    public ImageView iv_goddess;
    public TextView tv_autograph;
    public View view_audio;
    public ImageView iv_audio;
    public TextView tv_time;
    public ImageView iv_vip;
    public TextView tv_label1;
    public TextView tv_label2;
    public TextView tv_label3;
    public View hsv_label;
    public TextView[] labelView;

    public HomeListViewHolder(View itemView) {
        super(itemView);
        iv_head = itemView.findViewById(R.id.iv_head);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_age_city = itemView.findViewById(R.id.tv_age_city);
        tv_online = itemView.findViewById(R.id.tv_online);
        view_sex = itemView.findViewById(R.id.view_sex);
        iv_sex = itemView.findViewById(R.id.iv_sex);
        tv_attestation = itemView.findViewById(R.id.tv_attestation);
        iv_goddess = itemView.findViewById(R.id.iv_goddess);
        tv_autograph = itemView.findViewById(R.id.tv_autograph);
        view_audio = itemView.findViewById(R.id.view_audio);
        iv_audio = itemView.findViewById(R.id.iv_audio);
        tv_time = itemView.findViewById(R.id.tv_time);
        iv_vip = itemView.findViewById(R.id.iv_vip);
        tv_label1 = itemView.findViewById(R.id.tv_label1);
        tv_label2 = itemView.findViewById(R.id.tv_label2);
        // tv_label3 is bound to the layout id tv_label4, so the third label slot is whatever view
        // that id names.
        tv_label3 = itemView.findViewById(R.id.tv_label4);
        hsv_label = itemView.findViewById(R.id.hsv_label);
        // The array holds the references read above, in the order label1, label2, label3, so it
        // must be built after those lookups. Reassigning a label field later won't change the
        // array, and an index of 3 or more throws.
        labelView = new TextView[]{tv_label1, tv_label2, tv_label3};
    }
}
