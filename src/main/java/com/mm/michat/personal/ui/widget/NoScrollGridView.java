package com.mm.michat.personal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.michat.common.widget.MyGridView;

/**
 * A GridView that is as tall as all its rows, for use inside a scrolling parent.
 */
public class NoScrollGridView extends MyGridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
