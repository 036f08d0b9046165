package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife create the binding for CommonPermissionDialog. The returned Unbinder undoes it.
 */
public final class CommonPermissionDialog_ViewBinder implements ViewBinder<CommonPermissionDialog> {
  @Override
  public Unbinder bind(final Finder finder, CommonPermissionDialog target, Object source) {
    return new CommonPermissionDialog_ViewBinding<>(target, finder, source);
  }
}
