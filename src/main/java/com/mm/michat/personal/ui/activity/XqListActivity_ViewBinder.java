package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this screen's bound views from the given source.
 */
public final class XqListActivity_ViewBinder implements ViewBinder<XqListActivity> {
  @Override
  public Unbinder bind(Finder finder, XqListActivity target, Object source) {
    return new XqListActivity_ViewBinding<>(target, finder, source);
  }
}
