/*
 * Implements ButterKnife's ViewBinder for SessionListsFragment by creating a
 * SessionListsFragment_ViewBinding; the caller keeps the result as its Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SessionListsFragment_ViewBinder implements ViewBinder<SessionListsFragment> {
  @Override
  public Unbinder bind(Finder finder, SessionListsFragment target, Object source) {
    return new SessionListsFragment_ViewBinding<>(target, finder, source);
  }
}
