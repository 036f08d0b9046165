package com.mm.framework.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view holder for RecyclerArrayAdapter: built from a layout, it finds its views with $(id) and
 * shows one item in setData.
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /** The adapter that binds this holder; set by RecyclerArrayAdapter. */
    RecyclerArrayAdapter owner;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Shows one item. */
    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** The position of this holder's item among the adapter's data (headers not counted). */
    protected int getDataPosition() {
        int position = getAdapterPosition();
        return owner != null ? position - owner.getHeaderCount() : position;
    }
}
