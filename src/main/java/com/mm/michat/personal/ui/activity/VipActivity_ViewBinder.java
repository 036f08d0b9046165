package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this screen's bound views from the given source.
 */
public final class VipActivity_ViewBinder implements ViewBinder<VipActivity> {
  @Override
  public Unbinder bind(Finder finder, VipActivity target, Object source) {
    return new VipActivity_ViewBinding<>(target, finder, source);
  }
}
