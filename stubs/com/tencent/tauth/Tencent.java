// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent): the QQ sign-in of this device, taken
// from this machine's settings, as system properties signin.qq.userID (openid) and
// signin.qq.token (access token).
package com.tencent.tauth;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    public QQToken getQQToken() {
        return new QQToken(System.getProperty("signin.qq.userID", ""), System.getProperty("signin.qq.token", ""));
    }
}
