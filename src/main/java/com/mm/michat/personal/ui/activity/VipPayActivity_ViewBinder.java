package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this screen's bound views from the given source.
 */
public final class VipPayActivity_ViewBinder implements ViewBinder<VipPayActivity> {
  @Override
  public Unbinder bind(Finder finder, VipPayActivity target, Object source) {
    return new VipPayActivity_ViewBinding<>(target, finder, source);
  }
}
