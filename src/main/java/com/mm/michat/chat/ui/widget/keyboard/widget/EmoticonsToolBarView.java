package com.mm.michat.chat.ui.widget.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.chat.ui.widget.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.widget.keyboard.utils.EmoticonsKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the emoticon sets under the emoticon pages; a tap shows that set.
 */
public class EmoticonsToolBarView extends RelativeLayout {

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }

    protected LinearLayout lyTool;
    private final List<View> toolBtns = new ArrayList<>();
    private OnToolBarItemClickListener listener;

    public EmoticonsToolBarView(Context context) {
        this(context, null);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        lyTool = new LinearLayout(context);
        lyTool.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(lyTool);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        this.listener = listener;
    }

    /** The view of one tab; subclasses give their own look. */
    protected View createToolItemView(PageSetEntity pageSetEntity) {
        TextView tv = new TextView(getContext());
        tv.setText(pageSetEntity.getSetName());
        tv.setGravity(Gravity.CENTER);
        int pad = EmoticonsKeyboardUtils.dip2px(getContext(), 12);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    /** Adds the tab of pageSetEntity, once. */
    public void addToolItemView(final PageSetEntity pageSetEntity) {
        for (View v : toolBtns) {
            if (pageSetEntity.getUuid().equals(v.getTag())) {
                return;
            }
        }
        View item = createToolItemView(pageSetEntity);
        item.setTag(pageSetEntity.getUuid());
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToolBarItemClick(pageSetEntity);
                }
            }
        });
        lyTool.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        toolBtns.add(item);
    }

    public void setToolBtnSelect(String uuid) {
        for (View v : toolBtns) {
            v.setSelected(uuid != null && uuid.equals(v.getTag()));
            v.setBackgroundColor(v.isSelected() ? 0xffe8e8e8 : 0x00000000);
        }
    }
}
