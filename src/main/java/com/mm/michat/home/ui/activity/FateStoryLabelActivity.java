/*
 * Label-picking screen for a story submission: it shows FateStoryLabelAdapter items in a
 * two-column grid, with a shared empty/error view shown when there is no data. The adapter starts
 * with a null list and loadData is called both from initData and from the error view's retry.
 * setNoDataView picks which child of the empty view to show, while the data count decides whether
 * the empty view itself is visible. initData must create the adapter before initListener attaches
 * its item click listener.
 */
package com.mm.michat.home.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.BaseEmptyErrorView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.adapter.FateStoryLabelAdapter;

/**
 * 爱情故事发布标签
 */
public class FateStoryLabelActivity extends MichatBaseActivity {
    private FateStoryLabelAdapter adapter;//标签适配器
    private BaseEmptyErrorView emptyErrorView;//没有内容展示
    private RecyclerView recyclerView;//展示标签内容

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.app_arrow_left_black);
        titleBar.setTitleBarBackColor(R.color.base_color_ffffff);
        titleBar.setLeftText("爱情故事投稿", R.color.base_color_3a3f44);
        titleBar.setTitleBarCall(this);
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        super.initView();
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter must exist before loadData fills it and before initListener uses it.
        initAdapter();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // A null list makes BaseQuickAdapter start from its own empty list, so getData is not null
        // afterwards.
        adapter = new FateStoryLabelAdapter(R.layout.app_item_fate_story_label, null);
        // Two columns, so labels fill the rows two at a time.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        emptyErrorView = new BaseEmptyErrorView(FateStoryLabelActivity.this);
        // The error view's retry click reloads the data through the same path as the first load.
        emptyErrorView.setOnEmptyErrorClickener(new BaseEmptyErrorView.OnEmptyErrorClickener() {
            @Override
            public void errorClick() {
                loadData();
            }
        });

        emptyErrorView.ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        String emptyString = getResources().getString(R.string.list_e);
        emptyErrorView.tvEmpty.setText(emptyString);
        adapter.setEmptyView(emptyErrorView);
        // Keeps the empty view showing even when the adapter has headers.
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 控制无数据界面显示
     *
     * @param isShowEmpty true:没有内容展示，false:有内容展示
     */
    private void setNoDataView(boolean isShowEmpty) {
        // The empty/error choice and the visibility of the whole view are decided separately: with
        // 3 items the view is hidden whatever isShowEmpty is, and with 0 items and false the error
        // child shows with its retry.
        boolean isHasData = adapter.getData() != null && adapter.getData().size() > 0;
        emptyErrorView.view_empty.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
        emptyErrorView.view_error.setVisibility(isShowEmpty ? View.GONE : View.VISIBLE);
        adapter.getEmptyView().setVisibility(isHasData ? View.GONE : View.VISIBLE);
    }

    /**
     * 加载数据
     */
    private void loadData() {


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fate_story_label;
    }

}
