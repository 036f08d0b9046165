/*
 * Builds the ButterKnife binding for TrendActivity by handing the target, finder and source to
 * TrendActivity_ViewBinding.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendActivity_ViewBinder implements ViewBinder<TrendActivity> {
  @Override
  public Unbinder bind(Finder finder, TrendActivity target, Object source) {
    return new TrendActivity_ViewBinding<>(target, finder, source);
  }
}
