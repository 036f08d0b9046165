/*
 * Wires PersonalActivity's view fields to the inflated layout and hooks two of those views to its
 * click handler. The constructor looks up each view by id, checks its type and stores it on the
 * target. The tvSetting_s view and the bianji1 view each get a debouncing click listener that
 * forwards to target.onViewClicked. Those two views are also kept in private fields, so that
 * unbind can detach their listeners after nulling the target's fields. Construction must come
 * first, and unbind may run only once, because it throws when target is already null.
 */
package com.mm.michat.personal.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;

public class PersonalActivity_ViewBinding<T extends PersonalActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept so unbind can still reach this view to remove its listener after the target's field has
   * been nulled.
   */
  private View viewSetting;

  /**
   * The bianji1 view has no target field, so this reference is the only handle unbind has to
   * remove its listener.
   */
  private View viewEdit;

  public PersonalActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Looked up untyped first because the same view serves as both a field and a click target. The
    // lookup fails if the id is absent, and the message names the field and the method.
    view = finder.findRequiredView(source, R.id.shezhmg, "field 'tvSetting_s' and method 'onViewClicked'");
    target.tvSetting_s = finder.castView(view, R.id.shezhmg, "field 'tvSetting_s'", ImageView.class);
    viewSetting = view;
    // The debouncing listener drops taps that arrive before it re-enables itself, so taps in quick
    // succession do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.civUserhead_s = finder.findRequiredViewAsType(source, R.id.touxiang, "field 'civUserhead_s'", CircleImageView.class);
    target.tvNickname_s = finder.findRequiredViewAsType(source, R.id.user_name, "field 'tvNickname_s'", TextView.class);
    target.xingbietu = finder.findRequiredViewAsType(source, R.id.xingbietu, "field 'xingbietu'", ImageView.class);
    target.startimg = finder.findRequiredViewAsType(source, R.id.startimg, "field 'startimg'", ImageView.class);
    target.xingbie = finder.findRequiredViewAsType(source, R.id.xingbier, "field 'xingbie'", RelativeLayout.class);
    target.tvUsernum_s = finder.findRequiredViewAsType(source, R.id.qianming, "field 'tvUsernum_s'", TextView.class);
    target.levelt = finder.findRequiredViewAsType(source, R.id.levelt, "field 'levelt'", TextView.class);
    target.rlBoxmenu = finder.findRequiredViewAsType(source, R.id.rl_boxmenu, "field 'rlBoxmenu'", RelativeLayout.class);
    target.rlvBoxmenu = finder.findRequiredViewAsType(source, R.id.rlv_boxmenu, "field 'rlvBoxmenu'", RecyclerView.class);
    target.rlLinemenu = finder.findRequiredViewAsType(source, R.id.rl_linemenu, "field 'rlLinemenu'", RelativeLayout.class);
    target.rlvLinemenu = finder.findRequiredViewAsType(source, R.id.rlv_linemenu, "field 'rlvLinemenu'", RecyclerView.class);
    target.rlLinemenu2 = finder.findRequiredViewAsType(source, R.id.rl_linemenu2, "field 'rlLinemenu2'", RelativeLayout.class);
    target.rlvLinemenu2 = finder.findRequiredViewAsType(source, R.id.rlv_linemenu2, "field 'rlvLinemenu2'", RecyclerView.class);
    target.rlAdbanner = finder.findRequiredViewAsType(source, R.id.rl_adbanner, "field 'rlAdbanner'", RelativeLayout.class);
    target.adbanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adbanner'", MZBannerView.class);
    target.guanzhunum = finder.findRequiredViewAsType(source, R.id.guanzhunum, "field 'guanzhunum'", TextView.class);
    view = finder.findRequiredView(source, R.id.bianji1, "method 'onViewClicked'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSetting_s = null;
    target.civUserhead_s = null;
    target.tvNickname_s = null;
    target.xingbietu = null;
    target.startimg = null;
    target.xingbie = null;
    target.tvUsernum_s = null;
    target.levelt = null;
    target.rlBoxmenu = null;
    target.rlvBoxmenu = null;
    target.rlLinemenu = null;
    target.rlvLinemenu = null;
    target.rlLinemenu2 = null;
    target.rlvLinemenu2 = null;
    target.rlAdbanner = null;
    target.adbanner = null;
    target.guanzhunum = null;

    // Listeners are removed so these views stop holding the anonymous listeners, which capture
    // target.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;

    this.target = null;
  }
}
