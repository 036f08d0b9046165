package com.mm.michat.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.personal.entity.AddTrendsGridBean;

import java.io.File;
import java.util.List;

/**
 * The picture grid of the publish screens: the chosen pictures (or the one video, with a play
 * mark), each with a delete button, followed by an "add" cell while fewer than maxImages are
 * chosen. Deleting removes the item from the list the screen holds.
 */
public class GridViewAddImgesAdpter extends BaseAdapter {
    private List<AddTrendsGridBean> datas;
    private final Context context;
    private int maxImages = 9;

    public GridViewAddImgesAdpter(List<AddTrendsGridBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public int getMaxImages() {
        return maxImages;
    }

    /** Shows datas (the screen's list, also the one deletes act on). */
    public void notifyDataSetChanged(List<AddTrendsGridBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    private int chosen() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getCount() {
        return chosen() < maxImages ? chosen() + 1 : chosen();
    }

    @Override
    public Object getItem(int position) {
        return position < chosen() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_add_image, parent, false);
        }
        ImageView ivImage = convertView.findViewById(R.id.iv_image);
        ImageView ivDelete = convertView.findViewById(R.id.iv_delete);
        ImageView ivVideo = convertView.findViewById(R.id.iv_video);
        if (position < chosen()) {
            AddTrendsGridBean bean = datas.get(position);
            String cover = bean.coverUrl != null ? bean.coverUrl : bean.url;
            Glide.with(context).load(cover == null ? null : new File(cover)).into(ivImage);
            ivVideo.setVisibility(bean.isVideo ? View.VISIBLE : View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position < chosen()) {
                        datas.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
        } else {
            Glide.with(context).clear(ivImage);
            ivImage.setImageResource(R.drawable.personal_add_image);
            ivVideo.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
            ivDelete.setOnClickListener(null);
        }
        return convertView;
    }
}
