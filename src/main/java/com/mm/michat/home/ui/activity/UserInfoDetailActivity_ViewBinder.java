/*
 * Hands ButterKnife a new UserInfoDetailActivity_ViewBinding for the given target and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserInfoDetailActivity_ViewBinder implements ViewBinder<UserInfoDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, UserInfoDetailActivity target, Object source) {
    return new UserInfoDetailActivity_ViewBinding<>(target, finder, source);
  }
}
