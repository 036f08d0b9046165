package com.mm.michat.common.callback;

/**
 * Result of a service call: onSuccess with the parsed value, or onFail with an error number (the
 * server's errno, or a negative client code) and a message to show.
 */
public interface ReqCallback<T> {
    void onSuccess(T t);

    void onFail(int errCode, String errMsg);
}
