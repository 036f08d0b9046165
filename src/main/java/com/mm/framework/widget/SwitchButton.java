package com.mm.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on/off switch. Besides setChecked (which tells the OnCheckedChangeListener), the state can be
 * set without telling it: setCheckedNoEvent (animated) and setCheckedImmediatelyNoEvent.
 */
public class SwitchButton extends Switch {

    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /** Sets the state without calling the OnCheckedChangeListener. */
    public void setCheckedNoEvent(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }

    /** Sets the state at once, without animation and without calling the listener. */
    public void setCheckedImmediatelyNoEvent(boolean checked) {
        setCheckedNoEvent(checked);
        jumpDrawablesToCurrentState();
    }
}
