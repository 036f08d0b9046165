package com.mm.michat.chat.utils.manager;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.common.callback.ReqCallback;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * One IM conversation (peer identify, C2C or group): sends messages into it and marks it read.
 * Results arrive on the main thread.
 */
public class ChatService {

    private final TIMConversation conversation;

    public ChatService(String identify, TIMConversationType type) {
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    /** Sends message; the callback gets the message back, or IM's error code and text. */
    public void sendMessage(final ChatMessage message, final ReqCallback<ChatMessage> callback) {
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onFail(code, desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }
        });
    }

    /**
     * Sends a call heartbeat. It is not kept in the local history of the conversation, so that
     * the heartbeats of a call don't show up as chat messages.
     */
    public void sendCallHeartMessage(final ChatMessage message, final ReqCallback<ChatMessage> callback) {
        sendMessage(message, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage chatMessage) {
                chatMessage.remove();
                if (callback != null) {
                    callback.onSuccess(chatMessage);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                message.remove();
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
            }
        });
    }

    /** Marks every message of conversation as read. */
    public void readMessages(TIMConversation conversation) {
        if (conversation == null) {
            return;
        }
        conversation.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
