package com.mm.michat.chat.utils.manager;

import com.google.gson.Gson;
import com.mm.michat.chat.entity.CallMessageType;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.login.entity.UserSession;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * Builds and sends the call signalling messages (custom messages carrying a CallMessageType:
 * 129 call, 130 accepted, 131 callee offline, 132 hung up, 133 refused, 134 cancelled, 135 busy).
 */
public class SendChatManager {

    /** How a message is sent. Common: into the IM conversation, like a chat message. */
    public enum MessageMode {
        Common
    }

    private static final SendChatManager INSTANCE = new SendChatManager();

    private SendChatManager() {
    }

    public static SendChatManager getInstance() {
        return INSTANCE;
    }

    /** A call signal without a video card. */
    public ChatMessage obtainCallMessage(int callId, int callType, int action, String friendId, int maxCallTime) {
        return obtainCallMessage(callId, callType, action, friendId, maxCallTime, false, 0);
    }

    /**
     * A call signal from this user to friendId for call callId.
     *
     * @param maxCallTime seconds the caller can pay for, -1 for the default
     * @param isUseCard   whether a free video card pays for the call
     * @param cardTime    seconds the video card covers
     */
    public ChatMessage obtainCallMessage(int callId, int callType, int action, String friendId, int maxCallTime, boolean isUseCard, int cardTime) {
        CallMessageType call = new CallMessageType(callId, UserSession.getUserid(), callType, action, friendId, maxCallTime, isUseCard, cardTime);
        return new CustomMessage(new Gson().toJson(call));
    }

    /** Sends message into the conversation with peer; callBack may be null. */
    public void sendChatMessage(MessageMode mode, TIMConversationType type, String peer, TIMMessage message, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().getConversation(type, peer).sendMessage(message, callBack);
    }
}
