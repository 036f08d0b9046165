package com.mm.michat.chat.ui.widget.keyboard.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.mm.michat.chat.ui.widget.keyboard.adpater.PageSetAdapter;
import com.mm.michat.chat.ui.widget.keyboard.data.PageSetEntity;

/**
 * The pager of emoticon pages; it tells its listener which set is shown and which page of that
 * set, so the tool bar and the page dots follow.
 */
public class EmoticonsFuncView extends ViewPager {

    public interface OnEmoticonsPageViewListener {
        void emoticonSetChanged(PageSetEntity pageSetEntity);

        /** Jumped to page position of the set. */
        void playTo(int position, PageSetEntity pageSetEntity);

        /** Moved from page oldPosition to newPosition within the set. */
        void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity);
    }

    private PageSetAdapter pageSetAdapter;
    private OnEmoticonsPageViewListener listener;
    private int currentPagePosition;

    public EmoticonsFuncView(Context context) {
        this(context, null);
    }

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkPageChange(position);
                currentPagePosition = position;
            }
        });
    }

    public void setAdapter(PageSetAdapter adapter) {
        pageSetAdapter = adapter;
        super.setAdapter(adapter);
        if (adapter != null && adapter.getCount() > 0) {
            PageSetEntity first = adapter.getPageSetAt(0);
            if (listener != null && first != null) {
                listener.emoticonSetChanged(first);
                listener.playTo(0, first);
            }
        }
    }

    public void setOnIndicatorListener(OnEmoticonsPageViewListener listener) {
        this.listener = listener;
    }

    public void setCurrentPageSet(PageSetEntity pageSetEntity) {
        if (pageSetAdapter == null || pageSetAdapter.getCount() <= 0) {
            return;
        }
        setCurrentItem(pageSetAdapter.getPageSetStartPosition(pageSetEntity));
    }

    private void checkPageChange(int position) {
        if (pageSetAdapter == null || listener == null) {
            return;
        }
        PageSetEntity newSet = pageSetAdapter.getPageSetAt(position);
        PageSetEntity oldSet = pageSetAdapter.getPageSetAt(currentPagePosition);
        if (newSet == null) {
            return;
        }
        int inSet = position - pageSetAdapter.getPageSetStartPosition(newSet);
        if (newSet != oldSet) {
            listener.emoticonSetChanged(newSet);
            listener.playTo(inSet, newSet);
        } else {
            listener.playBy(currentPagePosition - pageSetAdapter.getPageSetStartPosition(newSet), inSet, newSet);
        }
    }
}
