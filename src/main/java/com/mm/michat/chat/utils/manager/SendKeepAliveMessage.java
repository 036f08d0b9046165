package com.mm.michat.chat.utils.manager;

import android.text.TextUtils;

import com.mm.framework.klog.KLog;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.common.callback.ReqCallback;
import com.tencent.imsdk.TIMConversationType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keep-alive of a blind-date room: its host tells the system account (sys_setting "systemuser")
 * every 20 s that the room is still open, with a "keep_alive" custom message (806).
 */
public class SendKeepAliveMessage {

    private SendKeepAliveMessage() {
    }

    public static void sendXqMsg(final String room) {
        String systemUser = new SPUtil("sys_setting").getString("systemuser", "");
        if (TextUtils.isEmpty(systemUser)) {
            return;
        }
        String json;
        try {
            json = new JSONObject().put("UserAction", CustomMessage.ACTION_KEEP_ALIVE).put("Ext", "keep_alive")
                    .put("roomid", room).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new ChatService(systemUser, TIMConversationType.C2C).sendMessage(new CustomMessage(json), new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage chatMessage) {
                chatMessage.remove();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                KLog.w("SendKeepAliveMessage", "room " + room + " keep-alive failed: " + errCode + " " + errMsg);
            }
        });
    }
}
