/*
 * Binds the view fields of a MyAccessActivity.AccessViewHolder in the ButterKnife style, then
 * clears them on request. The constructor looks up each required view in source through the Finder
 * and assigns it to the target's field. unbind sets every one of those fields back to null and may
 * run only once; a second call throws.
 */
package com.mm.michat.personal.ui.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.CircleImageView;

public class MyAccessActivity$AccessViewHolder_ViewBinding<T extends MyAccessActivity.AccessViewHolder> implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Each findRequiredViewAsType call takes the view id, a field description used in its error
   * text, and the expected view class.
   */
  public MyAccessActivity$AccessViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.layoutItem = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layoutItem'", RelativeLayout.class);
    target.tvLadyAge = finder.findRequiredViewAsType(source, R.id.tv_ladyAge, "field 'tvLadyAge'", RoundButton.class);
    target.tvLadySex = finder.findRequiredViewAsType(source, R.id.tv_ladySex, "field 'tvLadySex'", RoundButton.class);
    target.tvLadyWc = finder.findRequiredViewAsType(source, R.id.tv_ladyWc, "field 'tvLadyWc'", RoundButton.class);
    target.tvLadyVerify = finder.findRequiredViewAsType(source, R.id.tv_ladyVerify, "field 'tvLadyVerify'", RoundButton.class);
    target.tvLadyCharmValue = finder.findRequiredViewAsType(source, R.id.tv_ladyCharmValue, "field 'tvLadyCharmValue'", RoundButton.class);
    target.layoutLadyUserInfo = finder.findRequiredViewAsType(source, R.id.layout_ladyUserInfo, "field 'layoutLadyUserInfo'", LinearLayout.class);
    target.tvManAge = finder.findRequiredViewAsType(source, R.id.tv_manAge, "field 'tvManAge'", RoundButton.class);
    target.tvManSex = finder.findRequiredViewAsType(source, R.id.tv_manSex, "field 'tvManSex'", RoundButton.class);
    target.tvManPluteValue = finder.findRequiredViewAsType(source, R.id.tv_manPluteValue, "field 'tvManPluteValue'", RoundButton.class);
    target.layoutManUserInfo = finder.findRequiredViewAsType(source, R.id.layout_ManUserInfo, "field 'layoutManUserInfo'", LinearLayout.class);
    // layoutUserInfo is bound here from R.id.layout_userInfo, unlike in the holder's own
    // constructor.
    target.layoutUserInfo = finder.findRequiredViewAsType(source, R.id.layout_userInfo, "field 'layoutUserInfo'", RelativeLayout.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
    target.tvDateline = finder.findRequiredViewAsType(source, R.id.tv_dateline, "field 'tvDateline'", TextView.class);
    target.tv_vip = finder.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", ImageView.class);
    target.tv_svip = finder.findRequiredViewAsType(source, R.id.tv_svip, "field 'tv_svip'", ImageView.class);
    target.revertDenial = finder.findRequiredViewAsType(source, R.id.revert_denial, "field 'revertDenial'", Button.class);
    target.xingbie = finder.findRequiredViewAsType(source, R.id.xingbie, "field 'xingbie'", RelativeLayout.class);
    target.xingbier = finder.findRequiredViewAsType(source, R.id.xingbier, "field 'xingbier'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call throws IllegalStateException
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Sets every field assigned in the constructor to null, dropping the holder's references to
    // its views.
    target.rivHeadpho = null;
    target.layoutItem = null;
    target.tvLadyAge = null;
    target.tvLadySex = null;
    target.tvLadyWc = null;
    target.tvLadyVerify = null;
    target.tvLadyCharmValue = null;
    target.layoutLadyUserInfo = null;
    target.tvManAge = null;
    target.tvManSex = null;
    target.tvManPluteValue = null;
    target.layoutManUserInfo = null;
    target.layoutUserInfo = null;
    target.nickname = null;
    target.tvMemotext = null;
    target.tvDateline = null;
    target.tv_vip = null;
    target.tv_svip = null;
    target.revertDenial = null;
    target.xingbie = null;
    target.xingbier = null;

    // Clearing target last lets the check above catch any later call.
    this.target = null;
  }
}
