/*
 * Holds the event-name keys for MobclickAgent and two static helpers that send them. postUmeng
 * attaches one attribute map to each event it sends: a count of 1, the user's sex when it is
 * known, and whether the account is under a day old, read from the sys_setting preferences.
 * postHttpError sends one fixed event carrying device, user and network details for a failed
 * request. Each event-name constant's value is its own name in lower case. Both helpers catch
 * every Exception and only log it, so reporting problems do not reach the caller.
 */
package com.mm.michat.base.utils;

import android.text.TextUtils;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so no instance is needed to use any of it.
 */
public class UmengUtil {

    /**
     * Event name used by postHttpError; unlike the other keys it is not final, so any code can
     * reassign it and change the name later HTTP-error reports are sent under.
     */
    public static String UMENG_HTTPERROR = "umeng_httperror";

    /**
     * Keys are grouped by a page prefix, followed by mode, result or behavior and then the action;
     * they are the values to hand to postUmeng as eventName arguments.
     */
    public static final String LIVE = "live";
    public static final String LIVE_BEHAVIOR_BLIND_DATE = "live_behavior_blind_date";

    //注册页
    public static final String REGISTER = "register";
    public static final String REGISTER_MODE_PHONE = "register_mode_phone";
    public static final String REGISTER_MODE_FAST_PHONE = "register_mode_fast_phone";
    public static final String REGISTER_MODE_WECHAT = "register_mode_wechat";
    public static final String REGISTER_MODE_QQ = "register_mode_qq";
    public static final String REGISTER_RESULT_PERSON_SUCCESS = "register_result_person_success";
    public static final String REGISTER_RESULT_PERSON_MAN = "register_result_person_man";
    public static final String REGISTER_RESULT_PERSON_WOMAN = "register_result_person_woman";
    public static final String REGISTER_RESULT_REGISTER_SUCCESS = "register_result_register_success";

    //礼物页
    public static final String GIFT = "gift";
    public static final String GIFT_MODE_OTHER = "gift_mode_other";
    public static final String GIFT_MODE_ALL = "gift_mode_all";
    public static final String GIFT_MODE_BLIND_DATE = "gift_mode_blind_date";
    public static final String GIFT_MODE_CHAT = "gift_mode_chat";
    public static final String GIFT_MODE_ADD_FRIEND = "gift_mode_add_friend";
    public static final String GIFT_MODE_DYNAMIC = "gift_mode_dynamic";
    public static final String GIFT_MODE_CALL_AUDIO = "gift_mode_call_audio";
    public static final String GIFT_MODE_CALL_VIDEO = "gift_mode_call_video";

    //充值页
    public static final String RECHARGE = "recharge";
    public static final String RECHARGE_MODE_WECHAT = "recharge_mode_wechat";
    public static final String RECHARGE_MODE_ALI = "recharge_mode_ali";
    public static final String RECHARGE_RESULT_All = "recharge_result_all";
    public static final String RECHARGE_RESULT_SUCCESS = "recharge_result_success";
    public static final String RECHARGE_RESULT_VIP_SUCCESS = "recharge_result_vip_success";
    public static final String RECHARGE_RESULT_AMOUNT_SUCCESS = "recharge_result_amount_success";
    public static final String RECHARGE_BEHAVIOR_VIP = "recharge_behavior_vip";
    public static final String RECHARGE_BEHAVIOR_FAST = "recharge_behavior_fast";
    public static final String RECHARGE_BEHAVIOR_PAY = "recharge_behavior_pay";

    //chat聊天
    public static final String CHAT = "chat";
    public static final String CHAT_BEHAVIOR_DETAIL = "chat_behavior_detail";
    public static final String CHAT_BEHAVIOR_FOLLOW = "chat_behavior_follow";
    public static final String CHAT_BEHAVIOR_HOME = "chat_behavior_home";
    public static final String CHAT_BEHAVIOR_ADD_FRIEND = "chat_behavior_add_friend";
    public static final String CHAT_BEHAVIOR_REPORT = "chat_behavior_report";
    public static final String CHAT_BEHAVIOR_CLEAR_MESSAGE = "chat_behavior_clear_message";
    public static final String CHAT_RESULT_AUDIO_SUCCESS = "chat_result_audio_success";
    public static final String CHAT_RESULT_VIDEO_SUCCESS = "chat_result_video_success";
    public static final String CHAT_MODE_ALL = "chat_mode_all";
    public static final String CHAT_MODE_GIFT = "chat_mode_gift";
    public static final String CHAT_MODE_TEXT = "chat_mode_text";
    public static final String CHAT_MODE_IMAGE = "chat_mode_image";
    public static final String CHAT_MODE_VIDEO = "chat_mode_video";
    public static final String CHAT_MODE_VIOCE = "chat_mode_vioce";
    public static final String CHAT_MODE_CALL_AUDIO = "chat_mode_call_audio";
    public static final String CHAT_MODE_CALL_VIDEO = "chat_mode_call_video";

    //dynamic动态
    public static final String DYNAMIC = "dynamic";
    public static final String DYNAMIC_BEHAVIOR_GIFT = "dynamic_behavior_gift";
    public static final String DYNAMIC_BEHAVIOR_CHAT = "dynamic_behavior_chat";
    public static final String DYNAMIC_BEHAVIOR_SHARE = "dynamic_behavior_share";
    public static final String DYNAMIC_BEHAVIOR_FOLLOW = "dynamic_behavior_follow";
    public static final String DYNAMIC_BEHAVIOR_ADD_FRIEND = "dynamic_behavior_add_friend";
    public static final String DYNAMIC_BEHAVIOR_FABULOUS = "dynamic_behavior_fabulous";
    public static final String DYNAMIC_BEHAVIOR_HOME = "dynamic_behavior_home";
    public static final String DYNAMIC_BEHAVIOR_LOOK_IMG = "dynamic_behavior_look_img";
    public static final String DYNAMIC_BEHAVIOR_LOOK_VIDEO = "dynamic_behavior_look_video";
    public static final String DYNAMIC_BEHAVIOR_RELEASE_IMG = "dynamic_behavior_release_img";
    public static final String DYNAMIC_BEHAVIOR_RELEASE_VIDEO = "dynamic_behavior_release_video";

    //user个人资料
    public static final String USER = "user";
    public static final String USERDETAIL = "userdetail";
    public static final String USERDETAIL_BEHAVIOR_CHAT = "userdetail_behavior_chat";
    public static final String USERDETAIL_BEHAVIOR_FABULOUS = "userdetail_behavior_fabulous";
    public static final String USERDETAIL_BEHAVIOR_GIFT = "userdetail_behavior_gift";
    public static final String USERDETAIL_BEHAVIOR_FOLLOW = "userdetail_behavior_follow";
    public static final String USERDETAIL_BEHAVIOR_CALL_AUDIO = "userdetail_behavior_call_audio";
    public static final String USERDETAIL_BEHAVIOR_CALL_VIDEO = "userdetail_behavior_call_video";
    public static final String USERDETAIL_BEHAVIOR_HOME = "userdetail_behavior_home";
    public static final String USERDETAIL_BEHAVIOR_ADD_FRIEND = "userdetail_behavior_add_friend";

    //attestation认证
    public static final String ATTESTATION = "attestation";
    public static final String ATTESTATION_REAL_NAME = "attestation_real_name";
    public static final String ATTESTATION_PHONE = "attestation_phone";
    public static final String ATTESTATION_REAL_PERSON = "attestation_real_person";
    public static final String ATTESTATION_MATCHMAKER = "attestation_matchmaker";

    //充值模式 普通 vip
    public static PayState payState = UmengUtil.PayState.Common;

    /**
     * 0 common ,1 vip
     */
    public enum PayState{
        /**
         * value() gives 0 for Common and 1 for Vip, matching the javadoc; the shared payState
         * field starts at Common until a caller assigns it.
         */
        Common(0),
        Vip(1);
        /**
         * The 0 initializer is always replaced by the constructor, since both constants pass a
         * type.
         */
        private int type = 0;
        PayState(int type){
            this.type = type;
        }
        public int value(){
            return type;
        }
    }


    /**
     * 事件统计，附带性别与新老用户信息
     *
     * @param eventName 事件名，可传多个
     */
    public static void postUmeng(String... eventName) {
        // A null varargs array, as from postUmeng((String[]) null), ends the call with nothing
        // sent; a call with no arguments gets an empty array and the loop below runs zero times.
        if (eventName == null) {
            return;
        }
        try {
            // One map is built and reused for every event name in this call, so all events from a
            // single call carry identical attributes.
            Map<String, Object> kv = new HashMap<>();
            // Each event carries number = 1.
            kv.put("number",1);
            //分性別
            String userSex = UserSession.getUserSex();
            // Sex "1" is reported as MAN and any other non-empty value as WOMAN; a null or empty
            // sex leaves the sex key out.
            if(!TextUtils.isEmpty(userSex)) kv.put("sex", (StringUtil.equals(userSex,"1")?"MAN":"WOMAN"));
            //分新老用户
            SPUtil spUtils =new SPUtil("sys_setting");
            // A missing KEY_NEW_USER_TIME defaults to 0, so the elapsed time is the whole epoch
            // offset and the user counts as old.
            long newUserTime = spUtils.getLong(SPUtil.KEY_NEW_USER_TIME, 0L);
            // The window is 1000*60*60*24 = 86,400,000 ms, one day, which fits in int; a stored
            // time 3,600,000 ms ago gives 3,600,000 < 86,400,000, so new, while 90,000,000 ms ago
            // gives old. A stored time in the future makes the difference negative and also counts
            // as new.
            boolean isNew = System.currentTimeMillis()-newUserTime<1000*60*60*24;
            kv.put("userinfo",isNew?"new":"old");
            for(String mEventName : eventName){
                // Null entries inside the array are skipped one by one rather than stopping the
                // remaining names.
                if(mEventName!=null){
                    MobclickAgent.onEventObject(MiChatApplication.getContext(), mEventName, kv);
                    Log.d("postUmeng" ,"onEventObject   event  ="+mEventName);
                }
            }
        } catch (Exception e) {
            // An exception while reading the session or preferences, or while sending, stops any
            // remaining events and is only logged.
            Log.e("postUmeng","tlol>>>Exception="+e);
        }
    }

    /**
     * Reports a failed request as the UMENG_HTTPERROR event; interfaceName and errormessage become
     * attributes next to package, user id, timestamp, network type, device model and app version.
     */
    public static void postHttpError(final String interfaceName,final String errormessage){
        try {
            // Logged first, so the message reaches logcat even if building or sending the event
            // fails below.
            Log.e("postUmeng","postHttpError="+errormessage);
            Map kv = new HashMap<>();
            kv.put("package", MiChatApplication.getContext().getPackageName());
            kv.put("userid", UserSession.getUserid());
            // currentTimeMillis()/1000 passes whole seconds to TimeUtil.getTimeStr, dropping the
            // milliseconds.
            kv.put("timestamp", TimeUtil.getTimeStr(System.currentTimeMillis() / 1000));
            // Prefixing "" turns whatever getNetworkType returns into its string form.
            kv.put("netType", "" + NetworkUtil.getNetworkType());
            kv.put("phoneType", DeviceUtil.getModel());
            kv.put("version", CommonUtils.getVersion());
            kv.put("interfaceName", interfaceName);
            kv.put("errormessage", StringUtil.show(errormessage));

            MobclickAgent.onEvent(MiChatApplication.getContext(), UMENG_HTTPERROR,kv);
        }catch (Exception e){
            // Failures are printed and swallowed, so the caller never sees them.
            e.printStackTrace();
        }
    }
}
