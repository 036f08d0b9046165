/*
 * Shows the outcome of a face authentication as one of three states taken from the intent's "data"
 * extra: 1 success, 2 failure, 3 under review. getIntentData stores that state, and initView fills
 * the result image, the three text lines and the buttons according to it. onClick reads the same
 * state to decide what the first button does. systemUser is read from the "sys_setting"
 * preferences; on failure it decides whether the contact button shows, and it is the user id in
 * the chat link that button opens. The switch in initView reads state, so it relies on
 * getIntentData having run first.
 */
package com.mm.michat.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.PaseJsonData;
import com.mm.michat.personal.utils.manager.UserIntentManager;

/**
 * description ： 人脸认证结果页面
 */
public class FaceAuthResultActivity extends MichatBaseActivity {

    ImageView  img_result;
    TextView txt_result1,txt_result2,txt_result3;
    RoundButton btn_1,btn_2,rbLianxikefu;

    /**
     * Only 1, 2 and 3 are handled; any other value leaves the views as the layout defines them,
     * and btn_1 then does nothing.
     */
    private int state;  //校验结果 1 成功 2 失败 3 正在校验中
    String systemUser;

    @Override
    protected void getIntentData() {
        // A missing extra falls back to 3, so the page shows the under-review state.
        state=getIntent().getIntExtra("data",3);
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initView() {
        // Falls back to an empty string when nothing is saved; empty keeps the contact button
        // hidden on failure.
        systemUser=new SPUtil("sys_setting").getString("systemuser","");
        setImmersive(getResources().getColor(R.color.colorPrimary),true);
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        String face=getResources().getString(R.string.ad_immortal);
        titleBar.setCenterText(face, R.color.white);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setTitleBarCall(this);
        img_result =(ImageView) findViewById(R.id.img_result);
        txt_result1 = (TextView) findViewById(R.id.txt_result1);
        txt_result2 = (TextView) findViewById(R.id.txt_result2);
        txt_result3 = (TextView) findViewById(R.id.txt_result3);
        btn_1 = (RoundButton) findViewById(R.id.btn_1);
        btn_2 = (RoundButton) findViewById(R.id.btn_2);
        rbLianxikefu = (RoundButton) findViewById(R.id.rb_lianxikefu);


        // There is no default branch, so an unknown state changes no view.
        switch (state){
            case 1://成功
                img_result.setImageDrawable(getResources().getDrawable(R.drawable.face_auth_ok));
                txt_result1.setText("恭喜您！身份认证成功!");
                txt_result2.setText("靓丽的身份认证成功");
                txt_result3.setText("极大的增加您的曝光率");

                btn_1.setText("确定");
                btn_2.setVisibility(View.GONE);

                rbLianxikefu.setVisibility(View.GONE);
              //认证成功
                break;
            case 2://失败
                img_result.setImageDrawable(getResources().getDrawable(R.drawable.face_auth__failed));

                txt_result1.setText("认证未通过!");
                txt_result2.setText("系统无法识别您的美貌");
                txt_result3.setText("请按照相关的指引进行认证");

                btn_1.setText("重新认证");
                btn_2.setVisibility(View.VISIBLE);
                // The contact button appears only when a system user id is saved, because its link
                // needs that id.
                if(!StringUtil.isEmpty(systemUser)){
                    rbLianxikefu.setVisibility(View.VISIBLE);
                }else{
                    rbLianxikefu.setVisibility(View.GONE);
                }
                //认证失败
                break;
            case 3://正在审核中
                img_result.setImageDrawable(getResources().getDrawable(R.drawable.face_auth_ok));

                txt_result1.setText("正在审核，请留意官方消息!");
                txt_result2.setText("靓丽的身份认证成功");
                txt_result3.setText("极大的增加您的曝光率");

                btn_1.setText("确定");
                btn_2.setVisibility(View.GONE);
                rbLianxikefu.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.face_auth_result;
    }

    /**
     * Routes taps by view id; btn_1's action depends on the current state.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_lianxikefu:
                PaseJsonData.parseWebViewTag("in://sendmsg?userid="+systemUser, this);
                break;
            case R.id.btn_1:
                switch (state){
                    // On failure, btn_1 reopens face authentication and finishes this page so it
                    // leaves the back stack.
                    case 2:
                        UserIntentManager.navToFaceAuthActivity(this);
                        finish();
                        break;
                    case 3://正在审核中
                    case 1://成功
                        finish();
                        break;
                }
                break;
            // btn_2 is only made visible in the failure state, where it just closes the page.
            case R.id.btn_2:
                finish();
                break;
        }
    }
}
