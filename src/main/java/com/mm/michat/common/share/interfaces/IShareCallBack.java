package com.mm.michat.common.share.interfaces;

/**
 * Outcome of a share.
 */
public interface IShareCallBack {
    void onCancel();

    void onComplete(Object o);

    void onError(Exception e);
}
