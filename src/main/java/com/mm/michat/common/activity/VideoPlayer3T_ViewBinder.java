package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife create the binding for VideoPlayer3T. The returned Unbinder undoes it.
 */
public final class VideoPlayer3T_ViewBinder implements ViewBinder<VideoPlayer3T> {
  @Override
  public Unbinder bind(final Finder finder, VideoPlayer3T target, Object source) {
    return new VideoPlayer3T_ViewBinding<>(target, finder, source);
  }
}
