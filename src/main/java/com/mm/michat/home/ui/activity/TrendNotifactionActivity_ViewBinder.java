/*
 * Butter Knife entry point that binds TrendNotifactionActivity by returning a new
 * TrendNotifactionActivity_ViewBinding for the given target and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendNotifactionActivity_ViewBinder implements ViewBinder<TrendNotifactionActivity> {
  @Override
  public Unbinder bind(Finder finder, TrendNotifactionActivity target, Object source) {
    return new TrendNotifactionActivity_ViewBinding<>(target, finder, source);
  }
}
