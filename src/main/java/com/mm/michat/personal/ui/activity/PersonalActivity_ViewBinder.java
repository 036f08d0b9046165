package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this activity's bound views from the given source.
 */
public final class PersonalActivity_ViewBinder implements ViewBinder<PersonalActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalActivity target, Object source) {
    return new PersonalActivity_ViewBinding<>(target, finder, source);
  }
}
