package com.mm.michat.common.widget;

import android.content.Context;

/**
 * A transparent dialog whose subclass finds its views, fills them and sets its listeners in
 * initView, initData and initListener.
 */
public abstract class BaseTransparentDialog extends BaseDialog {
    protected Context context;

    public BaseTransparentDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
