package com.mm.framework.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.swipe.SwipeRefreshLayout;
import com.mm.michat.R;

/**
 * A RecyclerView inside a pull-to-refresh layout, with a progress, an empty and an error view
 * (layouts given by the layout_progress, layout_empty and layout_error attributes). Once the
 * adapter's data changes, the list is shown, or the empty view when there is no data.
 */
public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout ptrLayout;
    private final RecyclerView recycler;
    private final FrameLayout progressView;
    private final FrameLayout emptyView;
    private final FrameLayout errorView;
    private int emptyId;
    private android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener refreshListener;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int progressId = 0;
        int errorId = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView);
            emptyId = a.getResourceId(R.styleable.EasyRecyclerView_layout_empty, 0);
            progressId = a.getResourceId(R.styleable.EasyRecyclerView_layout_progress, 0);
            errorId = a.getResourceId(R.styleable.EasyRecyclerView_layout_error, 0);
            a.recycle();
        }
        ptrLayout = new SwipeRefreshLayout(context);
        ptrLayout.setEnabled(false);
        recycler = new RecyclerView(context);
        recycler.setClipToPadding(false);
        ptrLayout.addView(recycler, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(ptrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = stateView(progressId);
        emptyView = stateView(emptyId);
        errorView = stateView(errorId);
        ptrLayout.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
        showRecycler();
    }

    private FrameLayout stateView(int layout) {
        FrameLayout frame = new FrameLayout(getContext());
        if (layout != 0) {
            LayoutInflater.from(getContext()).inflate(layout, frame, true);
        }
        frame.setVisibility(GONE);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return frame;
    }

    /** Watches the adapter: data present shows the list, no data the empty view. */
    private class DataObserver extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.Adapter adapter;

        DataObserver(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }

        private void update() {
            int count = adapter instanceof RecyclerArrayAdapter
                    ? ((RecyclerArrayAdapter) adapter).getCount() + ((RecyclerArrayAdapter) adapter).getHeaderCount()
                    : adapter.getItemCount();
            if (count == 0 && emptyId != 0) {
                showEmpty();
            } else {
                showRecycler();
            }
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new DataObserver(adapter));
        showRecycler();
    }

    /** Sets the adapter and shows the progress view until its data first changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        recycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new DataObserver(adapter));
        if (adapter.getItemCount() == 0 || (adapter instanceof RecyclerArrayAdapter
                && ((RecyclerArrayAdapter) adapter).getCount() == 0)) {
            showProgress();
        } else {
            showRecycler();
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return recycler.getAdapter();
    }

    private void hideAll() {
        progressView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        ptrLayout.setRefreshing(false);
        recycler.setVisibility(INVISIBLE);
    }

    public void showRecycler() {
        hideAll();
        recycler.setVisibility(VISIBLE);
    }

    public void showProgress() {
        if (progressView.getChildCount() > 0) {
            hideAll();
            progressView.setVisibility(VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showEmpty() {
        if (emptyView.getChildCount() > 0) {
            hideAll();
            emptyView.setVisibility(VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showError() {
        if (errorView.getChildCount() > 0) {
            hideAll();
            errorView.setVisibility(VISIBLE);
        } else {
            showRecycler();
        }
    }

    /** The inflated layout_empty view (or its empty frame). */
    public View getEmptyView() {
        return emptyView.getChildCount() > 0 ? emptyView.getChildAt(0) : emptyView;
    }

    public View getErrorView() {
        return errorView.getChildCount() > 0 ? errorView.getChildAt(0) : errorView;
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    /** Turns pull-to-refresh on, calling listener when the user pulls. */
    public void setRefreshListener(android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener listener) {
        refreshListener = listener;
        ptrLayout.setEnabled(true);
    }

    public void setRefreshing(boolean refreshing) {
        ptrLayout.setRefreshing(refreshing);
    }

    public void setRefreshingColorResources(int... colorRes) {
        ptrLayout.setColorSchemeResources(colorRes);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recycler.getLayoutManager();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    public void invalidateItemDecorations() {
        recycler.invalidateItemDecorations();
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recycler.addOnScrollListener(listener);
    }

    public void scrollToPosition(int position) {
        recycler.scrollToPosition(position);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recycler.setItemAnimator(animator);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
        recycler.setNestedScrollingEnabled(enabled);
    }
}
