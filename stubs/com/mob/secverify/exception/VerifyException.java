// Stand-in for MobTech SecVerify (com.mob.secverify.exception): a failed verification; its text
// form is JSON {"code":..,"message":..}.
package com.mob.secverify.exception;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyException extends Exception {
    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("code", code).put("message", getMessage()).toString();
        } catch (JSONException e) {
            return code + " " + getMessage();
        }
    }
}
