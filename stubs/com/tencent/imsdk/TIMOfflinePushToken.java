// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a vendor push token and its business id.
package com.tencent.imsdk;

public class TIMOfflinePushToken {
    final long bussid;
    final String token;

    public TIMOfflinePushToken(long bussid, String token) {
        this.bussid = bussid;
        this.token = token;
    }
}
