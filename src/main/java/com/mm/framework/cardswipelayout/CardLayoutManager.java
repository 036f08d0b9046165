package com.mm.framework.cardswipelayout;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lays the adapter's items out as a stack of cards: item 0 on top, up to three more showing
 * below it, each a little smaller and lower. Touching the top card starts its swipe through the
 * ItemTouchHelper (whose callback is a CardItemTouchHelperCallback).
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    static final int SHOW_MAX_COUNT = 3;
    static final float SCALE_GAP = 0.05f;
    static final int TRANS_Y_GAP = 14;
    static final float ROTATION_DEGREES = 15f;

    private final RecyclerView recyclerView;
    private final ItemTouchHelper touchHelper;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper touchHelper) {
        this.recyclerView = recyclerView;
        this.touchHelper = touchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int shown = Math.min(count, SHOW_MAX_COUNT + 1);
        for (int position = shown - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view),
                    heightSpace / 2 + getDecoratedMeasuredHeight(view));
            // the lowest card shown sits at the same place as the one above it
            int level = Math.min(position, SHOW_MAX_COUNT - 1);
            view.setRotation(0f);
            view.setScaleX(1 - level * SCALE_GAP);
            view.setScaleY(1 - level * SCALE_GAP);
            view.setTranslationY(level * view.getMeasuredHeight() / (float) TRANS_Y_GAP);
            if (position == 0) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            touchHelper.startSwipe(holder);
                        }
                        return false;
                    }
                });
            } else {
                view.setOnTouchListener(null);
            }
        }
    }
}
