/*
 * A process-wide singleton that logs into the IM backend and, when Config.isUseIMEservice is
 * false, observes MessageEvent and RefreshEvent itself in place of IMEventService. registerEvent
 * adds the observers and unregisterEvent removes them under the same flag check.
 */
package com.mm.michat.base.utils.impush;

import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.MessageFillterUtils;
import com.mm.michat.base.utils.WriteLogFileUtil;
import com.mm.michat.call.util.manager.CallManager;
import com.mm.michat.chat.entity.MessageEvent;
import com.mm.michat.chat.entity.RefreshEvent;
import com.mm.michat.common.control.UserLoginService;

import java.util.Observable;
import java.util.Observer;

public class MessageManager implements Observer {

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return MessageManagerHolder.sInstance;
    }

    public void registerEvent() {
        // Login runs whatever the flag's value. Only the observer setup depends on the flag.
        UserLoginService.getInstance().loginTencentIM(null);
        WriteLogFileUtil.writeFileToSD("UserLoginService", "registerEvent正在登陆loginTencentIM");
        if (!Config.isUseIMEservice) {
            CallManager.getInstance().init(MiChatApplication.getContext());
            MessageEvent.getInstance().addObserver(this);
            RefreshEvent.getInstance().addObserver(this);
        }
    }

    public void unregisterEvent() {
        if (!Config.isUseIMEservice) {
            MessageEvent.getInstance().deleteObserver(this);
            RefreshEvent.getInstance().deleteObserver(this);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        Log.d("tag123456", "message update: ");
        // Unlike IMEventService, this passes every notification to the filter, RefreshEvent ones
        // included, and does not catch exceptions.
        MessageFillterUtils.messageFillter(observable, data);

    }

    /**
     * The holder class creates the instance the first time getInstance touches it, and class
     * initialization keeps that creation thread-safe.
     */
    static class MessageManagerHolder {
        static MessageManager sInstance = new MessageManager();
    }


}
