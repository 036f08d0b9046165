package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this screen's bound views from the given source.
 */
public final class SayHiTipsActivity_ViewBinder implements ViewBinder<SayHiTipsActivity> {
  @Override
  public Unbinder bind(Finder finder, SayHiTipsActivity target, Object source) {
    return new SayHiTipsActivity_ViewBinding<>(target, finder, source);
  }
}
