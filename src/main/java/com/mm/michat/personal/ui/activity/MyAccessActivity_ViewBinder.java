package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this screen's bound views from the given source.
 */
public final class MyAccessActivity_ViewBinder implements ViewBinder<MyAccessActivity> {
  @Override
  public Unbinder bind(Finder finder, MyAccessActivity target, Object source) {
    return new MyAccessActivity_ViewBinding<>(target, finder, source);
  }
}
