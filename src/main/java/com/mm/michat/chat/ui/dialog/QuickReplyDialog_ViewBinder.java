package com.mm.michat.chat.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuickReplyDialog_ViewBinder implements ViewBinder<QuickReplyDialog> {
  @Override
  public Unbinder bind(Finder finder, QuickReplyDialog target, Object source) {
    return new QuickReplyDialog_ViewBinding<>(target, finder, source);
  }
}
