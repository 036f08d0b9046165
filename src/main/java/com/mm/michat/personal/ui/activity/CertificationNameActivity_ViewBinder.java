/*
 * Creates the CertificationNameActivity_ViewBinding that looks up the activity's views and
 * attaches its click handlers, and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CertificationNameActivity_ViewBinder implements ViewBinder<CertificationNameActivity> {
  @Override public Unbinder bind(Finder finder, CertificationNameActivity target, Object source) {
    return new CertificationNameActivity_ViewBinding<>(target, finder, source);
  }
}
