package com.mm.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * An action of a bottom bar: its icon (android:drawableTop) above its label (android:text),
 * centred, taking clicks.
 */
public class BottomTabView extends TextView {

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
