package com.mm.michat.home.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.home.adapter.viewholder.FateStoryLabelViewHolder;
import com.mm.michat.home.entity.FateStoryLabelBean;

import java.util.List;

/**
 * The label grid of the love-story submission page, two cells to a row.
 */
public class FateStoryLabelAdapter extends BaseQuickAdapter<FateStoryLabelBean, FateStoryLabelViewHolder> {

    private final int itemWidth = CommonUtils.getScreenWidth() / 2;

    public FateStoryLabelAdapter(int layoutResId, List<FateStoryLabelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(FateStoryLabelViewHolder helper, FateStoryLabelBean item) {
        // the label bean carries no data yet, so a cell only gets its grid width
        ViewGroup.LayoutParams params = helper.view_main.getLayoutParams();
        params.width = itemWidth;
        helper.view_main.setLayoutParams(params);
    }
}
