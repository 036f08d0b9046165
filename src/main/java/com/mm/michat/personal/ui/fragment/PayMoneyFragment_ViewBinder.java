/*
 * Butter Knife entry point for PayMoneyFragment that creates PayMoneyFragment_ViewBinding for the
 * target and source it is given.
 */
package com.mm.michat.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public  final class PayMoneyFragment_ViewBinder implements ViewBinder<com.mm.michat.personal.ui.fragment.PayMoneyFragment> {
    @Override
    public Unbinder bind(Finder finder, final com.mm.michat.personal.ui.fragment.PayMoneyFragment target, Object source) {
        return new PayMoneyFragment_ViewBinding<>(target, finder, source);
    }
}
