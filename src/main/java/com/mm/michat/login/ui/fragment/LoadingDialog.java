/*
 * Shows a blocking loading indicator in a centered dialog whose getCancelOutside returns false and
 * whose back key is consumed, so the dialog is meant to be closed by code calling dismiss.
 */
package com.mm.michat.login.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.SharedElementCallback;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;

public class LoadingDialog extends BaseCenterDialog {

    @Override
    public void bindView(View view) {

    }


    @Override
    public int getLayoutRes() {
        return R.layout.view_dialog_loading;
    }

    @Override
    public void setExitSharedElementCallback(SharedElementCallback callback) {
        super.setExitSharedElementCallback(callback);
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Swallow the back key so the loading dialog cannot be dismissed
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Both the down and up events of back are consumed; every other key returns false
                // and is handled normally.
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });
        // getDialog() is used before this call, relying on DialogFragment creating the dialog
        // before onCreateView runs.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
