package com.mm.michat.common.widget.MZbanner.holder;

/**
 * Gives a new page holder for each banner page.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
