/*
 * Asks the user to enable notification and overlay settings, listing in its body which ones are
 * needed. The Builder turns two flags, saying which settings are already on, into a mode constant,
 * and initData maps that mode to the text shown. The open button calls CommonUtils.startAppSet()
 * and closes the dialog, the close icon just closes it, and the dialog also closes itself when
 * stopped.
 */
package com.mm.michat.base.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.base.utils.CommonUtils;
import com.mm.michat.common.widget.BaseDialog;

/**
 * 全局权限
 */
public class RermissionSetDialog extends BaseDialog implements View.OnClickListener {
    public static final int MODE_NOTIFICATION_BAR = 1;
    public static final int MODE_CANDRAWOVERLAYS = 2;
    public static final int MODE_DOUBLE = 3;

    private TextView tv_open;
    private TextView tv_content;
    private ImageView iv_close;

    private Builder builder;

    private RermissionSetDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.app_dialog_permission_set);
        super.onCreate(savedInstanceState);

        initView();
        initData();
        initListener();
    }

    /**
     * Ties the dialog's lifetime to onStop as well as to its two buttons.
     */
    @Override protected void onStop() {
        super.onStop();
        dismiss();
    }

    @Override
    public void initView() {
        tv_open = findViewById(R.id.tv_open);
        tv_content = findViewById(R.id.tv_content);
        iv_close = findViewById(R.id.iv_close);
    }

    @Override
    public void initData() {
        if (builder != null) {
            // This default text, which equals the MODE_DOUBLE text, is kept when mode is 0 because
            // mode() was never called.
            String content = "[通知栏]-[悬浮窗]-[后台弹出界面]";
            switch (builder.mode) {
                case MODE_DOUBLE:
                    content = "[通知栏]-[悬浮窗]-[后台弹出界面]";
                    break;
                case MODE_NOTIFICATION_BAR:
                    content = "[通知栏]-[后台弹出界面]";
                    break;
                case MODE_CANDRAWOVERLAYS:
                    content = "[悬浮窗]-[后台弹出界面]";
                    break;
            }
            tv_content.setText(content);
        }
    }

    @Override
    public void initListener() {
        tv_open.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_open) {
            CommonUtils.startAppSet();
            dismiss();

        } else if (i == R.id.iv_close) {
            dismiss();

        }
    }


    public static class Builder {
        private Context context;
        private int mode;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Maps which settings are already on to a mode. Both off gives MODE_DOUBLE, only
         * notifications off gives MODE_NOTIFICATION_BAR, and only the overlay off gives
         * MODE_CANDRAWOVERLAYS. Both on also gives MODE_CANDRAWOVERLAYS, since !true is false in
         * the ternary.
         */
        public Builder mode(boolean isOpenDisplayNotification, boolean isOpenDisplayOverlay) {

            if (!isOpenDisplayNotification && !isOpenDisplayOverlay) {
                mode = MODE_DOUBLE;

            } else {
                mode = !isOpenDisplayNotification ? MODE_NOTIFICATION_BAR : MODE_CANDRAWOVERLAYS;
            }

            return this;
        }

        public RermissionSetDialog build() {
            return new RermissionSetDialog(context, this);
        }
    }
}
