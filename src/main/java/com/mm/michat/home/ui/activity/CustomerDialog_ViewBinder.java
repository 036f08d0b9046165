package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerDialog_ViewBinder implements ViewBinder<CustomerDialog> {
  @Override
  public Unbinder bind(Finder finder, CustomerDialog target, Object source) {
    return new CustomerDialog_ViewBinding<>(target, finder, source);
  }
}
