package com.mm.framework.base;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * An activity that can show a loading dialog and short/long toasts. Fragments reach these through
 * their host activity.
 */
public class BaseHintActivity extends FragmentActivity {

    private ProgressDialog loadingDialog;

    /** Shows a loading dialog with the given text; the back key closes it. */
    public void showLoading(String text) {
        showLoadingDialog(text, true);
    }

    /** Shows a loading dialog for an action in progress; it stays until dismissLoading. */
    public void showActionLoading(String text) {
        showLoadingDialog(text, false);
    }

    /** Updates the text of the action dialog (e.g. a percentage), showing it if it is not up. */
    public void showActionLoadingProgress(String text) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setMessage(text);
        } else {
            showActionLoading(text);
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    private void showLoadingDialog(String text, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setMessage(text);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showShortToast(int res) {
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(int res) {
        Toast.makeText(this, res, Toast.LENGTH_LONG).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
