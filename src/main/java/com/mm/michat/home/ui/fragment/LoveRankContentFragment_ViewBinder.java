package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoveRankContentFragment_ViewBinder implements ViewBinder<LoveRankContentFragment> {
  @Override
  public Unbinder bind(Finder finder, LoveRankContentFragment target, Object source) {
    return new LoveRankContentFragment_ViewBinding<>(target, finder, source);
  }
}
