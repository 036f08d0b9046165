package com.mm.michat.common.callback;

import com.mm.michat.new_message_db.MessageBean;

/**
 * A voice message's file has been downloaded to path.
 */
public interface CustomVoiceCallback {
    void success(MessageBean bean, String path);
}
