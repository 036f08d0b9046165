package com.mm.michat.base.utils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.callback.ICallback;
import com.mm.michat.new_message_db.ConversionBean;
import com.mm.michat.new_message_db.ConversionDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Before a chat opens, picks the (up to three) other conversations with unread messages, newest
 * first, for the avatars at the top of the chat screen (MiChatApplication.unReadUserTopListBeanList).
 */
public class GetUnReadListTopUtils {

    public static final int MAX_USERS = 3;
    private static GetUnReadListTopUtils instance;

    public static synchronized GetUnReadListTopUtils getInstance() {
        if (instance == null) instance = new GetUnReadListTopUtils();
        return instance;
    }

    /** Fills the list leaving out the chat about to open (userid); callback may be null. */
    public void getUnReadTop(String userid, ICallback callback) {
        List<MiChatApplication.UnReadUserTopListBean> top = new ArrayList<>();
        try {
            for (ConversionBean c : ConversionDB.queryAllRecord()) {
                if (top.size() >= MAX_USERS) break;
                if (c.unread_num <= 0 || StringUtil.equals(c.user_id, userid)) continue;
                top.add(new MiChatApplication.UnReadUserTopListBean(c.user_id, c.headpho, c.unread_num));
            }
        } catch (RuntimeException e) {
            MiChatApplication.unReadUserTopListBeanList = top;
            if (callback != null) callback.fail();
            return;
        }
        MiChatApplication.unReadUserTopListBeanList = top;
        if (callback != null) callback.success();
    }
}
