package com.mm.michat.common.dialog;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.TextMessage;
import com.mm.michat.chat.utils.manager.ChatService;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.common.widget.CircleImageView;
import com.tencent.imsdk.TIMConversationType;

/**
 * Greets a user from their profile: shows their head photo and name and the user's three saved
 * greetings ("defaultmessage" preferences, as on the greeting screen); a tap sends that greeting
 * as a chat message, keeps it in the chat history and closes the dialog.
 */
public class SayHellowDialog extends BaseCenterDialog implements View.OnClickListener {
    static final String DEFAULT_GREETING = "你好，心中的女神`";
    private String userid;
    private String nickname;
    private String headpho;

    public SayHellowDialog() {
    }

    public SayHellowDialog(String userid, String nickname, String headpho) {
        this.userid = userid;
        this.nickname = nickname;
        this.headpho = headpho;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_say_hellow;
    }

    @Override
    public void bindView(View v) {
        ((TextView) v.findViewById(R.id.tv_say_hi_nickname)).setText(StringUtil.show(nickname));
        Glide.with(v.getContext().getApplicationContext()).load(headpho).into((CircleImageView) v.findViewById(R.id.iv_say_hi_headpho));
        SPUtil sp = new SPUtil("defaultmessage");
        bindGreeting(v, R.id.tv_say_hi_one, sp.getString("defaultone", DEFAULT_GREETING));
        bindGreeting(v, R.id.tv_say_hi_two, sp.getString("defaulttwo", DEFAULT_GREETING));
        bindGreeting(v, R.id.tv_say_hi_three, sp.getString("defaultthree", DEFAULT_GREETING));
        v.findViewById(R.id.iv_say_hi_close).setOnClickListener(this);
    }

    private void bindGreeting(View root, int id, String text) {
        TextView tv = (TextView) root.findViewById(id);
        tv.setText(text);
        tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.iv_say_hi_close && v instanceof TextView && !StringUtil.isEmpty(userid)) {
            send(((TextView) v).getText().toString());
        }
        dismiss();
    }

    private void send(String text) {
        new ChatService(userid, TIMConversationType.C2C).sendMessage(new TextMessage(text), new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage message) {
                message.save();
                ToastUtil.showShortToastCenter("已发送");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShortToastCenter("发送失败");
            }
        });
    }
}
