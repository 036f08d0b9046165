package com.mm.michat.common.widget;

import android.app.Dialog;

/**
 * Shared parts of the app's small confirm dialogs.
 */
public class CommonDialog {
    /** A dialog button was pressed; the listener decides whether to close the dialog. */
    public interface IClickListener {
        void click(Dialog dialog);
    }
}
