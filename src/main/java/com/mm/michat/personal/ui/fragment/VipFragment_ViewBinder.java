/*
 * Entry point ButterKnife uses for VipFragment: each bind call creates a new
 * VipFragment_ViewBinding that fills the fragment's view fields.
 */
package com.mm.michat.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipFragment_ViewBinder implements ViewBinder<VipFragment> {
  @Override
  public Unbinder bind(Finder finder, VipFragment target, Object source) {
    return new VipFragment_ViewBinding<>(target, finder, source);
  }
}
