/*
 * Lets ButterKnife create the binding for AccountTypeActivity. bind constructs an
 * AccountTypeActivity_ViewBinding over the given target, finder and source and returns it as the
 * Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountTypeActivity_ViewBinder implements ViewBinder<AccountTypeActivity> {
  @Override public Unbinder bind(Finder finder, AccountTypeActivity target, Object source) {
    return new AccountTypeActivity_ViewBinding<>(target, finder, source);
  }
}
