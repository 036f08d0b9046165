package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife create the binding for RecordVideo. The returned Unbinder undoes it.
 */
public final class RecordVideo_ViewBinder implements ViewBinder<RecordVideo> {
  @Override
  public Unbinder bind(final Finder finder, RecordVideo target, Object source) {
    return new RecordVideo_ViewBinding<>(target, finder, source);
  }
}
