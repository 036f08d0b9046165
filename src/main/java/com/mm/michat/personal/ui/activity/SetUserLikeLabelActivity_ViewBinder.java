package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this activity's bound views from the given source.
 */
public final class SetUserLikeLabelActivity_ViewBinder implements ViewBinder<SetUserLikeLabelActivity> {
  @Override
  public Unbinder bind(Finder finder, SetUserLikeLabelActivity target, Object source) {
    return new SetUserLikeLabelActivity_ViewBinding<>(target, finder, source);
  }
}
