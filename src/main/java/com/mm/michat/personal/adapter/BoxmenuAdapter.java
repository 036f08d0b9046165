package com.mm.michat.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.personal.entity.PersonalListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The square entries of the "my" page box menu (LinemenuAdapter: the rows of a line menu): icon,
 * name and, from the entry's hint, a red dot ("red,&lt;time&gt;", until opened) or a short text
 * ("text:&lt;text&gt;").
 */
public class BoxmenuAdapter<T extends PersonalListBean.BoxmenuBean> extends RecyclerView.Adapter<BoxmenuAdapter.BoxViewHolder> {

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private final List<T> list = new ArrayList<>();
    private final Context context;
    private final int layout;
    private final MenuHints hints = new MenuHints();
    private OnItemClickListener clickListener;

    public BoxmenuAdapter(List<T> list, Context context) {
        this(list, context, R.layout.item_personal_boxmenu);
    }

    BoxmenuAdapter(List<T> list, Context context, int layout) {
        this.context = context;
        this.layout = layout;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /** Shows these entries in place of the ones shown so far. */
    public void addList(List<T> newList) {
        list.clear();
        if (newList != null) {
            list.addAll(newList);
        }
        hints.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    /** Hides the hint of the entry at position until the list is set again. */
    public void hideHint(int position) {
        hints.hide(position);
        notifyItemChanged(position);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public BoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BoxViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final BoxViewHolder holder, int position) {
        T bean = list.get(position);
        holder.tvName.setText(bean.name);
        GlideUtils.loadImageView(context, bean.img, holder.ivIcon);
        hints.bind(position, bean.id, bean.hint, holder.ivRed, holder.tvHint);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class BoxViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final ImageView ivRed;
        final TextView tvName;
        final TextView tvHint;

        BoxViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivRed = itemView.findViewById(R.id.iv_red);
            tvName = itemView.findViewById(R.id.tv_name);
            tvHint = itemView.findViewById(R.id.tv_hint);
        }
    }
}
