package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHeadFragment_ViewBinder implements ViewBinder<UserHeadFragment> {
  @Override
  public Unbinder bind(Finder finder, UserHeadFragment target, Object source) {
    return new UserHeadFragment_ViewBinding<>(target, finder, source);
  }
}
