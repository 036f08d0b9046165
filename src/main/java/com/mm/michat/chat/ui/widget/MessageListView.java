package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mm.michat.chat.adapter.MsgListAdapter;

/**
 * The chat's message list: drawn bottom up, newest message at the bottom.
 */
public class MessageListView extends RecyclerView {

    private final MessageListViewStyle mStyle;

    public MessageListView(Context context) {
        this(context, null);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStyle = new MessageListViewStyle(context);
    }

    public void setAdapter(MsgListAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        setLayoutManager(layoutManager);
        adapter.setStyle(mStyle);
        super.setAdapter(adapter);
    }
}
