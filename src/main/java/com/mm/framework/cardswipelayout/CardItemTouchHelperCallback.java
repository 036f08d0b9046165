package com.mm.framework.cardswipelayout;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import java.util.List;

/**
 * Lets the top card of a CardLayoutManager stack be swiped left or right. A swiped card's item is
 * removed from the shared data list, and the OnSwipeListener is told; the cards below grow into
 * place while the top one is dragged.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    private final RecyclerView.Adapter adapter;
    private final List<T> dataList;
    private OnSwipeListener<T> listener;

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = viewHolder.getLayoutPosition() == 0 ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // swiping is started by CardLayoutManager when the top card is touched
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.itemView.setOnTouchListener(null);
        int position = viewHolder.getLayoutPosition();
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        T removed = dataList.remove(position);
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onSwiped(viewHolder, removed,
                    direction == ItemTouchHelper.LEFT ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
            if (adapter.getItemCount() == 0) {
                listener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        View itemView = viewHolder.itemView;
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        float ratio = threshold == 0 ? 0 : Math.max(-1f, Math.min(1f, dX / threshold));
        itemView.setRotation(ratio * CardLayoutManager.ROTATION_DEGREES);
        int count = recyclerView.getChildCount();
        // children are added bottom card first, so the top card is the last child
        for (int i = 0; i < count - 1; i++) {
            View child = recyclerView.getChildAt(i);
            int level = count - 1 - i;
            float scale = 1 - level * CardLayoutManager.SCALE_GAP + Math.abs(ratio) * CardLayoutManager.SCALE_GAP;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationY((level - Math.abs(ratio)) * child.getMeasuredHeight() / CardLayoutManager.TRANS_Y_GAP);
        }
        if (listener != null) {
            int direction = ratio < 0 ? ItemTouchHelper.LEFT : ratio > 0 ? ItemTouchHelper.RIGHT : 0;
            listener.onSwiping(viewHolder, ratio, direction);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0f);
    }
}
