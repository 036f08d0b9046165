package com.mm.michat.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLocationActivity_ViewBinder implements ViewBinder<MyLocationActivity> {
  @Override
  public Unbinder bind(Finder finder, MyLocationActivity target, Object source) {
    return new MyLocationActivity_ViewBinding<>(target, finder, source);
  }
}
