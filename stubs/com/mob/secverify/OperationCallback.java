// Stand-in for MobTech SecVerify (com.mob.secverify): outcome of an operation, on the main thread.
package com.mob.secverify;

import com.mob.secverify.exception.VerifyException;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(VerifyException e);
}
