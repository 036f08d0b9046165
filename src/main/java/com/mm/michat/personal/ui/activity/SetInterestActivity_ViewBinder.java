package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this screen's bound views from the given source.
 */
public final class SetInterestActivity_ViewBinder implements ViewBinder<SetInterestActivity> {
  @Override
  public Unbinder bind(Finder finder, SetInterestActivity target, Object source) {
    return new SetInterestActivity_ViewBinding<>(target, finder, source);
  }
}
