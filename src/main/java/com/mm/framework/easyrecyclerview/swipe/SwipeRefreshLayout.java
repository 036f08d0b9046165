package com.mm.framework.easyrecyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container of EasyRecyclerView: the support library's SwipeRefreshLayout,
 * whose OnRefreshListener it shares.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
