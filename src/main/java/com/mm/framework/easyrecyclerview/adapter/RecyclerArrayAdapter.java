package com.mm.framework.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, with header and footer views, a load-more footer
 * (more / no more / error) and item click listeners. Subclasses make the holders in
 * OnCreateViewHolder; the holder's setData shows the item.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** A header or footer view. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    private static final int TYPE_HEADER_BASE = -1000;
    private static final int TYPE_FOOTER_BASE = -2000;

    /** States of the load-more footer. */
    private static final int STATE_HIDE = 0;
    private static final int STATE_MORE = 1;
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_ERROR = 3;

    protected List<T> mObjects;
    private final Context context;
    private final Object lock = new Object();
    private final ArrayList<ItemView> headers = new ArrayList<>();
    private final ArrayList<ItemView> footers = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private boolean notifyOnChange = true;

    private LoadMoreFooter moreFooter;
    private OnLoadMoreListener loadMoreListener;
    private OnNoMoreListener noMoreListener;
    private OnErrorListener errorListener;
    private int moreRes;
    private int noMoreRes;
    private int errorRes;
    private int moreState = STATE_HIDE;
    private boolean loading;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.mObjects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return context;
    }

    // ---------------------------------------------------------------- data

    public void add(T object) {
        if (object == null) {
            return;
        }
        synchronized (lock) {
            mObjects.add(object);
        }
        if (notifyOnChange) {
            notifyItemInserted(getHeaderCount() + getCount() - 1);
        }
    }

    public void addAll(Collection<? extends T> collection) {
        int size = collection == null ? 0 : collection.size();
        if (size > 0) {
            synchronized (lock) {
                mObjects.addAll(collection);
            }
        }
        dataArrived(size);
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    /** Removes every item, like clear. */
    public void removeAll() {
        clear();
    }

    public void clear() {
        synchronized (lock) {
            mObjects.clear();
        }
        if (moreFooter != null) {
            moreState = STATE_HIDE;
        }
        loading = false;
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /** Number of data items (headers and footers not counted). */
    public int getCount() {
        return mObjects.size();
    }

    // ---------------------------------------------------------------- headers and footers

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---------------------------------------------------------------- load more

    /** Shows res as the last row; when it comes into view, listener.onLoadMore is called. */
    public void setMore(int res, OnLoadMoreListener listener) {
        moreRes = res;
        loadMoreListener = listener;
        ensureMoreFooter();
    }

    /** The row shown when there is no more data (after an empty page or stopMore). */
    public void setNoMore(int res) {
        setNoMore(res, null);
    }

    public void setNoMore(int res, OnNoMoreListener listener) {
        noMoreRes = res;
        noMoreListener = listener;
        ensureMoreFooter();
    }

    /**
     * Loading more failed: shows res as the last row, keeping the error listener given earlier;
     * resumeMore goes back to loading.
     */
    public void setError(int res) {
        errorRes = res;
        ensureMoreFooter();
        setMoreState(STATE_ERROR);
    }

    /** The row to show when loading more fails, and who hears of it being shown and clicked. */
    public void setError(int res, OnErrorListener listener) {
        errorRes = res;
        errorListener = listener;
        ensureMoreFooter();
    }

    /** Shows the no-more row. */
    public void stopMore() {
        setMoreState(STATE_NO_MORE);
    }

    /** Shows the more row again and asks for more. */
    public void resumeMore() {
        loading = false;
        setMoreState(STATE_MORE);
    }

    private void ensureMoreFooter() {
        if (moreFooter == null) {
            moreFooter = new LoadMoreFooter();
            footers.add(moreFooter);
        }
    }

    /** A page arrived: an empty page means no more, otherwise more can be asked for again. */
    private void dataArrived(int size) {
        loading = false;
        if (moreFooter == null) {
            return;
        }
        if (size == 0) {
            moreState = STATE_NO_MORE;
        } else {
            moreState = loadMoreListener != null ? STATE_MORE : STATE_HIDE;
        }
    }

    private void setMoreState(int state) {
        moreState = state;
        if (moreFooter != null && footers.contains(moreFooter)) {
            notifyItemChanged(getHeaderCount() + getCount() + footers.indexOf(moreFooter));
        }
    }

    /** The load-more row: one of the more, no-more and error views, or nothing. */
    private class LoadMoreFooter implements ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            return new android.widget.FrameLayout(parent.getContext());
        }

        @Override
        public void onBindView(View footerView) {
            android.widget.FrameLayout frame = (android.widget.FrameLayout) footerView;
            frame.removeAllViews();
            frame.setOnClickListener(null);
            frame.setClickable(false);
            if (getCount() == 0 && moreState != STATE_ERROR) {
                return;
            }
            int res = 0;
            switch (moreState) {
                case STATE_MORE:
                    res = moreRes;
                    break;
                case STATE_NO_MORE:
                    res = noMoreRes;
                    break;
                case STATE_ERROR:
                    res = errorRes;
                    break;
                default:
                    break;
            }
            if (res != 0) {
                LayoutInflater.from(frame.getContext()).inflate(res, frame, true);
            }
            if (moreState == STATE_MORE && loadMoreListener != null && !loading) {
                loading = true;
                loadMoreListener.onLoadMore();
            } else if (moreState == STATE_NO_MORE && noMoreListener != null) {
                noMoreListener.onNoMoreShow();
                frame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noMoreListener.onNoMoreClick();
                    }
                });
            } else if (moreState == STATE_ERROR && errorListener != null) {
                errorListener.onErrorShow();
                frame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errorListener.onErrorClick();
                    }
                });
            }
        }
    }

    // ---------------------------------------------------------------- clicks

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    // ---------------------------------------------------------------- grid

    /** Lets headers and footers take a whole row in a grid of maxCount columns. */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(final int maxCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = getItemViewType(position);
                return type <= TYPE_HEADER_BASE ? maxCount : 1;
            }
        };
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public final int getItemCount() {
        return headers.size() + mObjects.size() + footers.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER_BASE - position;
        }
        int i = position - headers.size();
        if (i < mObjects.size()) {
            return getViewType(i);
        }
        return TYPE_FOOTER_BASE - (i - mObjects.size());
    }

    /** The view type of the data item at position; 0 unless overridden. */
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER_BASE) {
            ItemView itemView = viewType > TYPE_FOOTER_BASE
                    ? headers.get(TYPE_HEADER_BASE - viewType)
                    : footers.get(TYPE_FOOTER_BASE - viewType);
            View view = itemView.onCreateView(parent);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (parent instanceof RecyclerView
                    && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams slp = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                slp.setFullSpan(true);
                view.setLayoutParams(slp);
            } else if (lp == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new StateViewHolder(view);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.owner = this;
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - headers.size();
                    if (itemClickListener != null && position >= 0 && position < mObjects.size()) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition() - headers.size();
                    return itemLongClickListener != null && position >= 0 && position < mObjects.size()
                            && itemLongClickListener.onItemLongClick(position);
                }
            });
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type <= TYPE_HEADER_BASE) {
            ItemView itemView = type > TYPE_FOOTER_BASE
                    ? headers.get(TYPE_HEADER_BASE - type)
                    : footers.get(TYPE_FOOTER_BASE - type);
            itemView.onBindView(holder.itemView);
            return;
        }
        holder.owner = this;
        OnBindViewHolder(holder, position - headers.size());
    }

    /** Binds the data item at position (headers not counted) to the holder. */
    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    private static class StateViewHolder extends BaseViewHolder<Object> {
        StateViewHolder(View itemView) {
            super(itemView);
        }
    }
}
