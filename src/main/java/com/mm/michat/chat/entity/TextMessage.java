package com.mm.michat.chat.entity;

import android.content.Context;
import android.widget.TextView;

import com.mm.michat.chat.adapter.ChatAdapter;
import com.mm.michat.chat.ui.widget.emoticons.QqEmoticonsUtil;
import com.mm.michat.new_message_db.NewChatMessage;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

/**
 * A text message (one TIMTextElem; emoji travel as their unicode characters).
 */
public class TextMessage extends ChatMessage {

    /** Text typed into the in-call chat (the call screens pass 1). */
    public static final int TYPE_IN_CALL = 1;

    private int type;

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    public TextMessage(String text) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
    }

    public TextMessage(String text, int type) {
        this(text);
        this.type = type;
    }

    public int getTextType() {
        return type;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder holder, Context context) {
        clearView(holder);
        TextView tv = new TextView(context);
        QqEmoticonsUtil.spannableEmoticonFilter(tv, getSummary());
        getBubbleView(holder).addView(tv);
        showStatus(holder);
    }

    @Override
    public String getSummary() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem != null && elem.getType() == TIMElemType.Text) {
                sb.append(((TIMTextElem) elem).getText());
            }
        }
        return sb.toString();
    }

    /** Stores the message in the local history of its conversation. */
    @Override
    public void save() {
        String peer = message.getConversation() != null ? message.getConversation().getPeer() : "";
        new NewChatMessage(this, null, peer, peer, -1);
    }
}
