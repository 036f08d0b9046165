package com.mm.michat.home.ui.activity;

import android.text.TextUtils;

import com.mm.michat.R;
import com.mm.michat.common.activity.WebActivity2;

/**
 * The task centre page (the trends header's task entry, TrendListFragment / TrendWaterfallFragment,
 * request code TaskView.REQUEST_TASK_CODE): the web screen of WebActivity2 with the extras "URI"
 * and "title". Leaving it answers RESULT_OK, and the caller then reloads the task state the page
 * may have changed.
 */
public class TaskWebActivity extends WebActivity2 {

    @Override
    protected void getIntentData() {
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            getIntent().putExtra("title", getString(R.string.home2_task_title));
        }
        super.getIntentData();
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }
}
