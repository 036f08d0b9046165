package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this activity's bound views from the given source.
 */
public final class ZhuxiaoActivity_ViewBinder implements ViewBinder<ZhuxiaoActivity> {
  @Override
  public Unbinder bind(Finder finder, ZhuxiaoActivity target, Object source) {
    return new ZhuxiaoActivity_ViewBinding<>(target, finder, source);
  }
}
