package com.mm.framework.cardswipelayout;

import android.support.v7.widget.RecyclerView;

/** Hears a card stack being swiped. */
public interface OnSwipeListener<T> {

    /**
     * The top card is being dragged.
     *
     * @param ratio     how far, from -1 (left) to 1 (right)
     * @param direction ItemTouchHelper.LEFT or RIGHT, or 0 while centred
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /** The card was swiped away (ItemTouchHelper.LEFT or RIGHT) and its item taken off the list. */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /** The last card was swiped away. */
    void onSwipedClear();
}
