package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife create the binding for VideoPlayer3. The returned Unbinder undoes it.
 */
public final class VideoPlayer3_ViewBinder implements ViewBinder<VideoPlayer3> {
  @Override
  public Unbinder bind(final Finder finder, VideoPlayer3 target, Object source) {
    return new VideoPlayer3_ViewBinding<>(target, finder, source);
  }
}
