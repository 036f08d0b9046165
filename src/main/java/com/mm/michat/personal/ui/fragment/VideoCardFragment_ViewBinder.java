/*
 * Butter Knife entry point for VideoCardFragment that creates VideoCardFragment_ViewBinding for
 * the given target.
 */
package com.mm.michat.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public  final class VideoCardFragment_ViewBinder implements ViewBinder<VideoCardFragment> {
    @Override
    public Unbinder bind(Finder finder, final VideoCardFragment target, Object source) {
        return new VideoCardFragment_ViewBinding<>(target, finder, source);
    }
}
