/*
 * Builds the bottom part of the video call screen: it inflates its layout, keeps public references
 * to its controls and sets up a chat list that stacks from the end. A click on a control icon is
 * forwarded as an OperationType to the OnControlListener. The toggle icons then read the shared
 * CallControl to pick their image, so setCallControl and setOnControlListener must both be called
 * before the user taps. The send button passes the typed text to SendMessage and appends a local
 * copy to the list. The show methods switch between the caller, callee and incoming-call layouts;
 * the incoming-call panel is a CallAcceptView.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.call.entity.CallControl;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.chat.utils.manager.SendMessage;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.instructseekbar.BubbleSeekBar;
import com.mm.michat.home.adapter.XqMessageViewHolder;
import com.mm.michat.home.entity.XqMessBean;
import com.opensource.svgaplayer.SVGAImageView;

public class CallVideoBottomView extends LinearLayout implements View.OnClickListener {

    public TextView tv_send;
    public EasyRecyclerView easyrectclerview;
    public LinearLayout ll_bottom;
    public LinearLayout ll_control_layout;
    public LinearLayout ll_beauty_setting;
    public ImageView iv_cam;
    public ImageView iv_vol;
    public EditText et;
    public ImageView iv_meiyan;
    public ImageView iv_gitf;
    public ImageView iv_hangup;
    public ImageView iv_video;
    public ImageView iv_voice;
    public CallAcceptView callAcceptView;
    private OnControlListener onControlListener;
    private CallControl callControl;
    /**
     * 美颜设置
     */
    public BubbleSeekBar sb_beauty_progress;
    public BubbleSeekBar sb_Whitening_progress;
    public BubbleSeekBar sb_ruddinessLevel_progress;

    public RecyclerArrayAdapter<XqMessBean> messageAdapter;
    public TextView tv_tips;
    public LinearLayout ll_tips;
    public SVGAImageView call_store;

    public CallVideoBottomView(Context context) {
        super(context);
        initView();
    }

    public CallVideoBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallVideoBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * All three constructors end here, so each instance inflates the layout once. The hang-up icon
     * is looked up inside the control layout, and the other icons inside the bottom bar, not in
     * the whole view.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_video_bottom, this);
        ll_beauty_setting = (LinearLayout) findViewById(R.id.ll_beauty_setting);
        sb_beauty_progress = (BubbleSeekBar) findViewById(R.id.sb_beauty_progress);
        sb_Whitening_progress = (BubbleSeekBar) findViewById(R.id.sb_Whitening_progress);
        sb_ruddinessLevel_progress = (BubbleSeekBar) findViewById(R.id.sb_ruddinessLevel_progress);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        ll_control_layout = (LinearLayout) findViewById(R.id.ll_control_layout);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        iv_hangup = (ImageView) ll_control_layout.findViewById(R.id.iv_hangup);

        iv_cam = (ImageView) ll_bottom.findViewById(R.id.iv_cam);
        iv_vol = (ImageView) ll_bottom.findViewById(R.id.iv_vol);
        iv_meiyan = (ImageView) ll_bottom.findViewById(R.id.iv_meiyan);
        iv_video = (ImageView) ll_bottom.findViewById(R.id.iv_video);
        iv_voice = (ImageView) ll_bottom.findViewById(R.id.iv_voice);
        iv_gitf = (ImageView) ll_bottom.findViewById(R.id.iv_gitf);
        ll_tips = (LinearLayout) findViewById(R.id.ll_tips);
        easyrectclerview = (EasyRecyclerView) findViewById(R.id.easyrectclerview);
        tv_send = (TextView) findViewById(R.id.tv_send);
        et = (EditText) findViewById(R.id.et);
        call_store = (SVGAImageView)findViewById(R.id.call_store);

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getContext());
        // Stacking from the end keeps the newest messages at the bottom of the list, next to the
        // input field.
        linearLayoutManager.setStackFromEnd(true);
        easyrectclerview.setLayoutManager(linearLayoutManager);

        // Every row uses an XqMessageViewHolder, whatever its view type.
        messageAdapter = new RecyclerArrayAdapter<XqMessBean>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new XqMessageViewHolder(parent);
            }
        };
        easyrectclerview.setAdapter(messageAdapter);
        tv_send.setOnClickListener(this);
        iv_vol.setOnClickListener(this);
        iv_meiyan.setOnClickListener(this);
        iv_gitf.setOnClickListener(this);
        iv_voice.setOnClickListener(this);
        iv_video.setOnClickListener(this);
        iv_hangup.setOnClickListener(this);
        iv_cam.setOnClickListener(this);
        call_store.setOnClickListener(this);
        // setOnControlListener relies on this reference. It is set here, which every constructor
        // reaches before any setter can be called.
        callAcceptView = (CallAcceptView) findViewById(R.id.callAcceptView);

    }

    public void showCallingView() {
        ll_control_layout.setVisibility(View.VISIBLE);
        callAcceptView.setVisibility(View.GONE);
    }

    /**
     * Hides both the control layout and the accept panel, and shows the tip row. Neither
     * showCallingView nor showAcceptingView changes the tip views.
     */
    public void showCalledView() {
        ll_control_layout.setVisibility(View.GONE);
        callAcceptView.setVisibility(View.GONE);
        tv_tips.setVisibility(View.VISIBLE);
        ll_tips.setVisibility(View.VISIBLE);
    }
    public void showCallStore() {

        call_store.setVisibility(View.VISIBLE);
    }

    public void showAcceptingView() {
        ll_control_layout.setVisibility(View.GONE);
        callAcceptView.setVisibility(View.VISIBLE);
    }


    /**
     * Text goes out through the SendMessage singleton. The empty check repeats the one in onClick,
     * which is the only caller.
     */
    private void onSendBtnClick(String content) {
        if (!TextUtils.isEmpty(content)) {
            SendMessage.getInstance().sendTextMsg(content);
        }
    }

    @Override
    public void onClick(View view) {
        // For the toggle icons the listener runs first and CallControl is read afterwards. The new
        // image therefore reflects whatever state the listener has left in CallControl.
        switch (view.getId()) {
            case R.id.iv_cam:
                onControlListener.onControl(OperationType.ChangeCamera);

                break;
            case R.id.iv_meiyan:
                onControlListener.onControl(OperationType.Beauty);

                break;
            case R.id.iv_hangup:
                onControlListener.onControl(OperationType.Hangup);
                break;
            case R.id.iv_video:
                onControlListener.onControl(OperationType.Packup);
                // Muted local video shows call_video_n; otherwise call_video.
                if (callControl.isMuteLocalVideo()) {
                    iv_video.setImageResource(R.drawable.call_video_n);
                } else {
                    iv_video.setImageResource(R.drawable.call_video);
                }

                break;
            case R.id.iv_voice:
                KLog.d("tlol>>>iv_voice");
                onControlListener.onControl(OperationType.Muted);
                // A disabled mic shows call_voice, and an enabled one shows call_voice_n.
                if (!callControl.isMicEnalbe()) {
                    KLog.d("tlol>>>iv_voice>open");

                    iv_voice.setImageResource(R.drawable.call_voice);
                } else {
                    KLog.d("tlol>>>iv_voice>close");

                    iv_voice.setImageResource(R.drawable.call_voice_n);
                }
                break;
            case R.id.call_store:
                onControlListener.onControl(OperationType.Recharge);
                break;
            case R.id.iv_vol:
                onControlListener.onControl(OperationType.LoudSpeaker);
                // With the speaker on the icon is call_vol; with it off, call_vol_n.
                if (callControl.isSpeaker()) {
                    iv_vol.setImageResource(R.drawable.call_vol);
                } else {
                    iv_vol.setImageResource(R.drawable.call_vol_n);
                }
                break;
            case R.id.iv_gitf:
                onControlListener.onControl(OperationType.SendGift);
                break;
            case R.id.tv_send:
                // The text is trimmed, so input made only of spaces returns early: nothing is
                // sent, added or cleared.
                String content = et.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                onSendBtnClick(content);
                // The local copy is labelled "我" ("me"), with its other fields empty. It is added
                // before scrolling, so with three messages in the list the scroll goes to index 2.
                // The input is cleared last.
                messageAdapter.add(new XqMessBean("我", content, "", "", ""));
                easyrectclerview.scrollToPosition(messageAdapter.getAllData().size() - 1);
                et.setText("");
                break;
        }
    }


    /**
     * Stores the reference, so icon images follow later changes made to this same CallControl
     * object.
     */
    public void setCallControl(CallControl callControl) {
        this.callControl = callControl;
    }

    /**
     * The same listener is passed to CallAcceptView, so actions on the incoming-call panel reach
     * the same handler as the bottom icons.
     */
    public void setOnControlListener(OnControlListener onControlListener) {
        this.onControlListener = onControlListener;
        callAcceptView.setOnControlListener(onControlListener);
    }

    /**
     * Only changes visibility; the gift click handler stays attached.
     */
    public void hideGitf() {
        iv_gitf.setVisibility(View.GONE);
    }

    public void showGitf() {
        iv_gitf.setVisibility(View.VISIBLE);
    }

}
