/*
 * Builds a VipCenterActivity_ViewBinding for the given activity and source, returning it as the
 * Unbinder that later clears those bindings.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipCenterActivity_ViewBinder implements ViewBinder<VipCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, VipCenterActivity target, Object source) {
    return new VipCenterActivity_ViewBinding<>(target, finder, source);
  }
}
