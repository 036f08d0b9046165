/*
 * Supplies ComfirmSuccessActivity_ViewBinding as the Unbinder that attaches this activity's views
 * and its confirm click.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComfirmSuccessActivity_ViewBinder implements ViewBinder<ComfirmSuccessActivity> {
  @Override public Unbinder bind(Finder finder, ComfirmSuccessActivity target, Object source) {
    return new ComfirmSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
