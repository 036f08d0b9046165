/*
 * Hands ButterKnife a SayHiTipActivity_ViewBinding for the given activity; the returned Unbinder
 * undoes that binding.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SayHiTipActivity_ViewBinder implements ViewBinder<SayHiTipActivity> {
  @Override
  public Unbinder bind(Finder finder, SayHiTipActivity target, Object source) {
    return new SayHiTipActivity_ViewBinding<>(target, finder, source);
  }
}
