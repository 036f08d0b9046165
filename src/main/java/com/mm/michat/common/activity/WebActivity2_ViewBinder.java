package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife create the binding for WebActivity2. The returned Unbinder undoes it.
 */
public final class WebActivity2_ViewBinder implements ViewBinder<WebActivity2> {
  @Override
  public Unbinder bind(final Finder finder, WebActivity2 target, Object source) {
    return new WebActivity2_ViewBinding<>(target, finder, source);
  }
}
