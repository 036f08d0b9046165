package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotivityPermissionDialog_ViewBinder implements ViewBinder<NotivityPermissionDialog> {
  @Override
  public Unbinder bind(Finder finder, NotivityPermissionDialog target, Object source) {
    return new NotivityPermissionDialog_ViewBinding<>(target, finder, source);
  }
}
