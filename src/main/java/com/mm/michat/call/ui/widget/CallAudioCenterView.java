/*
 * Middle section of the audio call screen showing the other party: avatar, nickname, call-type
 * icon, call status, price and a hint line. bindData fills avatar and nickname from a
 * SendCallCustomParam, and the separate setters let the caller update status, price, nickname and
 * hint as the call goes on. Each setter touches only its own view, so anything not set keeps its
 * earlier content.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.RoundImageView;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.common.utils.GlideUtils;

public class CallAudioCenterView extends RelativeLayout {
    /**
     * 动画背景
     */
    ImageView ivPhoanimbg;
    /**
     * 头像
     */
    RoundImageView rivAudiopho;
    /**
     * 通话状态
     */
    TextView tvCallState;
    /**
     * 昵称
     */
    TextView tvNickname;
    /**
     * 金额
     */
    TextView tvValue;
    /**
     * 图标
     */
    ImageView ivValue;
    /**
     * 通话类型图标
     */
    ImageView ivCalltype;
    /**
     * 通话价格、提示信息
     */
    TextView tv_call_price,tv_center_card_hint;
    /**
     * 系统通知文案区域
     */
    public TextView txt_audio_system_tips;


    public CallAudioCenterView(Context context) {
        super(context);
        initView();
    }

    public CallAudioCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallAudioCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // The inflated layout must contain every id looked up below; findViewById returns null for
        // a missing one and the setters using it would then throw.
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_video_center, this);
        rivAudiopho = findViewById(R.id.riv_audiopho);
        ivPhoanimbg = findViewById(R.id.iv_phoanimbg);
        ivCalltype = findViewById(R.id.iv_calltype);
        tvNickname = findViewById(R.id.tv_nickname);
        ivValue = findViewById(R.id.iv_value);
        tvValue = findViewById(R.id.tv_value);
        tvCallState = findViewById(R.id.tv_call_state);
        tv_call_price=findViewById(R.id.tv_call_price);
        txt_audio_system_tips= findViewById(R.id.txt_audio_system_tips);
        tv_center_card_hint=findViewById(R.id.tv_center_card_hint);
    }
    String TAG = getClass().getSimpleName();

    public void bindData(SendCallCustomParam sendCallCustomParam) {
        // A null param leaves every view as it was.
        if (sendCallCustomParam==null){
            return;
        }
        if (!StringUtil.isEmpty(sendCallCustomParam.headpho)) {
            Log.i(TAG, "sendCallCustomParam.headpho = " + sendCallCustomParam.headpho);
            // The avatar skips Glide's memory cache but keeps the decoded resource on disk, loads
            // at high priority and is shown without a transition animation.
            RequestOptions mOptions = new RequestOptions().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().priority(Priority.HIGH);
            GlideUtils.loadImageViewOptions(getContext(), sendCallCustomParam.headpho, mOptions, rivAudiopho, 1);
        } else {
            Log.i(TAG, "sendCallCustomParam.headpho is empty ");
        }
        // The type icon is set to the audio one whatever the param holds.
        ivCalltype.setImageResource(R.drawable.icon_calltype_audio);
        KLog.d("sendCallCustomParam>>nickname="+sendCallCustomParam.nickname);
        // An empty nickname keeps the current text rather than clearing it.
        if (!StringUtil.isEmpty(sendCallCustomParam.nickname)){
            tvNickname.setText(sendCallCustomParam.nickname);
        }


    }

    public void setCallStatus(String CallStatus) {
        KLog.d("ylol>>>test  CallStatus = " + CallStatus);
        // setTextSize with a bare number is in sp, so the status text is 15sp on every call.
        tvCallState.setTextSize(15);
        tvCallState.setText(CallStatus);

    }

    /**
     * 聊天价格
     */
    public void setCallPrice(String price) {
        KLog.d("setCallPrice = " + price);
        KLog.d("CallConfig.isShowPrice = " + CallConfig.isShowPrice);
        tv_call_price.setTextSize(15);
        tv_call_price.setText(price);
        // Visibility follows the global CallConfig.isShowPrice as read at this moment; the text is
        // updated even when the flag hides it.
        tv_call_price.setVisibility(CallConfig.isShowPrice ? VISIBLE : GONE);


    }

    /**
     * 用户昵称
     */
    public void setCallNickname(String nickname) {
        // Forces the nickname visible even if the layout or an earlier state hid it.
        tvNickname.setVisibility(View.VISIBLE);
        tvNickname.setText(nickname);

    }

    /**
     * 提示信息，为空时隐藏
     */
    public void setCallCardHint(String cardHint) {
        KLog.d("setCallPrice  cardHint  = " + cardHint);
        tv_center_card_hint.setText(StringUtil.show(cardHint));
        // Visibility checks the raw argument, so null or "" gives GONE, while the text set above
        // goes through StringUtil.show.
        tv_center_card_hint.setVisibility(TextUtils.isEmpty(cardHint)?View.GONE:View.VISIBLE);

    }
    public void setCallPriceHide() {
        KLog.d("setCallPrice  setCallPriceHide  = " );
        tv_call_price.setTextSize(15);
        // Hides the price whatever CallConfig.isShowPrice says; a later setCallPrice decides
        // visibility again from the flag.
        tv_call_price.setVisibility(GONE);

    }

}
