package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalFragment_ViewBinder implements ViewBinder<PersonalFragment> {
  @Override
  public Unbinder bind(Finder finder, PersonalFragment target, Object source) {
    return new PersonalFragment_ViewBinding<>(target, finder, source);
  }
}
