package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * The box shown in the middle of the chat while a voice clip is recorded: an animated microphone,
 * the time recorded so far, and a hint that changes when the finger moves off to cancel.
 */
public class VoiceSendingView extends RelativeLayout {

    public TextView chronometer_timer;
    private final ImageView mIcon;
    private final TextView mHint;
    private AnimationDrawable mAnimation;

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_voice_sending, this);
        chronometer_timer = (TextView) findViewById(R.id.chronometer_timer);
        mIcon = (ImageView) findViewById(R.id.iv_voice_sending);
        mHint = (TextView) findViewById(R.id.tv_voice_sending_hint);
    }

    public void showRecording() {
        mIcon.setImageResource(R.drawable.chat_anim_recording);
        if (mIcon.getDrawable() instanceof AnimationDrawable) {
            mAnimation = (AnimationDrawable) mIcon.getDrawable();
            mAnimation.start();
        }
        mHint.setText(R.string.chat_up_finger);
        mHint.setBackgroundResource(0);
    }

    /** cancel: the finger left the talk button and releasing it would drop the clip. */
    public void showCancel(boolean cancel) {
        if (cancel) {
            release();
            mIcon.setImageResource(R.drawable.chat_voice_cancel);
            mHint.setText(R.string.chat_release_cancel);
            mHint.setBackgroundResource(R.drawable.chat_bg_cancel_hint);
        } else {
            showRecording();
        }
    }

    /** Stops the microphone animation. */
    public void release() {
        if (mAnimation != null) {
            mAnimation.stop();
            mAnimation = null;
        }
    }
}
