package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this screen's bound views from the given source.
 */
public final class VipChooseTimeActivity_ViewBinder implements ViewBinder<VipChooseTimeActivity> {
  @Override
  public Unbinder bind(Finder finder, VipChooseTimeActivity target, Object source) {
    return new VipChooseTimeActivity_ViewBinding<>(target, finder, source);
  }
}
