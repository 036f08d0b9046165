/*
 * Lets ButterKnife bind a LoginFastActivity by creating a LoginFastActivity_ViewBinding, which is
 * returned as the Unbinder.
 */
package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginFastActivity_ViewBinder implements ViewBinder<LoginFastActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginFastActivity target, Object source) {
    return new LoginFastActivity_ViewBinding<>(target, finder, source);
  }
}
