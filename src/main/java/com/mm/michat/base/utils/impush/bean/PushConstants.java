/*
 * Keys for third-party push services, plus the per-vendor business ids that ThirdPushTokenMgr
 * pairs with a device's push token.
 */
package com.mm.michat.base.utils.impush.bean;

public class PushConstants {
    //三方推送申请

    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    public static final String MI_PUSH_APP_ID = "YOUR_MI_PUSH_APP_ID";
    public static final String MI_PUSH_APP_KEY = "YOUR_MI_PUSH_APP_KEY";

    public static final String OPPO_PUSH_APP_KEY = "YOUR_OPPO_PUSH_APP_KEY";
    public static final String OPPO_PUSH_APP_SECRET = "YOUR_OPPO_PUSH_APP_SECRET";


    //腾讯云控制台中各厂商推送对应的BuzID
    public static final long XM_PUSH_BUZID = 7938L; //小米
    /**
     * ThirdPushTokenMgr sends these ids, not the keys above, with the token, choosing one by the
     * device brand.
     */
    public static final long HW_PUSH_BUZID = 8756L; //华为
    public static final long MZ_PUSH_BUZID = 0L;//魅族
    public static final long OPPO_PUSH_BUZID = 7944L;//oppo
    public static final long VIVO_PUSH_BUZID = 18473L;//vivo


}
