package com.mm.michat.home.ui.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.personal.entity.XqItem;

/**
 * One row of the blind-date room list: the room title and its number.
 */
public class XqListViewHolder extends BaseViewHolder<XqItem.ListBean> {

    private final Activity activity;
    private final TextView tvTitle;
    private final TextView tvRoomId;

    public XqListViewHolder(Activity activity, ViewGroup parent) {
        super(parent, R.layout.item_xq_list);
        this.activity = activity;
        tvTitle = $(R.id.tv_title);
        tvRoomId = $(R.id.tv_room_id);
    }

    @Override
    public void setData(XqItem.ListBean data) {
        tvTitle.setText(StringUtil.show(data.getTitle()));
        tvRoomId.setText(activity.getString(R.string.xq_room_number, StringUtil.show(data.getRoom_id())));
    }
}
