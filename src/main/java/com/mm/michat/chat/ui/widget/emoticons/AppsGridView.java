package com.mm.michat.chat.ui.widget.emoticons;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.chat.ui.widget.keyboard.utils.EmoticonsKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel of the chat keyboard showing a row of actions (icon and label); a tap runs the action.
 */
abstract class AppsGridView extends RelativeLayout {

    static final class App {
        final int icon;
        final String name;
        final Runnable action;

        App(int icon, String name, Runnable action) {
            this.icon = icon;
            this.name = name;
            this.action = action;
        }
    }

    protected final List<App> apps = new ArrayList<>();

    AppsGridView(Context context) {
        super(context);
    }

    /** Builds the grid; subclasses call it after filling apps. */
    protected void init() {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(4);
        grid.setGravity(Gravity.CENTER);
        int pad = EmoticonsKeyboardUtils.dip2px(getContext(), 10);
        grid.setPadding(pad, pad, pad, pad);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return apps.size();
            }

            @Override
            public Object getItem(int position) {
                return apps.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                App app = apps.get(position);
                tv.setText(app.name);
                tv.setGravity(Gravity.CENTER);
                tv.setCompoundDrawablesWithIntrinsicBounds(0, app.icon, 0, 0);
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        EmoticonsKeyboardUtils.dip2px(getContext(), 80)));
                return tv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                apps.get(position).action.run();
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The screen the keyboard is in. */
    protected Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
