/*
 * Connects a PersonalFragment3T to its layout. The constructor looks up each view by id through
 * Finder, stores it in the matching target field, and wires the tv_copy and view_user_info views
 * to target.onViewClicked. unbind reverses this, nulling every field and listener, and may be
 * called only once. Field names do not follow the ids, e.g. R.id.qianming fills tvUsernum_s and
 * R.id.xingbier fills xingbie.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.common.widget.MZbanner.MZBannerView;

public class PersonalFragment3T_ViewBinding<T extends PersonalFragment3T> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View tvCopyView;

  private View userInfoView;

  public PersonalFragment3T_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from source; the AsType variants also check the
    // view's class.
    target.root = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.civUserhead_s = finder.findRequiredViewAsType(source, R.id.touxiang, "field 'civUserhead_s'", CircleImageView.class);
    target.tvNickname_s = finder.findRequiredViewAsType(source, R.id.user_name, "field 'tvNickname_s'", TextView.class);
    target.xingbietu = finder.findRequiredViewAsType(source, R.id.xingbietu, "field 'xingbietu'", ImageView.class);
    target.startimg = finder.findRequiredViewAsType(source, R.id.startimg, "field 'startimg'", ImageView.class);
    target.xingbie = finder.findRequiredViewAsType(source, R.id.xingbier, "field 'xingbie'", RelativeLayout.class);
    target.tvUsernum_s = finder.findRequiredViewAsType(source, R.id.qianming, "field 'tvUsernum_s'", TextView.class);
    target.iv_level = finder.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.iv_vip = finder.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_head_state = finder.findRequiredViewAsType(source, R.id.tv_head_state, "field 'tv_head_state'", TextView.class);
    target.rlBoxmenu = finder.findRequiredViewAsType(source, R.id.rl_boxmenu, "field 'rlBoxmenu'", RelativeLayout.class);
    target.rlvBoxmenu = finder.findRequiredViewAsType(source, R.id.rlv_boxmenu, "field 'rlvBoxmenu'", RecyclerView.class);
    target.rlvLinemenu = finder.findRequiredViewAsType(source, R.id.rlv_linemenu, "field 'rlvLinemenu'", RecyclerView.class);
    target.rlLinemenu2 = finder.findRequiredViewAsType(source, R.id.rl_linemenu2, "field 'rlLinemenu2'", RelativeLayout.class);
    target.rlvLinemenu2 = finder.findRequiredViewAsType(source, R.id.rlv_linemenu2, "field 'rlvLinemenu2'", RecyclerView.class);
    target.adbanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adbanner'", MZBannerView.class);
    target.guanzhunum = finder.findRequiredViewAsType(source, R.id.guanzhunum, "field 'guanzhunum'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    // DebouncingOnClickListener drops taps that follow too closely. Both views forward the clicked
    // View, so onViewClicked tells them apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_user_info, "method 'onViewClicked'");
    userInfoView = view;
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
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.civUserhead_s = null;
    target.tvNickname_s = null;
    target.xingbietu = null;
    target.startimg = null;
    target.xingbie = null;
    target.tvUsernum_s = null;
    target.iv_level = null;
    target.iv_vip = null;
    target.tv_head_state = null;
    target.rlBoxmenu = null;
    target.rlvBoxmenu = null;
    target.rlvLinemenu = null;
    target.rlLinemenu2 = null;
    target.rlvLinemenu2 = null;
    target.adbanner = null;
    target.guanzhunum = null;

    // Listeners are removed so the views no longer call into a released target.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;

    this.target = null;
  }
}
