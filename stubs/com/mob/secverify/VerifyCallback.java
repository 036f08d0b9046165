// Stand-in for MobTech SecVerify (com.mob.secverify): outcome of the one-tap sign-in page.
package com.mob.secverify;

import com.mob.secverify.datatype.VerifyResult;

public abstract class VerifyCallback extends OperationCallback<VerifyResult> {
    /** The user chose another way to sign in. */
    public abstract void onOtherLogin();

    public abstract void onUserCanceled();
}
