// Stand-in for the QQ open SDK (com.tencent.connect.UserInfo): the signed-in QQ user's profile,
// from this machine's settings (system properties signin.qq.nickname, signin.qq.gender,
// signin.qq.icon, signin.qq.province, signin.qq.city), in QQ's reply form (ret, nickname, gender,
// figureurl_qq_1/2, province, city).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    /** Code for a request without a signed-in QQ user. */
    public static final int ERR_NOT_SIGNED_IN = -1;

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || token.getAccessToken().isEmpty() || token.getOpenId().isEmpty()
                    || !token.getOpenId().equals(System.getProperty("signin.qq.userID", ""))) {
                listener.onError(new UiError(ERR_NOT_SIGNED_IN, "not signed in to QQ", "no valid openid/access token"));
                return;
            }
            try {
                String icon = System.getProperty("signin.qq.icon", "");
                listener.onComplete(new JSONObject().put("ret", 0).put("msg", "")
                        .put("nickname", System.getProperty("signin.qq.nickname", ""))
                        .put("gender", System.getProperty("signin.qq.gender", ""))
                        .put("figureurl_qq_1", icon).put("figureurl_qq_2", icon)
                        .put("province", System.getProperty("signin.qq.province", ""))
                        .put("city", System.getProperty("signin.qq.city", "")));
            } catch (JSONException e) {
                listener.onError(new UiError(ERR_NOT_SIGNED_IN, "bad profile", e.getMessage()));
            }
        });
    }
}
