package com.mm.michat.personal.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.mm.michat.R;

/**
 * Explains the real-person (face) verification before it starts. "Start" closes the dialog and
 * calls onClik, which opens the verification; "cancel" only closes it.
 */
public abstract class SetFaceHintDialog extends Dialog {

    private final int layout;

    public SetFaceHintDialog(Context context) {
        this(context, R.layout.dialog_set_face_hint);
    }

    SetFaceHintDialog(Context context, int layout) {
        super(context, R.style.PersonalHintDialog);
        this.layout = layout;
    }

    /** The user chose to go on. */
    public abstract void onClik();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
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
