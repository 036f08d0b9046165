package com.mm.michat.chat.utils.manager;

import com.mm.michat.chat.adapter.MsgListAdapter;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.TextMessage;
import com.mm.michat.new_message_db.MessageBean;
import com.mm.michat.new_message_db.MessageBigType;
import com.mm.michat.new_message_db.MessageDBUtils;

/**
 * Sends a failed message of the open chat again: the failed row is removed from the list and the
 * local history, and the same content goes out as a new message.
 */
public class ResendMessage {

    private static final ResendMessage INSTANCE = new ResendMessage();

    private ResendMessage() {
    }

    public static ResendMessage getInstance() {
        return INSTANCE;
    }

    public void resendMsg(MessageBean messageBean, MsgListAdapter<MessageBean> adapter) {
        if (messageBean == null) {
            return;
        }
        ChatMessage message;
        if (MessageBigType.messageText.equals(messageBean.getMsg_type())) {
            message = new TextMessage(messageBean.getSummary());
        } else if (messageBean.getDesrc() != null && messageBean.getDesrc().startsWith("{")) {
            message = new CustomMessage(messageBean.getDesrc());
        } else {
            return;
        }
        MessageDBUtils.deleteOneMsg(messageBean);
        if (adapter != null) {
            adapter.deleteById(messageBean.getMsg_id());
            adapter.notifyDataSetChanged();
        }
        SendMessage.getInstance().sendMsgCheck(message);
    }
}
