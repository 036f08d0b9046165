/*
 * Builds a CustomTipsDialog_ViewBinding for the target, which finds its views and wires clicks;
 * the returned Unbinder undoes that.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomTipsDialog_ViewBinder implements ViewBinder<CustomTipsDialog> {
  @Override
  public Unbinder bind(Finder finder, CustomTipsDialog target, Object source) {
    return new CustomTipsDialog_ViewBinding<>(target, finder, source);
  }
}
