/*
 * Holds the vendor push token and registers it with the IM SDK once the IM login has succeeded.
 * Either setter clears the "already set" flag, so the next setPushTokenToTIM call registers again.
 * The flag becomes true only when the SDK reports success, so an error leaves it false and a later
 * call retries.
 */
package com.mm.michat.base.utils.impush;

import android.text.TextUtils;
import android.util.Log;

import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.impush.bean.PushConstants;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.utils.IMFunc;

public class ThirdPushTokenMgr {
    private final static String TAG = "ThirdPushTokenMgr";

    private String mThirdPushToken;
    /**
     * Stops the same token from being registered twice. setThirdPushToken and setisConnected both
     * reset it.
     */
    private boolean mIsTokenSet = false;
    private boolean misConnected = false;

    private static class ThirdPushTokenHolder {
        private final static ThirdPushTokenMgr instance = new ThirdPushTokenMgr();
    }

    public static ThirdPushTokenMgr getInstance() {
        return ThirdPushTokenHolder.instance;
    }

    public void setisConnected(boolean isConnected){

        this.misConnected = isConnected;
        mIsTokenSet = false;
    }

    public String getThirdPushToken() {
        return mThirdPushToken;
    }

    public void setThirdPushToken(String thirdPushToken) {
        mThirdPushToken = thirdPushToken;
        mIsTokenSet = false;
    }

    /**
     * Needs a non-empty token and a connected state. For example, a token set while disconnected
     * is skipped, and after setisConnected(true) the next call registers it.
     */
    public void setPushTokenToTIM() {
        if(Config.enableClosePush){
            return;
        }

        if (mIsTokenSet) { //重复调用注册
            return;
        }
        String token = getInstance().getThirdPushToken();
        if (TextUtils.isEmpty(token)) {
            mIsTokenSet = false;
            return;
        }
        if (!misConnected){//没登录成功，不调用默认
            return;
        }

        // The business id sent with the token is chosen by device brand. Brands other than these
        // five return without registering.
        TIMOfflinePushToken param = null;
        if (IMFunc.isBrandXiaoMi()) {
            param = new TIMOfflinePushToken(PushConstants.XM_PUSH_BUZID, token);
        } else if (IMFunc.isBrandHuawei()) {
            param = new TIMOfflinePushToken(PushConstants.HW_PUSH_BUZID, token);
        } else if (IMFunc.isBrandMeizu()) {
            param = new TIMOfflinePushToken(PushConstants.MZ_PUSH_BUZID, token);
        } else if (IMFunc.isBrandOppo()) {
            param = new TIMOfflinePushToken(PushConstants.OPPO_PUSH_BUZID, token);
        } else if (IMFunc.isBrandVivo()) {
            param = new TIMOfflinePushToken(PushConstants.VIVO_PUSH_BUZID, token);
        } else {
            return;
        }
        TIMManager.getInstance().setOfflinePushToken(param, new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "ylol>>>push setOfflinePushToken err code = " + code);
            }

            @Override
            public void onSuccess() {
                mIsTokenSet = true;
            }
        });

    }
}
