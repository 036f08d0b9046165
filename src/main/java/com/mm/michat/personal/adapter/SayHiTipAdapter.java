/*
 * Binds greeting message entries into a draggable list. Each row shows the content, a filled or
 * outlined red dot depending on whether the entry's default flag is "1", and a review status
 * label.
 */
package com.mm.michat.personal.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.personal.adapter.viewholder.SayHiTipViewHolder;
import com.mm.michat.personal.entity.SayHiMessage;

import java.util.List;

public class SayHiTipAdapter extends BaseItemDraggableAdapter<SayHiMessage.ListBean, SayHiTipViewHolder> {

    public SayHiTipAdapter(List<SayHiMessage.ListBean> data) {
        super(R.layout.item_say_hi_message, data);
    }

    @Override
    protected void convert(SayHiTipViewHolder viewHolder, SayHiMessage.ListBean item) {
        viewHolder.tv_content.setText(item.getContent());
        if (StringUtil.equals(item.getDefaultX(), "1"))
            viewHolder.iv_hint.setBackgroundResource(R.drawable.a_50dp_color_red_bg);
        else
            viewHolder.iv_hint.setBackgroundResource(R.drawable.a_50dp_white_1dp_red_bg);
        // Status "1" gets the pending-review text and any other status gets the rejected text. The
        // next line hides the label for status "2", so only statuses other than "2" show any text.
        if (StringUtil.equals(item.getStatus(), "1"))
            viewHolder.tv_hint.setText("(待审核)");
        else
            viewHolder.tv_hint.setText("(审核不通过)");
        viewHolder.tv_hint.setVisibility(StringUtil.equals(item.getStatus(), "2") ? View.GONE : View.VISIBLE);
    }
}
