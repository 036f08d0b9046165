/*
 * Shows a full-screen greeting page for one user, whose id, nickname and avatar URL arrive as
 * intent extras. Three preset buttons show the last three greetings kept in the "defaultmessage"
 * preferences. Tapping a preset hands its text to QuickSendServer and closes the page. The card
 * button sends the user's own profile, parsed from a cached self-info response, the same way. A
 * typed greeting is sent directly through a one-to-one ChatService and is rotated into the saved
 * presets. Touches that land outside the window on ACTION_DOWN are consumed.
 */
package com.mm.michat.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.ServiceUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.TextMessage;
import com.mm.michat.chat.utils.manager.ChatService;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.ResponseResult;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.personal.entity.PersonalInfo;
import com.tencent.imsdk.TIMConversationType;

public class QuickRechargeActivity extends MichatBaseActivity  implements View.OnClickListener{
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_headpho)
    CircleImageView ivHeadpho;
    @BindView(R.id.rb_sendmessage)
    RoundButton rbSendmessage;
    @BindView(R.id.rb_oftenone)
    RoundButton rbOftenone;
    @BindView(R.id.rb_oftentwo)
    RoundButton rbOftentwo;
    @BindView(R.id.rb_oftenthree)
    RoundButton rbOftenthree;
    @BindView(R.id.et_sayhellow)
    EditText etSayhellow;

    /**
     * Keys callers must use when putting the target user's data into the intent.
     */
    public static String USER_ID="userid";
    public static String NICKNAME="nickname";
    public static String HEADPHO_URL="headphourl";

    private String userid,nickname,headphourl;
    ChatService chatService;


    String oftenone,oftentwo,oftenthree;
    RoundButton rbSendCard;
    SPUtil spUtil;
 /**
  * requestWindowFeature only takes effect before the content view is set, so the full-screen and
  * no-title setup sits in this pre-creation hook.
  */
 @Override
 protected void beforeCreate(Bundle savedInstanceState) {
     getWindow().setFlags(
             WindowManager.LayoutParams.FLAG_FULLSCREEN,
             WindowManager.LayoutParams.FLAG_FULLSCREEN);
     requestWindowFeature(Window.FEATURE_NO_TITLE);
 }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Each extra is null when the caller omits it; userid is both the chat peer and the
        // service's target.
        userid = getIntent().getStringExtra(USER_ID);
        nickname = getIntent().getStringExtra(NICKNAME);
        headphourl =  getIntent().getStringExtra(HEADPHO_URL);

    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sayhellow;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        rbSendCard=(RoundButton) findViewById(R.id.rb_send_card);

        // The three presets are stored newest first under defaultone, defaulttwo and defaultthree,
        // and each falls back to the same default text.
        spUtil=new SPUtil("defaultmessage");

       oftenone=spUtil.getString("defaultone","你好，心中的女神`");
       rbOftenone.setText(oftenone);
       oftentwo=spUtil.getString("defaulttwo","你好，心中的女神`");
       rbOftentwo.setText(oftentwo);
       oftenthree=spUtil.getString("defaultthree","你好，心中的女神`");
       rbOftenthree.setText(oftenthree);

       rbSendCard.setText("把我的资料推送给她");
        // Created once per page for a C2C conversation with userid; both send methods below use
        // it.
        chatService = new ChatService(userid, TIMConversationType.C2C);

        rbSendmessage.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        rbOftenone.setOnClickListener(this);
        rbOftentwo.setOnClickListener(this);
        rbOftenthree.setOnClickListener(this);
        rbSendCard.setOnClickListener(this);

        tvNickname.setText(nickname);
        Glide.with(this).asBitmap().load(headphourl).into(ivHeadpho);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Type 0 carries plain text; the service does the sending, so the page can finish right away.
     */
    void startQuickSendService(String id, int type, String content) {

        Intent intent = new Intent(this, com.mm.michat.chat.service.QuickSendServer.class);
        intent.putExtra(com.mm.michat.chat.service.QuickSendServer.SERVICE_USER_ID, id);
        intent.putExtra(com.mm.michat.chat.service.QuickSendServer.QUICK_SEND_TYPE, type);
        intent.putExtra(com.mm.michat.chat.service.QuickSendServer.QUICK_SEND_CONTENT, content);
        ServiceUtil.startService(this, intent);
    }


    /**
     * Type 1 carries a PersonalInfo card instead of text.
     */
    void startQuickSendService(String id, int type, PersonalInfo card) {

        Intent intent = new Intent(this, com.mm.michat.chat.service.QuickSendServer.class);
        intent.putExtra(com.mm.michat.chat.service.QuickSendServer.SERVICE_USER_ID, id);
        intent.putExtra(com.mm.michat.chat.service.QuickSendServer.QUICK_SEND_TYPE, type);
        intent.putExtra(com.mm.michat.chat.service.QuickSendServer.QUICK_SEND_CARD, card);
        ServiceUtil.startService(this, intent);
    }

    @Override
    public void onClick(View view) {
        String content="";
        switch (view.getId()) {
            case R.id.rb_oftenone:
                content=rbOftenone.getText().toString();
                // Each preset sends the button's current label, not the stored field.
                startQuickSendService(userid,0,content);
                finish();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.rb_send_card:
                // Reads the raw self-info response cached in "michat_systemsetting" under the
                // GET_USERINFO_BYSELF key. If nothing is cached, nothing is sent and the page
                // stays open.
                String userinfo = new SPUtil("michat_systemsetting").getString(HttpApi.User.GET_USERINFO_BYSELF, "");
                if (!StringUtil.isEmpty(userinfo)) {
                    // The cached string is a full response; only its JSON data part is mapped to
                    // PersonalInfo.
                    ResponseResult responseResult = BaseHttpService.parseResponseResult(userinfo);
                    PersonalInfo personalInfo = new Gson().fromJson(responseResult.getJsonData(), PersonalInfo.class);
                    startQuickSendService(userid,1,personalInfo);
                    finish();
                }
                break;
            case R.id.rb_oftentwo:
                content=rbOftentwo.getText().toString();
                startQuickSendService(userid,0,content);
                finish();
                break;
            case R.id.rb_oftenthree:
                content=rbOftenthree.getText().toString();
                startQuickSendService(userid,0,content);
                finish();
                break;
            case R.id.rb_sendmessage:
                // Sends typed text and shifts the presets down. For saved A, B, C, typing D stores
                // D, A, B, and C is dropped. The preferences are written before the fields shift,
                // because they need the old oftenone and oftentwo.
                String mContent=etSayhellow.getText().toString();
                if (!StringUtil.isEmpty(mContent)) {
                    spUtil.put("defaultone",mContent);
                    spUtil.put("defaulttwo",oftenone);
                    spUtil.put("defaultthree",oftentwo);
                    oftenthree=oftentwo;
                    oftentwo=oftenone;
                    oftenone=mContent;
                    // Unlike the presets, this path keeps the page open and reports the result
                    // only as a toast.
                    SendMessage(mContent);
                } else {
                    // Empty input saves nothing and sends nothing.
                    ToastUtil.showShortToastCenter("请输入打招呼内容");
                }
                break;
        }
    }

    /**
     * Sends a prepared message and closes the page on both success and failure.
     */
    public void SendCardMessage(ChatMessage message){
        chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                ToastUtil.showShortToastCenter(QuickRechargeActivity.this,"已发送");
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(QuickRechargeActivity.this,"发送失败");
                finish();
            }
        });
    }

    /**
     * Wraps the text in a TextMessage. The page is not finished in either callback.
     */
    public void SendMessage(String content){

        chatService.sendMessage(new TextMessage(content), new ReqCallback<ChatMessage>() {

            @Override
            public void onSuccess(ChatMessage data) {
                ToastUtil.showShortToastCenter(QuickRechargeActivity.this,"已发送");
                KLog.d(data);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(QuickRechargeActivity.this,"发送失败");
                KLog.d(msg);
            }
        });
    }


    /**
     * 触摸边界外部关闭
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isOutOfBounds(this, event);
        // Only the initial press outside the bounds is consumed, returning true; every other event
        // goes to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Coordinates are relative to the window, and the bounds are widened by the window touch slop
     * on every side. With a slop of 16 and a width of 1080, x = -10 counts as inside, while x =
     * -20 or x = 1100 counts as outside.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

}
