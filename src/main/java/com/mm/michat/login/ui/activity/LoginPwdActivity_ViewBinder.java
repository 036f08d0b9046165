/*
 * Factory that builds a LoginPwdActivity_ViewBinding for the given target and source and returns
 * it as the Unbinder used to release the views later.
 */
package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginPwdActivity_ViewBinder implements ViewBinder<LoginPwdActivity> {
    @Override public Unbinder bind(Finder finder, LoginPwdActivity target, Object source) {
        return new LoginPwdActivity_ViewBinding<>(target, finder, source);
    }
}
