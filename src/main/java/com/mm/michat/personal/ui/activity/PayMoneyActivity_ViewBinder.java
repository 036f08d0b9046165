package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this activity's bound views from the given source.
 */
public final class PayMoneyActivity_ViewBinder implements ViewBinder<PayMoneyActivity> {
  @Override
  public Unbinder bind(Finder finder, PayMoneyActivity target, Object source) {
    return new PayMoneyActivity_ViewBinding<>(target, finder, source);
  }
}
