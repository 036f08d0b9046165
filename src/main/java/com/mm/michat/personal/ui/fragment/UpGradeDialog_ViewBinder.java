package com.mm.michat.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this dialog's bound views from the given source.
 */
public final class UpGradeDialog_ViewBinder implements ViewBinder<UpGradeDialog> {
  @Override
  public Unbinder bind(Finder finder, UpGradeDialog target, Object source) {
    return new UpGradeDialog_ViewBinding<>(target, finder, source);
  }
}
