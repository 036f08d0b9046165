// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a C2C or group conversation with its local
// message history (kept in memory for the signed-in user); messages are sent through the relay's
// "send" op.
package com.tencent.imsdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    /** Oldest first. Guarded by this. */
    private final List<TIMMessage> history = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /**
     * Up to count messages older than last (the newest ones when last is null), newest first,
     * delivered on the main thread.
     */
    public void getMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> cb) {
        final List<TIMMessage> out = new ArrayList<>();
        synchronized (this) {
            int end = last == null ? history.size() : history.indexOf(last);
            if (end < 0) {
                end = 0;
                while (end < history.size() && history.get(end).timestamp <= last.timestamp) {
                    end++;
                }
            }
            for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                out.add(history.get(i));
            }
        }
        if (cb != null) {
            Relay.onMain(() -> cb.onSuccess(out));
        }
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        msg.conversation = this;
        msg.sender = TIMManager.getInstance().getLoginUser();
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.status = TIMMessageStatus.Sending;
        add(msg);
        Relay.async(() -> {
            try {
                Object data = Relay.call("send", "to", peer, "convtype", type == TIMConversationType.Group ? "group" : "c2c",
                        "msg", msg.toJson().toString());
                if (data instanceof JSONObject) {
                    JSONObject d = (JSONObject) data;
                    msg.msgId = d.optString("msgid", msg.msgId);
                    msg.seq = d.optLong("seq", msg.seq);
                    msg.timestamp = d.optLong("timestamp", msg.timestamp);
                }
                msg.status = TIMMessageStatus.SendSucc;
                return msg;
            } catch (JSONException e) {
                msg.status = TIMMessageStatus.SendFail;
                throw new Relay.Failure(Relay.ERR_NETWORK, String.valueOf(e));
            } catch (Relay.Failure f) {
                msg.status = TIMMessageStatus.SendFail;
                throw f;
            }
        }, cb);
    }

    /** Marks msg and every earlier message as read (all of them when msg is null). */
    public void setReadMessage(TIMMessage msg, final TIMCallBack cb) {
        synchronized (this) {
            int end = msg == null ? history.size() - 1 : history.indexOf(msg);
            for (int i = 0; i <= end; i++) {
                history.get(i).read = true;
            }
        }
        if (cb != null) {
            Relay.onMain(cb::onSuccess);
        }
    }

    synchronized void add(TIMMessage msg) {
        if (!history.contains(msg)) {
            history.add(msg);
        }
    }

    synchronized boolean removeMessage(TIMMessage msg) {
        return history.remove(msg);
    }

    synchronized boolean isEmpty() {
        return history.isEmpty();
    }

    synchronized long lastTimestamp() {
        return history.isEmpty() ? 0 : history.get(history.size() - 1).timestamp;
    }
}
