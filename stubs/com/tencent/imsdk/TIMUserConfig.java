// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the user settings given to TIMManager.setUserConfig.
package com.tencent.imsdk;

public class TIMUserConfig {
    TIMUserStatusListener statusListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        statusListener = listener;
        return this;
    }
}
