package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherUserInfoActivityT_ViewBinder implements ViewBinder<OtherUserInfoActivityT> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivityT target, Object source) {
    return new OtherUserInfoActivityT_ViewBinding<>(target, finder, source);
  }
}
