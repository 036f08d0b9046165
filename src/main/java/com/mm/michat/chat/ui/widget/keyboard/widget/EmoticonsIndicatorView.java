package com.mm.michat.chat.ui.widget.keyboard.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.mm.michat.chat.ui.widget.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.widget.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * One dot per page of the shown emoticon set, the current page's dot darker.
 */
public class EmoticonsIndicatorView extends LinearLayout {

    private static final int COLOR_SELECTED = 0xff999999;
    private static final int COLOR_NORMAL = 0xffdddddd;

    public EmoticonsIndicatorView(Context context) {
        this(context, null);
    }

    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void playTo(int position, PageSetEntity pageSetEntity) {
        int count = pageSetEntity.getPageCount();
        if (getChildCount() != count) {
            removeAllViews();
            int size = EmoticonsKeyboardUtils.dip2px(getContext(), 6);
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LayoutParams lp = new LayoutParams(size, size);
                lp.leftMargin = size / 2;
                lp.rightMargin = size / 2;
                addView(dot, lp);
            }
        }
        select(position);
    }

    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        if (getChildCount() != pageSetEntity.getPageCount()) {
            playTo(newPosition, pageSetEntity);
        } else {
            select(newPosition);
        }
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setBackgroundDrawable(d);
        }
    }
}
