/*
 * A text view used as a confirm button: taps reach its listener at most once per two seconds, and
 * enabling or disabling it swaps its rounded background.
 */
package com.mm.michat.base.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.jakewharton.rxbinding3.view.RxView;
import com.mm.michat.R;

import java.util.concurrent.TimeUnit;

/**
 * 确定Button
 */
public class ConfirmTextView extends AppCompatTextView {

    private IClickListener clickListener;

    public ConfirmTextView(Context context) {
        this(context, null);
    }

    public ConfirmTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ConfirmTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 两秒内只响应第一次点击
        RxView.clicks(this).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            if (clickListener != null) {
                clickListener.onClick(ConfirmTextView.this);
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabled picks the primary background and disabled the grey one, replacing any background
        // set elsewhere on each call.
        setBackgroundResource(enabled ? R.drawable.base_bg_primary_solid_25 : R.drawable
                .base_bg_cccccc_solid_25);
    }

    public void setClickListener(IClickListener listener) {
        this.clickListener = listener;
    }

    public interface IClickListener {
        void onClick(View v);
    }

}
