package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this activity's bound views from the given source.
 */
public final class CleanAppCacheActivity_ViewBinder implements ViewBinder<CleanAppCacheActivity> {
  @Override
  public Unbinder bind(Finder finder, CleanAppCacheActivity target, Object source) {
    return new CleanAppCacheActivity_ViewBinding<>(target, finder, source);
  }
}
