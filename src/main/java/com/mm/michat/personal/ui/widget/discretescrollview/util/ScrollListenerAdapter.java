/*
 * Adapts a DiscreteScrollView.ScrollListener to the ScrollStateChangeListener interface. Only
 * onScroll is forwarded to the wrapped listener; scroll start and end are ignored.
 */
package com.mm.michat.personal.ui.widget.discretescrollview.util;

import android.support.v7.widget.RecyclerView;

import com.mm.michat.personal.ui.widget.discretescrollview.DiscreteScrollView;

public class ScrollListenerAdapter<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.ScrollStateChangeListener<T> {
    /**
     * The wrapped listener is not null-checked, so a null adaptee throws NullPointerException on
     * the first onScroll or equals call.
     */
    private DiscreteScrollView.ScrollListener<T> adaptee;

    public ScrollListenerAdapter(DiscreteScrollView.ScrollListener<T> adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void onScroll(float currentPosition, int currentIndex, int newIndex, T currentHolder, T newCurrent) {
        adaptee.onScroll(currentPosition, currentIndex, newIndex, currentHolder, newCurrent);
    }

    @Override
    public void onScrollStart(T currentItemHolder, int adapterPosition) {

    }

    @Override
    public void onScrollEnd(T currentItemHolder, int adapterPosition) {

    }

    @Override
    public boolean equals(Object obj) {
        // Adapters around equal listeners compare equal, so a fresh wrapper around the same
        // listener equals one created earlier.
        return obj instanceof ScrollListenerAdapter
                ? adaptee.equals(((ScrollListenerAdapter) obj).adaptee)
                : super.equals(obj);
    }
}
