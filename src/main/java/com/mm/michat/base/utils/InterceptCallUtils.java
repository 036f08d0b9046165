/*
 * Records the details of incoming calls in a shared static list, but only on devices where calls
 * are held back. Those devices are any Vivo ROM, or an OPPO manufacturer that lacks overlay-window
 * permission. saveData adds one bean per qualifying call, and cleanAcceptCallList empties the list
 * in place. The list stays null until the first qualifying save.
 */
package com.mm.michat.base.utils;

import android.os.Build;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.rom.RomUtils;
import com.mm.michat.chat.entity.InterceptCallBean;

import java.util.ArrayList;
import java.util.List;

public class InterceptCallUtils {
    private static String TAG = InterceptCallUtils.class.getSimpleName();
    public static List<InterceptCallBean> interceptCallBean = null;
    public static int timeIn = 30 * 1000;

    /*
    是否需要拦截呼叫判断
     */
    private static boolean isInterceptForVivo() {

        if (RomUtils.isVivo()) {
            return true;
        }

        return false;
    }

    /*
    是否需要拦截呼叫判断
     */
    private static boolean isInterceptForOppo() {

        // equalsIgnoreCase matches "oppo" in any letter case, and the && short-circuit means the
        // overlay-permission lookup runs only on OPPO devices.
        if (Build.MANUFACTURER.equalsIgnoreCase("OPPO") && !AlterWindowUtil.isAlertWindowAllowed(MiChatApplication.getContext())){
            return true;
        }

        return false;
    }

    public static void saveData(int calltype, long msg_timestamp, int room_id,String fromusername,String fromuserinfo) {
        if (isInterceptForVivo()||isInterceptForOppo()) {
            // The list is created lazily here, so readers of interceptCallBean must allow for null
            // before any call has been saved.
            if (interceptCallBean == null){
                interceptCallBean = new ArrayList<>();
            }
            InterceptCallBean mInterceptCallBean = new  InterceptCallBean();
            mInterceptCallBean.setUserId(fromusername);
            mInterceptCallBean.setCallId(room_id);
            mInterceptCallBean.setCallType(calltype);
            mInterceptCallBean.setTimestamp(msg_timestamp);
            mInterceptCallBean.setUserInfo(fromuserinfo);
            interceptCallBean.add(mInterceptCallBean);
        }
    }

    /**
     * clear() keeps the same list instance, so code holding the reference sees it empty rather
     * than replaced; a null list is left null.
     */
    public static void cleanAcceptCallList() {
        if (interceptCallBean != null) {
            interceptCallBean.clear();
        }
    }


}
