package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentDialog_ViewBinder implements ViewBinder<CommentDialog> {
  @Override
  public Unbinder bind(Finder finder, CommentDialog target, Object source) {
    return new CommentDialog_ViewBinding<>(target, finder, source);
  }
}
