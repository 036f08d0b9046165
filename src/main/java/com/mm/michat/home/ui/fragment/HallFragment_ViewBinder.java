package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HallFragment_ViewBinder implements ViewBinder<HallFragment> {
  @Override
  public Unbinder bind(Finder finder, HallFragment target, Object source) {
    return new HallFragment_ViewBinding<>(target, finder, source);
  }
}
