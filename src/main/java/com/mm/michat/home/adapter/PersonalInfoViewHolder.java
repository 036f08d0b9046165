/*
 * Binds one user entry from a two-column home grid into a card. It sizes the avatar from the
 * screen width and a ratio given at construction, then fills the nickname, active time, age and
 * signature. It shows the female or the male info block according to isLady. The avatar URL it
 * chooses is kept in a field so the avatar's click listener can pass it, with the user id, to
 * HomeIntentManager to open that user's profile. At the end of each bind, a global flag in
 * MiChatApplication can replace the active-time text and the status icon.
 */
package com.mm.michat.home.adapter;

import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.utils.manager.HomeIntentManager;

public class PersonalInfoViewHolder extends BaseViewHolder<UserlistInfo> {
    private LinearLayout ll_item_layout;
    private LinearLayout linearLayout3;
    private ImageView person_face;
    private ImageView person_face_bg;
    private ImageView videoHeadPlay;

    private LinearLayout manInfolayout;
    private TextView manName;
    private TextView tvManAge;
    private TextView tvManfuhao;

    private LinearLayout ladyInfolayout;
    private TextView ladyName;
    private TextView tvLadyAge;
    private TextView tvLadyverify;
    private TextView tvMemotext;
    private TextView jixing;
    private TextView tv_home_nickname;
    private TextView tv_topic;
    private TextView tv_home_status;
    private ImageView iv_zt_img;
    private LinearLayout ll_sex_age;
    private TextView tv_age;

    private String key;
    /**
     * Height-to-width factor for the avatar: setData multiplies the cell width by it, so 1.0 gives
     * a square image and larger values give a taller one.
     */
    private double recommImageRatio;

    public PersonalInfoViewHolder(ViewGroup parent, String key, double recommImageRatio) {
        super(parent, R.layout.item_home_two_grid_old);

        this.key = key;
        this.recommImageRatio = recommImageRatio;

        ll_item_layout = $(R.id.ll_item_layout);
        linearLayout3 = $(R.id.linearLayout3);

        person_face = $(R.id.person_face);
        person_face_bg = $(R.id.person_face_bg);
        videoHeadPlay = $(R.id.iv_videoheadplay);

        manInfolayout = $(R.id.man_info_layout);
        manName = $(R.id.man_name);
        tvManAge = $(R.id.tv_manAge);
        tvManfuhao = $(R.id.rb_manfuhao);

        ladyInfolayout = $(R.id.lady_info_layout);
        ladyName = $(R.id.lady_name);
        tvLadyAge = $(R.id.tv_ladyAge);
        tvLadyverify = $(R.id.rb_ladyverify);

        tvMemotext = $(R.id.tv_memotext);
        jixing = $(R.id.jixing);
        tv_home_nickname = $(R.id.tv_home_nickname);
        tv_topic = $(R.id.tv_topic);
        tv_home_status = $(R.id.tv_home_status);
        iv_zt_img = $(R.id.iv_zt_img);
        tv_age = $(R.id.tv_age);
        ll_sex_age = $(R.id.ll_sex_age);
    }

    /**
     * Avatar URL of the most recent bind. The click listener reads this field at tap time, so it
     * sends the URL of the entry currently bound to this holder.
     */
    String finalHandpho = "";
    /**
     * Runs on every bind of a recycled holder, so each view whose text or visibility depends on
     * the entry must be set again here, or it keeps the previous user's values.
     */
    @Override
    public void setData(final UserlistInfo userlistInfo) {

        Log.i("ViewHolder", "position" + getDataPosition());
        Log.i("ViewHolder", "plutevalue=" + userlistInfo.plutevalue);
        Log.i("ViewHolder", "memotext=" + userlistInfo.memotext);

        tv_home_status.setVisibility(View.VISIBLE);
        iv_zt_img.setVisibility(View.VISIBLE);
        linearLayout3.setVisibility(View.VISIBLE);

        String sign = getContext().getResources().getString(R.string.sign);
        tv_home_nickname.setText(userlistInfo.nickname);
        tv_home_status.setText(userlistInfo.active_time);

        // Cell width is half of the screen minus a 6 dp gutter, using integer division. For
        // example, a 1080 px screen at density 3 gives (1080 - 18) / 2 = 531 px, and a ratio of
        // 1.25 gives 663 px after the cast truncates 663.75.
        int mWidth = (DimenUtil.getScreenWidth(getContext()) - DimenUtil.dp2px(getContext(), 6)) / 2;
        int mHeight = (int) (mWidth * recommImageRatio);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mHeight);
        person_face.setLayoutParams(params);
        person_face_bg.setLayoutParams(params);

        // star_level is written first and is replaced by plutevalue when that is non-empty; the
        // view is then hidden, so only its text changes.
        jixing.setText("X"+ userlistInfo.star_level);

        // Falls back to the sign string resource when memotext is empty; the same choice is made
        // again below for tvMemotext.
        if (!StringUtil.isEmpty(userlistInfo.memotext)){
            tv_topic.setText(userlistInfo.memotext);
        }else {
            tv_topic.setText(sign);
        }

        if (!StringUtil.isEmpty(userlistInfo.plutevalue)){
            jixing.setText("X"+ userlistInfo.plutevalue);
        }
        jixing.setVisibility(View.GONE);
        tv_age.setText(userlistInfo.age);


            if (userlistInfo.isLady()) {
                ladyInfolayout.setVisibility(View.VISIBLE);
                manInfolayout.setVisibility(View.GONE);

                // A woman's age badge shows for any non-empty age, including "0", unlike the man's
                // branch below.
                if (!StringUtil.isEmpty(userlistInfo.age)) {
                    tvLadyAge.setBackgroundResource(R.drawable.bg_verify);
                    // mutate() gives this view its own drawable state, so recoloring the badge
                    // does not recolor other views that loaded bg_verify.
                    GradientDrawable myGrad = (GradientDrawable) tvLadyAge.getBackground().mutate();
                    myGrad.setColor(getContext().getResources().getColor(R.color.rankinfoladyagebg));
                    tvLadyAge.setText(userlistInfo.age);
                    tvLadyAge.setVisibility(View.VISIBLE);
                } else {
                    tvLadyAge.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(userlistInfo.nickname)) {
                    ladyName.setText(userlistInfo.nickname);
                } else {
                    ladyName.setText("");
                }

                ll_sex_age.setBackgroundResource(R.drawable.yuannv);
            } else {
                ll_sex_age.setBackgroundResource(R.drawable.yuannan);
                manInfolayout.setVisibility(View.VISIBLE);
                ladyInfolayout.setVisibility(View.GONE);

                if (!StringUtil.isEmpty(userlistInfo.age)) {

                    if (userlistInfo.age.equals("0")) {
                        tvManAge.setVisibility(View.GONE);
                    } else {
                        tvManAge.setBackgroundResource(R.drawable.bg_verify);
                        GradientDrawable myGrad = (GradientDrawable) tvManAge.getBackground().mutate();
                        myGrad.setColor(getContext().getResources().getColor(R.color.rankinfomanagebg));
                        tvManAge.setText(userlistInfo.age);
                        tvManAge.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvManAge.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(userlistInfo.nickname)) {
                    manName.setText(userlistInfo.nickname);
                } else {
                    manName.setText("");
                }
                // The value is compared as text, so only the exact string "0.0" hides the badge;
                // "0" or "0.00" would still be shown.
                if (!StringUtil.isEmpty(userlistInfo.plutevalue) && !userlistInfo.plutevalue.equals("0.0")) {
                    tvManfuhao.setText(userlistInfo.plutevalue);
                    tvManfuhao.setVisibility(View.VISIBLE);
                } else {
                    tvManfuhao.setVisibility(View.GONE);
                }
            }

        if(!StringUtil.isEmpty(userlistInfo.memotext)){
            tvMemotext.setText(userlistInfo.memotext);
            tv_topic.setText(userlistInfo.memotext);
        }else {
            tvMemotext.setText(sign);
            tv_topic.setText(sign);
        }

        // tv_topic is filled above and here, then hidden, so the visible signature is the one in
        // tvMemotext.
        tv_topic.setVisibility(View.GONE);

            // Prefers the medium-size avatar and falls back to headpho; the result is handed to
            // GlideUtils.loadDef as is.
            if (!StringUtil.isEmpty(userlistInfo.midleheadpho)) {
                finalHandpho = userlistInfo.midleheadpho;
            } else {
                finalHandpho = userlistInfo.headpho;
            }

        GlideUtils.loadDef(person_face, finalHandpho);

        // Each bind replaces the previous listener. The user id is captured from this call's
        // entry, while the avatar URL is read from the field.
        person_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = userlistInfo.userid;
                param.midleheadpho = finalHandpho;
                HomeIntentManager.navToOtherUserInfoActivity("", getContext(), param);
            }
        });

        // When this global flag equals "1", the active-time text and status icon set earlier are
        // replaced by a fixed label and icon on every card.
        if (MiChatApplication.isappcheck.equals("1")) {
            tv_home_status.setText("在线");
            iv_zt_img.setBackgroundResource(R.drawable.zt_zaixian);
        }
    }

}
