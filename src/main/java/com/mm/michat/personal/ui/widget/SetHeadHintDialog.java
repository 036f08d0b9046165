package com.mm.michat.personal.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.mm.michat.R;

/**
 * Tells what a good head photo looks like before the picker opens. "Upload" closes the dialog and
 * calls onClik, which opens the picker; "cancel" only closes it.
 */
public abstract class SetHeadHintDialog extends Dialog {

    public SetHeadHintDialog(Context context) {
        super(context, R.style.PersonalHintDialog);
    }

    /** The user chose to go on. */
    public abstract void onClik();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_set_head_hint);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClik();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
