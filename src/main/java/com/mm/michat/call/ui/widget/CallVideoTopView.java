/*
 * Builds the top part of the video call screen. bindData fills the head image, name, price and a
 * value icon from a SendCallCustomParam, and hides the price and state line when the session
 * user's sex is "2". setCallStatus shows the main state line with new text and hides the second
 * one. The show methods switch between the call layout, used before and during ringing, and the
 * accepted layout.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.login.entity.UserSession;

public class CallVideoTopView extends LinearLayout {

    public TextView tv_name;
    public ImageView iv_hangup;
    private ImageView iv_value;
    private RelativeLayout ll_call_layout;
    private LinearLayout ll_accepted_layout;
    public RoundButton rb_follow;
    public TextView tv_value;
    public TextView tv_price;
    public TextView tv_call_state;
    public TextView tv_call_state1;
    private CircleImageView civ_userhead;

    public CallVideoTopView(Context context) {
        super(context);
        initView();
    }

    public CallVideoTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallVideoTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_video_top, this);
        ll_call_layout = (RelativeLayout) findViewById(R.id.ll_call_layout);
        ll_accepted_layout = (LinearLayout) findViewById(R.id.ll_accepted_layout);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_value = (ImageView) findViewById(R.id.iv_value);
        iv_hangup = (ImageView) findViewById(R.id.iv_hangup);
        tv_value = (TextView) findViewById(R.id.tv_value);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_call_state = (TextView) findViewById(R.id.tv_call_state);
        tv_call_state1 = (TextView) findViewById(R.id.tv_call_state1);
        civ_userhead = (CircleImageView) findViewById(R.id.civ_userhead);
        rb_follow = (RoundButton) findViewById(R.id.rb_follow);

    }


    /**
     * A null param leaves the view unchanged. Empty head or price fields keep whatever the layout
     * already shows, and an empty nickname falls back to usernum.
     */
    public void bindData(SendCallCustomParam sendCallCustomParam) {

        if(sendCallCustomParam==null){
            return;
        }

        if(!StringUtil.isEmpty(sendCallCustomParam.headpho)){
            civ_userhead.loadHead(sendCallCustomParam.headpho);
        }
        if(!StringUtil.isEmpty(sendCallCustomParam.nickname)){
            tv_name.setText(sendCallCustomParam.nickname);
        }else{
            tv_name.setText(sendCallCustomParam.usernum);
        }
        String price = getResources().getString(R.string.price);
        if(!StringUtil.isEmpty(sendCallCustomParam.videoprice)){
            // The price label follows the number: for example, a videoprice of "50" is shown as
            // "50" followed by the R.string.price text.
            tv_price.setText(sendCallCustomParam.videoprice+price);
        }

        // equals is called on the session value directly, so UserSession.getUserSex must not
        // return null here.
        if(UserSession.getUserSex().equals("2")){
            tv_price.setVisibility(View.GONE);
            tv_call_state.setVisibility(View.GONE);
        }

        // If the other party's sex is "2", the icon is ic_charmvalue; an empty or any other value
        // gives ic_plutevalue.
        if(!StringUtil.isEmpty(sendCallCustomParam.sex) && sendCallCustomParam.sex.equals("2")){
            iv_value.setImageResource(R.drawable.ic_charmvalue);
        }else{
            iv_value.setImageResource(R.drawable.ic_plutevalue);
        }
    }


    /**
     * This makes tv_call_state visible again even after bindData hid it for a session user of sex
     * "2".
     */
    public void setCallStatus(String status){
        tv_call_state.setText(status);
        tv_call_state.setVisibility(View.VISIBLE);
        tv_call_state1.setVisibility(View.GONE);
    }

    public void showCallingView() {
        ll_call_layout.setVisibility(View.VISIBLE);
        ll_accepted_layout.setVisibility(View.GONE);
    }

    /**
     * Same as showCallingView, so the caller and the callee see the same top layout until the call
     * is accepted.
     */
    public void showCalledView() {
        ll_call_layout.setVisibility(View.VISIBLE);
        ll_accepted_layout.setVisibility(View.GONE);
    }


    /**
     * After acceptance the call layout with name and price is hidden in favour of the accepted
     * layout.
     */
    public void showAcceptingView() {
        ll_call_layout.setVisibility(View.GONE);
        ll_accepted_layout.setVisibility(View.VISIBLE);
    }


}
