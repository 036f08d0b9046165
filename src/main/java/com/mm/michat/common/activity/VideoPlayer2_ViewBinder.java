package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife create the binding for VideoPlayer2. The returned Unbinder undoes it.
 */
public final class VideoPlayer2_ViewBinder implements ViewBinder<VideoPlayer2> {
  @Override
  public Unbinder bind(final Finder finder, VideoPlayer2 target, Object source) {
    return new VideoPlayer2_ViewBinding<>(target, finder, source);
  }
}
