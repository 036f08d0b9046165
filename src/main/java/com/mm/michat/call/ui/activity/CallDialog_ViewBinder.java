package com.mm.michat.call.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point: bind() creates the binding that fills target's view fields.
 */
public final class CallDialog_ViewBinder implements ViewBinder<CallDialog> {
  @Override
  public Unbinder bind(Finder finder, CallDialog target, Object source) {
    return new CallDialog_ViewBinding<>(target, finder, source);
  }
}
