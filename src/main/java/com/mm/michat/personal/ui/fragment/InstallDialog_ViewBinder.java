/*
 * Butter Knife entry point for InstallDialog that creates an InstallDialog_ViewBinding, which does
 * the actual view lookups.
 */
package com.mm.michat.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InstallDialog_ViewBinder implements ViewBinder<InstallDialog> {
    @Override
    public Unbinder bind(Finder finder, final InstallDialog target, Object source) {
        return new InstallDialog_ViewBinding<InstallDialog>(target, finder, source);
    }
}
