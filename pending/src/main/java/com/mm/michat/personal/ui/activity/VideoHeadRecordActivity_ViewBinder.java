package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills this activity's bound views from the given source.
 */
public final class VideoHeadRecordActivity_ViewBinder implements ViewBinder<VideoHeadRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoHeadRecordActivity target, Object source) {
    return new VideoHeadRecordActivity_ViewBinding<>(target, finder, source);
  }
}
