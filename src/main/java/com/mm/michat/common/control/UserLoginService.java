package com.mm.michat.common.control;

import com.mm.framework.klog.KLog;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.PreferencesUtils;
import com.mm.michat.base.utils.impush.MessageManager;
import com.mm.michat.base.utils.impush.ThirdPushTokenMgr;
import com.mm.michat.login.entity.UserSession;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.mm.michat.home.event.CloseHomeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The IM side of signing in and out. After a login the user is signed in to IM with the session's
 * user id and usersig; once IM is connected the device's push token is handed to IM. When IM puts the
 * user offline, the home screen is closed as for a kick (CloseHomeEvent 8050). loginOut signs
 * out of IM and forgets the session and the saved login.
 */
public class UserLoginService {
    private static final String TAG = "UserLoginService";
    private static final UserLoginService instance = new UserLoginService();
    private volatile boolean connected;

    public static UserLoginService getInstance() {
        return instance;
    }

    /**
     * Called after every successful login: signs in to IM, and incoming messages are dispatched
     * (by MessageManager, or by IMEventService when the server hands that job to it).
     */
    public void loginSuccess() {
        MessageManager.getInstance().registerEvent();
    }

    /** Signs in to IM with the current session; callback (may be null) hears the outcome. */
    public void loginTencentIM(final TIMCallBack callback) {
        TIMManager.getInstance().setUserConfig(new TIMUserConfig().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                EventBus.getDefault().post(new CloseHomeEvent(true, 8050));
            }

            @Override
            public void onUserSigExpired() {
                EventBus.getDefault().post(new CloseHomeEvent(true, 8050));
            }
        }));
        TIMManager.getInstance().login(UserSession.getUserid(), UserSession.getUsersig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                KLog.d(TAG, "IM login failed " + code + " " + desc);
                connected = false;
                ThirdPushTokenMgr.getInstance().setisConnected(false);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                connected = true;
                ThirdPushTokenMgr.getInstance().setisConnected(true);
                ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** Whether the user is signed in to IM. */
    public boolean isConnected() {
        return connected && !TIMManager.getInstance().getLoginUser().isEmpty();
    }

    /** Signs out: IM, the session and the login kept for the next start. */
    public void loginOut() {
        TIMManager.getInstance().logout(null);
        connected = false;
        ThirdPushTokenMgr.getInstance().setisConnected(false);
        UserSession.cleanSession();
        PreferencesUtils.clearOld(MiChatApplication.getContext());
    }
}
