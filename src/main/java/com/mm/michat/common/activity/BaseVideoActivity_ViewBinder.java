/*
 * Hands ButterKnife a BaseVideoActivity_ViewBinding for the target; that constructor does every
 * lookup and the click wiring, and the returned Unbinder undoes them.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseVideoActivity_ViewBinder implements ViewBinder<BaseVideoActivity> {
  @Override
  public Unbinder bind(final Finder finder, BaseVideoActivity target, Object source) {
    return new BaseVideoActivity_ViewBinding<>(target, finder, source);
  }
}
