// Stand-in for the QQ open SDK (com.tencent.connect.auth): the signed-in QQ user's
// openid and access token.
package com.tencent.connect.auth;

public class QQToken {
    private final String openId;
    private final String accessToken;

    public QQToken(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
