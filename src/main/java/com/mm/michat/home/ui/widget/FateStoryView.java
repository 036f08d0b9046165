/*
 * Builds a header block with a horizontally scrolling story list and a "more" link that opens
 * FateStoryActivity. The constructor runs its three steps in order: inflate and find views, then
 * set up the list, then attach the click listener. The later steps rely on the views found in the
 * first.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.home.adapter.SessionTopAdapter;
import com.mm.michat.home.ui.activity.FateStoryActivity;

public class FateStoryView extends FrameLayout {
    private TextView tv_fate_story_more;
    private RecyclerView rv_story;

    public FateStoryView(Context context) {
        this(context, null);
    }

    public FateStoryView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FateStoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // Passing this as the parent attaches the inflated layout directly under this FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.app_layout_fate_story, this);
        tv_fate_story_more = findViewById(R.id.tv_fate_story_more);
        rv_story = findViewById(R.id.rv_story);

    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_story.setLayoutManager(linearLayoutManager);
        // The adapter is created with null data and kept only by the RecyclerView, so outside code
        // must reach it through rv_story to show stories.
        SessionTopAdapter sessionTopAdapter = new SessionTopAdapter(R.layout.app_item_fate_story, null);
        rv_story.setAdapter(sessionTopAdapter);
    }

    private void initListener() {
        // Starts the activity from this view's own context.
        tv_fate_story_more.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), FateStoryActivity.class);
            getContext().startActivity(intent);
        });
    }
}
