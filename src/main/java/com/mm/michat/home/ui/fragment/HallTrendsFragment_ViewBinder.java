package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HallTrendsFragment_ViewBinder implements ViewBinder<HallTrendsFragment> {
  @Override
  public Unbinder bind(Finder finder, HallTrendsFragment target, Object source) {
    return new HallTrendsFragment_ViewBinding<>(target, finder, source);
  }
}
