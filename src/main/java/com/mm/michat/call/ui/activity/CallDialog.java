/*
 * Shows an incoming call invitation as a full-screen card and lets the user answer or hang up. The
 * caller's id, info, call id and type come from the intent. The profile comes from
 * OtherUserInfoDB, or from UserService when it is not cached, and setData fills in the name,
 * label, title, price and avatar. Hanging up rejects the call through CallManager and closes the
 * card, while answering only closes it. The card registers with EventBus in initView, unregisters
 * in onDestroy, and closes itself when a MissCallEvent arrives.
 */
package com.mm.michat.call.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.call.util.manager.CallManager;
import com.mm.michat.chat.event.MissCallEvent;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.personal.service.UserService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * APP处于后台，收到 消息
 */

public class CallDialog extends MichatBaseActivity {


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call_dialog;
    }

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.civ_friendhead)
    CircleImageView civFriendhead;


    /**
     * userid is the caller. When missing, callId defaults to -1 and callType to 1; setData treats
     * 2 as video and anything else as voice.
     */
    String userid,userInfo;
    int callId,callType;
    OtherUserInfoReqParam otherUserInfo;
    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid=getIntent().getStringExtra("userid");
        userInfo=getIntent().getStringExtra("UserInfo");
        callId=getIntent().getIntExtra("callId",-1);
        callType=getIntent().getIntExtra("callType",1);
    }

    @Override
    protected void initView() {

        super.initView();
        // This registration must stay paired with the unregister in onDestroy, or the event bus
        // keeps a reference to the closed card.
        EventBus.getDefault().register(this);
        otherUserInfo = OtherUserInfoDB.getOtherUserInfo(userid);
        if(otherUserInfo!=null){
            setData(otherUserInfo);
        }else {
            // On a cache miss, the fields stay unfilled until the service answers, and a failure
            // leaves them unfilled. The four header flags are all sent as "N".
            otherUserInfo = new OtherUserInfoReqParam();
            otherUserInfo.userid = userid;
             otherUserInfo.getphotoheader = "N";
            otherUserInfo.gettrendheader = "N";
            otherUserInfo.gethonorheader = "N";
            otherUserInfo.getgiftheader ="N";
            new UserService().getUserinfo(otherUserInfo, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam data) {
                    otherUserInfo = data;

                    setData(otherUserInfo);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // Error code -1 is shown as a network failure; any other code shows the
                    // message returned with it.
                    if (errCode==-1){
                        ToastUtil.showShortToastCenter(CallDialog.this,"网络连接失败，请检查你的网络~");
                    }else {
                        ToastUtil.showShortToastCenter(CallDialog.this,errMsg);
                    }
                    KLog.d(errMsg);
                }
            });
        }
    }

    /**
     * Label example: age 22, height 170 and city X give "22岁丶170cm丶X". Each part is skipped when
     * empty, so a missing age leaves a leading 丶. The price text is the price for the call type
     * followed by pricedesc.
     */
    private void setData( OtherUserInfoReqParam otherUserInfo) {
        if( !StringUtil.isEmpty(otherUserInfo.nickname)){
            tv_name.setText(otherUserInfo.nickname);
        }
        StringBuffer label=new StringBuffer("");
        if( !StringUtil.isEmpty(otherUserInfo.age)){
            label.append(otherUserInfo.age).append("岁");
        }
        if( !StringUtil.isEmpty(otherUserInfo.height)){
            label.append("丶").append(otherUserInfo.height).append("cm");
        }
        if( !StringUtil.isEmpty(otherUserInfo.city)){
            label.append("丶").append(otherUserInfo.city);
        }
        tv_label.setText(label.toString());
        if(callType==2){
            tv_title.setText("邀请你视频通话");
            tv_price.setText(otherUserInfo.videoprice+otherUserInfo.pricedesc);
        }else {
            tv_title.setText("邀请你语音通话");
            tv_price.setText(otherUserInfo.soundprice+otherUserInfo.pricedesc);
        }
        // Reads the field, not the parameter; both callers pass the field, so they are the same
        // object.
        civFriendhead.loadHead(this.otherUserInfo.smallheadpho);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @OnClick({R.id.ll_answer, R.id.ll_hang})
    public void onViewClicked(View view) {
        // Answering only closes this card. Hanging up first rejects the call with this call id,
        // type and caller, then closes.
        switch (view.getId()) {
            case R.id.ll_answer:
                finish();
                break;
            case R.id.ll_hang:
                CallManager.getInstance().rejectCall(callId, callType,userid,null);
                finish();
                break;
        }
    }

    /**
     * A missed call ends the invitation, so the card closes itself on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MissCallEvent event) {
        finish();
    }

}
