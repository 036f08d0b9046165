/*
 * Bottom control bar of the audio call screen. It inflates a layout holding an in-call button row
 * and a nested CallAcceptView, switches between the two by visibility for the calling, called and
 * answering states, and turns button taps into OperationType values for a shared
 * OnControlListener. setOnControlListener hands the same listener down to the nested view, but
 * setCallControl does not, so the nested view's CallControl has to be set through the public
 * callAcceptView field.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.michat.R;
import com.mm.michat.call.entity.CallControl;
import com.mm.michat.call.entity.OperationType;

public class CallAudioBottomView extends LinearLayout implements View.OnClickListener {

    private LinearLayout ll_control_layout;
    private LinearLayout ll_bottom;
    private ImageView iv_hangup;
    public ImageView iv_muted;
    public ImageView iv_loudspeaker;
    private ImageView iv_sendgifts;
    private ImageView iv_packup;
    private CallControl callControl;
    private OnControlListener onControlListener;
    public CallAcceptView callAcceptView;

    public CallAudioBottomView(Context context) {
        super(context);
        initView();
    }

    public CallAudioBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallAudioBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_audio_bottom, this);
        ll_control_layout = findViewById(R.id.ll_control_layout);
        ll_bottom = findViewById(R.id.ll_bottom);
        // CallAcceptView uses the same iv_loudspeaker and iv_muted ids, so these lookups are
        // limited to ll_bottom's subtree, and hang-up to ll_control_layout's, instead of taking
        // the first match anywhere in the tree.
        iv_loudspeaker = ll_bottom.findViewById(R.id.iv_loudspeaker);
        iv_muted = ll_bottom.findViewById(R.id.iv_muted);
        iv_hangup = ll_control_layout.findViewById(R.id.iv_hangup);
        iv_sendgifts =ll_bottom.findViewById(R.id.iv_sendgifts);
        iv_packup =ll_bottom.findViewById(R.id.iv_packup);
        iv_loudspeaker.setOnClickListener(this);
        iv_muted.setOnClickListener(this);
        iv_hangup.setOnClickListener(this);
        iv_sendgifts.setOnClickListener(this);
        iv_packup.setOnClickListener(this);
        iv_packup.setVisibility(GONE);
        // Fetched last; setOnControlListener and the show methods dereference it, so it must
        // resolve to a view in this layout.
        callAcceptView = (CallAcceptView) findViewById(R.id.callAcceptView);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_loudspeaker:
                // The icon is chosen from callControl after the listener has run, so
                // setCallControl and setOnControlListener must both be called before the first
                // tap.
                onControlListener.onControl(OperationType.LoudSpeaker);
                if (callControl.isSpeaker()) {
                    iv_loudspeaker.setImageResource(R.drawable.call_vol);
                } else {
                    iv_loudspeaker.setImageResource(R.drawable.call_vol_n);
                }
                break;
            case R.id.iv_muted:
                onControlListener.onControl(OperationType.Muted);
                if (callControl.isMicEnalbe()) {
                    iv_muted.setImageResource(R.drawable.call_voice_n);
                } else {
                    iv_muted.setImageResource(R.drawable.call_voice);
                }
                break;
            case R.id.iv_hangup:
                onControlListener.onControl(OperationType.Hangup);
                break;
            case R.id.iv_reject:
                onControlListener.onControl(OperationType.Reject);
                break;
            case R.id.iv_quickreply:
                onControlListener.onControl(OperationType.QuickReply);
                break;
            case R.id.iv_sendgifts:
                onControlListener.onControl(OperationType.SendGift);
                break;
            case R.id.iv_packup:
                onControlListener.onControl(OperationType.Packup);
                break;
        }
    }


    /**
     * 主动呼叫时
     */
    public void showCallingView(){
        // Calling and called states look the same here: in-call controls shown, answer panel
        // hidden.
        ll_control_layout.setVisibility(VISIBLE);
        callAcceptView.setVisibility(GONE);


    }


    public void showCalledView(){
        ll_control_layout.setVisibility(VISIBLE);
        callAcceptView.setVisibility(GONE);

    }


    /**
     * 显示接听方控制界面
     */
    public void showAcceptingView(){
        // Before the call is answered, the answer panel takes the place of the in-call controls.
        ll_control_layout.setVisibility(GONE);
        callAcceptView.setVisibility(VISIBLE);

    }

    /**
     * Hides gift and pack-up together; showGitf brings back only the gift button, so pack-up stays
     * hidden as initView left it.
     */
    public void hideGitf(){
        iv_sendgifts.setVisibility(GONE);
        iv_packup.setVisibility(GONE);
    }

    public void showGitf(){
        iv_sendgifts.setVisibility(VISIBLE);
    }


    public void bindData() {
    }

    public void setCallControl(CallControl callControl) {
        this.callControl = callControl;
    }

    public void setOnControlListener(OnControlListener onControlListener) {
        this.onControlListener = onControlListener;
        // Both this bar and the nested answer panel report to the same listener, which tells them
        // apart only by the OperationType.
        callAcceptView.setOnControlListener(onControlListener);
    }


}
