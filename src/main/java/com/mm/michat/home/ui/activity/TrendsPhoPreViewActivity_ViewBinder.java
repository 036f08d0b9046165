package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendsPhoPreViewActivity_ViewBinder implements ViewBinder<TrendsPhoPreViewActivity> {
  @Override
  public Unbinder bind(Finder finder, TrendsPhoPreViewActivity target, Object source) {
    return new TrendsPhoPreViewActivity_ViewBinding<>(target, finder, source);
  }
}
