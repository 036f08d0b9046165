package com.mm.framework.tablayout.listener;

/** Hears a tab being picked: a new one (onTabSelect) or the current one again (onTabReselect). */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
