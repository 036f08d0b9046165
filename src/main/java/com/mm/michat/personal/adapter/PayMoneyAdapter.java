/*
 * Binds pay product rows into a list in which one row is marked as selected. The selected row gets
 * bold text, a checked red icon enlarged from 14dp to 16dp, and top and bottom margins animated
 * open. The host calls setSelectPosition and then rebinds rows. convert compares each row's data
 * index with the current and the previous selection, so the new row animates its margins from 0 to
 * 10dp and the old row animates them back.
 */
package com.mm.michat.personal.adapter;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.R;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.personal.adapter.viewholder.PayMoneyViewHolder;
import com.mm.michat.personal.entity.PayProductsInfo;

import java.util.List;

public class PayMoneyAdapter extends BaseQuickAdapter<PayProductsInfo, PayMoneyViewHolder> {

    /**
     * selectPosition starts at 0, so the first data row shows as selected until it is set.
     * lastSelectPosition starts at -1, which matches no row, so no row animates closed on the
     * first bind.
     */
    private int selectPosition, lastSelectPosition = -1;
    private int defHeight = CommonUtils.dp2px(0);
    private int selectHeight = CommonUtils.dp2px(10);
    private int ivMinWidth = CommonUtils.dp2px(14);
    private int ivMaxWidth = CommonUtils.dp2px(16);
    private int headerLayoutCount;

    public PayMoneyAdapter(int layoutResId, List<PayProductsInfo> data) {
        super(layoutResId, data);
    }

    public void setSelectPosition(int selectPosition) {
        // Keeps the outgoing selection so convert can animate that row's margins back to
        // defHeight. Rows must be rebound afterwards before either change shows.
        lastSelectPosition = this.selectPosition;
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void notifyHeadCount() {
        // Caches the header count used by convert. It must be refreshed after headers change, or
        // layout positions map to the wrong data index.
        headerLayoutCount = getHeaderLayoutCount();
    }

    @Override
    protected void convert(PayMoneyViewHolder viewHolder, PayProductsInfo item) {
        int dataIndex;
        // Converts a layout position to a data index and clamps negative results to 0. For
        // example, with one header, layout position 3 maps to index 2.
        if (viewHolder.getLayoutPosition() - headerLayoutCount >= 0) {
            dataIndex = viewHolder.getLayoutPosition() - headerLayoutCount;
        } else {
            dataIndex = 0;
        }
        viewHolder.tv_content.setText(StringUtil.show(item.otherTitle));
        viewHolder.tv_money.setText(StringUtil.show(item.money));
        if (selectPosition == dataIndex) {
            viewHolder.tv_money.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            viewHolder.tv_content.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            viewHolder.iv_select.setImageResource(R.drawable.base_cb_red_y);
            viewHolder.iv_select.setLayoutParams(new LinearLayout.LayoutParams(ivMaxWidth, ivMaxWidth));
            animalHeight(viewHolder.view_main, defHeight, selectHeight);
        } else {
            viewHolder.tv_money.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            viewHolder.tv_content.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            viewHolder.iv_select.setImageResource(R.drawable.base_cb_red_n);
            viewHolder.iv_select.setLayoutParams(new LinearLayout.LayoutParams(ivMinWidth, ivMinWidth));
            // Only the row that just lost the selection animates closed; other unselected rows
            // keep their current margins.
            if (lastSelectPosition == dataIndex) {
                animalHeight(viewHolder.view_main, selectHeight, defHeight);
            }
        }
    }

    /**
     * Animates the top and bottom margins together over 500 ms. The view's layout params must be
     * FrameLayout.LayoutParams or the cast throws.
     */
    private void animalHeight(View view, int star, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(star, end);
        animator.setDuration(500);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = value;
            layoutParams.bottomMargin = value;
            view.setLayoutParams(layoutParams);
        });
        animator.start();
    }
}
