package com.mm.michat.common.callback;

import com.mm.michat.chat.entity.MessageVoiceBean;

/**
 * Result of uploading a chat voice clip; the request is handed back so that the caller can match
 * the result to its message.
 */
public interface UploadVoiceCallback<T> {
    void onSuccess(T t, MessageVoiceBean request);

    void onFail(int errCode, String errMsg, MessageVoiceBean request);
}
