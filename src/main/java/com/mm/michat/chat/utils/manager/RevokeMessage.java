package com.mm.michat.chat.utils.manager;

import com.google.gson.Gson;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomCancelMsgBean;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.event.CancelMessageEvent;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.new_message_db.MessageBean;
import com.mm.michat.new_message_db.MessageDBUtils;
import com.tencent.imsdk.TIMConversationType;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes back a sent message: the peer is told with a "RevokeMsg" custom message (804) naming
 * the message by its id, sequence and time (as both sides store it), and once that went out
 * the message is marked revoked here too.
 */
public class RevokeMessage {

    /** What the peer sees in place of the message. */
    public static final String REVOKE_DESC = "对方撤回了一条消息";
    /** What this user sees in place of the message. */
    public static final String REVOKE_DESC_SELF = "你撤回了一条消息";

    private static final RevokeMessage INSTANCE = new RevokeMessage();

    private RevokeMessage() {
    }

    public static RevokeMessage getInstance() {
        return INSTANCE;
    }

    public void sendRevokeMsg(final MessageBean messageBean) {
        CustomCancelMsgBean cancel = new CustomCancelMsgBean();
        cancel.setTargets(UserSession.getUserid());
        cancel.setMsgRandom(messageBean.getMsg_id());
        cancel.setMsgSeq(messageBean.getMsg_seq());
        cancel.setTimestamp(messageBean.getMsg_timestamp());
        cancel.setRevokeDesc(REVOKE_DESC);
        CustomMessage notice = new CustomMessage(new Gson().toJson(cancel));
        new ChatService(messageBean.getUser_id(), TIMConversationType.C2C).sendMessage(notice, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage chatMessage) {
                chatMessage.remove();
                messageBean.setDesrc(REVOKE_DESC_SELF);
                MessageDBUtils.updateMsgHasRevoke(messageBean);
                MessageDBUtils.updateConversionMsgHasRevoke(messageBean);
                EventBus.getDefault().post(new CancelMessageEvent(messageBean));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShortToastCenter("撤回失败：" + errMsg);
            }
        });
    }
}
