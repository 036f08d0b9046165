/*
 * Full-screen, title-less activity that shows another user's name, age, area and head photo, then
 * lets the viewer accept or decline a room entry. The user id and room details come from the
 * intent. The profile is shown first from the OtherUserInfoDB cache when one exists, then
 * refreshed through UserService; a failed fetch shows a toast and closes the page. Accepting opens
 * the room through HomeIntentManager, and either button stops the vibrator when that setting is 1
 * and then finishes. The page registers with EventBus in initView and unregisters in onDestroy,
 * and a MissCallEvent closes it.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.MyVibrator;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.event.MissCallEvent;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.personal.service.UserService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YaoqingDialog extends MichatBaseActivity {

    TextView tv_name;
    TextView tv_age;
    TextView tv_address;
    ImageView choosepage_cancel;
    ImageView choosepage_sure;
    CircleImageView iv_head;
    String userid,roomName,roomId,isUpMic;
    /**
     * Serves first as the cached profile, then as the request parameters, then as the server
     * result; setData reads the head photo from this field, not from its argument.
     */
    OtherUserInfoReqParam otherUserInfo;
    private Window mWindow;
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Runs before the layout is set, which matters because requestWindowFeature must be called
        // before any content is added to the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
        roomName = getIntent().getStringExtra("roomName");
        roomId = getIntent().getStringExtra("roomId");
        isUpMic = getIntent().getStringExtra("isUpMic");//是否上麦，"1"表示上麦
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_yao_qing_page;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        /**注册eventbus*/
        EventBus.getDefault().register(this);
        // A cache hit is drawn at once so the page is not blank while the network request is in
        // flight.
        otherUserInfo= OtherUserInfoDB.getOtherUserInfo(userid);
        if (otherUserInfo!=null){
            setData(otherUserInfo);
        }
        // Replaces the cached reference with a fresh request object that carries only the userid
        // and the four header flags set to "N".
        otherUserInfo=new OtherUserInfoReqParam();
        otherUserInfo.userid = userid;
        otherUserInfo.getphotoheader = "N";
        otherUserInfo.gettrendheader = "N";
        otherUserInfo.gethonorheader = "N";
        otherUserInfo.getgiftheader = "N";
        new UserService().getUserinfo(otherUserInfo, new ReqCallback<OtherUserInfoReqParam>() {

            @Override
            public void onSuccess(OtherUserInfoReqParam data) {
                // Assigned before setData because setData loads the head photo from this field.
                otherUserInfo = data;
                setData(data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (errorCode == -1) {
                    ToastUtil.showShortToastCenter(YaoqingDialog.this, "网络连接失败，请检查你的网络~");
                } else {
                    ToastUtil.showShortToastCenter(YaoqingDialog.this, msg);
                }
                // The page closes on any failure, even when cached data was already on screen.
                finish();
                KLog.d(msg);
            }
        });
    }

    private void setData(OtherUserInfoReqParam data){
        // An empty nickname leaves whatever text the view already shows.
        if (!StringUtil.isEmpty(data.nickname))
            tv_name.setText(data.nickname);
        // The age is suffixed, so "25" becomes "25岁"; an empty age clears the view.
        String age="";
        if (!StringUtil.isEmpty(data.age))
            age=data.age+"岁";
        tv_age.setText(age);
        KLog.d("tlol>>>data.area="+data.area);
        // Keeps the text before the first 省, so "广东省深圳市" shows "广东". Without 省 it cuts at 市, so
        // "北京市朝阳区" shows "北京". With neither, the address view is left unchanged.
        if (data.area.contains("省")){
            tv_address.setText(data.area.substring(0, data.area.indexOf("省")));
        }else if (data.area.contains("市")){
            tv_address.setText(data.area.substring(0, data.area.indexOf("市")));
        }
        iv_head.loadHead(otherUserInfo.smallheadpho);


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
    /**
     * Wired to both image buttons by YaoqingDialog_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choosepage_cancel:
                if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR)==1){
                    MyVibrator.getInstance().stopVibrator();
                }
                finish();
                break;
            case R.id.choosepage_sure:
                // When isUpMic is "1", an "&" is appended to the room id, so "123" is passed as
                // "123&"; any other value passes it unchanged.
                if(isUpMic.equals("1")){
                    HomeIntentManager.navToXqActivity(this,roomId+"&", roomName, userid, false);
                }else{
                    HomeIntentManager.navToXqActivity(this,roomId, roomName, userid, false);
                }
                // Stopping the vibrator before finish is tied to the same system setting that the
                // cancel branch checks.
                if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR)==1){
                    MyVibrator.getInstance().stopVibrator();
                }
                finish();
                break;
            default:
                break;
        }
    }
    //收到未接来电事件时关闭此页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MissCallEvent event) {
        finish();
    }
}
