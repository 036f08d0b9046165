package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PartyFragment_ViewBinder implements ViewBinder<PartyFragment> {
  @Override
  public Unbinder bind(Finder finder, PartyFragment target, Object source) {
    return new PartyFragment_ViewBinding<>(target, finder, source);
  }
}
