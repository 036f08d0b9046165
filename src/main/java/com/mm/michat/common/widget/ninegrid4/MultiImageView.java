package com.mm.michat.common.widget.ninegrid4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.mm.michat.personal.entity.TrendsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a post: one picture large, otherwise a grid of three per row (at most nine).
 * A video shows its cover. A click on a picture reports its index.
 */
public class MultiImageView extends LinearLayout {
    private static final int COLUMNS = 3;
    private static final int MAX = 9;
    private final int gap;
    private List<TrendsModel.PicturesBean> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean isSelf;
    private String trendid;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gap = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    /** Whether the post is the user's own. */
    public void setisSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public boolean isSelf() {
        return isSelf;
    }

    /** The post the pictures belong to. */
    public void setTrendid(String trendid) {
        this.trendid = trendid;
        setTag(trendid);
    }

    public String getTrendid() {
        return trendid;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setList(List<TrendsModel.PicturesBean> pictures) {
        list = pictures == null ? new ArrayList<TrendsModel.PicturesBean>() : pictures;
        removeAllViews();
        int count = Math.min(MAX, list.size());
        setVisibility(count == 0 ? GONE : VISIBLE);
        int columns = count == 1 ? 1 : COLUMNS;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowLp.topMargin = i == 0 ? 0 : gap;
                addView(row, rowLp);
            }
            row.addView(picture(i), cellParams(i % columns, columns));
        }
    }

    private LayoutParams cellParams(int column, int columns) {
        int size = columns == 1 ? (int) (200 * getResources().getDisplayMetrics().density) : 0;
        LayoutParams lp = new LayoutParams(columns == 1 ? size : 0, columns == 1 ? size : LayoutParams.WRAP_CONTENT, columns == 1 ? 0 : 1);
        lp.leftMargin = column == 0 ? 0 : gap;
        return lp;
    }

    private View picture(final int index) {
        final ImageView iv = new SquareImage(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        TrendsModel.PicturesBean p = list.get(index);
        String src = "1".equals(p.isvideo) && p.converurl != null && !p.converurl.isEmpty() ? p.converurl : p.url;
        Glide.with(getContext().getApplicationContext()).load(src).into(iv);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, index);
                }
            }
        });
        return iv;
    }

    /** A picture cell as high as it is wide. */
    private static class SquareImage extends ImageView {
        SquareImage(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
