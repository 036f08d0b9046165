// Stand-in for the Tencent IM SDK (com.tencent.imsdk): one message and its elements. On the
// relay a message travels as {"msgid","rand","seq","timestamp","sender","customstr","elems":[..]}.
package com.tencent.imsdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    String msgId = UUID.randomUUID().toString();
    long rand = ThreadLocalRandom.current().nextLong(Long.MAX_VALUE);
    long seq;
    long timestamp = System.currentTimeMillis() / 1000;
    String sender = "";
    String customStr = "";
    TIMConversation conversation;
    volatile TIMMessageStatus status = TIMMessageStatus.Sending;
    volatile boolean read;

    public TIMMessage() {
    }

    /** 0 when the element was added, 1 when there was none to add. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String customStr) {
        this.customStr = customStr == null ? "" : customStr;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getRand() {
        return rand;
    }

    public long getSeq() {
        return seq;
    }

    public String getSender() {
        return sender;
    }

    /** The sender's entry in the last member list fetched for this group, or null. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        if (conversation == null || conversation.getType() != TIMConversationType.Group) {
            return null;
        }
        return TIMGroupManager.getInstance().member(conversation.getPeer(), sender);
    }

    /** The relay has no read receipts, so a peer's reading is never learnt. */
    public boolean isPeerReaded() {
        return false;
    }

    public boolean isRead() {
        return read || isSelf();
    }

    public boolean isSelf() {
        return sender.isEmpty() || sender.equals(TIMManager.getInstance().getLoginUser());
    }

    /** Removes the message from its conversation's local history. */
    public boolean remove() {
        return conversation != null && conversation.removeMessage(this);
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    JSONObject toJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (TIMElem elem : elems) {
            array.put(elem.toJson());
        }
        return new JSONObject().put("msgid", msgId).put("rand", rand).put("seq", seq).put("timestamp", timestamp)
                .put("sender", sender).put("customstr", customStr).put("elems", array);
    }

    static TIMMessage fromJson(JSONObject o) {
        TIMMessage m = new TIMMessage();
        m.msgId = o.optString("msgid", m.msgId);
        m.rand = o.optLong("rand", m.rand);
        m.seq = o.optLong("seq");
        m.timestamp = o.optLong("timestamp", m.timestamp);
        m.sender = o.optString("from", o.optString("sender"));
        m.customStr = o.optString("customstr");
        m.status = TIMMessageStatus.SendSucc;
        JSONArray array = o.optJSONArray("elems");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject e = array.optJSONObject(i);
            m.addElement(e == null ? null : TIMElem.fromJson(e));
        }
        return m;
    }
}
