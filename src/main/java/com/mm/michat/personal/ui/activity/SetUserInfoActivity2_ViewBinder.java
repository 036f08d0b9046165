package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this screen's bound views from the given source.
 */
public final class SetUserInfoActivity2_ViewBinder implements ViewBinder<SetUserInfoActivity2> {
  @Override
  public Unbinder bind(Finder finder, SetUserInfoActivity2 target, Object source) {
    return new SetUserInfoActivity2_ViewBinding<>(target, finder, source);
  }
}
