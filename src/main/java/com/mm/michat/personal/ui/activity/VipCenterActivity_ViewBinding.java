/*
 * Binds VipCenterActivity's tab strip and pager from source through ButterKnife's Finder, failing
 * if either view is missing or has another type. unbind clears both fields and target, so calling
 * it twice throws.
 */
package com.mm.michat.personal.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;

public class VipCenterActivity_ViewBinding<T extends VipCenterActivity> implements Unbinder {
  protected T target;

  public VipCenterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.vpPricecontent = finder.findRequiredViewAsType(source, R.id.vp_pricecontent, "field 'vpPricecontent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.vpPricecontent = null;

    this.target = null;
  }
}
