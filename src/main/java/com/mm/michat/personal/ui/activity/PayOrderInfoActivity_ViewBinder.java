package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this screen's bound views from the given source.
 */
public final class PayOrderInfoActivity_ViewBinder implements ViewBinder<PayOrderInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, PayOrderInfoActivity target, Object source) {
    return new PayOrderInfoActivity_ViewBinding<>(target, finder, source);
  }
}
