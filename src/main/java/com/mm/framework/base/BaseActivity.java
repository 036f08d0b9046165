package com.mm.framework.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.mm.framework.titlebar.TitleBarView;

import butterknife.ButterKnife;

/**
 * Base of the app's activities. onCreate runs the hooks in this order: beforeCreate (window
 * features, before the content exists), getIntentData, the content view from getLayoutResId
 * (under a TitleBarView when hasTitleBar), view binding, initTopTitleBar, initView, initData and
 * afterCreate. The title bar always exists; hasTitleBar() says whether it shows.
 */
public abstract class BaseActivity extends BaseHintActivity implements TitleBarView.TitleBarCall {

    /** The bar above the content; hidden when hasTitleBar() is false. */
    protected TitleBarView titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        getIntentData();
        titleBar = new TitleBarView(this);
        titleBar.setVisibility(hasTitleBar() ? View.VISIBLE : View.GONE);
        int layout = getLayoutResId();
        if (layout != 0) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(titleBar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View content = LayoutInflater.from(this).inflate(layout, root, false);
            root.addView(content, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            setContentView(root);
            ButterKnife.bind(this);
        }
        initTopTitleBar();
        initView();
        initData();
        afterCreate(savedInstanceState);
    }

    /** The content layout; 0 for none. */
    protected abstract int getLayoutResId();

    protected abstract void initView();

    /** Runs before super.onCreate: the place for window flags and requestWindowFeature. */
    protected void beforeCreate(Bundle savedInstanceState) {
    }

    /** Reads the extras of the starting intent, before the content is built. */
    protected void getIntentData() {
    }

    /** Whether the title bar above the content shows. */
    protected boolean hasTitleBar() {
        return true;
    }

    /** Fills the title bar: main and sub title if getMainSubBarTitle gives two, else getBarTitle. */
    protected void initTopTitleBar() {
        String[] mainSub = getMainSubBarTitle();
        if (mainSub != null && mainSub.length == 2) {
            titleBar.setCenterMainSubText(mainSub[0], mainSub[1]);
        } else if (getBarTitle() != null) {
            titleBar.setCenterText(getBarTitle(), android.R.color.black);
        }
        titleBar.setTitleBarCall(this);
    }

    /** The centre title; null for none. */
    protected String getBarTitle() {
        return null;
    }

    /** A main title and a subtitle; null for none. */
    protected String[] getMainSubBarTitle() {
        return null;
    }

    protected void initData() {
    }

    protected void afterCreate(Bundle savedInstanceState) {
    }

    /** The left part of the title bar closes the screen. */
    @Override
    public void left_1_click(boolean isLongPress) {
        finish();
    }

    @Override
    public void right_1_click() {
    }

    /**
     * Colours the status bar.
     *
     * @param color  the status bar colour
     * @param fitsSystemWindows true keeps the content below the status bar; false lets it draw
     *               under a transparent bar
     */
    protected void setImmersive(int color, boolean fitsSystemWindows) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (fitsSystemWindows) {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decor.setSystemUiVisibility(flags);
    }
}
