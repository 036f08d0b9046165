package com.mm.michat.common.PopTipView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * Root of the floating message tip: it hands the key events it receives (the back key) to its
 * KeyEventHandler.
 */
public class ViewContainer extends FrameLayout {
    private KeyEventHandler keyEventHandler;

    public interface KeyEventHandler {
        void onKeyEvent(KeyEvent event);
    }

    public ViewContainer(Context context) {
        super(context);
    }

    public ViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyEventHandler(KeyEventHandler handler) {
        this.keyEventHandler = handler;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyEventHandler != null) {
            keyEventHandler.onKeyEvent(event);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
