package com.mm.michat.common.callback;

import com.mm.michat.chat.entity.MessageVideoBean;

/**
 * Result of uploading a chat video (or its cover); the request is handed back so that the caller
 * can match the result to its message.
 */
public interface UploadVideoCallback<T> {
    void onSuccess(T t, MessageVideoBean request);

    void onFail(int errCode, String errMsg, MessageVideoBean request);
}
