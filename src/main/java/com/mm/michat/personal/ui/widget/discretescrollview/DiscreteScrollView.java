package com.mm.michat.personal.ui.widget.discretescrollview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list that always comes to rest with one item centred. Listeners hear when a scroll
 * starts and ends (with the centred item) and, while it moves, how far it is between the current
 * item and the next one (currentPosition runs from -1 to 1).
 */
public class DiscreteScrollView extends RecyclerView {

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    public interface ScrollListener<T extends ViewHolder> {
        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    private final List<ScrollStateChangeListener<ViewHolder>> listeners = new ArrayList<>();
    private int currentItem = 0;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
                    for (ScrollStateChangeListener<ViewHolder> l : new ArrayList<>(listeners)) {
                        l.onScrollStart(holder, currentItem);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    int centred = centredPosition();
                    if (centred != NO_POSITION) {
                        currentItem = centred;
                    }
                    ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
                    for (ScrollStateChangeListener<ViewHolder> l : new ArrayList<>(listeners)) {
                        l.onScrollEnd(holder, currentItem);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx == 0 || listeners.isEmpty() || getChildCount() == 0) {
                    return;
                }
                int newItem = dx > 0 ? currentItem + 1 : currentItem - 1;
                View current = getLayoutManager().findViewByPosition(currentItem);
                if (current == null || getAdapter() == null || newItem < 0 || newItem >= getAdapter().getItemCount()) {
                    return;
                }
                float offset = (getWidth() / 2f) - (current.getLeft() + current.getWidth() / 2f);
                float position = Math.max(-1f, Math.min(1f, offset / current.getWidth()));
                ViewHolder currentHolder = findViewHolderForAdapterPosition(currentItem);
                ViewHolder newHolder = findViewHolderForAdapterPosition(newItem);
                for (ScrollStateChangeListener<ViewHolder> l : new ArrayList<>(listeners)) {
                    l.onScroll(position, currentItem, newItem, currentHolder, newHolder);
                }
            }
        });
    }

    private int centredPosition() {
        int centre = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLeft() <= centre && child.getRight() >= centre) {
                return getChildAdapterPosition(child);
            }
        }
        return NO_POSITION;
    }

    /** The adapter position of the centred item. */
    public int getCurrentItem() {
        return currentItem;
    }

    @SuppressWarnings("unchecked")
    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        listeners.add((ScrollStateChangeListener<ViewHolder>) listener);
    }
}
