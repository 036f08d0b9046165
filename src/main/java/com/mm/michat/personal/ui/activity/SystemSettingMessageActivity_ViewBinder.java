package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this activity's bound views from the given source.
 */
public final class SystemSettingMessageActivity_ViewBinder implements ViewBinder<SystemSettingMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingMessageActivity target, Object source) {
    return new SystemSettingMessageActivity_ViewBinding<>(target, finder, source);
  }
}
