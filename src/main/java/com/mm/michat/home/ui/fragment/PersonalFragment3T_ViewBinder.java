package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalFragment3T_ViewBinder implements ViewBinder<PersonalFragment3T> {
  @Override
  public Unbinder bind(Finder finder, PersonalFragment3T target, Object source) {
    return new PersonalFragment3T_ViewBinding<>(target, finder, source);
  }
}
