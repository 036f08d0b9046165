package com.mm.michat.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

/**
 * Binds PersonalFragment's views (no annotation processor runs in this build, so this class stands where the
 * generated binding would).
 */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  protected T target;

  public PersonalFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", TextView.class);
    target.civUserhead = finder.findRequiredViewAsType(source, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvRechargemoney = finder.findRequiredViewAsType(source, R.id.tv_rechargemoney, "field 'tvRechargemoney'", TextView.class);
    target.tvRechargemoneydesc = finder.findRequiredViewAsType(source, R.id.tv_rechargemoneydesc, "field 'tvRechargemoneydesc'", TextView.class);
    target.tvEarnedmoney = finder.findRequiredViewAsType(source, R.id.tv_earnedmoney, "field 'tvEarnedmoney'", TextView.class);
    target.tvEarnedmoneydesc = finder.findRequiredViewAsType(source, R.id.tv_earnedmoneydesc, "field 'tvEarnedmoneydesc'", TextView.class);
    target.llYuebiyue = finder.findRequiredViewAsType(source, R.id.ll_yuebiyue, "field 'llYuebiyue'", LinearLayout.class);
    target.layoutEarnedmoney = finder.findRequiredViewAsType(source, R.id.layout_earnedmoney, "field 'layoutEarnedmoney'", LinearLayout.class);
    target.layoutHint = finder.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", LinearLayout.class);
    target.btnEditdata = finder.findRequiredViewAsType(source, R.id.btn_editdata, "field 'btnEditdata'", RoundButton.class);
    target.lUserinfo = finder.findRequiredViewAsType(source, R.id.lluserinfo, "field 'lUserinfo'", LinearLayout.class);
    target.rlvLinemenu = finder.findRequiredViewAsType(source, R.id.rlv_linemenu, "field 'rlvLinemenu'", RecyclerView.class);
    target.rlvBoxmenu = finder.findRequiredViewAsType(source, R.id.rlv_boxmenu, "field 'rlvBoxmenu'", RecyclerView.class);
    target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", TextView.class);
    target.llCarmen = finder.findRequiredViewAsType(source, R.id.ll_carmen, "field 'llCarmen'", LinearLayout.class);
    target.ivRedCarmen = finder.findRequiredViewAsType(source, R.id.iv_red_carmen, "field 'ivRedCarmen'", ImageView.class);
    target.ivPurplecarmen = finder.findRequiredViewAsType(source, R.id.iv_purple_carmen, "field 'ivPurplecarmen'", ImageView.class);
    target.ivBluecarmen = finder.findRequiredViewAsType(source, R.id.iv_blue_carmen, "field 'ivBluecarmen'", ImageView.class);
    target.ivGoldcarmen = finder.findRequiredViewAsType(source, R.id.iv_gold_carmen, "field 'ivGoldcarmen'", ImageView.class);
    target.dividerMoney = finder.findRequiredViewAsType(source, R.id.divider_money, "field 'dividerMoney'", View.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUsernum = null;
    target.civUserhead = null;
    target.tvNickname = null;
    target.tvRechargemoney = null;
    target.tvRechargemoneydesc = null;
    target.tvEarnedmoney = null;
    target.tvEarnedmoneydesc = null;
    target.llYuebiyue = null;
    target.layoutEarnedmoney = null;
    target.layoutHint = null;
    target.btnEditdata = null;
    target.lUserinfo = null;
    target.rlvLinemenu = null;
    target.rlvBoxmenu = null;
    target.rbLadyverify = null;
    target.llCarmen = null;
    target.ivRedCarmen = null;
    target.ivPurplecarmen = null;
    target.ivBluecarmen = null;
    target.ivGoldcarmen = null;
    target.dividerMoney = null;

    this.target = null;
  }
}
