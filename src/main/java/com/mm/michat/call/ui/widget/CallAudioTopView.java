/*
 * Inflates the audio call's top bar layout into this LinearLayout and keeps a reference to its
 * calling section; bindData has an empty body.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mm.michat.R;

public class CallAudioTopView extends LinearLayout {
    public enum ActionType {

    }

    private LinearLayout ll_calling_layout;

    public CallAudioTopView(Context context) {
        super(context);
        initView();
    }


    public CallAudioTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public CallAudioTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // Every constructor ends here, so the layout is inflated however the view is created.
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_audio_top, this);
        ll_calling_layout = findViewById(R.id.ll_calling_layout);
    }

    public void bindData() {

    }

}
