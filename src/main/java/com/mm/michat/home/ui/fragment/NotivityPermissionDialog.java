/*
 * Shows a centred dialog asking the user to turn on notifications. One button opens the system
 * notification settings and the other just closes the dialog. onStart sizes the window once the
 * base dialog exists, and onCreateView binds the views. Clicks arrive through onViewClicked, which
 * the generated binding wires to both buttons.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.IntentUtil;
import com.mm.michat.common.widget.BaseCenterDialog;

public class NotivityPermissionDialog extends BaseCenterDialog {


    Unbinder unbinder;
    RoundButton rbOpen;
    ImageView ivClose;


    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown without a dialog, so there is no window to
        // size.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        lp.dimAmount = getDimAmount();
        // The dialog takes 70 percent of the screen width, truncated by the int cast. On a
        // 1080-pixel-wide screen that is 756 pixels.
        lp.width = (int) (metrics.widthPixels * 0.7);
        lp.alpha = 1.0f;
        lp.dimAmount = 0.7f;
        // A positive height from the base class fixes the window height; zero or less lets the
        // content decide.
        if (getHeight() > 0) {
            lp.height = getHeight();
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the click listeners and view fields set by the binding. It relies on unbinder
        // having been assigned during view creation.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialogntypermission;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The settings screen opens only while a context is still attached, but the dialog is
            // dismissed either way.
            case R.id.rb_open:
                Context context = getContext();
                if (context != null) {
                    IntentUtil.notificationManagerSettingIntent(context);
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }

    }
}
