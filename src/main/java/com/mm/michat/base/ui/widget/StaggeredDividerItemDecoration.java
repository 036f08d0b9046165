package com.mm.michat.base.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even gaps in a staggered grid: interval (dp) between columns and rows, edge (dp) on the
 * outer left/right sides.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int interval;
    private final int edge;

    public StaggeredDividerItemDecoration(Context context, int intervalDp, int edgeDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.interval = (int) (intervalDp * density + 0.5f);
        this.edge = (int) (edgeDp * density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)
                || !(parent.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (lp.isFullSpan()) {
            outRect.set(edge, 0, edge, interval);
            return;
        }
        int column = lp.getSpanIndex();
        // every column gets the same share of the two edges and the spanCount-1 gaps
        int each = (2 * edge + (spanCount - 1) * interval) / spanCount;
        outRect.left = edge + column * (interval - each);
        outRect.right = each - outRect.left;
        outRect.bottom = interval;
    }
}
