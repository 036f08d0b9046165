package com.mm.michat.personal.ui.widget;

import android.content.Context;

import com.mm.michat.R;

/**
 * Tells what a good head photo looks like before the picker opens. "Upload" closes the dialog and
 * calls onClik, which opens the picker; "cancel" only closes it.
 */
public abstract class SetHeadHintDialog extends SetFaceHintDialog {

    public SetHeadHintDialog(Context context) {
        super(context, R.layout.dialog_set_head_hint);
    }
}
