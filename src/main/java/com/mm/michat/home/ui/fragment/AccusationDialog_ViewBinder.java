package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccusationDialog_ViewBinder implements ViewBinder<AccusationDialog> {
  @Override
  public Unbinder bind(Finder finder, AccusationDialog target, Object source) {
    return new AccusationDialog_ViewBinding<>(target, finder, source);
  }
}
