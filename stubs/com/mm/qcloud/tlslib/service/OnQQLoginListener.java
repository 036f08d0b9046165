// Stand-in for the sign-in library's QQ login callback (com.mm.qcloud.tlslib, the maker's wrapper
// of the Tencent sign-in service, shipped without source).
package com.mm.qcloud.tlslib.service;

import com.tencent.tauth.Tencent;

/** Hears the end of a QQ login: the access token and openid, with the Tencent instance. */
public interface OnQQLoginListener {
    void onComplete(String token, String openid, Tencent tencent);

    void onError();

    void onCancel();
}
