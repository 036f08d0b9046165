package com.mm.michat.common.callback;

/**
 * Outcome of an action without a value, such as a permission request.
 */
public interface ICallback {
    void success();

    void fail();
}
