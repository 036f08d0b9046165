package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetUserPriceFragment_ViewBinder implements ViewBinder<SetUserPriceFragment> {
  @Override
  public Unbinder bind(Finder finder, SetUserPriceFragment target, Object source) {
    return new SetUserPriceFragment_ViewBinding<>(target, finder, source);
  }
}
