/*
 * Gives ButterKnife a binding for a TrendListFragment: bind wraps the target, finder and source in
 * a TrendListFragment_ViewBinding, which looks up the views.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendListFragment_ViewBinder implements ViewBinder<com.mm.michat.home.ui.fragment.TrendListFragment> {

@Override
public Unbinder bind(Finder finder, com.mm.michat.home.ui.fragment.TrendListFragment target, Object source) {
  return new TrendListFragment_ViewBinding<>(target, finder, source);
}
}
