package com.mm.michat.common.dialog;

import android.content.Context;

/**
 * The two-button prompt of the chat and VIP screens: message, commit and cancel buttons and an
 * optional "don't remind me again" box (see the base CustomDialog it extends).
 */
public class CustomDialog extends com.mm.michat.base.ui.widget.CustomDialog {

    public CustomDialog(Context context) {
        super(context);
    }
}
