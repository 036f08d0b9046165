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
 * The rows of a "my" page line menu: icon, name and, from the entry's hint, a red dot
 * ("red,&lt;time&gt;", until opened) or a short text ("text:&lt;text&gt;").
 */
public class LinemenuAdapter extends RecyclerView.Adapter<LinemenuAdapter.LineViewHolder> {

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private final List<PersonalListBean.LinemenuBean> list = new ArrayList<>();
    private final Context context;
    private final MenuHints hints = new MenuHints();
    private OnItemClickListener clickListener;

    public LinemenuAdapter(List<PersonalListBean.LinemenuBean> list, Context context) {
        this.context = context;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /** Shows these entries in place of the ones shown so far. */
    public void addList(List<PersonalListBean.LinemenuBean> newList) {
        list.clear();
        if (newList != null) {
            list.addAll(newList);
        }
        hints.clear();
        notifyDataSetChanged();
    }

    public PersonalListBean.LinemenuBean getItem(int position) {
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
    public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_linemenu, parent, false));
    }

    @Override
    public void onBindViewHolder(final LineViewHolder holder, int position) {
        PersonalListBean.LinemenuBean bean = list.get(position);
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

    static class LineViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final ImageView ivRed;
        final TextView tvName;
        final TextView tvHint;

        LineViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivRed = itemView.findViewById(R.id.iv_red);
            tvName = itemView.findViewById(R.id.tv_name);
            tvHint = itemView.findViewById(R.id.tv_hint);
        }
    }
}
