package com.mm.michat.chat.event;

import com.mm.michat.new_message_db.MessageBean;

/**
 * A message of the open conversation was revoked by its sender; messageBean identifies it and
 * carries the text that replaces it.
 */
public class CancelMessageEvent {
    public MessageBean messageBean;

    public CancelMessageEvent(MessageBean messageBean) {
        this.messageBean = messageBean;
    }
}
