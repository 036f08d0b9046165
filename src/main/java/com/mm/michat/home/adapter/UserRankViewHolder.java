/*
 * Binds one RankModel row of a ranking list to the item_rankcontent layout, showing a rank number,
 * nickname, avatar, memo text and a numeric score. The constructor fixes datatype and timetype for
 * the holder's whole life and looks up the views once. setData then chooses between the "nvshen"
 * layout (age and chest badges, charm-value title) and the "fuhao" layout (age badge only,
 * wealth-value title) by datatype. It picks the title's day/week/month/new wording from timetype.
 * Views are recycled, so most fields are written on every bind so that a reused row does not keep
 * the previous row's values.
 */
package com.mm.michat.home.adapter;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.RankModel;

public class UserRankViewHolder extends BaseViewHolder<RankModel> {
    AutofitTextView rbKaitong;
    CircleImageView cirheadpho;
    TextView nickname;
    LinearLayout layoutLadyUserInfo;
    RoundButton rbLadyAge;
    RoundButton rbLadyWc;
    LinearLayout layoutManUserInfo;
    RoundButton rbManAge;
    RoundButton rbManaa;
    LinearLayout ll_Info;
    TextView tvMemotext;
    TextView tvRankcharmtitle;
    TextView tvRankcharmvalue;
    ImageView ivRankupdown;

    boolean isFollower = false;

    public FragmentManager fragmentManager;
    /**
     * Both strings are compared in setData against literal values. datatype must be non-null
     * because equals is called on it, while an unknown timetype leaves the score title unchanged.
     */
    String datatype, timetype; // nvshen fuhao | day week month new
    /**
     * True when the bound row's userid matches the logged-in user. It is only reassigned when the
     * row has a userid, so a row without one keeps the value from the previous bind.
     */
    boolean isSelf;

    /**
     * The view fields are looked up once here and reused for every later setData call, and
     * datatype and timetype stay fixed for this holder.
     */
    public UserRankViewHolder(ViewGroup parent, FragmentManager fragmentManager, String datatype, String timetype) {
        super(parent, R.layout.item_rankcontent);
        this.fragmentManager = fragmentManager;
        this.datatype = datatype;
        this.timetype = timetype;
        rbKaitong = $(R.id.rb_kaitong);
        cirheadpho = $(R.id.cirheadpho);
        nickname = $(R.id.nickname);
        layoutLadyUserInfo = $(R.id.layout_ladyUserInfo);
        rbLadyAge = $(R.id.rb_ladyage);
        rbLadyWc = $(R.id.rb_ladyWc);
        layoutManUserInfo = $(R.id.layout_ManUserInfo);
        rbManAge = $(R.id.rb_manAge);
        rbManaa = $(R.id.rb_manaa);
        tvMemotext = $(R.id.tv_memotext);
        tvRankcharmtitle = $(R.id.tv_rankcharmtitle);
        tvRankcharmvalue = $(R.id.tv_rankcharmvalue);
        ivRankupdown = $(R.id.iv_rankupdown);
    }


    @Override
    public void setData(RankModel data) {

        if (!StringUtil.isEmpty(data.userid))
            isSelf = data.userid.equals(UserSession.getUserid());

        // The displayed rank is the adapter position plus 3, so the holder at position 0 shows "3"
        // and the one at position 5 shows "8".
        rbKaitong.setText(String.valueOf(getPosition() + 3));

        // An empty nickname is written as "" so a recycled row does not show the previous name.
        if (!StringUtil.isEmpty(data.nickname))
            nickname.setText(data.nickname);
        else
            nickname.setText("");
        // This is only written when non-empty; the datatype branches below rewrite it and also
        // hide the view when it is empty.
        if (!StringUtil.isEmpty(data.memotext)) {
            tvMemotext.setText(data.memotext);
        }
        // An empty headpho loads the default head drawable instead, so the avatar is replaced
        // rather than left over from the previous row.
        if (!StringUtil.isEmpty(data.headpho)) {
            Glide.with(cirheadpho.getContext())
                    .asBitmap().load(data.headpho).into(cirheadpho);
        } else {
            Glide.with(cirheadpho.getContext())
                    .asBitmap().load(R.drawable.head_default).into(cirheadpho);
        }

        // Any datatype other than "nvshen" or "fuhao" leaves both info layouts and the score title
        // untouched.
        if (datatype.equals("nvshen")) {
            layoutLadyUserInfo.setVisibility(View.VISIBLE);
            layoutManUserInfo.setVisibility(View.GONE);

            // An age of "0" counts as missing. The badge gets the text 未知 ("unknown") but is
            // hidden, so only a real age such as "23" is shown.
            if (!StringUtil.isEmpty(data.age) && !data.age.equals("0")) {
                rbLadyAge.setText(data.age);
                rbLadyAge.setVisibility(View.VISIBLE);
            } else {
                rbLadyAge.setText("未知");
                rbLadyAge.setVisibility(View.GONE);
            }

            // The chest badge shows the value prefixed with 胸围 (chest), so a wc of "85" becomes
            // 胸围85; an empty or "0" value hides the badge.
            if (!StringUtil.isEmpty(data.wc) && !data.wc.equals("0")) {
                rbLadyWc.setText("胸围" + data.wc);
                rbLadyWc.setVisibility(View.VISIBLE);
            } else {
                rbLadyWc.setText("胸围未知");
                rbLadyWc.setVisibility(View.GONE);
            }

            if (!StringUtil.isEmpty(data.memotext)) {
                tvMemotext.setText(data.memotext);
                tvMemotext.setVisibility(View.VISIBLE);
            } else {
                tvMemotext.setVisibility(View.GONE);
            }

            // The titles differ only by their period prefix. A timetype outside day/week/month/new
            // keeps whatever title the view showed before.
            if ("day".equals(timetype)) {
                tvRankcharmtitle.setText("日魅力值");
            } else if ("week".equals(timetype)) {
                tvRankcharmtitle.setText("周魅力值");
            } else if ("month".equals(timetype)) {
                tvRankcharmtitle.setText("月魅力值");
            } else if ("new".equals(timetype)) {
                tvRankcharmtitle.setText("魅力值");
            }

            // The score is the num field turned into text, shown unformatted.
            tvRankcharmvalue.setText(String.valueOf(data.num));
        } else if (datatype.equals("fuhao")) {
            layoutManUserInfo.setVisibility(View.VISIBLE);
            layoutLadyUserInfo.setVisibility(View.GONE);
            // This badge is hidden on every "fuhao" bind, so only the age badge can show in the
            // man layout.
            rbManaa.setVisibility(View.GONE);

            if (!StringUtil.isEmpty(data.age) && !data.age.equals("0")) {
                rbManAge.setText(data.age);
                rbManAge.setVisibility(View.VISIBLE);
            } else {
                rbManAge.setText("未知");
                rbManAge.setVisibility(View.GONE);
            }

            if (!StringUtil.isEmpty(data.memotext)) {
                tvMemotext.setText(data.memotext);
                tvMemotext.setVisibility(View.VISIBLE);
            } else {
                tvMemotext.setVisibility(View.GONE);
            }

            // These are the same four period cases as the "nvshen" branch, but with wealth-value
            // wording.
            if ("day".equals(timetype)) {
                tvRankcharmtitle.setText("日富豪值");
            } else if ("week".equals(timetype)) {
                tvRankcharmtitle.setText("周富豪值");
            } else if ("month".equals(timetype)) {
                tvRankcharmtitle.setText("月富豪值");
            } else if ("new".equals(timetype)) {
                tvRankcharmtitle.setText("富豪值");
            }

            tvRankcharmvalue.setText(String.valueOf(data.num));
        }
    }


}
