package com.mm.michat.chat.ui.widget.keyboard.adpater;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.mm.michat.chat.ui.widget.emoticons.Constants;
import com.mm.michat.chat.ui.widget.emoticons.EmojiBean;
import com.mm.michat.chat.ui.widget.keyboard.data.EmoticonEntity;
import com.mm.michat.chat.ui.widget.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.widget.keyboard.interfaces.EmoticonClickListener;
import com.mm.michat.chat.ui.widget.keyboard.utils.EmoticonsKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of all emoticon sets one after another; each page is a grid of its set's emoticons,
 * ending with the delete key when the set has one. A tap reports to the click listener.
 */
public class PageSetAdapter extends PagerAdapter {

    private final Context context;
    private final EmoticonClickListener<Object> listener;
    private final ArrayList<PageSetEntity> pageSetEntityList = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public PageSetAdapter(Context context, EmoticonClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public ArrayList<PageSetEntity> getPageSetEntityList() {
        return pageSetEntityList;
    }

    public void add(PageSetEntity pageSetEntity) {
        pageSetEntityList.add(pageSetEntity);
    }

    /** Position of the first page of set. */
    public int getPageSetStartPosition(PageSetEntity set) {
        int start = 0;
        for (PageSetEntity s : pageSetEntityList) {
            if (s == set) {
                return start;
            }
            start += s.getPageCount();
        }
        return 0;
    }

    /** The set that the page at position belongs to. */
    public PageSetEntity getPageSetAt(int position) {
        for (PageSetEntity s : pageSetEntityList) {
            if (position < s.getPageCount()) {
                return s;
            }
            position -= s.getPageCount();
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (PageSetEntity s : pageSetEntityList) {
            count += s.getPageCount();
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageSetEntity set = getPageSetAt(position);
        final List<Object> cells = new ArrayList<Object>(set.getPage(position - getPageSetStartPosition(set)));
        final boolean del = set.isShowDelBtn();
        GridView grid = new GridView(context);
        grid.setNumColumns(set.getRow());
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return cells.size() + (del ? 1 : 0);
            }

            @Override
            public Object getItem(int i) {
                return i < cells.size() ? cells.get(i) : null;
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(24);
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        EmoticonsKeyboardUtils.dip2px(context, 48)));
                Object o = getItem(i);
                if (o instanceof EmojiBean) {
                    tv.setText(((EmojiBean) o).emoji);
                } else if (o instanceof EmoticonEntity) {
                    tv.setText(((EmoticonEntity) o).getContent());
                } else {
                    tv.setText("⌫");
                }
                return tv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                if (listener == null) {
                    return;
                }
                if (i >= cells.size()) {
                    listener.onEmoticonClick(null, Constants.EMOTICON_CLICK_TEXT, true);
                } else {
                    listener.onEmoticonClick(cells.get(i), Constants.EMOTICON_CLICK_TEXT, false);
                }
            }
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
