/*
 * ButterKnife binding for HomeActivity: the constructor looks up six required views through Finder
 * and assigns them to the target's fields, and unbind sets them back to null. No click listeners
 * are attached, so unbind only has to clear those fields and the target. A second unbind call
 * throws IllegalStateException because target is already null.
 */
package com.mm.michat.home.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  public HomeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails right here.
    target.ll_band_phone = finder.findRequiredViewAsType(source, R.id.ll_band_phone, "field 'll_band_phone'", RelativeLayout.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_bind = finder.findRequiredViewAsType(source, R.id.tv_bind, "field 'tv_bind'", TextView.class);
    target.tv_bind_content = finder.findRequiredViewAsType(source, R.id.tv_bind_content, "field 'tv_bind_content'", TextView.class);
    target.viewPger = finder.findRequiredViewAsType(source, R.id.viewPger, "field 'viewPger'", ViewPager.class);
    target.bottomCommonTabsIndicator = finder.findRequiredViewAsType(source, R.id.bottomCommonTabsIndicator, "field 'bottomCommonTabsIndicator'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ll_band_phone = null;
    target.iv_close = null;
    target.tv_bind = null;
    target.tv_bind_content = null;
    target.viewPger = null;
    target.bottomCommonTabsIndicator = null;

    // Releasing the target lets the activity be collected even if this binding object is still
    // referenced.
    this.target = null;
  }
}
