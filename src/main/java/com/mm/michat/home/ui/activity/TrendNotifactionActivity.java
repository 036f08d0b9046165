/*
 * Screen showing a list of trend notifications with pull-to-refresh and load-more, built on
 * MichatBaseActivity with a white title bar. initData sets up the adapter, the empty and error
 * view, and the refresh callbacks. Pull-to-refresh and the error view's retry call loadData(true),
 * while load-more calls loadData(false).
 */
package com.mm.michat.home.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.R;
import com.mm.michat.base.ui.widget.BaseEmptyErrorView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.adapter.TrendNotifactionAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TrendNotifactionActivity extends MichatBaseActivity {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private BaseEmptyErrorView emptyErrorView;
    private TrendNotifactionAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trend_notifaction;
    }

    /**
     * Sets a left arrow, a white background and a centred title, and passes this activity to
     * setTitleBarCall to receive title bar events.
     */
    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setTitleBarBackColor(R.color.base_color_ffffff);
        titleBar.setCenterText("动态通知", R.color.colorPrimaryBgTextColor);
        titleBar.setTitleBarCall(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setImmersive(getResources().getColor(R.color.base_color_ffffff),true);
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
    }

    /**
     * The adapter starts with no data, so the empty view shows until data is set.
     * setHeaderAndEmpty(true) lets any header stay visible alongside the empty view.
     */
    private void initAdapter() {
        adapter = new TrendNotifactionAdapter(R.layout.item_trend_notifaction, null);
        emptyErrorView = new BaseEmptyErrorView(this);
        emptyErrorView.setOnEmptyErrorClickener(new BaseEmptyErrorView.OnEmptyErrorClickener() {
            @Override
            public void errorClick() {
                loadData(true);
            }
        });
        // The empty view shows the trend placeholder image and the list_e text.
        emptyErrorView.ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        String text = getResources().getString(R.string.list_e);
        emptyErrorView.tvEmpty.setText(text);
        adapter.setEmptyView(emptyErrorView);
        adapter.setHeaderAndEmpty(true);

        refreshLayout.setOnRefreshListener((refreshLayout) -> loadData(true));
        refreshLayout.setOnLoadMoreListener((refreshLayout1 -> loadData(false)));

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                List data = adapter1.getData();
                if (position >= 0 && data != null && data.size() - 1 < position){
                    return;
                }

            }
        });
    }


    public void loadData(boolean b) {
    }
}
