// Stand-in for the Tencent IM SDK (com.tencent.imsdk): hears that the signed-in user was put offline.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    /** The relay no longer takes the user's id and token (signed in again elsewhere, password changed, account gone). */
    void onForceOffline();

    void onUserSigExpired();
}
