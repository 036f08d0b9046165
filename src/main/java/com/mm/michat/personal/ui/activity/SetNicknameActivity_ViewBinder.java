package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this screen's bound views from the given source.
 */
public final class SetNicknameActivity_ViewBinder implements ViewBinder<SetNicknameActivity> {
  @Override
  public Unbinder bind(Finder finder, SetNicknameActivity target, Object source) {
    return new SetNicknameActivity_ViewBinding<>(target, finder, source);
  }
}
