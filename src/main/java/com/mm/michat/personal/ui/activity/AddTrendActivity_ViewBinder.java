/*
 * Lets ButterKnife bind an AddTrendActivity by creating an AddTrendActivity_ViewBinding for the
 * given target and view source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddTrendActivity_ViewBinder implements ViewBinder<AddTrendActivity> {
  @Override
  public Unbinder bind(Finder finder, AddTrendActivity target, Object source) {
    return new AddTrendActivity_ViewBinding<>(target, finder, source);
  }
}
