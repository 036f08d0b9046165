/*
 * Shows a full-screen greeting panel for one chat partner, whose id, nickname and avatar URL
 * arrive as intent extras under the three key constants. Three preset greetings are loaded from
 * the "defaultmessage" preferences onto buttons. Tapping a preset, or the profile-card button,
 * hands the send to QuickSendServer and closes the screen. A typed greeting is sent directly
 * through a one-to-one ChatService and saved as the newest preset. onTouchEvent uses isOutOfBounds
 * to swallow taps that land outside the window.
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
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.chat.utils.manager.ChatService;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.ResponseResult;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.personal.entity.PersonalInfo;
import com.tencent.imsdk.TIMConversationType;

public class SayHellowActivity extends MichatBaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys; callers put the partner's id, nickname and avatar URL under these before
     * starting the screen.
     */
    public static String USER_ID = "userid";
    public static String NICKNAME = "nickname";
    public static String HEADPHO_URL = "headphourl";

    CircleImageView ivHeadpho;
    TextView tvNickname;
    RoundButton rbOftenone;
    RoundButton rbOftentwo;
    RoundButton rbOftenthree;
    RoundButton rbSendmessage;
    ImageView ivClose;
    EditText etSayhellow;

    private String userid;
    private String nickname;
    private String headphourl;
    RoundButton rbSendCard;
    /**
     * Created in initView for the conversation with userid; both send methods go through it.
     */
    ChatService chatService;
    /**
     * Preferences store "defaultmessage", holding the three presets under defaultone, defaulttwo
     * and defaultthree.
     */
    SPUtil spUtil;
    /**
     * Preset texts as loaded in initView; onClick reads the first two when shifting presets down,
     * and shifts these fields the same way after a typed send.
     */
    String oftenone;
    String oftentwo;
    String oftenthree;

    /**
     * Window features must be requested before the content view is set; these calls make the
     * screen full-screen with no title bar.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Any missing extra leaves its field null.
        userid = getIntent().getStringExtra(USER_ID);
        nickname = getIntent().getStringExtra(NICKNAME);
        headphourl = getIntent().getStringExtra(HEADPHO_URL);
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
        rbSendCard = (RoundButton) findViewById(R.id.rb_send_card);

        // Each preset falls back to the same default greeting when its key has never been written,
        // so on first use all three buttons show identical text.
        spUtil = new SPUtil("defaultmessage");
        oftenone = spUtil.getString("defaultone", "你好，心中的女神`");
        rbOftenone.setText(oftenone);

        oftentwo = spUtil.getString("defaulttwo", "你好，心中的女神`");
        rbOftentwo.setText(oftentwo);

        oftenthree = spUtil.getString("defaultthree", "你好，心中的女神`");
        rbOftenthree.setText(oftenthree);
        rbSendCard.setText("把我的资料推送给她");

        // Built from userid, so getIntentData must already have filled it; C2C makes this a
        // one-to-one conversation.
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
     * Passes the partner id, a send type and the text to QuickSendServer as intent extras; this
     * activity uses type 0 with this text overload.
     */
    void startQuickSendService(String userId,int type,String content){
        Intent intent=new Intent(SayHellowActivity.this,QuickSendServer.class);
        intent.putExtra(QuickSendServer.SERVICE_USER_ID,userId);
        intent.putExtra(QuickSendServer.QUICK_SEND_TYPE,type);
        intent.putExtra(QuickSendServer.QUICK_SEND_CONTENT,content);
        ServiceUtil.startService(this,intent);
    }

    /**
     * Card overload: same extras, but the PersonalInfo goes under QUICK_SEND_CARD, and callers
     * here pass type 1.
     */
    void startQuickSendService(String userId,int type,PersonalInfo info){
        Intent intent=new Intent(SayHellowActivity.this,QuickSendServer.class);
        intent.putExtra(QuickSendServer.SERVICE_USER_ID,userId);
        intent.putExtra(QuickSendServer.QUICK_SEND_TYPE,type);
        intent.putExtra(QuickSendServer.QUICK_SEND_CARD,info);
        ServiceUtil.startService(this,intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_sendmessage:
                String sayhello = etSayhellow.getText().toString();
                // A non-empty typed greeting becomes the first preset, and the old first and
                // second move down one, dropping the old third. For example, presets A, B, C with
                // typed D are saved as D, A, B. The buttons keep showing A, B, C until initView
                // runs again.
                if (!StringUtil.isEmpty(sayhello)) {
                    spUtil.put("defaultone", sayhello);
                    spUtil.put("defaulttwo", oftenone);
                    spUtil.put("defaultthree", oftentwo);
                    this.oftenthree = this.oftentwo;
                    this.oftentwo = this.oftenone;
                    this.oftenone = sayhello;
                    // Unlike the preset taps, this path does not finish the screen; only a toast
                    // reports the result.
                    SendMessage(sayhello);
                } else {
                    ToastUtil.showShortToastCenter("请输入打招呼内容");
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.rb_oftenone:
                // This local shadows the field, so the button's current text is what gets sent.
                String oftenone = rbOftenone.getText().toString();
                startQuickSendService(userid,0,oftenone);
                // Sending is left to QuickSendServer, so the screen closes at once without waiting
                // for a result.
                finish();
                break;
            case R.id.rb_oftentwo:
                String oftentwo = rbOftentwo.getText().toString();
                startQuickSendService(userid,0,oftentwo);
                finish();
                break;
            case R.id.rb_oftenthree:
                String oftenthree = rbOftenthree.getText().toString();
                startQuickSendService(userid,0,oftenthree);
                finish();
                break;
            case R.id.rb_send_card:
                // The user's own profile is read from the cached response string stored under the
                // GET_USERINFO_BYSELF key in "michat_systemsetting". When nothing is cached, the
                // tap does nothing and the screen stays open.
                String personalInfo = new SPUtil("michat_systemsetting").getString(HttpApi.User.GET_USERINFO_BYSELF, "");
                if (!StringUtil.isEmpty(personalInfo)) {
                    ResponseResult responseResult = BaseHttpService.parseResponseResult(personalInfo);
                    // The cached string is a full response envelope, so its data part is extracted
                    // first and then mapped onto PersonalInfo with Gson.
                    PersonalInfo person = new Gson().fromJson(responseResult.getJsonData(), PersonalInfo.class);
                    startQuickSendService(userid,1,person);
                    finish();
                }
                break;
        }
    }

    /**
     * Sends an already built card message directly, shows a toast, and closes the screen on
     * success and on failure alike.
     */
    public void SendCardMessage(ChatMessage cardMessage) {
        chatService.sendMessage(cardMessage, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                ToastUtil.showShortToastCenter(SayHellowActivity.this, "已发送");
                finish();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShortToastCenter(SayHellowActivity.this, "发送失败");
                finish();
            }
        });
    }

    /**
     * Wraps the text in a TextMessage and sends it on the C2C conversation; the callback only
     * shows a toast and logs, leaving the screen open.
     */
    public void SendMessage(String content) {
        TextMessage message=new TextMessage(content);
        chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
                ToastUtil.showShortToastCenter(SayHellowActivity.this, "已发送");
                KLog.d(data);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShortToastCenter(SayHellowActivity.this, "发送失败");
                KLog.d(errorMsg);
            }
        });
    }

    //点击区域外时拦截按下事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isOutOfBounds(this, event);
        // Consuming only an ACTION_DOWN outside the window keeps the default Activity handling,
        // which can finish a dialog-style window on an outside touch, from seeing it; all other
        // touches fall through to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Coordinates are relative to the window, so anything negative or beyond the decor view's size
     * lies outside, and the system window touch slop widens that margin. For example, with width
     * 600 and slop 8, x = 609 counts as outside but x = 605 does not.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

}
