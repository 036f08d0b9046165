package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConversationFragment_ViewBinder implements ViewBinder<ConversationFragment> {
  @Override
  public Unbinder bind(Finder finder, ConversationFragment target, Object source) {
    return new ConversationFragment_ViewBinding<>(target, finder, source);
  }
}
