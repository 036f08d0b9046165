/*
 * Butter Knife entry point; each bind call creates a BlindDateActivity_ViewBinding that assigns
 * the activity's view fields.
 */
package com.mm.michat.liveroom.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BlindDateActivity_ViewBinder implements ViewBinder<BlindDateActivity> {
  @Override
  public Unbinder bind(Finder finder, BlindDateActivity target, Object source) {
    return new BlindDateActivity_ViewBinding<>(target, finder, source);
  }
}
