/*
 * Builds a SetVoiceActivity_ViewBinding for the given activity and source, and returns it so the
 * caller can unbind later.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetVoiceActivity_ViewBinder implements ViewBinder<SetVoiceActivity> {
  @Override
  public Unbinder bind(Finder finder, SetVoiceActivity target, Object source) {
    return new SetVoiceActivity_ViewBinding<>(target, finder, source);
  }
}
