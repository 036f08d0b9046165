/*
 * Story detail screen that only supplies its layout and takes all other behavior from
 * MichatBaseActivity.
 */
package com.mm.michat.home.ui.activity;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

public class FateStoryDetailActivity extends MichatBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fate_story_detail;
    }
}
