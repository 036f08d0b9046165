package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftShopActivity$SpecicalGiftGridFragment$GiftInfoViewHolder_ViewBinder implements ViewBinder<GiftShopActivity.SpecicalGiftGridFragment.GiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity.SpecicalGiftGridFragment.GiftInfoViewHolder target, Object source) {
    return new GiftShopActivity$SpecicalGiftGridFragment$GiftInfoViewHolder_ViewBinding<>(target, finder, source);
  }
}
