/*
 * Binds one user entry into a grid card that uses the same layout as the other personal-info
 * holder, with a square avatar and a verification badge for women. setData chooses the female or
 * the male info block from isLady. It fills name, age, the verify or plutevalue badge and the
 * signature, then sizes the avatar and loads it through Glide. The chosen avatar URL is kept in a
 * field, which the avatar's click listener passes with the user id to HomeIntentManager to open
 * that user's profile.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.utils.manager.HomeIntentManager;

public class PersonalInfoViewHolderT extends BaseViewHolder<UserlistInfo> {


    private LinearLayout ll_item_layout;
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

    public PersonalInfoViewHolderT(ViewGroup parent) {
        super(parent, R.layout.item_home_two_grid_old);
        ll_item_layout = $(R.id.ll_item_layout);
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

  tvMemotext=$(R.id.tv_memotext);
    }

    /**
     * Set during each bind and read by the click listener at tap time, so it holds the URL of the
     * entry most recently bound to this holder.
     */
    String finalHandpho = "";
    /**
     * Rebinds a recycled holder. Each branch sets the views of the block it shows and hides the
     * other block, so nothing from the previous user stays visible.
     */
    @Override
    public void setData(final UserlistInfo userlistInfo) {

        Log.i("ViewHolder", "position" + getDataPosition());

        String sign = getContext().getResources().getString(R.string.sign);

        if (userlistInfo.isLady()) {
            ladyInfolayout.setVisibility(View.VISIBLE);
            manInfolayout.setVisibility(View.GONE);

            if (!StringUtil.isEmpty(userlistInfo.age)) {
                tvLadyAge.setBackgroundResource(R.drawable.bg_verify);
                // mutate() gives this view its own drawable state, so setting the age color does
                // not affect other views that use bg_verify.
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
            // Only the codes "1" and "4" show the badge, each with its own text and color
            // resource. Any other non-empty code gets the TextColorbf color but is hidden, and an
            // empty code only hides the badge.
            if (!StringUtil.isEmpty(userlistInfo.verify)) {
                GradientDrawable myGrad = (GradientDrawable) tvLadyverify.getBackground();
                int unverifiedColor = getContext().getResources().getColor(R.color.TextColorbf);
                if (userlistInfo.verify.equals("1")) {
                    tvLadyverify.setText("已认证");
                    unverifiedColor = getContext().getResources().getColor(R.color.bgverify1);
                    tvLadyverify.setVisibility(View.VISIBLE);
                } else if (userlistInfo.verify.equals("4")) {
                    tvLadyverify.setText("官方");
                    unverifiedColor = getContext().getResources().getColor(R.color.bgverify4);
                    tvLadyverify.setVisibility(View.VISIBLE);
                } else {
                    tvLadyverify.setText("未认证");
                    unverifiedColor = getContext().getResources().getColor(R.color.TextColorbf);
                    tvLadyverify.setVisibility(View.GONE);
                }

                myGrad.setColor(unverifiedColor);
                tvLadyverify.setBackgroundResource(R.drawable.bg_verify);
            } else {
                tvLadyverify.setVisibility(View.GONE);

            }
        } else {


            manInfolayout.setVisibility(View.VISIBLE);
            ladyInfolayout.setVisibility(View.GONE);


            if (!StringUtil.isEmpty(userlistInfo.age)) {

                // For men, "0" counts as no age and hides the badge, while the female branch shows
                // any non-empty age.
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

            // Compared as text, so only the exact string "0.0" hides the badge; "0" would be
            // shown.
            if (!StringUtil.isEmpty(userlistInfo.plutevalue) && !userlistInfo.plutevalue.equals("0.0")) {
                tvManfuhao.setText(userlistInfo.plutevalue);
                tvManfuhao.setVisibility(View.VISIBLE);
            } else {
                tvManfuhao.setVisibility(View.GONE);
            }


        }
        // The signature falls back to the sign string resource when memotext is empty.
        if(!StringUtil.isEmpty(userlistInfo.memotext)){
            tvMemotext.setText(userlistInfo.memotext);
        }else {
            tvMemotext.setText(sign);}


        // Width and height use the same expression, so the avatar is a square of half the screen
        // minus a 6 dp gutter. For example, 1080 px at density 3 gives 531 x 531 px.
        int mWidth = (DimenUtil.getScreenWidth(getContext()) - DimenUtil.dp2px(getContext(), 6)) / 2;
        int mHeight = (DimenUtil.getScreenWidth(getContext()) - DimenUtil.dp2px(getContext(), 6)) / 2;

        // The photo and its background layer each get their own params object of equal size, so
        // the two layers overlap exactly.
        RelativeLayout.LayoutParams faceParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
        person_face.setLayoutParams(faceParams);

        RelativeLayout.LayoutParams faceBgParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
        person_face_bg.setLayoutParams(faceBgParams);

            // Order of preference is midleheadpho, then headpho, then an empty string when both
            // are empty.
            if (StringUtil.isEmpty(userlistInfo.midleheadpho)) {
                if (!StringUtil.isEmpty(userlistInfo.headpho)) {
                    finalHandpho = userlistInfo.headpho;
                } else {
                    finalHandpho = "";
                }
            } else {
                finalHandpho = userlistInfo.midleheadpho;
            }


        // With a URL, the image is center-cropped and loaded at high priority, with the decoded
        // resource cached on disk, a gray placeholder during loading and head_default on error.
        // Without a URL, head_default is loaded directly and stretched with FIT_XY.
        if (!StringUtil.isEmpty(finalHandpho)) {
            person_face.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestOptions choose_icon_options = new RequestOptions().priority(Priority.HIGH)
                    .error(R.drawable.head_default).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.color.base_color_d7d7d7);

            GlideUtils.loadImageViewOptions(person_face.getContext(), finalHandpho, choose_icon_options, person_face, 1);
        } else {
            person_face.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(person_face.getContext()).asBitmap().load(R.drawable.head_default).into(person_face);
        }

        // Each bind replaces the listener. The user id comes from this call's entry, and the
        // avatar URL is read from the field when tapped.
        person_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = userlistInfo.userid;
                param.midleheadpho = finalHandpho;
                HomeIntentManager.navToOtherUserInfoActivity("", getContext(), param);
            }
        });

    }

}
