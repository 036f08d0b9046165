package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this activity's bound views from the given source.
 */
public final class SetUserInfoActivity_ViewBinder implements ViewBinder<SetUserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, SetUserInfoActivity target, Object source) {
    return new SetUserInfoActivity_ViewBinding<>(target, finder, source);
  }
}
