package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this screen's bound views from the given source.
 */
public final class SetMemotextActivity_ViewBinder implements ViewBinder<SetMemotextActivity> {
  @Override
  public Unbinder bind(Finder finder, SetMemotextActivity target, Object source) {
    return new SetMemotextActivity_ViewBinding<>(target, finder, source);
  }
}
