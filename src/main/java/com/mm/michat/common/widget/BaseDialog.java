package com.mm.michat.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

/**
 * A dialog without a title bar and with a transparent window, so that the subclass's layout gives
 * its whole look. The subclass sets its layout in onCreate and then finds its views, fills them
 * and sets its listeners in initView, initData and initListener.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
