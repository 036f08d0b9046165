/*
 * Lets ButterKnife bind this fragment by creating TrendWaterfallFragment_ViewBinding, which fills
 * its view fields and later clears them.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendWaterfallFragment_ViewBinder implements ViewBinder<TrendWaterfallFragment> {
  @Override public Unbinder bind(Finder finder, TrendWaterfallFragment target, Object source) {
    return new TrendWaterfallFragment_ViewBinding<>(target, finder, source);
  }
}
