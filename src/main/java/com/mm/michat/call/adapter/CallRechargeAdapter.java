/*
 * Shows recharge options as selectable rows, drawing each PayModel's coin amount and price and
 * highlighting the one row at selectPosition. Callers move the highlight with setSelectPosition,
 * which redraws the list. They read the choice back with getSelectPosition, or fetch the model
 * through getList or getItem.
 */
package com.mm.michat.call.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.chat.event.MessageCallBalanceHint;

import java.util.List;

public class CallRechargeAdapter extends BaseAdapter {

    private Context context;
    private List<MessageCallBalanceHint.PayModel> list;
    /**
     * Index of the highlighted row. It starts at 0, so the first row shows as selected until it is
     * set. The field is public, so a direct write skips the redraw that setSelectPosition
     * triggers.
     */
    public int selectPosition;

    public CallRechargeAdapter(Context context, List<MessageCallBalanceHint.PayModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list yields null, but an index outside the list throws from List.get.
        return list == null ? null : list.get(position);
    }

    public List<MessageCallBalanceHint.PayModel> getList() {
        return list;
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        // Redraws every visible row, so the old highlight clears and the new one appears.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row gives back its holder from the tag; a new row is inflated once and
        // tagged, so later calls skip findViewById.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }else {
            convertView = LayoutInflater.from(context).inflate(R.layout.app_item_call_recharge, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The check icon and the background are both set on every call, because a recycled row may
        // still carry the previous row's selected look.
        holder.iv_select.setVisibility(selectPosition == position ? View.VISIBLE : View.GONE);
        holder.root.setBackgroundResource(selectPosition == position ? R.drawable.base_bg_ff2a96_stroke_12 : R.drawable.base_bg_ffffff_stroke_12);

        MessageCallBalanceHint.PayModel payModel = list.get(position);
        // A null entry still gets the selection state but leaves both texts untouched; the price
        // text gets the 元 suffix.
        if (payModel != null) {
            holder.tv_num.setText(StringUtil.show(payModel.getAdd_goldcoin()));
            holder.tv_amount.setText(StringUtil.show(payModel.getPrice()) + "元");
        }

        return convertView;
    }

    public class ViewHolder {
        public View root;
        public TextView tv_num, tv_amount;
        public ImageView iv_select;

        public ViewHolder(View convertView) {
            root = convertView.findViewById(R.id.root);
            tv_num = convertView.findViewById(R.id.tv_num);
            tv_amount = convertView.findViewById(R.id.tv_amount);
            iv_select = convertView.findViewById(R.id.iv_select);
        }

    }

}
