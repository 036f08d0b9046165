package com.mm.michat.chat.entity;

import com.mm.michat.base.utils.GsonUtil;
import com.mm.michat.base.utils.JsonParse;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.Charset;

/**
 * Wraps received IM messages in the matching ChatMessage and reads the action of custom
 * messages (see CustomMessage for the actions).
 */
public class MessageFactory {

    private MessageFactory() {
    }

    /**
     * The ChatMessage for the element at index: a TextMessage for text (and face) elements, a
     * CustomMessage for custom elements; null for kinds the chat does not show or a missing element.
     */
    public static ChatMessage getChatMessage(TIMMessage message, int index) {
        if (message == null) {
            return null;
        }
        TIMElem elem = message.getElement(index);
        if (elem == null) {
            return null;
        }
        switch (elem.getType()) {
            case Text:
            case Face:
                return new TextMessage(message);
            case Custom:
                return new CustomMessage(message, index);
            default:
                return null;
        }
    }

    /**
     * The action of a custom message (its first element): 128-135 call signals, 136 heartbeat, 800
     * gift... (JsonParse.getUserAction of the element's JSON); -1 when the message is not custom or
     * carries no action.
     */
    public static int filterTMVoipCallRecord(TIMMessage message) {
        String json = customData(message);
        return json == null ? -1 : JsonParse.getUserAction(json);
    }

    /** The call signal (actions 128-135) that a custom message carries, or null. */
    public static CallMessageType getCallType(TIMMessage message) {
        int action = filterTMVoipCallRecord(message);
        if (action < 128 || action > 135) {
            return null;
        }
        return GsonUtil.parseJsonWithGson(customData(message), CallMessageType.class);
    }

    private static String customData(TIMMessage message) {
        if (message == null || message.getElementCount() == 0) {
            return null;
        }
        TIMElem elem = message.getElement(0);
        if (elem == null || elem.getType() != TIMElemType.Custom) {
            return null;
        }
        byte[] data = ((TIMCustomElem) elem).getData();
        return data == null ? null : new String(data, Charset.forName("UTF-8"));
    }
}
