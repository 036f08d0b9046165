package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftShopActivity_ViewBinder implements ViewBinder<GiftShopActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity target, Object source) {
    return new GiftShopActivity_ViewBinding<>(target, finder, source);
  }
}
