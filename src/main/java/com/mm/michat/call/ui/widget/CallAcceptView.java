/*
 * A call-answering control strip that inflates its own layout and turns taps on its five buttons
 * into OperationType values for one OnControlListener. For loudspeaker and mute, the listener runs
 * first and the icon is then picked from CallControl, so the icon shows whatever state the
 * listener leaves behind. Both the listener and CallControl must be set before the first tap,
 * because onClick uses them without null checks.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.call.entity.CallControl;
import com.mm.michat.call.entity.OperationType;

public class CallAcceptView extends LinearLayout implements View.OnClickListener {
    /**
     * 接听扬声器
     */
    public ImageView iv_loudspeaker;
    /**
     * 接听快速回复
     */
    public ImageView iv_quickreply;
    /**
     * 静音按钮
     */
    public ImageView iv_muted;
    /**
     * 接听按钮
     */
    public ImageView iv_answer;
    /**
     * 拒接按钮
     */
    public ImageView iv_reject;
    /**
     * 接听方控制界面
     */
    private LinearLayout ll_accepted_layout;
    private CallControl callControl;
    private int callId;
    private OnControlListener onControlListener;

    public CallAcceptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CallAcceptView(Context context) {
        super(context);
        initView();
    }

    public CallAcceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Passing this as parent attaches the inflated layout as this view's children, which is
        // what lets the findViewById calls below resolve.
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_accept_layout, this);
        ll_accepted_layout = findViewById(R.id.ll_accepted_layout);
        iv_loudspeaker = findViewById(R.id.iv_loudspeaker);
        iv_quickreply = findViewById(R.id.iv_quickreply);
        iv_muted = findViewById(R.id.iv_muted);
        iv_answer = findViewById(R.id.iv_answer);
        iv_reject = findViewById(R.id.iv_reject);
        iv_loudspeaker.setOnClickListener(this);
        iv_quickreply.setOnClickListener(this);
        iv_muted.setOnClickListener(this);
        iv_answer.setOnClickListener(this);
        iv_reject.setOnClickListener(this);
    }

    public void bindData(int callId) {
        this.callId = callId;
    }

    public void setOnControlListener(OnControlListener onControlListener) {
        this.onControlListener = onControlListener;
    }

    public void setCallControl(CallControl callControl) {
        this.callControl = callControl;
    }

    /**
     * One listener serves all five buttons and branches on the view id; an id not listed falls
     * through the switch with no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_loudspeaker:
                onControlListener.onControl(OperationType.LoudSpeaker);
                // Read after onControl, so a listener that switches the speaker on makes this pick
                // call_vol for the new state, and call_vol_n once it is off.
                if (callControl.isSpeaker()) {
                    iv_loudspeaker.setImageResource(R.drawable.call_vol);
                } else {
                    iv_loudspeaker.setImageResource(R.drawable.call_vol_n);
                }
                break;
            case R.id.iv_muted:
                onControlListener.onControl(OperationType.Muted);
                // Same order as the speaker case: mic enabled after the listener gives call_voice,
                // disabled gives call_voice_n.
                if (callControl.isMicEnalbe()) {
                    iv_muted.setImageResource(R.drawable.call_voice);
                } else {
                    iv_muted.setImageResource(R.drawable.call_voice_n);
                }
                break;
            // Accept, reject and quick reply only report the operation; this view changes nothing
            // on screen for them.
            case R.id.iv_answer:
                KLog.d("tlol>>>iv_answer");
                onControlListener.onControl(OperationType.Accept);
                break;
            case R.id.iv_reject:
                KLog.d("tlol>>>iv_reject");
                onControlListener.onControl(OperationType.Reject);
                break;
            case R.id.iv_quickreply:
                onControlListener.onControl(OperationType.QuickReply);
                break;
        }
    }
}
