/*
 * Submission intro screen: it sets up a white title bar with a back arrow and a left-aligned
 * title, applies an immersive status color, and opens the label-picking screen when confirm is
 * tapped.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;

import com.mm.michat.R;
import com.mm.michat.base.ui.widget.ConfirmTextView;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * 爱情故事投稿界面
 */
public class FateStoryDateActivity extends MichatBaseActivity {
    private ConfirmTextView tv_confirm;    //确认按钮

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.app_arrow_left_black);
        titleBar.setTitleBarBackColor(R.color.base_color_ffffff);
        titleBar.setLeftText("爱情故事投稿", R.color.base_color_3a3f44);
        // Registers this activity to receive the title bar's callbacks.
        titleBar.setTitleBarCall(this);
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        super.initView();
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        tv_confirm = findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each tap starts a new FateStoryLabelActivity, and this screen stays on the back stack.
        tv_confirm.setClickListener(view -> {
            Intent intent = new Intent(FateStoryDateActivity.this, FateStoryLabelActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void getIntentData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fate_story_date;
    }
}
