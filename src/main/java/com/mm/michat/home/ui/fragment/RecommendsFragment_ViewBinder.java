/*
 * Entry point that lets the view-binding library bind RecommendsFragment by creating a
 * RecommendsFragment_ViewBinding for the given target and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendsFragment_ViewBinder implements ViewBinder<RecommendsFragment> {
  @Override
  public Unbinder bind(Finder finder, RecommendsFragment target, Object source) {
    return new RecommendsFragment_ViewBinding<>(target, finder, source);
  }
}
