// Stand-in for MobTech SecVerify (com.mob.secverify.SecVerify): carrier one-tap sign-in. The
// carrier's answer comes from this machine's settings, as system properties:
// secverify.token, secverify.opToken, secverify.operator (the tokens the backend's
// /register/mobtech.php takes), and optionally secverify.choice = login (default) | cancel |
// other, what the user taps on the sign-in page. Without secverify.token the device counts as
// having no carrier sign-in.
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;

public class SecVerify {
    /** Code of the failure reported when no carrier sign-in is set. */
    public static final int ERR_NO_CARRIER_LOGIN = -1;

    private static UiSettings uiSettings;

    public static void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    public static void preVerify(final OperationCallback<Void> callback) {
        final String token = System.getProperty("secverify.token", "");
        onMain(() -> {
            if (token.isEmpty()) {
                callback.onFailure(noCarrier());
            } else {
                callback.onComplete(null);
            }
        });
    }

    public static void verify(final VerifyCallback callback) {
        final String token = System.getProperty("secverify.token", "");
        final String choice = System.getProperty("secverify.choice", "login");
        final VerifyResult result = new VerifyResult(System.getProperty("secverify.opToken", ""), token,
                System.getProperty("secverify.operator", ""));
        onMain(() -> {
            if (token.isEmpty()) {
                callback.onFailure(noCarrier());
            } else if ("cancel".equals(choice)) {
                callback.onUserCanceled();
            } else if ("other".equals(choice)) {
                callback.onOtherLogin();
            } else {
                callback.onComplete(result);
            }
        });
    }

    private static VerifyException noCarrier() {
        return new VerifyException(ERR_NO_CARRIER_LOGIN, "no carrier one-tap sign-in on this device (secverify.token is not set)");
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
