package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this screen's bound views from the given source.
 */
public final class NewPayActivity_ViewBinder implements ViewBinder<NewPayActivity> {
  @Override
  public Unbinder bind(Finder finder, NewPayActivity target, Object source) {
    return new NewPayActivity_ViewBinding<>(target, finder, source);
  }
}
