/*
 * Serves as ButterKnife's ViewBinder entry for LoginResetPwdActivity, returning a new
 * LoginResetPwdActivity_ViewBinding as the Unbinder.
 */
package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginResetPwdActivity_ViewBinder implements ViewBinder<LoginResetPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginResetPwdActivity target, Object source) {
    return new LoginResetPwdActivity_ViewBinding<>(target, finder, source);
  }
}
