package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherUserPhotoActivity_ViewBinder implements ViewBinder<OtherUserPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherUserPhotoActivity target, Object source) {
    return new OtherUserPhotoActivity_ViewBinding<>(target, finder, source);
  }
}
