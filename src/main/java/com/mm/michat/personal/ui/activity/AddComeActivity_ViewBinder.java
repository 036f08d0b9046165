package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this activity's bound views from the given source.
 */
public final class AddComeActivity_ViewBinder implements ViewBinder<AddComeActivity> {
  @Override
  public Unbinder bind(Finder finder, AddComeActivity target, Object source) {
    return new AddComeActivity_ViewBinding<>(target, finder, source);
  }
}
