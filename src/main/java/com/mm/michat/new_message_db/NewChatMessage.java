package com.mm.michat.new_message_db;

import com.mm.michat.base.utils.Config;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.event.RefreshConversationEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Stores one IM message in the local chat history: the message row in the peer's table and the
 * conversation's last message and unread count; the session list is then told to reload.
 * extChatMessage is a second element of the same IM message: its charge ({"Ext":"MsgPay",
 * "Num":...}) goes on the message, a voice recognition result ({"Ext":"voice_recog"}) is kept in
 * custom_ext4. A received message counts as read when its chat is the one open.
 */
public class NewChatMessage {
    private final MessageBean bean;

    public NewChatMessage(ChatMessage message, ChatMessage extChatMessage, String user_id, String peer, int filterID) {
        String conversation = user_id == null || user_id.isEmpty() ? peer : user_id;
        bean = MessageDBUtils.constructionSendMessage(message, conversation, filterID);
        if (bean == null || bean.user_id.isEmpty()) {
            return;
        }
        if (extChatMessage != null && extChatMessage.getDesc() != null) {
            JSONObject ext = MessageDBUtils.json(extChatMessage.getDesc());
            if ("MsgPay".equals(ext.optString("Ext"))) {
                bean.charge = ext.optDouble("Num", 0);
            } else if ("voice_recog".equals(ext.optString("Ext"))) {
                bean.custom_ext4 = extChatMessage.getDesc();
            }
        }
        if (bean.isSelf == 0 && bean.user_id.equals(Config.currentChatId)) {
            bean.read = 1;
        }
        ChatMessageDB.insertRecord(bean);
        ConversionDB.updataConversionByMessage(bean);
        EventBus.getDefault().post(new RefreshConversationEvent());
    }

    /** The message as stored, or null when there was nothing to store. */
    public MessageBean getMessageBean() {
        return bean;
    }
}
