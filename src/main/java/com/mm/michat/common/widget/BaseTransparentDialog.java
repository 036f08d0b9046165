package com.mm.michat.common.widget;

import android.content.Context;

/**
 * A transparent dialog that a touch outside closes; like BaseDialog, the subclass fills it in
 * initView, initData and initListener.
 */
public abstract class BaseTransparentDialog extends BaseDialog {
    protected Context context;

    public BaseTransparentDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }
}
