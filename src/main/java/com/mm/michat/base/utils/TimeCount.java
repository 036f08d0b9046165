package com.mm.michat.base.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown on a "get code" button: while it runs the button is disabled and shows the
 * seconds left; at the end it is enabled again and offers to resend.
 */
public class TimeCount extends CountDownTimer {

    private final TextView view;

    public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setClickable(false);
        view.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setClickable(true);
        view.setText("重新获取");
    }
}
