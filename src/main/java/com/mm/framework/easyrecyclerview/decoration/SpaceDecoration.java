package com.mm.framework.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Even space between the items of a list or grid. setPaddingEdgeSide puts the space also at the
 * outer sides, setPaddingStart before the first row, setPaddingHeaderFooter at the sides of the
 * headers and footers of a RecyclerArrayAdapter.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;
    private boolean paddingHeaderFooter = false;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        int headers = 0;
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            headers = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            count = ((RecyclerArrayAdapter) adapter).getCount();
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = 1;
        int orientation = LinearLayoutManager.VERTICAL;
        int spanIndex = 0;
        if (lm instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) lm).getSpanCount();
            orientation = ((GridLayoutManager) lm).getOrientation();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            orientation = ((StaggeredGridLayoutManager) lm).getOrientation();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (lm instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) lm).getOrientation();
        }
        int index = position - headers;
        boolean vertical = orientation == LinearLayoutManager.VERTICAL;
        if (index < 0 || index >= count) {
            // a header or footer: space only at its sides
            int side = paddingHeaderFooter && paddingEdgeSide ? space : 0;
            if (vertical) {
                outRect.set(side, 0, side, 0);
            } else {
                outRect.set(0, side, 0, side);
            }
            return;
        }
        int before;
        int after;
        if (paddingEdgeSide) {
            before = space - spanIndex * space / spanCount;
            after = (spanIndex + 1) * space / spanCount;
        } else {
            before = spanIndex * space / spanCount;
            after = space - (spanIndex + 1) * space / spanCount;
        }
        int start = paddingStart && index < spanCount ? space : 0;
        if (vertical) {
            outRect.set(before, start, after, space);
        } else {
            outRect.set(start, before, space, after);
        }
    }
}
